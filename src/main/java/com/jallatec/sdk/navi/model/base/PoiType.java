/*
 * Pairs a long type with a display name and parcels them as a long, then a string. The long is
 * read back bit for bit, so combined filter bits survive a binder call.
 */
package com.jallatec.sdk.navi.model.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The category of a POI: a PoiTypeFilters bit mask and its display name.
 */
public class PoiType implements Parcelable {
    /**
     * A type that is never set keeps PoiTypeFilters.UNKNOWN; the Parcel constructor overwrites it
     * with the value that was sent.
     */
    public long type = PoiTypeFilters.UNKNOWN;
    public String name;

    public PoiType() {
    }

    public PoiType(long type, String name) {
        this.type = type;
        this.name = name;
    }

    protected PoiType(Parcel in) {
        this.type = in.readLong();
        // name may be null: readString returns null when writeString stored a null.
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(type);
        dest.writeString(name);
    }

    @Override
    public String toString() {
        return "PoiType{type=" + type + ", name='" + name + '\'' + '}';
    }

    public static final Parcelable.Creator<PoiType> CREATOR = new Parcelable.Creator<PoiType>() {
        @Override
        public PoiType createFromParcel(Parcel in) {
            return new PoiType(in);
        }

        @Override
        public PoiType[] newArray(int size) {
            return new PoiType[size];
        }
    };
}
