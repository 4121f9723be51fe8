/*
 * An answer type that adds no fields to NaviBaseModel. The no-argument constructor stamps the
 * protocol id, and all parceling is left to the superclass, so both sides of a Binder call must
 * agree on the base layout alone.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * Route plan answer (protocol 1004); the points travel in the extras, read through RspRoutePlanResultExt.
 */
public class RspRoutePlanResult extends NaviBaseModel {
    public RspRoutePlanResult() {
        setProtocolID(1004);
    }

    /**
     * Called by CREATOR. The protocol id is read from the Parcel with the other base fields
     * instead of being set here.
     */
    public RspRoutePlanResult(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes nothing of its own. Adding a field later means writing it here after the super
        // call and reading it in the Parcel constructor in the same position.
        super.writeToParcel(dest, flags);
    }

    @Override
    public String toString() {
        return "RspRoutePlanResult{" + "{base=" + super.toString() + "}; }";
    }

    public static final Parcelable.Creator<RspRoutePlanResult> CREATOR = new Parcelable.Creator<RspRoutePlanResult>() {
        @Override
        public RspRoutePlanResult createFromParcel(Parcel in) {
            return new RspRoutePlanResult(in);
        }

        @Override
        public RspRoutePlanResult[] newArray(int size) {
            return new RspRoutePlanResult[size];
        }
    };
}
