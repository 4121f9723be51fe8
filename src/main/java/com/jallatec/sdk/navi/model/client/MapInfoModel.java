/*
 * Carries a map package name as a message with protocol ID 3010, sent between processes through
 * Android's Parcel. The base fields are written and read first and the name after them, so the
 * writer and the reader must keep that same order.
 */
package com.jallatec.sdk.navi.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class MapInfoModel extends NaviBaseModel {
    /**
     * Starts as an empty string, but both constructors overwrite it, so it can still be null if
     * null is passed in or was written.
     */
    private String mapPackageName = "";

    public MapInfoModel(String packageName) {
        setProtocolID(3010);
        this.mapPackageName = packageName;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields to line up with the read in the Parcel constructor.
        dest.writeString(this.mapPackageName);
    }

    public MapInfoModel(Parcel in) {
        super(in);
        this.mapPackageName = in.readString();
    }

    /**
     * Android calls this to rebuild instances on the receiving side; createFromParcel hands the
     * Parcel to the Parcel constructor.
     */
    public static final Parcelable.Creator<MapInfoModel> CREATOR = new Parcelable.Creator<MapInfoModel>() {
        public MapInfoModel createFromParcel(Parcel source) {
            return new MapInfoModel(source);
        }

        public MapInfoModel[] newArray(int size) {
            return new MapInfoModel[size];
        }
    };

    public String getMapPackageName() {
        return this.mapPackageName;
    }

    public void setMapPackageName(String mapPackageName) {
        this.mapPackageName = mapPackageName;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DimDisplayMode{");
        sb.append(", mapPackageName=").append(this.mapPackageName);
        sb.append("{base=");
        sb.append(super.toString());
        sb.append("}; }");
        return sb.toString();
    }
}
