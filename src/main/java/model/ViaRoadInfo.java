/*
 * Pairs an integer action with a road name and copies them through a Parcel, integer first, then
 * string. writeToParcel and the Parcel constructor must keep that order, since the stream carries
 * no field names and a swap would read the string's data as the integer.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ViaRoadInfo implements Parcelable {
    public static final Creator<ViaRoadInfo> CREATOR = new Creator<ViaRoadInfo>() {
        @Override
        public ViaRoadInfo createFromParcel(Parcel source) {
            return new ViaRoadInfo(source);
        }

        @Override
        public ViaRoadInfo[] newArray(int size) {
            return new ViaRoadInfo[size];
        }
    };
    public final int action;
    public final String roadName;

    public ViaRoadInfo(Parcel in) {
        action = in.readInt();
        roadName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(action);
        dest.writeString(roadName);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("ViaRoadInfo{");
        sb.append("action=").append(action);
        // A null name prints as 'null' inside the quotes.
        sb.append(", roadName='").append(roadName).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
