/*
 * Wraps one NaviBaseModel, or null, for a binder call. The getter and setter let either side read
 * or replace the payload before it is sent on.
 */
package com.jallatec.sdk.navi.model.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Binder envelope of one navi model. The model is written with its class name, so a subclass such
 * as NaviErrorModel arrives as that subclass.
 */
public class EASTransferModel implements Parcelable {
    private NaviBaseModel naviBaseModel;

    public EASTransferModel() {
    }

    public EASTransferModel(NaviBaseModel naviBaseModel) {
        this.naviBaseModel = naviBaseModel;
    }

    protected EASTransferModel(Parcel in) {
        // readParcelable takes the class name that writeParcelable stored and finds that class's
        // CREATOR through NaviBaseModel's class loader, so every model subclass must be loadable
        // from that loader. A model written as null reads back as null.
        this.naviBaseModel = in.readParcelable(NaviBaseModel.class.getClassLoader());
    }

    public NaviBaseModel getNaviBaseModel() {
        return naviBaseModel;
    }

    public void setNaviBaseModel(NaviBaseModel naviBaseModel) {
        this.naviBaseModel = naviBaseModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(naviBaseModel, flags);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{naviBaseModel=" + naviBaseModel + '}';
    }

    public static final Parcelable.Creator<EASTransferModel> CREATOR = new Parcelable.Creator<EASTransferModel>() {
        @Override
        public EASTransferModel createFromParcel(Parcel in) {
            return new EASTransferModel(in);
        }

        @Override
        public EASTransferModel[] newArray(int size) {
            return new EASTransferModel[size];
        }
    };
}
