/*
 * Holds a display-mode value in a response model that Android passes between components as a
 * Parcelable. The public constructor copies base info from an existing model, sets the protocol id
 * to 4108 and stores the mode. The Parcel constructor and writeToParcel handle the base fields
 * first and the mode int last, so their read and write order must match.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 显示模式响应
 */
public class RspDimDisplayMode extends NaviBaseModel {

    /**
     * Stores any int given to the setter; the DIM_DISPLAY_* constants name the expected values.
     */
    private int dimDisplayType;

    /**
     * 默认
     */
    public static final int DIM_DISPLAY_INIT = 0;

    /**
     * 普通全览
     */
    public static final int DIM_DISPLAY_FULL = 2;

    /**
     * AR全览
     */
    public static final int DIM_DISPLAY_AR = 3;

    public static final int DIM_DISPLAY_DEFAULAT = 100;

    public RspDimDisplayMode(NaviBaseModel baseModel, int dimDisplayType) {
        // Copies the base info first and sets the protocol id afterwards, so the id ends as 4108
        // whatever the copied model held.
        copyBaseInfo(baseModel);
        setProtocolID(4108);
        setDimDisplayMode(dimDisplayType);
    }


    public int getDimDisplayMode() {
        return dimDisplayType;
    }

    public void setDimDisplayMode(@DimDisplayType int dimDisplayType) {
        this.dimDisplayType = dimDisplayType;
    }


    @Override
    public String toString() {
        return "RspDimDisplayMode{" +
                "dimDisplayType=" + dimDisplayType +
                '{' +
                "base=" + super.toString() +
                "}; }";
    }

    public RspDimDisplayMode(Parcel in) {
        super(in);
        this.dimDisplayType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.dimDisplayType);
    }

    public static final Parcelable.Creator<RspDimDisplayMode> CREATOR = new Parcelable.Creator<RspDimDisplayMode>() {
        @Override
        public RspDimDisplayMode createFromParcel(Parcel in) {
            return new RspDimDisplayMode(in);
        }

        @Override
        public RspDimDisplayMode[] newArray(int size) {
            return new RspDimDisplayMode[size];
        }
    };

    /**
     * Source retention means the annotation is dropped at compile time and adds no runtime check.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    public @interface DimDisplayType {
    }
}
