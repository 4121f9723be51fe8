/*
 * Gathers seven lists of weather beans (alerts, fifteen-day, twenty-four-hour, live-index,
 * short-time, current-condition and typhoon entries) into one Bundle, so a full weather snapshot
 * crosses processes as a single Parcelable. The list constructor stores each list under its own
 * key with putParcelableArrayList, and each getter sets the element class's loader on the Bundle
 * before reading its list back, falling back to a new empty list when the key is missing.
 * Parceling writes only the Bundle, and CREATOR rebuilds the bean around the Bundle it reads. The
 * mask constructor swaps chosen lists for empty ones before delegating to the list constructor.
 */
package com.alnovia.auto.weather.aidl.bean.weather;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlinx.parcelize.Parcelize;

import ipc.BaseIpcBean;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Parcelize
public final class WeatherAllInfoIpcBean extends BaseIpcBean {

    public static final Parcelable.Creator<WeatherAllInfoIpcBean> CREATOR = new WeatherAllInfoCreator();

    /**
     * Shared by all seven getters and by writeToParcel; never null once a constructor completes.
     */
    public final Bundle dataBundle;

    public static final class WeatherAllInfoCreator implements Parcelable.Creator<WeatherAllInfoIpcBean> {
        @Override // android.os.Parcelable.Creator
        public WeatherAllInfoIpcBean createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // The getters set each element class's loader on this Bundle before reading their
            // lists from it.
            return new WeatherAllInfoIpcBean(parcel.readBundle());
        }

