/*
 * Holds one matched location, made up of a LatLng, a float course, an int point index and a long
 * list identifier, and moves it across a Parcel after the base model's fields. The names
 * pointIndex and linePointListId match the int index and long identifier that LinkPointInfo
 * carries with its point list.
 */
package app.navi.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.LatLng;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public final class LocMatchInfo extends NaviBaseModel {
    public LatLng latLng;

    public float course;

    public int pointIndex;

    public long linePointListId;

    public static final Parcelable.Creator<LocMatchInfo> CREATOR = new Parcelable.Creator<LocMatchInfo>() {
        @Override
        public final LocMatchInfo createFromParcel(Parcel source) {
            return new LocMatchInfo(source);
        }

        @Override
        public final LocMatchInfo[] newArray(int size) {
            return new LocMatchInfo[size];
        }
    };

    public LocMatchInfo() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        // Ends with a single brace and leaves out the base model's string, unlike the models in
        // this package that call LogKitUtils.
        StringBuilder sb = new StringBuilder("LocMatchInfo{latLng='");
        sb.append(this.latLng);
        sb.append("', course='");
        sb.append(this.course);
        sb.append(", pointIndex='");
        sb.append(this.pointIndex);
        sb.append(", linePointListId='");
        sb.append(this.linePointListId);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The nested LatLng is written with its class name and may be null. The constructor reads
        // it back with LatLng's class loader.
        dest.writeParcelable(this.latLng, flags);
        dest.writeFloat(this.course);
        dest.writeInt(this.pointIndex);
        // The identifier is a long, eight bytes, on both sides; the constructor must read it with
        // readLong to keep the stream aligned.
        dest.writeLong(this.linePointListId);
    }

    public LocMatchInfo(Parcel in) {
        super(in);
        this.latLng = (LatLng) in.readParcelable(LatLng.class.getClassLoader());
        this.course = in.readFloat();
        this.pointIndex = in.readInt();
        this.linePointListId = in.readLong();
    }
}
