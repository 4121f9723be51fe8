/*
 * Wraps a NaviBaseModel with no fields of its own. Its Parcel form is exactly the base form, and
 * the Parcel constructor and writeToParcel only delegate to the superclass.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * POI search answer; the POIs travel in the extras, read through RspPoiResultExt.
 */
public class RspPoiResult extends NaviBaseModel {
    /**
     * Sets no protocol id, unlike the sibling Rsp classes. The id stays at the NaviBaseModel
     * starting value until setProtocolID or the Parcel constructor supplies one.
     */
    public RspPoiResult() {
    }

    public RspPoiResult(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields are the only thing written, matching the Parcel constructor, which reads
        // only them.
        super.writeToParcel(dest, flags);
    }

    @Override
    public String toString() {
        return "RspPoiResult{" + "{base=" + super.toString() + "}; }";
    }

    public static final Parcelable.Creator<RspPoiResult> CREATOR = new Parcelable.Creator<RspPoiResult>() {
        @Override
        public RspPoiResult createFromParcel(Parcel in) {
            return new RspPoiResult(in);
        }

        @Override
        public RspPoiResult[] newArray(int size) {
            return new RspPoiResult[size];
        }
    };
}
