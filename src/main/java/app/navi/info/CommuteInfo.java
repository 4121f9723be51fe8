/*
 * A Parcelable model whose parcel form is fully defined by NaviBaseModel. Both the Parcel
 * constructor and writeToParcel delegate to the base class, so no extra fields are written.
 */
package app.navi.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * Commute information the map reports (onCommutePush). It carries only the base model's fields.
 */
public final class CommuteInfo extends NaviBaseModel {

    /**
     * Android uses this creator to unparcel values. Each object is rebuilt through the Parcel
     * constructor, which reads what the base class wrote.
     */
    public static final Parcelable.Creator<CommuteInfo> CREATOR = new Parcelable.Creator<CommuteInfo>() {
        @Override
        public final CommuteInfo createFromParcel(Parcel source) {
            return new CommuteInfo(source);
        }

        @Override
        public final CommuteInfo[] newArray(int size) {
            return new CommuteInfo[size];
        }
    };

    public CommuteInfo() {
    }

    public CommuteInfo(Parcel in) {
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
