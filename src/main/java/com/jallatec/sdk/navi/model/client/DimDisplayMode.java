/*
 * Appends one int, the display mode, after the NaviBaseModel header and reads it back from the
 * same position.
 */
package com.jallatec.sdk.navi.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * The dim-display mode of the map, one of RspDimDisplayMode's DIM_DISPLAY_ values. The protocol ID (4100, 4101 or 4102) is set by the call that sends it.
 */
public class DimDisplayMode extends NaviBaseModel {
    private int dimDisplayMode;

    /**
     * Leaves protocolID and dimDisplayMode at 0 and draws a fresh callbackId; neither value is
     * chosen here.
     */
    public DimDisplayMode() {
    }

    public DimDisplayMode(Parcel in) {
        super(in);
        // Read only after super(in) has consumed the header, mirroring writeToParcel, so the mode
        // is never taken for a header field.
        this.dimDisplayMode = in.readInt();
    }

    public int getDimDisplayMode() {
        return dimDisplayMode;
    }

    public void setDimDisplayMode(int dimDisplayMode) {
        this.dimDisplayMode = dimDisplayMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written last, so any fields added by a subclass would have to be written and read after
        // this value.
        dest.writeInt(this.dimDisplayMode);
    }

    @Override
    public String toString() {
        return "DimDisplayMode{" + "dimDisplayMode=" + dimDisplayMode + "{base=" + super.toString() + "}; }";
    }

    public static final Parcelable.Creator<DimDisplayMode> CREATOR = new Parcelable.Creator<DimDisplayMode>() {
        @Override
        public DimDisplayMode createFromParcel(Parcel in) {
            return new DimDisplayMode(in);
        }

        @Override
        public DimDisplayMode[] newArray(int size) {
            return new DimDisplayMode[size];
        }
    };
}
