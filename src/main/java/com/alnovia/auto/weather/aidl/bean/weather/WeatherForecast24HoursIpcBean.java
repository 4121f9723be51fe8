/*
 * Carries four text values (condition, date, hour and temperature) in a Bundle so one entry can be
 * passed as a Parcelable. The value constructor first obtains an empty bundle through the defaults
 * constructor and then stores each string under its key. Getters read the same keys and return ""
 * for absent or null entries. Parceling writes the bundle alone, and the creator wraps the bundle
 * it reads back.
 */
package com.alnovia.auto.weather.aidl.bean.weather;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import ipc.BaseIpcBean;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.parcelize.Parcelize;

@Parcelize
public final class WeatherForecast24HoursIpcBean extends BaseIpcBean {

    public static final Parcelable.Creator<WeatherForecast24HoursIpcBean> CREATOR = new Forecast24HoursCreator();
    public final Bundle bundle;

    public WeatherForecast24HoursIpcBean() {
        // Mask 1 replaces the null with a new empty Bundle, so every getter returns "".
        this(null, 1, null);
    }

    public WeatherForecast24HoursIpcBean(Bundle data) {
        super(data);
        this.bundle = data;
    }

    public WeatherForecast24HoursIpcBean(Bundle data, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? new Bundle() : data);
    }

    public WeatherForecast24HoursIpcBean(String _condition, String _date, String _hour, String _temperature) {
        // This must run before the puts below, which write into the bundle it creates; the keys
        // here and in the getters must match.
        this(null, 1, null);
        getData().putString("condition", _condition);
        getData().putString("date", _date);
        getData().putString("hour", _hour);
        getData().putString("temperature", _temperature);
    }

    public final String getCondition() {
        String string = getData().getString("condition");
        return string != null ? string : "";
    }

    @Override
    public Bundle getData() {
        return this.bundle;
    }

    public final String getDate() {
        String string = getData().getString("date");
        return string != null ? string : "";
    }

    public final String getHour() {
        String string = getData().getString("hour");
        return string != null ? string : "";
    }

    public final String getTemperature() {
        String string = getData().getString("temperature");
        return string != null ? string : "";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes only the bundle, which createFromParcel reads back one to one.
        parcel.writeBundle(this.bundle);
    }

    public static final class Forecast24HoursCreator implements Parcelable.Creator<WeatherForecast24HoursIpcBean> {
        @Override
        public final WeatherForecast24HoursIpcBean createFromParcel(Parcel parcel) {
            return new WeatherForecast24HoursIpcBean(parcel.readBundle());
        }

        @Override
        public final WeatherForecast24HoursIpcBean[] newArray(int size) {
            return new WeatherForecast24HoursIpcBean[size];
        }
    }
}
