/*
 * Holds an entry point, an exit point and an int point type, and moves them across a Parcel. Both
 * points are nested LatLng parcelables written after the base model's fields, with the type last,
 * and the Parcel constructor reads them in the same order.
 */
package app.navi.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.LatLng;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public final class GuidePointInfo extends NaviBaseModel {
    public LatLng exitLatLng;

    public LatLng entryLatLng;

    public int pointType;

    public static final Parcelable.Creator<GuidePointInfo> CREATOR = new Parcelable.Creator<GuidePointInfo>() {
        @Override
        public final GuidePointInfo createFromParcel(Parcel source) {
            return new GuidePointInfo(source);
        }

        @Override
        public final GuidePointInfo[] newArray(int size) {
            return new GuidePointInfo[size];
        }
    };

    public GuidePointInfo() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GuidePointInfo{exitLatLng='");
        sb.append(this.exitLatLng);
        sb.append("', entryLatLng='");
        sb.append(this.entryLatLng);
        sb.append(", pointType='");
        sb.append(this.pointType);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable records each point's class name before its data, so a null point
        // survives the round trip and is read back as null.
        dest.writeParcelable(this.exitLatLng, flags);
        dest.writeParcelable(this.entryLatLng, flags);
        dest.writeInt(this.pointType);
    }

    public GuidePointInfo(Parcel in) {
        super(in);
        // The LatLng class loader lets readParcelable instantiate the class named in the parcel.
        // Exit is read before entry to match the write order; swapping these two lines would
        // silently swap the points.
        this.exitLatLng = (LatLng) in.readParcelable(LatLng.class.getClassLoader());
        this.entryLatLng = (LatLng) in.readParcelable(LatLng.class.getClassLoader());
        this.pointType = in.readInt();
    }
}
