/*
 * Holds a snapshot of the map app's state and moves it between processes as a Parcel. The snapshot
 * is the map type, seven pairs of a status value and the vendor id that reported it, and an
 * arrival flag. resetStatus sets every pair back to unknown under one vendor and leaves mapType
 * alone. clone gives a fully independent copy because every field is a primitive. The Parcel
 * constructor and writeToParcel must list all sixteen fields in the same order, since a Parcel is
 * read by position.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The state of the map app: which map (mapType), and for each of its statuses the value and the
 * vendor that reported it. -1 is an unknown status.
 */
public class NaviStatus implements Parcelable, Cloneable {
    /**
     * resetStatus does not touch this field, so a reset keeps the map the snapshot belongs to.
     */
    private int mapType;
    /**
     * Each status field is paired with the *Vendor field that follows it. A new instance holds 0
     * in both, not the -1 that resetStatus uses for unknown, so an unknown state needs an explicit
     * resetStatus call.
     */
    private int mapStatus;
    private int mapStatusVendor;
    private int guideStatus;
    private int guideStatusVendor;
    private int routeViewStatus;
    private int routeViewStatusVendor;
    private int trafficStatus;
    private int trafficStatusVendor;
    private int zoomStatus;
    private int zoomStatusVendor;
    private int viewMode;
    private int viewModeVendor;
    private int dayNightStatus;
    private int dayNightStatusVendor;
    /**
     * Crosses the Parcel as an int, 1 for true and 0 for false.
     */
    private boolean arrivedDestination;

    /**
     * Leaves every field at its Java default: mapType 0, every status 0 with vendor 0, and not
     * arrived.
     */
    public NaviStatus() {
    }

