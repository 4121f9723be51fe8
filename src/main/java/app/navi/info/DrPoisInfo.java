/*
 * A Parcelable model that delegates all parceling to NaviBaseModel. What writeToParcel puts into
 * the parcel is exactly what the Parcel constructor reads back through super(in).
 */
package app.navi.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * Dead-reckoning position information the map reports (onDrPoisInfo). It carries only the base model's fields.
 */
public final class DrPoisInfo extends NaviBaseModel {

    /**
     * Android uses this creator to unparcel values. newArray only sizes an empty array, and
     * createFromParcel reads through the base class.
     */
    public static final Parcelable.Creator<DrPoisInfo> CREATOR = new Parcelable.Creator<DrPoisInfo>() {
        @Override
        public final DrPoisInfo createFromParcel(Parcel source) {
            return new DrPoisInfo(source);
        }

        @Override
        public final DrPoisInfo[] newArray(int size) {
            return new DrPoisInfo[size];
        }
    };

    public DrPoisInfo() {
    }

    public DrPoisInfo(Parcel in) {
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
