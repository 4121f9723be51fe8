/*
 * Carries one guide point of a navigation response: its entry and exit coordinates and an integer
 * point type, on top of the shared base model fields, tagged with protocol ID 1016. Objects are
 * built empty or from an existing base model, filled through chained setters, and passed between
 * processes as a Parcelable. The Parcel constructor and writeToParcel must handle the fields in
 * the same order: base, exit, entry, type.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.LatLng;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 路口信息.
 *
 */
public class RspGuidePointInfo extends NaviBaseModel {
    /**
     * 路口进入点.
     */
    private LatLng entryLatLng;

    /**
     * 点类型.
     */
    private int pointType;

    /**
     * 路口退出点.
     */
    private LatLng exitLatLng;

    public RspGuidePointInfo() {
        this(new NaviBaseModel());
    }

    /**
     * Copies the base fields from model first and sets the protocol ID afterwards, so the object
     * ends up holding 1016.
     */
    public RspGuidePointInfo(NaviBaseModel model) {
        copyBaseInfo(model);
        setProtocolID(1016);
    }

    /**
     * Reads the base fields through super(in) first, then exit point, entry point and type,
     * matching writeToParcel; this path does not call setProtocolID.
     */
    public RspGuidePointInfo(Parcel in) {
        super(in);
        // Uses LatLng's class loader to resolve the nested Parcelable; a point written as null
        // reads back as null.
        exitLatLng = in.readParcelable(LatLng.class.getClassLoader());
        entryLatLng = in.readParcelable(LatLng.class.getClassLoader());
        pointType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields are written first because the Parcel constructor hands the Parcel to
        // super(in) before reading anything else.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(exitLatLng, flags);
        // Exit is written before entry, the reverse of the field declaration order, and the Parcel
        // constructor relies on this order.
        dest.writeParcelable(entryLatLng, flags);
        dest.writeInt(pointType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RspGuidePointInfo> CREATOR = new Parcelable.Creator<RspGuidePointInfo>() {
        @Override
        public RspGuidePointInfo createFromParcel(Parcel in) {
            return new RspGuidePointInfo(in);
        }

        @Override
        public RspGuidePointInfo[] newArray(int size) {
            return new RspGuidePointInfo[size];
        }
    };

    /**
     * 获取路口进入点
     *
     * @return the enter lat lng
     */
    public LatLng getEntryLatLng() {
        return entryLatLng;
    }

    /**
     * 获取点类型
     *
     * @return the type
     */
    public int getPointType() {
        return pointType;
    }

    /**
     * 获取路口退出点
     *
     * @return the exit lat lng
     */
    public LatLng getExitLatLng() {
        return exitLatLng;
    }

    /**
     * 设置路口进入点
     *
     * @param entryLatLng the enter lat lng
     */
    public RspGuidePointInfo setEntryLatLng(LatLng entryLatLng) {
        this.entryLatLng = entryLatLng;
        // Returns this so the setters can be chained.
        return this;
    }

    /**
     * 设置点类型
     *
     * @param type the type
     */
    public RspGuidePointInfo setPointType(int type) {
        pointType = type;
        return this;
    }

    /**
     * 设置路口退出点
     *
     * @param exitLatLng the out lat lng
     */
    public RspGuidePointInfo setExitLatLng(LatLng exitLatLng) {
        this.exitLatLng = exitLatLng;
        return this;
    }

    @Override
    public String toString() {
        // Lists this class's fields first, then the base model's own string.
        return "RspGuidePointInfo{"
                + "exitLatLng='"
                + exitLatLng
                + '\''
                + ", entryLatLng='"
                + entryLatLng
                + "'"
                + ", pointType='"
                + pointType
                + "'{base="
                + super.toString()
                + "}; }";
    }
}
