/*
 * Holds one traffic segment as four integers and a double, written and read in the order
 * trafficLevel, trafficDistance, trafficTime, index, inPercent. Instances are built only from a
 * Parcel and every field is final, so values cannot change after reading.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

public final class TrafficSegInfo implements Parcelable {
    public static final Creator<TrafficSegInfo> CREATOR = new Creator<TrafficSegInfo>() {
        @Override
        public TrafficSegInfo createFromParcel(Parcel source) {
            return new TrafficSegInfo(source);
        }

        @Override
        public TrafficSegInfo[] newArray(int size) {
            return new TrafficSegInfo[size];
        }
    };
    public final int trafficLevel;
    public final int trafficDistance;
    public final int trafficTime;
    public final int index;
    public final double inPercent;

    public TrafficSegInfo(Parcel in) {
        trafficLevel = in.readInt();
        trafficDistance = in.readInt();
        trafficTime = in.readInt();
        index = in.readInt();
        // Read with readDouble to match writeDouble; a different width on either side would
        // misplace any field added after it.
        inPercent = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(trafficLevel);
        dest.writeInt(trafficDistance);
        dest.writeInt(trafficTime);
        dest.writeInt(index);
        dest.writeDouble(inPercent);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("TrafficSegInfo{");
        sb.append("trafficLevel=").append(trafficLevel);
        sb.append(", trafficDistance=").append(trafficDistance);
        sb.append(", trafficTime=").append(trafficTime);
        sb.append(", index=").append(index);
        // The double prints in Java's default form, for example 0.25 or 1.0E-4.
        sb.append(", inPercent=").append(inPercent);
        sb.append('}');
        return sb.toString();
    }
}
