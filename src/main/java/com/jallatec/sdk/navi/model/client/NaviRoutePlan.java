/*
 * Carries a target PoiInfo and an int action after the NaviBaseModel header. A new plan is stamped
 * with protocol ID 3401 and a fresh callbackId, while one read from a parcel keeps whatever values
 * the sender wrote.
 */
package com.jallatec.sdk.navi.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.base.PoiInfo;

/**
 * Plans a route to a POI, or starts guidance to it (protocol 3401). The action says what to do with the plan.
 */
public class NaviRoutePlan extends NaviBaseModel {
    private PoiInfo poiInfo;
    private int action;

    public NaviRoutePlan() {
        setProtocolID(3401);
    }

    public NaviRoutePlan(PoiInfo poiInfo) {
        // Chaining to this() sets protocol 3401 and draws the callbackId before the POI is stored.
        this();
        this.poiInfo = poiInfo;
    }

    /**
     * Does not call this(), so protocolID is the value that was sent, not 3401, and no counter id
     * is used up.
     */
    public NaviRoutePlan(Parcel in) {
        super(in);
        // readParcelable restores the class written by writeParcelable, so a PoiInfo subclass that
        // the same loader can load arrives as that subclass. A null POI reads back as null.
        this.poiInfo = in.readParcelable(PoiInfo.class.getClassLoader());
        this.action = in.readInt();
    }

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }

    public void setPoiInfo(PoiInfo poiInfo) {
        this.poiInfo = poiInfo;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.poiInfo, flags);
        dest.writeInt(this.action);
    }

    @Override
    public String toString() {
        return "NaviRoutePlan{" + "poiInfo=" + poiInfo + ", " + "action=" + action + "{base=" + super.toString() + "}; }";
    }

    public static final Parcelable.Creator<NaviRoutePlan> CREATOR = new Parcelable.Creator<NaviRoutePlan>() {
        @Override
        public NaviRoutePlan createFromParcel(Parcel in) {
            return new NaviRoutePlan(in);
        }

        @Override
        public NaviRoutePlan[] newArray(int size) {
            return new NaviRoutePlan[size];
        }
    };
}
