/*
 * Wraps a PoiInfo in a navigation response model tagged with protocol ID 1017, built either from
 * an existing base model or from a Parcel. Base fields are written and read before the PoiInfo, so
 * the Parcel constructor and writeToParcel must keep the same order.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.base.PoiInfo;

public class RspViaWayPoint extends NaviBaseModel {

    private PoiInfo poiInfo;

    public RspViaWayPoint() {
        // Delegates with a fresh base model, so this path also sets protocol ID 1017.
        this(new NaviBaseModel());
    }

    public RspViaWayPoint(NaviBaseModel baseModel) {
        copyBaseInfo(baseModel);
        // Runs after copyBaseInfo, so 1017 replaces any protocol ID the copy brought over.
        setProtocolID(1017);
    }

    public RspViaWayPoint(Parcel in) {
        super(in);
        // PoiInfo's class loader lets Android rebuild the nested object; a null written by
        // writeParcelable reads back as null.
        this.poiInfo = in.readParcelable(PoiInfo.class.getClassLoader());
    }

    public PoiInfo getPoiInfo() {
        return this.poiInfo;
    }

    /**
     * Returns this so calls can be chained.
     */
    public RspViaWayPoint setPoiInfo(PoiInfo poiInfo) {
        this.poiInfo = poiInfo;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "RspViaWayPoint{" +
                "poiInfo='" + this.poiInfo + '\'' +
                '{' + "base=" + super.toString() +
                "}; }";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must follow the base write to match the read order in the Parcel constructor.
        dest.writeParcelable(this.poiInfo, flags);
    }

    public static final Parcelable.Creator<RspViaWayPoint> CREATOR = new Parcelable.Creator<RspViaWayPoint>() {
        @Override
        public RspViaWayPoint createFromParcel(android.os.Parcel source) {
            return new RspViaWayPoint(source);
        }

        @Override
        public RspViaWayPoint[] newArray(int size) {
            return new RspViaWayPoint[size];
        }
    };
}
