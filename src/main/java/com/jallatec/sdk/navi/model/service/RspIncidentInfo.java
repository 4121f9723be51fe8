/*
 * Carries the incident POIs of a navigation response, on top of the shared base model fields,
 * tagged with protocol ID 1018. It is built empty or from an existing base model and sent between
 * processes as a Parcelable, which writes the base fields first and then the POIs as a typed list.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.base.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件poi信息.
 *
 */
public class RspIncidentInfo extends NaviBaseModel {
    /**
     * Starts as an empty list, so a new object has no POIs rather than null; the setter can still
     * replace it with null.
     */
    private List<PoiInfo> incidentPois = new ArrayList<>();

    public RspIncidentInfo() {
        this(new NaviBaseModel());
    }

    public RspIncidentInfo(NaviBaseModel model) {
        copyBaseInfo(model);
        setProtocolID(1018);
    }

    public RspIncidentInfo(Parcel in) {
        super(in);
        // createTypedArrayList builds each element with PoiInfo.CREATOR and yields null when a
        // null list was written, so null survives a round trip.
        incidentPois = in.createTypedArrayList(PoiInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(incidentPois);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RspIncidentInfo> CREATOR = new Parcelable.Creator<RspIncidentInfo>() {
        @Override
        public RspIncidentInfo createFromParcel(Parcel in) {
            return new RspIncidentInfo(in);
        }

        @Override
        public RspIncidentInfo[] newArray(int size) {
            return new RspIncidentInfo[size];
        }
    };

    /**
     * 获取事件poi列表.
     *
     * @return 事件poi列表 list
     */
    public List<PoiInfo> getIncidentPoiList() {
        // Returns the held list itself, so changes the caller makes show up in this object and in
        // what writeToParcel sends.
        return incidentPois;
    }

    /**
     * 设置事件poi列表
     *
     * @param incidentPois 事件poi列表
     */
    public RspIncidentInfo setIncidentPoiList(List<PoiInfo> incidentPois) {
        this.incidentPois = incidentPois;
        return this;
    }

    @Override
    public String toString() {
        return "RspIncidentInfo{"
                + "incidentPois="
                + incidentPois
                + "'"
                + ", {base="
                + super.toString()
                + "}; }";
    }
}
