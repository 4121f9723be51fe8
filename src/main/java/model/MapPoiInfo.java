/*
 * Describes a point of interest: several text fields, a distance, a position, a type, three lists
 * of nested parcelable items and a Bundle of extra values, copied field by field to and from a
 * Parcel. The Parcel constructor reads in the exact order writeToParcel writes. FavoritePoiInfo
 * and ParkingPoiInfo append their own fields after calling these two methods, so any change to
 * this layout shifts their streams as well. Unlike the nested types, this class is not final and
 * its fields can be reassigned.
 */
package model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.LatLng;
import com.jallatec.sdk.navi.model.base.PoiType;

import java.util.ArrayList;

public class MapPoiInfo implements Parcelable {
    public static final Creator<MapPoiInfo> CREATOR = new Creator<MapPoiInfo>() {
        @Override
        public MapPoiInfo createFromParcel(Parcel source) {
            return new MapPoiInfo(source);
        }

        @Override
        public MapPoiInfo[] newArray(int size) {
            return new MapPoiInfo[size];
        }
    };
    public String name;
    public String uid;
    public int distance;
    public String address;
    public String phoneNumber;
    public String poiDesc;
    public LatLng latLng;
    public PoiType poiType;
    /**
     * Starts empty for objects made with the no-argument constructor; the Parcel constructor
     * replaces it, and a list written as null reads back as null rather than empty.
     */
    public ArrayList<SubPoiInfo> entrancePoiList = new ArrayList<>();
    public ArrayList<SubPoiInfo> subPoiInfoList = new ArrayList<>();
    public ArrayList<Photo> photoList = new ArrayList<>();
    public Bundle extradata = new Bundle();

    public MapPoiInfo() {
    }

    public MapPoiInfo(Parcel in) {
        name = in.readString();
        uid = in.readString();
        distance = in.readInt();
        address = in.readString();
        phoneNumber = in.readString();
        poiDesc = in.readString();
        // The class loader lets the framework resolve the class name that writeParcelable stored
        // ahead of the LatLng data.
        latLng = in.readParcelable(LatLng.class.getClassLoader());
        poiType = in.readParcelable(PoiType.class.getClassLoader());
        entrancePoiList = in.createTypedArrayList(SubPoiInfo.CREATOR);
        subPoiInfoList = in.createTypedArrayList(SubPoiInfo.CREATOR);
        photoList = in.createTypedArrayList(Photo.CREATOR);
        // A Bundle written as null reads back as null, so the loader is only set on a real Bundle;
        // it lets later lookups unpack parcelable values of this package's classes.
        extradata = in.readBundle();
        if (extradata != null) {
            extradata.setClassLoader(MapPoiInfo.class.getClassLoader());
        }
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
        dest.writeString(address);
        dest.writeString(phoneNumber);
        dest.writeString(poiDesc);
        dest.writeParcelable(latLng, flags);
        dest.writeParcelable(poiType, flags);
        dest.writeTypedList(entrancePoiList);
        dest.writeTypedList(subPoiInfoList);
        dest.writeTypedList(photoList);
        // Sets the same loader before writing, mirroring the read side; a null Bundle is still
        // passed to writeBundle unchanged.
        if (extradata != null) {
            extradata.setClassLoader(MapPoiInfo.class.getClassLoader());
        }
        dest.writeBundle(extradata);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("MapPoiInfo{");
        sb.append("name='").append(name).append('\'');
        sb.append(", uid='").append(uid).append('\'');
        sb.append(", distance=").append(distance);
        sb.append(", address='").append(address).append('\'');
        sb.append(", phoneNumber='").append(phoneNumber).append('\'');
        sb.append(", poiDesc='").append(poiDesc).append('\'');
        sb.append(", latLng=").append(latLng);
        sb.append(", poiType=").append(poiType);
        sb.append(", entrancePoiList=").append(entrancePoiList);
        sb.append(", subPoiInfoList=").append(subPoiInfoList);
        sb.append(", photoList=").append(photoList);
        sb.append(", extradata=").append(extradata);
        sb.append('}');
        return sb.toString();
    }
}
