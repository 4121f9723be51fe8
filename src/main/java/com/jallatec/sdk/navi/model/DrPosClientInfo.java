/*
 * Has the same layout as DisplayClientInfo: only the NaviBaseModel fields travel, and the CREATOR
 * gives the reading side back a DrPosClientInfo.
 */
package com.jallatec.sdk.navi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * Registration of a DR-position client with the navi service (registerDrPosClient).
 */
public class DrPosClientInfo extends NaviBaseModel {
    /**
     * The implicit super() assigns the next callbackId from the shared counter.
     */
    public DrPosClientInfo() {
    }

    public DrPosClientInfo(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing follows the base fields, so a reader that calls only super(in) consumes the
        // whole record.
        super.writeToParcel(dest, flags);
    }

    @Override
    public String toString() {
        return "DrPosClientInfo{" + "{base=" + super.toString() + "}; }";
    }

    public static final Parcelable.Creator<DrPosClientInfo> CREATOR = new Parcelable.Creator<DrPosClientInfo>() {
        @Override
        public DrPosClientInfo createFromParcel(Parcel in) {
            return new DrPosClientInfo(in);
        }

        @Override
        public DrPosClientInfo[] newArray(int size) {
            return new DrPosClientInfo[size];
        }
    };
}