        @Override // android.os.Parcelable.Creator
        public WeatherAllInfoIpcBean[] newArray(int size) {
            return new WeatherAllInfoIpcBean[size];
        }
    }

    public WeatherAllInfoIpcBean() {
        // Mask 1 gives an empty Bundle, so every list getter on such a bean returns a new empty
        // list.
        this((Bundle) null, 1, (DefaultConstructorMarker) null);
    }

    // Uses a new Bundle when bit 0 of mask is set.
    public WeatherAllInfoIpcBean(Bundle bundle, int mask, DefaultConstructorMarker clientProxyFactory) {
        this((mask & 1) != 0 ? new Bundle() : bundle);
    }

    // Each set bit of mask replaces the matching list with an empty one.
    public WeatherAllInfoIpcBean(ArrayList alertIpcList, ArrayList forecast15DaysIpcList, ArrayList forecast24HoursIpcList, ArrayList liveIndexesIpcList, ArrayList forecastShortTimeIpcList, ArrayList currentInfoIpcList, ArrayList typhoonIpcList, int mask, DefaultConstructorMarker clientProxyFactory) {
        // Bit values follow parameter order: 1 alerts, 2 fifteen-day, 4 twenty-four-hour, 8 live
        // indexes, 16 short-time, 32 current info, 64 typhoon. For mask 5 (1 + 4) the alert and
        // twenty-four-hour lists become empty and the other five pass through unchanged; a null
        // list whose bit is clear fails the null check in the list constructor.
        this((mask & 1) != 0 ? new ArrayList() : alertIpcList, (mask & 2) != 0 ? new ArrayList() : forecast15DaysIpcList, (mask & 4) != 0 ? new ArrayList() : forecast24HoursIpcList, (mask & 8) != 0 ? new ArrayList() : liveIndexesIpcList, (mask & 16) != 0 ? new ArrayList() : forecastShortTimeIpcList, (mask & 32) != 0 ? new ArrayList() : currentInfoIpcList, (mask & 64) != 0 ? new ArrayList() : typhoonIpcList);
    }

    public WeatherAllInfoIpcBean(Bundle data) {
        super(data);
        Intrinsics.checkNotNullParameter(data, "data");
        this.dataBundle = data;
    }

    public WeatherAllInfoIpcBean(ArrayList<WeatherAlertIpcBean> _alertIpcList, ArrayList<WeatherForecast15DaysIpcBean> _forecast15DaysIpcList, ArrayList<WeatherForecast24HoursIpcBean> _forecast24HoursIpcList, ArrayList<WeatherLiveIndexesIpcBean> _liveIndexesIpcList, ArrayList<WeatherForestShortIpcBean> _forecastShortTimeIpcList, ArrayList<WeatherCurrentInfoIpcBean> _currentInfoIpcList, ArrayList<WeatherTyphoonIpcBean> _typhoonIpcList) {
        // Creates the empty Bundle first so that getData() is ready for the seven puts below.
        this();
        Intrinsics.checkNotNullParameter(_alertIpcList, "_alertIpcList");
        Intrinsics.checkNotNullParameter(_forecast15DaysIpcList, "_forecast15DaysIpcList");
        Intrinsics.checkNotNullParameter(_forecast24HoursIpcList, "_forecast24HoursIpcList");
        Intrinsics.checkNotNullParameter(_liveIndexesIpcList, "_liveIndexesIpcList");
        Intrinsics.checkNotNullParameter(_forecastShortTimeIpcList, "_forecastShortTimeIpcList");
        Intrinsics.checkNotNullParameter(_currentInfoIpcList, "_currentInfoIpcList");
        Intrinsics.checkNotNullParameter(_typhoonIpcList, "_typhoonIpcList");
        // Each getter must use the same key string as its put; on a mismatch the getter finds no
        // key and returns an empty list.
        getData().putParcelableArrayList("alertIpcList", _alertIpcList);
        getData().putParcelableArrayList("forecast15DaysIpcList", _forecast15DaysIpcList);
        getData().putParcelableArrayList("forecast24HoursIpcList", _forecast24HoursIpcList);
        getData().putParcelableArrayList("liveIndexesIpcList", _liveIndexesIpcList);
        getData().putParcelableArrayList("forecastShortTimeIpcList", _forecastShortTimeIpcList);
        getData().putParcelableArrayList("currentInfoIpcList", _currentInfoIpcList);
        getData().putParcelableArrayList("typhoonIpcList", _typhoonIpcList);
    }

    public final ArrayList<WeatherAlertIpcBean> getAlertIpcList() {
        Bundle data = getData();
        // Without a loader that can resolve the bean classes, unpacking the stored Parcelables on
        // the receiving side can fail because their classes are not found.
        data.setClassLoader(WeatherAlertIpcBean.class.getClassLoader());
        // API level 33 and higher use the overload that takes the expected element class; lower
        // levels use the untyped call.
        ArrayList arrayList = Build.VERSION.SDK_INT >= 33 ? (ArrayList) data.getParcelableArrayList("alertIpcList", WeatherAlertIpcBean.class) : data.getParcelableArrayList("alertIpcList");
        // The empty fallback is not stored in the Bundle, so adding to it leaves the bean
        // unchanged and the next call returns another new list.
        return arrayList == null ? new ArrayList<>() : arrayList;
    }

    public final ArrayList<WeatherCurrentInfoIpcBean> getCurrentInfoIpcList() {
        Bundle data = getData();
        data.setClassLoader(WeatherCurrentInfoIpcBean.class.getClassLoader());
        // Same pattern as the alert list, keyed "currentInfoIpcList" and using the loader of
        // WeatherCurrentInfoIpcBean.
        ArrayList arrayList = Build.VERSION.SDK_INT >= 33 ? (ArrayList) data.getParcelableArrayList("currentInfoIpcList", WeatherCurrentInfoIpcBean.class) : data.getParcelableArrayList("currentInfoIpcList");
        return arrayList == null ? new ArrayList<>() : arrayList;
    }

    @Override
    public Bundle getData() {
        return this.dataBundle;
    }

    public final ArrayList<WeatherForecast15DaysIpcBean> getForecast15DaysIpcList() {
        Bundle data = getData();
        data.setClassLoader(WeatherForecast15DaysIpcBean.class.getClassLoader());
        ArrayList arrayList = Build.VERSION.SDK_INT >= 33 ? (ArrayList) data.getParcelableArrayList("forecast15DaysIpcList", WeatherForecast15DaysIpcBean.class) : data.getParcelableArrayList("forecast15DaysIpcList");
        return arrayList == null ? new ArrayList<>() : arrayList;
    }

    public final ArrayList<WeatherForecast24HoursIpcBean> getForecast24HoursIpcList() {
        Bundle data = getData();
        data.setClassLoader(WeatherForecast24HoursIpcBean.class.getClassLoader());
        ArrayList arrayList = Build.VERSION.SDK_INT >= 33 ? (ArrayList) data.getParcelableArrayList("forecast24HoursIpcList", WeatherForecast24HoursIpcBean.class) : data.getParcelableArrayList("forecast24HoursIpcList");
        return arrayList == null ? new ArrayList<>() : arrayList;
    }

    public final ArrayList<WeatherForestShortIpcBean> getForecastShortTimeIpcList() {
        Bundle data = getData();
        data.setClassLoader(WeatherForestShortIpcBean.class.getClassLoader());
        ArrayList arrayList = Build.VERSION.SDK_INT >= 33 ? (ArrayList) data.getParcelableArrayList("forecastShortTimeIpcList", WeatherForestShortIpcBean.class) : data.getParcelableArrayList("forecastShortTimeIpcList");
        return arrayList == null ? new ArrayList<>() : arrayList;
    }

    public final ArrayList<WeatherLiveIndexesIpcBean> getLiveIndexesIpcList() {
        Bundle data = getData();
        data.setClassLoader(WeatherLiveIndexesIpcBean.class.getClassLoader());
        ArrayList arrayList = Build.VERSION.SDK_INT >= 33 ? (ArrayList) data.getParcelableArrayList("liveIndexesIpcList", WeatherLiveIndexesIpcBean.class) : data.getParcelableArrayList("liveIndexesIpcList");
        return arrayList == null ? new ArrayList<>() : arrayList;
    }

    public final ArrayList<WeatherTyphoonIpcBean> getTyphoonIpcList() {
        Bundle data = getData();
        data.setClassLoader(WeatherTyphoonIpcBean.class.getClassLoader());
        ArrayList arrayList = Build.VERSION.SDK_INT >= 33 ? (ArrayList) data.getParcelableArrayList("typhoonIpcList", WeatherTyphoonIpcBean.class) : data.getParcelableArrayList("typhoonIpcList");
        return arrayList == null ? new ArrayList<>() : arrayList;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Only the Bundle goes into the parcel; the lists travel inside it, and each element is
        // written by its own Parcelable code.
        parcel.writeBundle(this.dataBundle);
    }
}
