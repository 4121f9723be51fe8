/*
 * Wraps a NaviStatusWithPSD status object in a NaviBaseModel reply. It can also hold an optional
 * "original" status int, which is kept in the base model's extra-data Bundle under a private key
 * rather than in a field of its own. Unlike its siblings, its NaviBaseModel constructor sets no
 * protocol ID and takes whatever copyBaseInfo leaves. Cloning copies the wrapped status as well,
 * so a clone can be changed without touching the source.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Bundle;
import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class RspNaviStatusWithPSD extends NaviBaseModel {

    public static final Creator<RspNaviStatusWithPSD> CREATOR = new Creator<RspNaviStatusWithPSD>() {
        @Override
        public RspNaviStatusWithPSD createFromParcel(Parcel in) {
            return new RspNaviStatusWithPSD(in);
        }

        @Override
        public RspNaviStatusWithPSD[] newArray(int size) {
            return new RspNaviStatusWithPSD[size];
        }
    };
    private NaviStatusWithPSD naviStatus;

    public RspNaviStatusWithPSD(Parcel in) {
        super(in);
        this.naviStatus = in.readParcelable(NaviStatusWithPSD.class.getClassLoader());
    }

    /**
     * No protocol ID is assigned here, so callers depend on the value copied from the source
     * model.
     */
    public RspNaviStatusWithPSD(NaviBaseModel naviBaseModel) {
        copyBaseInfo(naviBaseModel);
    }

    @Override
    public RspNaviStatusWithPSD clone() {
        // super.clone is cast to this type; the status is then replaced by its own clone so the
        // two objects don't share one status instance.
        final RspNaviStatusWithPSD clone = (RspNaviStatusWithPSD) super.clone();
        if (this.naviStatus != null) {
            clone.naviStatus = this.naviStatus.clone();
        }
        return clone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.naviStatus, flags);
    }

    public NaviStatusWithPSD getNaviStatus() {
        return naviStatus;
    }

    /**
     * Falls back to -1 both when no extras Bundle exists and when the key is absent, so -1 cannot
     * tell those two cases apart.
     */
    public int getNaviStatusOriginal() {
        final int i;
        if (getExtraData() == null) {
            i = -1;
        } else {
            i = getExtraData().getInt(KEY_INT_NAVISTATUS_ORG, -1);
        }
        return i;
    }

    public void setNaviStatus(NaviStatusWithPSD naviStatusWithPSD) {
        this.naviStatus = naviStatusWithPSD;
    }

    /**
     * Creates the extras Bundle lazily so the put never runs on null, and returns this for
     * chaining.
     */
    public RspNaviStatusWithPSD setNaviStatusOriginal(int i) {
        if (getExtraData() == null) {
            setExtraData(new Bundle());
        }
        getExtraData().putInt(KEY_INT_NAVISTATUS_ORG, i);
        return this;
    }

    @Override
    public String toString() {
        final StringBuilder rspInfo = new StringBuilder(RspNaviStatusWithPSD.class.getSimpleName()).append("{")
                .append("naviStatusWithPSD=").append(this.naviStatus);
        rspInfo.append("{base=").append(super.toString()).append("}; }");
        return rspInfo.toString();
    }

    /**
     * Key shared by the original-status getter and setter; changing it would stop values already
     * stored under the old key from being found.
     */
    private static final String KEY_INT_NAVISTATUS_ORG = "INT_NAVISTATUS_ORG";
}
