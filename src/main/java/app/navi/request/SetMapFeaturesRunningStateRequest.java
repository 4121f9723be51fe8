/*
 * Carries a single int flag, mapFeaturesCanRun, sent after the base model's fields in a Parcel. It
 * is a plain int rather than a boolean, so any value, not only 0 or 1, crosses the parcel
 * unchanged.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 设置地图功能是否可以运行
 */
public final class SetMapFeaturesRunningStateRequest extends NaviBaseModel {

    /// 地图功能是否可以运行
    public int mapFeaturesCanRun;

    public SetMapFeaturesRunningStateRequest() {
        super();
    }

    public SetMapFeaturesRunningStateRequest(Parcel parcel) {
        super(parcel);
        // Mirrors the single writeInt that follows the base part in writeToParcel.
        this.mapFeaturesCanRun = parcel.readInt();
    }

    @Override
    public String toString() {
        // The text starts with SetMapFeaturesRunningState, without the Request suffix, which
        // matters when searching logs for this type.
        return "SetMapFeaturesRunningState{" +
            "mapFeaturesCanRun=" + mapFeaturesCanRun +
            ", " + "{base=" + super.toString() +
            "}; }";
    }

    public static final Parcelable.Creator<SetMapFeaturesRunningStateRequest> CREATOR = new Parcelable.Creator<SetMapFeaturesRunningStateRequest>() {
        @Override
        public SetMapFeaturesRunningStateRequest createFromParcel(Parcel in) {
            return new SetMapFeaturesRunningStateRequest(in);
        }

        @Override
        public SetMapFeaturesRunningStateRequest[] newArray(int size) {
            return new SetMapFeaturesRunningStateRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.mapFeaturesCanRun);
    }
}
