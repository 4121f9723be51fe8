/*
 * Extends a navigation status with a PSD map status and the vendor for that status, so both travel
 * with the base fields. Instances cross process boundaries as Android Parcels: writeToParcel
 * appends the two PSD ints after the base fields, and the Parcel constructor reads them back in
 * that same order. Conversion to and from a plain NaviStatus copies every base field one by one;
 * the PSD pair is copied only by clone.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;
import android.os.Parcelable;

public class NaviStatusWithPSD extends NaviStatus {

    /**
     * Android calls this to rebuild objects from a Parcel through the Parcel constructor, and to
     * size arrays of them.
     */
    public static final Parcelable.Creator<NaviStatusWithPSD> CREATOR = new Parcelable.Creator<NaviStatusWithPSD>() {

        public NaviStatusWithPSD createFromParcel(Parcel source) {
            return new NaviStatusWithPSD(source);
        }

        public NaviStatusWithPSD[] newArray(int size) {
            return new NaviStatusWithPSD[size];
        }
    };

    private int psdMapStatus;
    private int psdMapStatusVendor;

    public NaviStatusWithPSD() {
        super(5);
    }

    public NaviStatusWithPSD(int mapType) {
        super(mapType);
    }

    /**
     * Copies only the base fields, so psdMapStatus and psdMapStatusVendor keep Java's default 0
     * even when status is itself a NaviStatusWithPSD.
     */
    public NaviStatusWithPSD(NaviStatus status) {
        setMapType(status.getMapType());
        setMapStatus(status.getMapStatus());
        setGuideStatus(status.getGuideStatus());
        setRouteViewStatus(status.getRouteViewStatus());
        setTrafficStatus(status.getTrafficStatus());
        setZoomStatus(status.getZoomStatus());
        setViewMode(status.getViewMode());
        setDayNightStatus(status.getDayNightStatus());
        setMapStatusVendor(status.getMapStatusVendor());
        setGuideStatusVendor(status.getGuideStatusVendor());
        setRouteViewStatusVendor(status.getRouteViewStatusVendor());
        setTrafficStatusVendor(status.getTrafficStatusVendor());
        setZoomStatusVendor(status.getZoomStatusVendor());
        setViewModeVendor(status.getViewModeVendor());
        setDayNightStatusVendor(status.getDayNightStatusVendor());
        // Any Throwable from copying the arrived flag is swallowed, so the object is still built
        // with the other fields copied.
        try {
            setArrivedDestination(status.isArrivedDestination());
        } catch (Throwable e) {
        }
    }

    /**
     * Must read in the order writeToParcel writes: base fields first, then psdMapStatus, then
     * psdMapStatusVendor; a mismatch shifts every later value.
     */
    public NaviStatusWithPSD(Parcel source) {
        super(source);
        psdMapStatus = source.readInt();
        psdMapStatusVendor = source.readInt();
    }

    @Override
    public NaviStatusWithPSD clone() {
        // The copy constructor drops the PSD pair, so both fields are set on the clone by hand
        // afterwards.
        NaviStatusWithPSD clone = new NaviStatusWithPSD(super.clone());
        clone.psdMapStatus = this.psdMapStatus;
        clone.psdMapStatusVendor = this.psdMapStatusVendor;
        return clone;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * 获取导航状态主要信息
     *
     * @return NaviStatus
     */
    public NaviStatus getNaviStatus() {
        NaviStatus status = new NaviStatus(getMapType());
        status.setMapStatus(getMapStatus());
        status.setGuideStatus(getGuideStatus());
        status.setRouteViewStatus(getRouteViewStatus());
        status.setTrafficStatus(getTrafficStatus());
        status.setZoomStatus(getZoomStatus());
        status.setViewMode(getViewMode());
        status.setDayNightStatus(getDayNightStatus());
        status.setMapStatusVendor(getMapStatusVendor());
        status.setGuideStatusVendor(getGuideStatusVendor());
        status.setRouteViewStatusVendor(getRouteViewStatusVendor());
        status.setTrafficStatusVendor(getTrafficStatusVendor());
        status.setZoomStatusVendor(getZoomStatusVendor());
        status.setViewModeVendor(getViewModeVendor());
        status.setDayNightStatusVendor(getDayNightStatusVendor());
        try {
            status.setArrivedDestination(isArrivedDestination());
        } catch (Throwable e) {
        }
        return status;
    }

    public int getPsdMapStatus() {
        return psdMapStatus;
    }

    public int getPsdMapStatusVendor() {
        return psdMapStatusVendor;
    }

    @Override
    public void resetStatus(int vendor) {
        // After the base reset, the PSD status becomes -1 and its vendor takes the vendor passed
        // in.
        super.resetStatus(vendor);
        psdMapStatus = -1;
        psdMapStatusVendor = vendor;
    }

    public void setPsdMapStatus(int psdMapStatus) {
        this.psdMapStatus = psdMapStatus;
    }

    public void setPsdMapStatusVendor(int psdMapStatusVendor) {
        this.psdMapStatusVendor = psdMapStatusVendor;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NaviStatusWithPSD{");
        sb.append("psdMapStatus=").append(psdMapStatus);
        sb.append(", psdMapStatusVendor=").append(psdMapStatusVendor);
        // The base toString output is nested inside the PSD fields, inside braces.
        sb.append("{base=").append(super.toString()).append("}; }");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(psdMapStatus);
        dest.writeInt(psdMapStatusVendor);
    }
}
