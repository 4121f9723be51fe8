/*
 * Carries one place's current weather as nineteen values in a single Bundle for transfer across
 * processes: cityId, aqi, names, condition, temperatures, humidity, icon, pressure, sunrise and
 * sunset, update time and wind. The nineteen-argument constructor fills a fresh Bundle with six
 * ints through putInt and thirteen strings through putString, each under its own key, and the
 * getters read them back, giving 0 or "" for a missing key. The mask constructor substitutes those
 * same defaults for chosen arguments before delegating. Parceling writes only the Bundle, and
 * CREATOR wraps the Bundle it reads back.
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
public final class WeatherCurrentInfoIpcBean extends BaseIpcBean {

    public static final Parcelable.Creator<WeatherCurrentInfoIpcBean> CREATOR = new WeatherCurrentInfoCreator();

    /**
     * Holds all nineteen values; never null after construction.
     */
    public final Bundle dataBundle;

    public static final class WeatherCurrentInfoCreator implements Parcelable.Creator<WeatherCurrentInfoIpcBean> {
        @Override // android.os.Parcelable.Creator
        public WeatherCurrentInfoIpcBean createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            return new WeatherCurrentInfoIpcBean(parcel.readBundle());
        }

        @Override // android.os.Parcelable.Creator
        public WeatherCurrentInfoIpcBean[] newArray(int size) {
            return new WeatherCurrentInfoIpcBean[size];
        }
    }

    public WeatherCurrentInfoIpcBean() {
        // Mask 1 picks a fresh empty Bundle, so on such a bean every int getter returns 0 and
        // every string getter returns "".
        this((Bundle) null, 1, (DefaultConstructorMarker) null);
    }

    // Uses a new Bundle when bit 0 of mask is set.
    public WeatherCurrentInfoIpcBean(Bundle bundle, int mask, DefaultConstructorMarker clientProxyFactory) {
        // A null bundle with bit 0 clear throws at the null check in the Bundle constructor.
        this((mask & 1) != 0 ? new Bundle() : bundle);
    }

    // Each set bit of mask replaces the matching argument with 0 or "".
    public WeatherCurrentInfoIpcBean(int cityId, int aqi, String areaName, String city, String condition, String highTemp, String humidity, String icon, String lowTemp, int pressure, String quality, int realFeel, String sunrise, String sunset, int temperature, String updateTime, String windDir, int windLevel, String windSpeed, int mask, DefaultConstructorMarker clientProxyFactory) {
        // Bit n stands for parameter n + 1, from 1 for cityId up to 262144 (2^18) for windSpeed;
        // int parameters fall back to 0 and string parameters to "". For mask 6 (2 + 4), aqi
        // becomes 0 and areaName becomes "", while every other argument passes through and, if it
        // is a string, is still null-checked; bits above 262144 change nothing.
        this((mask & 1) != 0 ? 0 : cityId, (mask & 2) != 0 ? 0 : aqi, (mask & 4) != 0 ? "" : areaName, (mask & 8) != 0 ? "" : city, (mask & 16) != 0 ? "" : condition, (mask & 32) != 0 ? "" : highTemp, (mask & 64) != 0 ? "" : humidity, (mask & 128) != 0 ? "" : icon, (mask & 256) != 0 ? "" : lowTemp, (mask & 512) != 0 ? 0 : pressure, (mask & 1024) != 0 ? "" : quality, (mask & 2048) != 0 ? 0 : realFeel, (mask & 4096) != 0 ? "" : sunrise, (mask & 8192) != 0 ? "" : sunset, (mask & 16384) != 0 ? 0 : temperature, (mask & 32768) != 0 ? "" : updateTime, (mask & 65536) != 0 ? "" : windDir, (mask & 131072) != 0 ? 0 : windLevel, (mask & 262144) != 0 ? "" : windSpeed);
    }

    public WeatherCurrentInfoIpcBean(Bundle data) {
        super(data);
        Intrinsics.checkNotNullParameter(data, "data");
        this.dataBundle = data;
    }

    public WeatherCurrentInfoIpcBean(int _cityId, int _aqi, String _areaName, String _city, String _condition, String _highTemp, String _humidity, String _icon, String _lowTemp, int _pressure, String _quality, int _realFeel, String _sunrise, String _sunset, int _temperature, String _updateTime, String _windDir, int _windLevel, String _windSpeed) {
        // this() runs first so that getData() returns the empty Bundle the puts below fill.
        this();
        // Only the thirteen string parameters are checked; the six int parameters are primitives
        // and cannot be null.
        Intrinsics.checkNotNullParameter(_areaName, "_areaName");
        Intrinsics.checkNotNullParameter(_city, "_city");
        Intrinsics.checkNotNullParameter(_condition, "_condition");
        Intrinsics.checkNotNullParameter(_highTemp, "_highTemp");
        Intrinsics.checkNotNullParameter(_humidity, "_humidity");
        Intrinsics.checkNotNullParameter(_icon, "_icon");
        Intrinsics.checkNotNullParameter(_lowTemp, "_lowTemp");
        Intrinsics.checkNotNullParameter(_quality, "_quality");
        Intrinsics.checkNotNullParameter(_sunrise, "_sunrise");
        Intrinsics.checkNotNullParameter(_sunset, "_sunset");
        Intrinsics.checkNotNullParameter(_updateTime, "_updateTime");
        Intrinsics.checkNotNullParameter(_windDir, "_windDir");
        Intrinsics.checkNotNullParameter(_windSpeed, "_windSpeed");
        // Each value keeps the type it was stored with: the getters read cityId, aqi, pressure,
        // realFeel, temperature and windLevel as ints and the rest as strings, so changing a put's
        // type means changing its getter too.
        getData().putInt("cityId", _cityId);
        getData().putInt("aqi", _aqi);
        getData().putString("areaName", _areaName);
        getData().putString("city", _city);
        getData().putString("condition", _condition);
        getData().putString("highTemp", _highTemp);
        getData().putString("humidity", _humidity);
        getData().putString("icon", _icon);
        getData().putString("lowTemp", _lowTemp);
        getData().putInt("pressure", _pressure);
        getData().putString("quality", _quality);
        getData().putInt("realFeel", _realFeel);
        getData().putString("sunrise", _sunrise);
        getData().putString("sunset", _sunset);
        getData().putInt("temperature", _temperature);
        getData().putString("updateTime", _updateTime);
        getData().putString("windDir", _windDir);
        getData().putInt("windLevel", _windLevel);
        getData().putString("windSpeed", _windSpeed);
    }

    public final int getAqi() {
        // getInt returns 0 when "aqi" is absent, so a result of 0 cannot be told apart from a
        // stored 0.
        return getData().getInt("aqi");
    }

    public final String getAreaName() {
        String string = getData().getString("areaName");
        // A missing "areaName" key, as in a bean from the no-argument constructor, gives "" rather
        // than null.
        return string == null ? "" : string;
    }

    public final String getCity() {
        String string = getData().getString("city");
        return string == null ? "" : string;
    }

    public final int getCityId() {
        return getData().getInt("cityId");
    }

    public final String getCondition() {
        String string = getData().getString("condition");
        return string == null ? "" : string;
    }

    @Override
    public Bundle getData() {
        return this.dataBundle;
    }

    public final String getHighTemp() {
        String string = getData().getString("highTemp");
        return string == null ? "" : string;
    }

    public final String getHumidity() {
        String string = getData().getString("humidity");
        return string == null ? "" : string;
    }

    public final String getIcon() {
        String string = getData().getString("icon");
        return string == null ? "" : string;
    }

    public final String getLowTemp() {
        String string = getData().getString("lowTemp");
        return string == null ? "" : string;
    }

    public final int getPressure() {
        return getData().getInt("pressure");
    }

    public final String getQuality() {
        String string = getData().getString("quality");
        return string == null ? "" : string;
    }

    public final int getRealFeel() {
        return getData().getInt("realFeel");
    }

    public final String getSunrise() {
        String string = getData().getString("sunrise");
        return string == null ? "" : string;
    }

    public final String getSunset() {
        String string = getData().getString("sunset");
        return string == null ? "" : string;
    }

    public final int getTemperature() {
        // Read as an int, unlike highTemp and lowTemp, which are stored and returned as strings.
        return getData().getInt("temperature");
    }

    public final String getUpdateTime() {
        String string = getData().getString("updateTime");
        return string == null ? "" : string;
    }

    public final String getWindDir() {
        String string = getData().getString("windDir");
        return string == null ? "" : string;
    }

    public final int getWindLevel() {
        return getData().getInt("windLevel");
    }

    public final String getWindSpeed() {
        String string = getData().getString("windSpeed");
        return string == null ? "" : string;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Only the Bundle is written, matching the single readBundle in createFromParcel.
        parcel.writeBundle(this.dataBundle);
    }
}
