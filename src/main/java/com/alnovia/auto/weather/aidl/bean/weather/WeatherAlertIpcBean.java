/*
 * Wraps one weather alert (id, content, level, name, publish time, title and type, all strings) in
 * a single Bundle for transfer across processes. The seven-string constructor starts from an empty
 * Bundle and stores each value under its own key, and each getter reads that key back, giving ""
 * when it is absent. writeToParcel emits only the Bundle and CREATOR rebuilds the bean around the
 * Bundle it reads, so the key strings are the whole contract between sender and receiver.
 */
package com.alnovia.auto.weather.aidl.bean.weather;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import kotlinx.parcelize.Parcelize;

import ipc.BaseIpcBean;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Parcelize
public final class WeatherAlertIpcBean extends BaseIpcBean {

    public static final Parcelable.Creator<WeatherAlertIpcBean> CREATOR = new WeatherAlertCreator();

    public final Bundle dataBundle;

    public static final class WeatherAlertCreator implements Parcelable.Creator<WeatherAlertIpcBean> {
        @Override // android.os.Parcelable.Creator
        public WeatherAlertIpcBean createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Reads back the one Bundle that writeToParcel wrote; any extra value written there
            // would need a matching read here, in the same order.
            return new WeatherAlertIpcBean(parcel.readBundle());
        }

        @Override // android.os.Parcelable.Creator
        public WeatherAlertIpcBean[] newArray(int size) {
            return new WeatherAlertIpcBean[size];
        }
    }

    public WeatherAlertIpcBean() {
        // Mask 1 picks a fresh empty Bundle.
        this((Bundle) null, 1, (DefaultConstructorMarker) null);
    }

    // Uses a new Bundle when bit 0 of mask is set.
    public WeatherAlertIpcBean(Bundle bundle, int mask, DefaultConstructorMarker clientProxyFactory) {
        // A null bundle with bit 0 clear reaches the null check in the Bundle constructor and
        // throws.
        this((mask & 1) != 0 ? new Bundle() : bundle);
    }

    public WeatherAlertIpcBean(Bundle data) {
        super(data);
        Intrinsics.checkNotNullParameter(data, "data");
        this.dataBundle = data;
    }

    public WeatherAlertIpcBean(String _infoId, String _content, String _level, String _name, String _pubTime, String _title, String _type) {
        // Runs first so getData() already holds the fresh Bundle; a null argument then throws at
        // its check before any key is stored.
        this();
        Intrinsics.checkNotNullParameter(_infoId, "_infoId");
        Intrinsics.checkNotNullParameter(_content, "_content");
        Intrinsics.checkNotNullParameter(_level, "_level");
        Intrinsics.checkNotNullParameter(_name, "_name");
        Intrinsics.checkNotNullParameter(_pubTime, "_pubTime");
        Intrinsics.checkNotNullParameter(_title, "_title");
        Intrinsics.checkNotNullParameter(_type, "_type");
        // The order of the puts does not matter, since every value has its own key; "content"
        // going in before "infoId" has no effect on reads.
        getData().putString("content", _content);
        getData().putString("infoId", _infoId);
        getData().putString("level", _level);
        getData().putString("name", _name);
        getData().putString("pubTime", _pubTime);
        getData().putString("title", _title);
        getData().putString("type", _type);
    }

    public final String getContent() {
        String string = getData().getString("content");
        // Also serves beans built by the no-argument constructor, which hold no keys and so report
        // "" for every field.
        return string == null ? "" : string;
    }

    @Override
    public Bundle getData() {
        return this.dataBundle;
    }

    public final String getInfoId() {
        String string = getData().getString("infoId");
        return string == null ? "" : string;
    }

    public final String getLevel() {
        String string = getData().getString("level");
        return string == null ? "" : string;
    }

    public final String getName() {
        String string = getData().getString("name");
        return string == null ? "" : string;
    }

    public final String getPubTime() {
        String string = getData().getString("pubTime");
        return string == null ? "" : string;
    }

    public final String getTitle() {
        String string = getData().getString("title");
        return string == null ? "" : string;
    }

    public final String getType() {
        String string = getData().getString("type");
        return string == null ? "" : string;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeBundle(this.dataBundle);
    }
}
