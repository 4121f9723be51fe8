/*
 * Stores a flag and two strings (text and URL) in a Bundle so they can be passed as a Parcelable.
 * The three-argument constructor puts each value into a fresh bundle from the defaults
 * constructor. A masked variant can first replace any argument with false or "". Getters read the
 * same keys back, with false or "" for missing entries, and parceling writes only the bundle.
 */
package com.alnovia.auto.weather.aidl.bean.weather;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import ipc.BaseIpcBean;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.parcelize.Parcelize;

@Parcelize
public final class WeatherTyphoonIpcBean extends BaseIpcBean {

    public static final Parcelable.Creator<WeatherTyphoonIpcBean> CREATOR = new TyphoonCreator();
    public final Bundle bundle;

    public WeatherTyphoonIpcBean() {
        this(null, 1, null);
    }

    public WeatherTyphoonIpcBean(Bundle data) {
        super(data);
        this.bundle = data;
    }

    public WeatherTyphoonIpcBean(Bundle data, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? new Bundle() : data);
    }

    public WeatherTyphoonIpcBean(boolean _typhoonFlag, String _typhoonText, String _typhoonUrl) {
        this(null, 1, null);
        getData().putBoolean("typhoonFlag", _typhoonFlag);
        getData().putString("typhoonText", _typhoonText);
        getData().putString("typhoonUrl", _typhoonUrl);
    }

    // Each bit set in defaultsMask replaces the matching argument with its default value
    public WeatherTyphoonIpcBean(boolean _typhoonFlag, String _typhoonText, String _typhoonUrl, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 1 maps to _typhoonFlag, bit 2 to _typhoonText and bit 4 to _typhoonUrl. For example,
        // defaultsMask 5 yields false, the given text and "". The marker is not read.
        this((defaultsMask & 1) != 0 ? false : _typhoonFlag, (defaultsMask & 2) != 0 ? "" : _typhoonText, (defaultsMask & 4) != 0 ? "" : _typhoonUrl);
    }

    @Override
    public Bundle getData() {
        return this.bundle;
    }

    public final boolean getTyphoonFlag() {
        // Returns false when the key was never set.
        return getData().getBoolean("typhoonFlag");
    }

    public final String getTyphoonText() {
        String string = getData().getString("typhoonText");
        return string != null ? string : "";
    }

    public final String getTyphoonUrl() {
        String string = getData().getString("typhoonUrl");
        return string != null ? string : "";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only the bundle is written, and the flags are ignored.
        parcel.writeBundle(this.bundle);
    }

    public static final class TyphoonCreator implements Parcelable.Creator<WeatherTyphoonIpcBean> {
        @Override
        public final WeatherTyphoonIpcBean createFromParcel(Parcel parcel) {
            return new WeatherTyphoonIpcBean(parcel.readBundle());
        }

        @Override
        public final WeatherTyphoonIpcBean[] newArray(int size) {
            return new WeatherTyphoonIpcBean[size];
        }
    }
}
