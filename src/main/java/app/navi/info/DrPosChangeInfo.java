/*
 * A Parcelable model that is sent to the map engine through notifyDrPosChanged. It adds nothing to
 * NaviBaseModel's parcel layout: writing and reading both delegate to the base class.
 */
package app.navi.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * Dead-reckoning position change sent to the map (notifyDrPosChanged). It carries only the base model's fields.
 */
public final class DrPosChangeInfo extends NaviBaseModel {

    /**
     * Android uses this creator to unparcel values. Each object is rebuilt through the Parcel
     * constructor, which must read in the base class's write order.
     */
    public static final Parcelable.Creator<DrPosChangeInfo> CREATOR = new Parcelable.Creator<DrPosChangeInfo>() {
        @Override
        public final DrPosChangeInfo createFromParcel(Parcel source) {
            return new DrPosChangeInfo(source);
        }

        @Override
        public final DrPosChangeInfo[] newArray(int size) {
            return new DrPosChangeInfo[size];
        }
    };

    public DrPosChangeInfo() {
    }

    public DrPosChangeInfo(Parcel in) {
        super(in);
    }

    @Override
    public final int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
