/*
 * A request with no fields of its own, so its parcel contents are exactly what the base model
 * writes and reads.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 空请求，不带任何参数
 */
public final class EmptyNaviRequest extends NaviBaseModel {
    public EmptyNaviRequest() {
        super();
    }

    /**
     * Reads nothing beyond the base part, matching writeToParcel, which adds nothing after
     * super.writeToParcel.
     */
    public EmptyNaviRequest(Parcel parcel) {
        super(parcel);
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild the object from a
     * Parcel.
     */
    public static final Parcelable.Creator<EmptyNaviRequest> CREATOR = new Parcelable.Creator<EmptyNaviRequest>() {
        @Override
        public EmptyNaviRequest createFromParcel(Parcel in) {
            return new EmptyNaviRequest(in);
        }

        @Override
        public EmptyNaviRequest[] newArray(int size) {
            return new EmptyNaviRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
