/*
 * Holds a lane's index and icon id as two integers and copies them to and from a Parcel. The
 * constructor reads exactly what writeToParcel writes, in the same order, laneIndex then
 * laneIconId, because the stream carries no field names and a swap on one side would silently
 * exchange the two values.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

public final class LaneModel implements Parcelable {
    public static final Creator<LaneModel> CREATOR = new Creator<LaneModel>() {
        @Override
        public LaneModel createFromParcel(Parcel source) {
            return new LaneModel(source);
        }

        @Override
        public LaneModel[] newArray(int size) {
            return new LaneModel[size];
        }
    };
    public final int laneIndex;
    public final int laneIconId;

    public LaneModel(Parcel in) {
        laneIndex = in.readInt();
        laneIconId = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero declares that the written data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(laneIndex);
        dest.writeInt(laneIconId);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("LaneModel{");
        sb.append("laneIndex=").append(laneIndex);
        sb.append(", laneIconId=").append(laneIconId);
        sb.append('}');
        return sb.toString();
    }
}
