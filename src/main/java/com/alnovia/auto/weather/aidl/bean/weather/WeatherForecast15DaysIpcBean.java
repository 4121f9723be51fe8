/*
 * Holds 29 forecast values in a single Bundle so they can be passed as a Parcelable. The values
 * cover day and night conditions, temperatures, wind, air quality, and sun and moon data. Every
 * constructor ends in the Bundle constructor, which stores the bundle that all puts and getters
 * share. The field-by-field constructors first obtain an empty bundle and then put each value
 * under a fixed string key. Getters read the same keys back and give 0, 0.0f or "" when a key is
 * absent. Parceling writes only the bundle, and the creator rebuilds an instance around the bundle
 * it reads.
 */
package com.alnovia.auto.weather.aidl.bean.weather;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import ipc.BaseIpcBean;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.parcelize.Parcelize;

@Parcelize
public final class WeatherForecast15DaysIpcBean extends BaseIpcBean {

    /**
     * Unparcels by reading one bundle, which mirrors writeToParcel; the two must stay in step or
     * instances will not round-trip.
     */
    public static final Parcelable.Creator<WeatherForecast15DaysIpcBean> CREATOR = new Forecast15DaysCreator();
    /**
     * This is the only state: every getter reads it and every value constructor writes into it
     * through getData. It is the caller's Bundle object itself, so later puts the caller makes on
     * that Bundle show through the getters.
     */
    public final Bundle bundle;

    public WeatherForecast15DaysIpcBean() {
        // Mask 1 makes the delegated constructor swap the null for a new empty Bundle, so every
        // getter of the result returns its default.
        this(null, 1, null);
    }

    /**
     * Null string arguments are stored as null entries and read back as "" by the getters.
     */
    public WeatherForecast15DaysIpcBean(int _airPressure, String _airPressureDesc, int _aqi, int _cloud, String _conditionDay, int _conditionIdDay, int _conditionIdNight, String _conditionNight, int _humidity, String _moonPhase, float _precipitation, String _predictDate, String _quality, String _sunrise, String _sunset, String _tempDay, String _tempNight, int _uvi, String _uviDesc, int _visibility, String _visibilityDesc, String _windDegreesDay, String _windDegreesNight, String _windDirDay, String _windDirNight, int _windLevelDay, int _windLevelNight, String _windSpeedDay, String _windSpeedNight) {
        // Delegating first guarantees that a bundle exists before any put below. The keys written
        // here must match the getter keys exactly, or the getter silently returns its default.
        this(null, 1, null);
        getData().putInt("airPressure", _airPressure);
        getData().putString("airPressureDesc", _airPressureDesc);
        getData().putInt("aqi", _aqi);
        getData().putInt("cloud", _cloud);
        getData().putString("conditionDay", _conditionDay);
        getData().putInt("conditionIdDay", _conditionIdDay);
        getData().putInt("conditionIdNight", _conditionIdNight);
        getData().putString("conditionNight", _conditionNight);
        getData().putInt("humidity", _humidity);
        getData().putString("moonPhase", _moonPhase);
        // This is the only float field, and it must be read with getFloat; a Bundle getter of
        // another type returns its default for a mismatched entry.
        getData().putFloat("precipitation", _precipitation);
        getData().putString("predictDate", _predictDate);
        getData().putString("quality", _quality);
        getData().putString("sunrise", _sunrise);
        getData().putString("sunset", _sunset);
        getData().putString("tempDay", _tempDay);
        getData().putString("tempNight", _tempNight);
        getData().putInt("uvi", _uvi);
        getData().putString("uviDesc", _uviDesc);
        getData().putInt("visibility", _visibility);
        getData().putString("visibilityDesc", _visibilityDesc);
        getData().putString("windDegreesDay", _windDegreesDay);
        getData().putString("windDegreesNight", _windDegreesNight);
        getData().putString("windDirDay", _windDirDay);
        getData().putString("windDirNight", _windDirNight);
        getData().putInt("windLevelDay", _windLevelDay);
        getData().putInt("windLevelNight", _windLevelNight);
        getData().putString("windSpeedDay", _windSpeedDay);
        getData().putString("windSpeedNight", _windSpeedNight);
    }

