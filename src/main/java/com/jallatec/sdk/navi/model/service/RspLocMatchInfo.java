/*
 * Carries a map-matched position reply: a coordinate, a float course, an int point index and a
 * long list ID, on top of the NaviBaseModel base fields. The no-argument constructor wraps a fresh
 * NaviBaseModel. Every non-Parcel constructor ends in the NaviBaseModel one, which copies base
 * info and then sets protocol ID 1022. The Parcel constructor reads in the exact order
 * writeToParcel writes: base, latLng, course, pointIndex, linePointListId.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.LatLng;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 地图匹配定位信息
 */
public class RspLocMatchInfo extends NaviBaseModel {

    /**
     * Android uses this to recreate instances from a Parcel, and newArray backs typed array
     * creation.
     */
    public static final Creator<RspLocMatchInfo> CREATOR = new Creator<RspLocMatchInfo>() {
        @Override
        public RspLocMatchInfo createFromParcel(Parcel in) {
            return new RspLocMatchInfo(in);
        }

        @Override
        public RspLocMatchInfo[] newArray(int size) {
            return new RspLocMatchInfo[size];
        }
    };
    private LatLng latLng;
    private float course;
    private int pointIndex;
    private long linePointListId;

    public RspLocMatchInfo() {
        this(new NaviBaseModel());
    }

    /**
     * Field reads must stay in the same order and type as writeToParcel, or later values are read
     * from the wrong bytes.
     */
    public RspLocMatchInfo(Parcel in) {
        super(in);
        latLng = in.readParcelable(LatLng.class.getClassLoader());
        course = in.readFloat();
        pointIndex = in.readInt();
        linePointListId = in.readLong();
    }

    /**
     * The protocol ID is set after copying, so the copied value never survives.
     */
    public RspLocMatchInfo(NaviBaseModel naviBaseModel) {
        copyBaseInfo(naviBaseModel);
        setProtocolID(1022);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // Writes the coordinate with its class info so the Parcel constructor can rebuild it using
        // LatLng's class loader.
        dest.writeParcelable(latLng, flags);
        dest.writeFloat(course);
        dest.writeInt(pointIndex);
        dest.writeLong(linePointListId);
    }

    public float getCourse() {
        return course;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public long getLinePointListId() {
        return linePointListId;
    }

    public int getPointIndex() {
        return pointIndex;
    }

    public void setCourse(float course) {
        this.course = course;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public void setLinePointListId(long linePointListId) {
        this.linePointListId = linePointListId;
    }

    public void setPointIndex(int pointIndex) {
        this.pointIndex = pointIndex;
    }

    @Override
    public String toString() {
        return "RspLocMatchInfo{" +
                "latLng='" + latLng + '\'' +
                ", course='" + course +
                ", pointIndex='" + pointIndex +
                ", linePointListId='" + linePointListId +
                '}';
    }
}
