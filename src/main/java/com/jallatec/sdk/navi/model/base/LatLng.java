/*
 * Holds a latitude and longitude as public doubles and parcels them as two doubles in that order.
 * PoiInfo carries it as its position.
 */
package com.jallatec.sdk.navi.model.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A coordinate in degrees.
 */
public class LatLng implements Parcelable {
    public double latitude;
    public double longitude;

    /**
     * Both fields stay 0.0 until set, so an unset LatLng reads as 0.0, 0.0 rather than null.
     */
    public LatLng() {
    }

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    protected LatLng(Parcel in) {
        // Must read latitude before longitude to mirror writeToParcel; swapping either side would
        // silently exchange the two values.
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public String toString() {
        return "LatLng{latitude=" + latitude + ", longitude=" + longitude + '}';
    }

    public static final Parcelable.Creator<LatLng> CREATOR = new Parcelable.Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel in) {
            return new LatLng(in);
        }

        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };
}