    // Each bit set in defaultsMask replaces the matching argument with its default value
    public WeatherForecast15DaysIpcBean(int _airPressure, String _airPressureDesc, int _aqi, int _cloud, String _conditionDay, int _conditionIdDay, int _conditionIdNight, String _conditionNight, int _humidity, String _moonPhase, float _precipitation, String _predictDate, String _quality, String _sunrise, String _sunset, String _tempDay, String _tempNight, int _uvi, String _uviDesc, int _visibility, String _visibilityDesc, String _windDegreesDay, String _windDegreesNight, String _windDirDay, String _windDirNight, int _windLevelDay, int _windLevelNight, String _windSpeedDay, String _windSpeedNight, int defaultsMask, DefaultConstructorMarker marker) {
        // Bits follow parameter order, from bit value 1 for _airPressure to 268435456 for
        // _windSpeedNight. For example, defaultsMask 6 (2 + 4) replaces _airPressureDesc with ""
        // and _aqi with 0 and passes every other argument through. defaultsMask 1024 sets only
        // _precipitation to 0.0f. The marker argument is not read.
        this((defaultsMask & 1) != 0 ? 0 : _airPressure, (defaultsMask & 2) != 0 ? "" : _airPressureDesc, (defaultsMask & 4) != 0 ? 0 : _aqi, (defaultsMask & 8) != 0 ? 0 : _cloud, (defaultsMask & 16) != 0 ? "" : _conditionDay, (defaultsMask & 32) != 0 ? 0 : _conditionIdDay, (defaultsMask & 64) != 0 ? 0 : _conditionIdNight, (defaultsMask & 128) != 0 ? "" : _conditionNight, (defaultsMask & 256) != 0 ? 0 : _humidity, (defaultsMask & 512) != 0 ? "" : _moonPhase, (defaultsMask & 1024) != 0 ? 0.0f : _precipitation, (defaultsMask & 2048) != 0 ? "" : _predictDate, (defaultsMask & 4096) != 0 ? "" : _quality, (defaultsMask & 8192) != 0 ? "" : _sunrise, (defaultsMask & 16384) != 0 ? "" : _sunset, (defaultsMask & 32768) != 0 ? "" : _tempDay, (defaultsMask & 65536) != 0 ? "" : _tempNight, (defaultsMask & 131072) != 0 ? 0 : _uvi, (defaultsMask & 262144) != 0 ? "" : _uviDesc, (defaultsMask & 524288) != 0 ? 0 : _visibility, (defaultsMask & 1048576) != 0 ? "" : _visibilityDesc, (defaultsMask & 2097152) != 0 ? "" : _windDegreesDay, (defaultsMask & 4194304) != 0 ? "" : _windDegreesNight, (defaultsMask & 8388608) != 0 ? "" : _windDirDay, (defaultsMask & 16777216) != 0 ? "" : _windDirNight, (defaultsMask & 33554432) != 0 ? 0 : _windLevelDay, (defaultsMask & 67108864) != 0 ? 0 : _windLevelNight, (defaultsMask & 134217728) != 0 ? "" : _windSpeedDay, (defaultsMask & 268435456) != 0 ? "" : _windSpeedNight);
    }

    /**
     * Uses the given bundle object itself as the backing store, with no key checks; this is also
     * the path taken when unparceling.
     */
    public WeatherForecast15DaysIpcBean(Bundle data) {
        super(data);
        this.bundle = data;
    }

    public WeatherForecast15DaysIpcBean(Bundle data, int defaultsMask, DefaultConstructorMarker marker) {
        // Only bit 1 of the mask is tested: when it is set, the data argument is ignored and a new
        // empty Bundle is used. The marker is not read.
        this((defaultsMask & 1) != 0 ? new Bundle() : data);
    }

