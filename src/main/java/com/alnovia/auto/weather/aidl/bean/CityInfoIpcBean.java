/*
 * Carries a city's id and its country, province, city and area names across processes inside one
 * Bundle, which is the bean's only state. The field constructor writes each value under a fixed
 * string key and each getter reads the same key back, so a key renamed on one side reads as "" or
 * 0 on the peer. Parceling writes just that Bundle, and CREATOR rebuilds the bean by wrapping the
 * Bundle it reads back.
 */
package com.alnovia.auto.weather.aidl.bean;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import kotlinx.parcelize.Parcelize;

import ipc.BaseIpcBean;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Parcelize
public final class CityInfoIpcBean extends BaseIpcBean {

    public static final Parcelable.Creator<CityInfoIpcBean> CREATOR = new CityInfoCreator();

    /**
     * Never null once a constructor finishes, because the Bundle constructor null-checks it;
     * getData and writeToParcel both use it directly.
     */
    public final Bundle dataBundle;

    public static final class CityInfoCreator implements Parcelable.Creator<CityInfoIpcBean> {
        @Override // android.os.Parcelable.Creator
        public CityInfoIpcBean createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            return new CityInfoIpcBean(parcel.readBundle());
        }

        @Override // android.os.Parcelable.Creator
        public CityInfoIpcBean[] newArray(int size) {
            return new CityInfoIpcBean[size];
        }
    }

    public CityInfoIpcBean() {
        // Mask 1 selects a fresh empty Bundle, so a bean made this way starts with no keys at all.
        this((Bundle) null, 1, (DefaultConstructorMarker) null);
    }

    // Uses a new Bundle when bit 0 of mask is set.
    public CityInfoIpcBean(Bundle bundle, int mask, DefaultConstructorMarker clientProxyFactory) {
        // With bit 0 clear the given bundle is passed on as is, and a null one then fails the null
        // check in the Bundle constructor.
        this((mask & 1) != 0 ? new Bundle() : bundle);
    }

    public CityInfoIpcBean(Bundle data) {
        super(data);
        Intrinsics.checkNotNullParameter(data, "data");
        this.dataBundle = data;
    }

    public CityInfoIpcBean(int _cityId, String _countryName, String _provinceName, String _cityName, String _areaName) {
        // this() must run first so that getData() returns the new empty Bundle that the puts below
        // fill.
        this();
        Intrinsics.checkNotNullParameter(_countryName, "_countryName");
        Intrinsics.checkNotNullParameter(_provinceName, "_provinceName");
        Intrinsics.checkNotNullParameter(_cityName, "_cityName");
        Intrinsics.checkNotNullParameter(_areaName, "_areaName");
        getData().putInt("cityId", _cityId);
        getData().putString("countryName", _countryName);
        getData().putString("provinceName", _provinceName);
        getData().putString("cityName", _cityName);
        getData().putString("areaName", _areaName);
    }

    public final String getAreaName() {
        String string = getData().getString("areaName");
        // A bean with no "areaName" key, such as one from the no-argument constructor, yields ""
        // here rather than null.
        return string == null ? "" : string;
    }

    public final int getCityId() {
        return getData().getInt("cityId");
    }

    public final String getCityName() {
        String string = getData().getString("cityName");
        return string == null ? "" : string;
    }

    public final String getCountryName() {
        String string = getData().getString("countryName");
        return string == null ? "" : string;
    }

    @Override
    public Bundle getData() {
        return this.dataBundle;
    }

    public final String getProvinceName() {
        String string = getData().getString("provinceName");
        return string == null ? "" : string;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Only the Bundle is written, matching the single readBundle in createFromParcel, so every
        // stored key travels inside it.
        parcel.writeBundle(this.dataBundle);
    }
}
