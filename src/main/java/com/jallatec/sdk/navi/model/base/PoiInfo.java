/*
 * Parcels name, address, position and type in a fixed order. The two nested objects go through
 * writeParcelable, which records their class names and lets either be null.
 */
package com.jallatec.sdk.navi.model.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A point of interest: name, address, position and type. Subclasses write their fields after
 * these.
 */
public class PoiInfo implements Parcelable {
    public String name;
    public String address;
    public LatLng latLng;
    public PoiType poiType;

    public PoiInfo() {
    }

    /**
     * Public so that a subclass can call super(in) and then read its own fields; the order here
     * must match writeToParcel.
     */
    public PoiInfo(Parcel in) {
        this.name = in.readString();
        this.address = in.readString();
        // Each nested object is found by its stored class name through its own class's loader, and
        // reads back as null if it was written as null.
        this.latLng = in.readParcelable(LatLng.class.getClassLoader());
        this.poiType = in.readParcelable(PoiType.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeParcelable(latLng, flags);
        dest.writeParcelable(poiType, flags);
    }

    @Override
    public String toString() {
        return "PoiInfo{name='" + name + '\'' + ", address='" + address + '\'' + ", latLng=" + latLng
                + ", poiType=" + poiType + '}';
    }

    public static final Parcelable.Creator<PoiInfo> CREATOR = new Parcelable.Creator<PoiInfo>() {
        @Override
        public PoiInfo createFromParcel(Parcel in) {
            return new PoiInfo(in);
        }

        @Override
        public PoiInfo[] newArray(int size) {
            return new PoiInfo[size];
        }
    };
}
