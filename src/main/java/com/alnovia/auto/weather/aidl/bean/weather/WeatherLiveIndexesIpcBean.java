/*
 * Holds an integer id and three strings (describe, name and status) in a Bundle so they can be
 * passed as a Parcelable. The value constructor fills a fresh bundle created through the defaults
 * constructor. Getters read the same keys and give 0 or "" when a value is missing. Parceling
 * writes the bundle, and the creator rebuilds the bean around the bundle it reads.
 */
package com.alnovia.auto.weather.aidl.bean.weather;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import ipc.BaseIpcBean;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.parcelize.Parcelize;

@Parcelize
public final class WeatherLiveIndexesIpcBean extends BaseIpcBean {

    public static final Parcelable.Creator<WeatherLiveIndexesIpcBean> CREATOR = new LiveIndexesCreator();
    public final Bundle bundle;

    public WeatherLiveIndexesIpcBean() {
        this(null, 1, null);
    }

    public WeatherLiveIndexesIpcBean(Bundle data) {
        super(data);
        this.bundle = data;
    }

    public WeatherLiveIndexesIpcBean(Bundle data, int defaultsMask, DefaultConstructorMarker marker) {
        // Only bit 1 is tested: when it is set, the data argument is ignored and an empty Bundle
        // is used.
        this((defaultsMask & 1) != 0 ? new Bundle() : data);
    }

    public WeatherLiveIndexesIpcBean(int _id, String _describe, String _name, String _status) {
        this(null, 1, null);
        getData().putInt("id", _id);
        getData().putString("describe", _describe);
        getData().putString("name", _name);
        getData().putString("status", _status);
    }

    @Override
    public Bundle getData() {
        return this.bundle;
    }

    public final String getDescribe() {
        String string = getData().getString("describe");
        return string != null ? string : "";
    }

    public final int getId() {
        // An absent id reads as 0, which cannot be told apart from a stored 0.
        return getData().getInt("id");
    }

    public final String getName() {
        String string = getData().getString("name");
        return string != null ? string : "";
    }

    public final String getStatus() {
        String string = getData().getString("status");
        return string != null ? string : "";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(this.bundle);
    }

    public static final class LiveIndexesCreator implements Parcelable.Creator<WeatherLiveIndexesIpcBean> {
        @Override
        public final WeatherLiveIndexesIpcBean createFromParcel(Parcel parcel) {
            // Calls the Bundle constructor directly, so no empty-bundle default applies.
            return new WeatherLiveIndexesIpcBean(parcel.readBundle());
        }

        @Override
        public final WeatherLiveIndexesIpcBean[] newArray(int size) {
            return new WeatherLiveIndexesIpcBean[size];
        }
    }
}
