/*
 * Moves one integer speed limit as a NaviBaseModel message. The base fields are written before the
 * int and read back in the same order by the Parcel constructor. Only the no-argument constructor
 * sets the protocol id; an instance built from a Parcel takes its id from the base fields read
 * there.
 */
package com.jallatec.sdk.navi.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * The speed limit the car reports to the map (protocol 3900), in km/h.
 */
public class SpeedLimitInfo extends NaviBaseModel {
    /**
     * Is 0 until set. Nothing in this class checks the range, so any int, negative ones included,
     * crosses the Parcel unchanged.
     */
    private int speedLimit;

    public SpeedLimitInfo() {
        setProtocolID(3900);
    }

    public SpeedLimitInfo(Parcel in) {
        super(in);
        this.speedLimit = in.readInt();
    }

    public int getSpeedLimit() {
        return speedLimit;
    }

    public void setSpeedLimit(int speedLimit) {
        this.speedLimit = speedLimit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.speedLimit);
    }

    @Override
    public String toString() {
        return "SpeedLimitInfo{" + "speedLimit=" + speedLimit + "{base=" + super.toString() + "}; }";
    }

    public static final Parcelable.Creator<SpeedLimitInfo> CREATOR = new Parcelable.Creator<SpeedLimitInfo>() {
        @Override
        public SpeedLimitInfo createFromParcel(Parcel in) {
            return new SpeedLimitInfo(in);
        }

        @Override
        public SpeedLimitInfo[] newArray(int size) {
            return new SpeedLimitInfo[size];
        }
    };
}
