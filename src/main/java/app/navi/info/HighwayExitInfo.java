/*
 * Holds one highway exit: a branch count, a serial number, a direction, the distance and time to
 * reach it, an entranceExit string and the exit road name. It moves these across a Parcel after
 * the base model's fields. Unlike the other models in this package, the class and its methods are
 * not final, so a subclass can extend it. Any subclass that adds fields must call
 * super.writeToParcel and super(in) first so that these fields keep their place in the stream.
 */
package app.navi.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import util.LogKitUtils;

public class HighwayExitInfo extends NaviBaseModel {
    public int exitBranchCount;

    public String exitSerialNumber;

    public String exitDirection;

    public int etaDistance;

    public int etaTime;

    public String entranceExit;

    public String exitRoadName;

    /**
     * createFromParcel always builds a HighwayExitInfo, so a subclass needs its own CREATOR to
     * come back as the subclass type.
     */
    public static final Parcelable.Creator<HighwayExitInfo> CREATOR = new Parcelable.Creator<HighwayExitInfo>() {
        @Override
        public final HighwayExitInfo createFromParcel(Parcel source) {
            return new HighwayExitInfo(source);
        }

        @Override
        public final HighwayExitInfo[] newArray(int size) {
            return new HighwayExitInfo[size];
        }
    };

    public HighwayExitInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("HighwayExitInfo{exitBranchCount=");
        sb.append(this.exitBranchCount);
        sb.append(", exitSerialNumber='");
        sb.append(this.exitSerialNumber);
        sb.append("', exitDirection='");
        sb.append(this.exitDirection);
        sb.append("', etaDistance=");
        sb.append(this.etaDistance);
        sb.append(", etaTime=");
        sb.append(this.etaTime);
        sb.append(", entranceExit=");
        sb.append(this.entranceExit);
        sb.append(", exitRoadName=");
        sb.append(this.exitRoadName);
        sb.append(", {base=");
        return LogKitUtils.formatToString(sb, super.toString(), "}; }");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four strings may be null: writeString accepts null and readString returns it as
        // null. The ints and strings are interleaved, and the constructor must follow the same
        // interleaving.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.exitBranchCount);
        dest.writeString(this.exitSerialNumber);
        dest.writeString(this.exitDirection);
        dest.writeInt(this.etaDistance);
        dest.writeInt(this.etaTime);
        dest.writeString(this.entranceExit);
        dest.writeString(this.exitRoadName);
    }

    public HighwayExitInfo(Parcel in) {
        super(in);
        this.exitBranchCount = in.readInt();
        this.exitSerialNumber = in.readString();
        this.exitDirection = in.readString();
        this.etaDistance = in.readInt();
        this.etaTime = in.readInt();
        this.entranceExit = in.readString();
        this.exitRoadName = in.readString();
    }
}
