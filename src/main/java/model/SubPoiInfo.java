/*
 * Holds a reduced point-of-interest record, used for both list fields of MapPoiInfo: name, uid,
 * distance, position, address and type. Strings, an integer and parcelables are interleaved in the
 * stream, and the constructor must follow writeToParcel step for step.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.LatLng;
import com.jallatec.sdk.navi.model.base.PoiType;

public final class SubPoiInfo implements Parcelable {
    public static final Creator<SubPoiInfo> CREATOR = new Creator<SubPoiInfo>() {
        @Override
        public SubPoiInfo createFromParcel(Parcel source) {
            return new SubPoiInfo(source);
        }

        @Override
        public SubPoiInfo[] newArray(int size) {
            return new SubPoiInfo[size];
        }
    };
    public final String name;
    public final String uid;
    public final int distance;
    public final LatLng latLng;
    public final String address;
    public final PoiType poiType;

    public SubPoiInfo(Parcel in) {
        name = in.readString();
        uid = in.readString();
        distance = in.readInt();
        // writeParcelable stores the class name before the object, so reading needs a loader that
        // can find LatLng; a null written here reads back as null.
        latLng = in.readParcelable(LatLng.class.getClassLoader());
        address = in.readString();
        poiType = in.readParcelable(PoiType.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(uid);
        dest.writeInt(distance);
        // Here address sits between latLng and poiType, unlike the MapPoiInfo layout, so neither
        // class can read the other's data.
        dest.writeParcelable(latLng, flags);
        dest.writeString(address);
        dest.writeParcelable(poiType, flags);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("SubPoiInfo{");
        sb.append("name='").append(name).append('\'');
        sb.append(", uid='").append(uid).append('\'');
        sb.append(", distance=").append(distance);
        sb.append(", latLng=").append(latLng);
        sb.append(", address='").append(address).append('\'');
        sb.append(", poiType=").append(poiType);
        sb.append('}');
        return sb.toString();
    }
}
