/*
 * Holds the total and remaining distance and time together with a list of TrafficSegInfo segments,
 * and moves them across a Parcel: first the base fields, then four ints, then the typed list.
 */
package app.navi.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import java.util.ArrayList;

import model.TrafficSegInfo;
import util.LogKitUtils;

public final class TrafficConditionInfo extends NaviBaseModel {
    public int totalDistance;

    public int remainDistance;

    public int totalTime;

    public int remainTime;

    /**
     * Every element must be a TrafficSegInfo, the type the constructor rebuilds with
     * TrafficSegInfo.CREATOR. The list starts empty, but a null list written here is read back as
     * null.
     */
    public ArrayList trafficSegInfoList = new ArrayList();

    public static final Parcelable.Creator<TrafficConditionInfo> CREATOR = new Parcelable.Creator<TrafficConditionInfo>() {
        @Override
        public final TrafficConditionInfo createFromParcel(Parcel source) {
            return new TrafficConditionInfo(source);
        }

        @Override
        public final TrafficConditionInfo[] newArray(int size) {
            return new TrafficConditionInfo[size];
        }
    };

    public TrafficConditionInfo() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TrafficConditionInfo{totalDistance=");
        sb.append(this.totalDistance);
        sb.append(", remainDistance=");
        sb.append(this.remainDistance);
        sb.append(", totalTime=");
        sb.append(this.totalTime);
        sb.append(", remainTime=");
        sb.append(this.remainTime);
        sb.append(", trafficSetInfoList=");
        sb.append(this.trafficSegInfoList);
        sb.append(", {base=");
        // The builder, the base string and the closing suffix go to LogKitUtils.formatToString.
        return LogKitUtils.formatToString(sb, super.toString(), "}; }");
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The four ints go in the order total distance, remaining distance, total time, remaining
        // time, and the constructor reads them in that order. Because all four are ints, swapping
        // any pair would silently swap their values.
        dest.writeInt(this.totalDistance);
        dest.writeInt(this.remainDistance);
        dest.writeInt(this.totalTime);
        dest.writeInt(this.remainTime);
        dest.writeTypedList(this.trafficSegInfoList);
    }

    public TrafficConditionInfo(Parcel in) {
        super(in);
        this.totalDistance = in.readInt();
        this.remainDistance = in.readInt();
        this.totalTime = in.readInt();
        this.remainTime = in.readInt();
        this.trafficSegInfoList = in.createTypedArrayList(TrafficSegInfo.CREATOR);
    }
}
