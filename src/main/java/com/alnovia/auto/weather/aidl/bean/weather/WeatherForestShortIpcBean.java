/*
 * Packs a description, a list of strings and a boolean into a Bundle so they can be passed as a
 * Parcelable. The value constructor gets an empty bundle from the defaults constructor, stores the
 * text, copies the list into a new ArrayList and stores the flag. Getters return "", an empty list
 * or false when a key is missing, and parceling writes only the bundle.
 */
package com.alnovia.auto.weather.aidl.bean.weather;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import ipc.BaseIpcBean;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.parcelize.Parcelize;

@Parcelize
public final class WeatherForestShortIpcBean extends BaseIpcBean {

    public static final Parcelable.Creator<WeatherForestShortIpcBean> CREATOR = new ForestShortCreator();
    public final Bundle bundle;

    public WeatherForestShortIpcBean() {
        this(null, 1, null);
    }

    public WeatherForestShortIpcBean(Bundle data) {
        super(data);
        this.bundle = data;
    }

    public WeatherForestShortIpcBean(Bundle data, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? new Bundle() : data);
    }

    public WeatherForestShortIpcBean(String _description, List<String> _precipitation, boolean _hasRain) {
        this(null, 1, null);
        getData().putString("description", _description);
        Bundle data = getData();
        // The copy is needed because putStringArrayList takes an ArrayList while the argument may
        // be any List. Later changes to the caller's list are not seen in the bundle.
        ArrayList<String> arrayList = new ArrayList<>();
        // _precipitation must not be null, since addAll with a null collection throws
        // NullPointerException.
        arrayList.addAll(_precipitation);
        data.putStringArrayList("precipitation", arrayList);
        getData().putBoolean("hasRain", _hasRain);
    }

    @Override
    public Bundle getData() {
        return this.bundle;
    }

    public final String getDescription() {
        String string = getData().getString("description");
        return string != null ? string : "";
    }

    public final boolean getHasRain() {
        // Returns false when the key is absent.
        return getData().getBoolean("hasRain");
    }

    public final List<String> getPrecipitation() {
        List stringArrayList = getData().getStringArrayList("precipitation");
        // Returns the stored list itself, so changing it changes the bundle. When the key is
        // absent, the immutable Kotlin empty list is returned instead.
        return stringArrayList == null ? EmptyList.INSTANCE : stringArrayList;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(this.bundle);
    }

    public static final class ForestShortCreator implements Parcelable.Creator<WeatherForestShortIpcBean> {
        @Override
        public final WeatherForestShortIpcBean createFromParcel(Parcel parcel) {
            return new WeatherForestShortIpcBean(parcel.readBundle());
        }

        @Override
        public final WeatherForestShortIpcBean[] newArray(int size) {
            return new WeatherForestShortIpcBean[size];
        }
    }
}
