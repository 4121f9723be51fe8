/*
 * Carries one int map view mode through a Parcel after the base model's fields. No value is
 * validated here, so unknown modes pass through unchanged.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 设置地图显示模式参数
 */
public final class SetMapViewModeRequest extends NaviBaseModel {

    /// 地图显示模式
    public int mapViewMode;

    public SetMapViewModeRequest() {
        super();
    }

    public SetMapViewModeRequest(Parcel parcel) {
        super(parcel);
        // Must stay the first read after super(parcel), since writeToParcel writes mapViewMode
        // directly after the base part; adding fields means appending them to both methods in the
        // same order.
        this.mapViewMode = parcel.readInt();
    }

    @Override
    public String toString() {
        return "SetMapViewModeRequest{" +
            "mapViewMode=" + mapViewMode +
            ", " + "{base=" + super.toString() +
            "}; }";
    }

    public static final Parcelable.Creator<SetMapViewModeRequest> CREATOR = new Parcelable.Creator<SetMapViewModeRequest>() {
        @Override
        public SetMapViewModeRequest createFromParcel(Parcel in) {
            return new SetMapViewModeRequest(in);
        }

        @Override
        public SetMapViewModeRequest[] newArray(int size) {
            // Parcel uses this to size arrays of this type, and the entries start as null.
            return new SetMapViewModeRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.mapViewMode);
    }
}
