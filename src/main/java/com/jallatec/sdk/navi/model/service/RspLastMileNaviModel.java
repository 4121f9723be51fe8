/*
 * Holds the reply for a point's last-mile details: a coordinate, a name and an address, carried on
 * top of the NaviBaseModel base fields and sent across processes as a Parcelable. The int
 * constructors set the map vendor and copy base info from an optional source model. The Parcel
 * constructor must read the fields in the same order writeToParcel writes them: base fields first,
 * then latLng, name, address.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.LatLng;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 用于回复点最后一米信息
 */
public class RspLastMileNaviModel extends NaviBaseModel {

    /**
     * Android uses this to rebuild instances from a Parcel through the Parcel constructor, and
     * newArray backs typed array creation.
     */
    public static final Creator<RspLastMileNaviModel> CREATOR = new Creator<RspLastMileNaviModel>() {
        @Override
        public RspLastMileNaviModel createFromParcel(Parcel in) {
            return new RspLastMileNaviModel(in);
        }

        @Override
        public RspLastMileNaviModel[] newArray(int size) {
            return new RspLastMileNaviModel[size];
        }
    };
    private  LatLng latLng;
    private String name;
    private String address;

    /**
     * Passes a null base model, so the branch below assigns the protocol ID.
     */
    public RspLastMileNaviModel(int i) {
        this(i, null);
    }

    /**
     * setMapVendor runs after copyBaseInfo, so i is applied last; the protocol ID is set here only
     * when no source model is given.
     */
    public RspLastMileNaviModel(int i, NaviBaseModel naviBaseModel) {
        copyBaseInfo(naviBaseModel);
        setMapVendor(i);
        if (naviBaseModel == null) {
            setProtocolID(6049);
        }
    }

    /**
     * Base fields are consumed by super first, so the stream position lines up with latLng.
     */
    public RspLastMileNaviModel(Parcel in) {
        super(in);
        latLng = in.readParcelable(LatLng.class.getClassLoader());
        name = in.readString();
        address = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(latLng, flags);
        dest.writeString(name);
        dest.writeString(address);
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getName() {
        return name;
    }

    /**
     * Setters return this for chaining, e.g. new
     * RspLastMileNaviModel(v).setLatLng(p).setName(n).setAddress(a).
     */
    public RspLastMileNaviModel setAddress(String address) {
        this.address = address;
        return this;
    }

    public RspLastMileNaviModel setLatLng(LatLng latLng) {
        this.latLng = latLng;
        return this;
    }

    public RspLastMileNaviModel setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public String toString() {
        final StringBuilder rspInfo = new StringBuilder(RspLastMileNaviModel.class.getSimpleName()).append("{")
                .append("latLng=").append(this.latLng)
                .append(", name=").append(this.name)
                .append(", address=").append(this.address);
        // The base model's text is nested inside its own braces after this class's fields.
        rspInfo.append("{base=").append(super.toString()).append("}; }");
        return rspInfo.toString();
    }
}
