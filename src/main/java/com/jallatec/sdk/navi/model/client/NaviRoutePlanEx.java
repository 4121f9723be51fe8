/*
 * Carries a route plan that adds one via-road, a type code and a road name, to the base plan, and
 * sends it through Android Parcels. The extra fields travel after the base fields, so the parcel
 * constructor and writeToParcel must keep the same order.
 */
package com.jallatec.sdk.navi.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.PoiInfo;

public class NaviRoutePlanEx extends NaviRoutePlan {

    /**
     * Rebuilds instances through the parcel constructor, so unparcelling follows the field order
     * that writeToParcel writes.
     */
    public static final Parcelable.Creator<NaviRoutePlanEx> CREATOR =
            new Parcelable.Creator<NaviRoutePlanEx>() {
                @Override
                public final NaviRoutePlanEx createFromParcel(Parcel parcel) {
                    return new NaviRoutePlanEx(parcel);
                }

                @Override
                public final NaviRoutePlanEx[] newArray(int i) {
                    return new NaviRoutePlanEx[i];
                }
            };

    /**
     * The setter accepts any int, so viaRoadType is not limited to this value and VIA_ROAD_AVOID.
     */
    public static final int VIA_ROAD_PASS = 0;

    public static final int VIA_ROAD_AVOID = 1;

    int viaRoadType;

    String viaRoadName;

    public NaviRoutePlanEx(PoiInfo poiInfo) {
        super(poiInfo);
        setProtocolID(3419);
    }

    public NaviRoutePlanEx(Parcel parcel) {
        // The base constructor must read its own fields first, so the two reads below start at the
        // via-road data.
        super(parcel);
        viaRoadType = parcel.readInt();
        viaRoadName = parcel.readString();
    }

    public String getViaRoadName() {
        return viaRoadName;
    }

    public int getViaRoadType() {
        return viaRoadType;
    }

    public void setViaRoadName(String name) {
        viaRoadName = name;
    }

    public void setViaRoadType(int type) {
        viaRoadType = type;
    }

    @Override
    public String toString() {
        return "NaviRoutePlanEx{" +
                "viaRoadType=" + viaRoadType +
                ", viaRoadName=" + viaRoadName +
                "{base=" + super.toString() +
                "}; }";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Base fields first, then the int, then the string, which is the exact order the parcel
        // constructor reads them back.
        super.writeToParcel(parcel, i);
        parcel.writeInt(viaRoadType);
        parcel.writeString(viaRoadName);
    }
}
