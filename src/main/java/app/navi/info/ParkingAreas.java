/*
 * Holds a list of ParkingPoiInfo entries together with an int parkingIndex, and moves both across
 * a Parcel after the base model's fields.
 */
package app.navi.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import java.util.ArrayList;

import model.ParkingPoiInfo;
import util.LogKitUtils;

public final class ParkingAreas extends NaviBaseModel {
    /**
     * Every element must be a ParkingPoiInfo, the type the constructor rebuilds through
     * ParkingPoiInfo.CREATOR. A null list comes back as null, not empty.
     */
    public ArrayList parkingPoiList = new ArrayList();

    public int parkingIndex;

    public static final Parcelable.Creator<ParkingAreas> CREATOR = new Parcelable.Creator<ParkingAreas>() {
        @Override
        public final ParkingAreas createFromParcel(Parcel source) {
            return new ParkingAreas(source);
        }

        @Override
        public final ParkingAreas[] newArray(int size) {
            return new ParkingAreas[size];
        }
    };

    public ParkingAreas() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ParkingAreas{parkingPoiList=");
        sb.append(this.parkingPoiList);
        sb.append("parkingIndex=");
        sb.append(this.parkingIndex);
        sb.append(", {base=");
        // Hands the builder, the base string and the closing suffix to LogKitUtils.formatToString
        // for the final text.
        return LogKitUtils.formatToString(sb, super.toString(), "}; }");
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.parkingPoiList);
        // The index follows the list on the wire, and the constructor reads it only after
        // rebuilding the list.
        dest.writeInt(this.parkingIndex);
    }

    public ParkingAreas(Parcel in) {
        super(in);
        this.parkingPoiList = in.createTypedArrayList(ParkingPoiInfo.CREATOR);
        this.parkingIndex = in.readInt();
    }
}
