/*
 * Response model that adds no fields of its own to HighwayExitInfo. Constructing it marks it with
 * protocol ID 1019, while parceling and text output defer to the superclass.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import app.navi.info.HighwayExitInfo;

public class RspExitDirectionInfo extends HighwayExitInfo {
    public static final Parcelable.Creator<RspExitDirectionInfo> CREATOR = new Parcelable.Creator<RspExitDirectionInfo>() {
        @Override
        public RspExitDirectionInfo createFromParcel(Parcel parcel) {
            return new RspExitDirectionInfo(parcel);
        }

        @Override
        public RspExitDirectionInfo[] newArray(int size) {
            return new RspExitDirectionInfo[size];
        }
    };

    public RspExitDirectionInfo() {
        this(new NaviBaseModel());
    }

    /**
     * Base info is copied before the protocol ID is set, so the copy cannot replace it.
     */
    public RspExitDirectionInfo(NaviBaseModel naviBaseModel) {
        copyBaseInfo(naviBaseModel);
        setProtocolID(1019);
    }

    /**
     * The superclass constructor reads all state, matching writeToParcel, which writes nothing
     * extra.
     */
    public RspExitDirectionInfo(Parcel parcel) {
        super(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RspExitDirectionInfo{{base=");
        sb.append(super.toString());
        sb.append("}; }");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
    }
}
