/*
 * Carries the vehicle track reply: the current route index, an ordered list of MapPoiInfo points
 * and a long ID tagging that list, on top of the NaviBaseModel base fields. Every non-Parcel
 * constructor ends in the NaviBaseModel one, which copies base info and then forces protocol ID
 * 1021. The no-argument form starts from a fresh NaviBaseModel. Parcel reads mirror the write
 * order: base, index, list, ID.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import java.util.ArrayList;
import java.util.List;

import model.MapPoiInfo;

/**
 * 地图回复自车轨迹信息
 */
public class RspLinkPointInfo extends NaviBaseModel {

    public static final Creator<RspLinkPointInfo> CREATOR = new Creator<RspLinkPointInfo>() {
        @Override
        public RspLinkPointInfo createFromParcel(Parcel in) {
            return new RspLinkPointInfo(in);
        }

        @Override
        public RspLinkPointInfo[] newArray(int size) {
            return new RspLinkPointInfo[size];
        }
    };

    private int currentRouteIndex;
    /**
     * Starts empty, so a newly built object's getter returns a list rather than null until
     * setLinePointList(null) or a Parcel holding a null list replaces it.
     */
    private List<MapPoiInfo> linePointList = new ArrayList<>();
    private long linePointListId;

    public RspLinkPointInfo() {
        this(new NaviBaseModel());
    }

    public RspLinkPointInfo(Parcel in) {
        super(in);
        currentRouteIndex = in.readInt();
        linePointList = in.createTypedArrayList(MapPoiInfo.CREATOR);
        linePointListId = in.readLong();
    }

    /**
     * The protocol ID is set after the copy, overriding whatever value copyBaseInfo brought in.
     */
    public RspLinkPointInfo(NaviBaseModel naviBaseModel) {
        copyBaseInfo(naviBaseModel);
        setProtocolID(1021);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeInt(currentRouteIndex);
        // Paired with createTypedArrayList on read; a null list is written as a marker and comes
        // back as null, not as an empty list.
        dest.writeTypedList(linePointList);
        dest.writeLong(linePointListId);
    }

    public int getCurrentRouteIndex() {
        return currentRouteIndex;
    }

    public List<MapPoiInfo> getLinePointList() {
        // Returns the field itself, so a caller's changes to the list change this object.
        return linePointList;
    }

    public long getLinePointListId() {
        return linePointListId;
    }

    public void setCurrentRouteIndex(int currentRouteIndex) {
        this.currentRouteIndex = currentRouteIndex;
    }

    public void setLinePointList(List<MapPoiInfo> linePointList) {
        this.linePointList = linePointList;
    }

    public void setLinePointListId(long linePointListId) {
        this.linePointListId = linePointListId;
    }

    @Override
    public String toString() {
        // Logs only the list size, or "null", to keep the output short for long tracks.
        return "RspLinkPointInfo{," +
                " currentRouteIndex=" + currentRouteIndex +
                ", linePointList size=" + (linePointList == null ? "null" : String.valueOf(linePointList.size())) +
                ", linePointListId=" + linePointListId +
                '}';
    }
}