    public final int getAirPressure() {
        // Bundle.getInt returns 0 for a missing key, so an unset value and a stored 0 look the
        // same.
        return getData().getInt("airPressure");
    }

    public final String getAirPressureDesc() {
        String string = getData().getString("airPressureDesc");
        // A missing key and a stored null both come back as "", so callers never receive null from
        // the string getters.
        return string != null ? string : "";
    }

    public final int getAqi() {
        return getData().getInt("aqi");
    }

    public final int getCloud() {
        return getData().getInt("cloud");
    }

    public final String getConditionDay() {
        String string = getData().getString("conditionDay");
        return string != null ? string : "";
    }

    public final int getConditionIdDay() {
        return getData().getInt("conditionIdDay");
    }

    public final int getConditionIdNight() {
        return getData().getInt("conditionIdNight");
    }

    public final String getConditionNight() {
        String string = getData().getString("conditionNight");
        return string != null ? string : "";
    }

    @Override
    public Bundle getData() {
        // Returns the backing bundle itself, so a put on the result changes what the getters
        // report.
        return this.bundle;
    }

    public final int getHumidity() {
        return getData().getInt("humidity");
    }

    public final String getMoonPhase() {
        String string = getData().getString("moonPhase");
        return string != null ? string : "";
    }

    public final float getPrecipitation() {
        return getData().getFloat("precipitation");
    }

    public final String getPredictDate() {
        String string = getData().getString("predictDate");
        return string != null ? string : "";
    }

    public final String getQuality() {
        String string = getData().getString("quality");
        return string != null ? string : "";
    }

    public final String getSunrise() {
        String string = getData().getString("sunrise");
        return string != null ? string : "";
    }

    public final String getSunset() {
        String string = getData().getString("sunset");
        return string != null ? string : "";
    }

    public final String getTempDay() {
        String string = getData().getString("tempDay");
        return string != null ? string : "";
    }

    public final String getTempNight() {
        String string = getData().getString("tempNight");
        return string != null ? string : "";
    }

    public final int getUvi() {
        return getData().getInt("uvi");
    }

    public final String getUviDesc() {
        String string = getData().getString("uviDesc");
        return string != null ? string : "";
    }

    public final int getVisibility() {
        return getData().getInt("visibility");
    }

    public final String getVisibilityDesc() {
        String string = getData().getString("visibilityDesc");
        return string != null ? string : "";
    }

    public final String getWindDegreesDay() {
        String string = getData().getString("windDegreesDay");
        return string != null ? string : "";
    }

    public final String getWindDegreesNight() {
        String string = getData().getString("windDegreesNight");
        return string != null ? string : "";
    }

    public final String getWindDirDay() {
        String string = getData().getString("windDirDay");
        return string != null ? string : "";
    }

    public final String getWindDirNight() {
        String string = getData().getString("windDirNight");
        return string != null ? string : "";
    }

    public final int getWindLevelDay() {
        return getData().getInt("windLevelDay");
    }

    public final int getWindLevelNight() {
        return getData().getInt("windLevelNight");
    }

    public final String getWindSpeedDay() {
        String string = getData().getString("windSpeedDay");
        return string != null ? string : "";
    }

    public final String getWindSpeedNight() {
        String string = getData().getString("windSpeedNight");
        return string != null ? string : "";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes the whole bundle and nothing else, and the flags are not used; createFromParcel
        // must read back exactly one bundle.
        parcel.writeBundle(this.bundle);
    }

    public static final class Forecast15DaysCreator implements Parcelable.Creator<WeatherForecast15DaysIpcBean> {
        @Override
        public final WeatherForecast15DaysIpcBean createFromParcel(Parcel parcel) {
            // Calls the Bundle constructor directly, so the empty-bundle default of the mask
            // constructor does not apply here.
            return new WeatherForecast15DaysIpcBean(parcel.readBundle());
        }

        @Override
        public final WeatherForecast15DaysIpcBean[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new WeatherForecast15DaysIpcBean[size];
        }
    }
}