    public NaviStatus(int mapType) {
        this.mapType = mapType;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding a field to one method but not the
     * other shifts every later value; for example, a vendor would be read as the next status.
     */
    public NaviStatus(Parcel in) {
        this.mapType = in.readInt();
        this.mapStatus = in.readInt();
        this.mapStatusVendor = in.readInt();
        this.guideStatus = in.readInt();
        this.guideStatusVendor = in.readInt();
        this.routeViewStatus = in.readInt();
        this.routeViewStatusVendor = in.readInt();
        this.trafficStatus = in.readInt();
        this.trafficStatusVendor = in.readInt();
        this.zoomStatus = in.readInt();
        this.zoomStatusVendor = in.readInt();
        this.viewMode = in.readInt();
        this.viewModeVendor = in.readInt();
        this.dayNightStatus = in.readInt();
        this.dayNightStatusVendor = in.readInt();
        // Any nonzero int counts as arrived, so the 1 that writeToParcel writes for true comes
        // back true.
        this.arrivedDestination = in.readInt() != 0;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getMapStatus() {
        return mapStatus;
    }

    public void setMapStatus(int mapStatus) {
        this.mapStatus = mapStatus;
    }

    public int getMapStatusVendor() {
        return mapStatusVendor;
    }

    public void setMapStatusVendor(int mapStatusVendor) {
        this.mapStatusVendor = mapStatusVendor;
    }

    public int getGuideStatus() {
        return guideStatus;
    }

    public void setGuideStatus(int guideStatus) {
        this.guideStatus = guideStatus;
    }

    public int getGuideStatusVendor() {
        return guideStatusVendor;
    }

    public void setGuideStatusVendor(int guideStatusVendor) {
        this.guideStatusVendor = guideStatusVendor;
    }

    public int getRouteViewStatus() {
        return routeViewStatus;
    }

    public void setRouteViewStatus(int routeViewStatus) {
        this.routeViewStatus = routeViewStatus;
    }

    public int getRouteViewStatusVendor() {
        return routeViewStatusVendor;
    }

    public void setRouteViewStatusVendor(int routeViewStatusVendor) {
        this.routeViewStatusVendor = routeViewStatusVendor;
    }

    public int getTrafficStatus() {
        return trafficStatus;
    }

    public void setTrafficStatus(int trafficStatus) {
        this.trafficStatus = trafficStatus;
    }

    public int getTrafficStatusVendor() {
        return trafficStatusVendor;
    }

    public void setTrafficStatusVendor(int trafficStatusVendor) {
        this.trafficStatusVendor = trafficStatusVendor;
    }

    public int getZoomStatus() {
        return zoomStatus;
    }

    public void setZoomStatus(int zoomStatus) {
        this.zoomStatus = zoomStatus;
    }

    public int getZoomStatusVendor() {
        return zoomStatusVendor;
    }

    public void setZoomStatusVendor(int zoomStatusVendor) {
        this.zoomStatusVendor = zoomStatusVendor;
    }

    public int getViewMode() {
        return viewMode;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public int getViewModeVendor() {
        return viewModeVendor;
    }

    public void setViewModeVendor(int viewModeVendor) {
        this.viewModeVendor = viewModeVendor;
    }

    public int getDayNightStatus() {
        return dayNightStatus;
    }

    public void setDayNightStatus(int dayNightStatus) {
        this.dayNightStatus = dayNightStatus;
    }

    public int getDayNightStatusVendor() {
        return dayNightStatusVendor;
    }

    public void setDayNightStatusVendor(int dayNightStatusVendor) {
        this.dayNightStatusVendor = dayNightStatusVendor;
    }

    public boolean isArrivedDestination() {
        return arrivedDestination;
    }

    public void setArrivedDestination(boolean arrivedDestination) {
        this.arrivedDestination = arrivedDestination;
    }

    /**
     * Marks every status unknown (-1) as reported by the given vendor.
     */
    public void resetStatus(int vendor) {
        // mapType is not touched. arrivedDestination is set to false rather than to unknown, since
        // a boolean cannot hold -1.
        mapStatus = -1;
        mapStatusVendor = vendor;
        guideStatus = -1;
        guideStatusVendor = vendor;
        routeViewStatus = -1;
        routeViewStatusVendor = vendor;
        trafficStatus = -1;
        trafficStatusVendor = vendor;
        zoomStatus = -1;
        zoomStatusVendor = vendor;
        viewMode = -1;
        viewModeVendor = vendor;
        dayNightStatus = -1;
        dayNightStatusVendor = vendor;
        arrivedDestination = false;
    }

    @Override
    public NaviStatus clone() {
        // Object.clone copies each field by value. All sixteen fields are primitives, so the copy
        // shares no state with the original and either one can be changed freely.
        try {
            return (NaviStatus) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot be reached, because the class implements Cloneable. Wrapping the checked
            // exception in an AssertionError means clone needs no throws clause.
            throw new AssertionError(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire layout the Parcel constructor expects: mapType, then each
        // status followed by its vendor, then the arrival flag.
        dest.writeInt(mapType);
        dest.writeInt(mapStatus);
        dest.writeInt(mapStatusVendor);
        dest.writeInt(guideStatus);
        dest.writeInt(guideStatusVendor);
        dest.writeInt(routeViewStatus);
        dest.writeInt(routeViewStatusVendor);
        dest.writeInt(trafficStatus);
        dest.writeInt(trafficStatusVendor);
        dest.writeInt(zoomStatus);
        dest.writeInt(zoomStatusVendor);
        dest.writeInt(viewMode);
        dest.writeInt(viewModeVendor);
        dest.writeInt(dayNightStatus);
        dest.writeInt(dayNightStatusVendor);
        // Written as 1 or 0 because the Parcel constructor reads it back with readInt.
        dest.writeInt(arrivedDestination ? 1 : 0);
    }

    @Override
    public String toString() {
        // Prints each status as value/vendor. For example, after resetStatus(2) it shows
        // mapStatus=-1/2.
        return "NaviStatus{mapType=" + mapType
                + ", mapStatus=" + mapStatus + "/" + mapStatusVendor
                + ", guideStatus=" + guideStatus + "/" + guideStatusVendor
                + ", routeViewStatus=" + routeViewStatus + "/" + routeViewStatusVendor
                + ", trafficStatus=" + trafficStatus + "/" + trafficStatusVendor
                + ", zoomStatus=" + zoomStatus + "/" + zoomStatusVendor
                + ", viewMode=" + viewMode + "/" + viewModeVendor
                + ", dayNightStatus=" + dayNightStatus + "/" + dayNightStatusVendor
                + ", arrivedDestination=" + arrivedDestination + '}';
    }

    /**
     * Android finds the unmarshaller through this static field named CREATOR, so the field must
     * keep that name and type.
     */
    public static final Parcelable.Creator<NaviStatus> CREATOR = new Parcelable.Creator<NaviStatus>() {
        @Override
        public NaviStatus createFromParcel(Parcel in) {
            return new NaviStatus(in);
        }

        @Override
        public NaviStatus[] newArray(int size) {
            return new NaviStatus[size];
        }
    };
}
