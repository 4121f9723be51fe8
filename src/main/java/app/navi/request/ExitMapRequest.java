/*
 * Holds one int screen type for an exit-map call and moves it through a Parcel after the base
 * model's fields.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 退出地图参数
 */
public final class ExitMapRequest extends NaviBaseModel {

    /// 屏幕类型
    public int screenType;

    public ExitMapRequest() {
        super();
    }

    public ExitMapRequest(Parcel parcel) {
        super(parcel);
        // Must stay the first read after super(parcel), because writeToParcel writes screenType
        // immediately after the base part; an extra int added later has to follow it in both
        // places.
        this.screenType = parcel.readInt();
    }

    @Override
    public String toString() {
        return "ExitMapRequest{" +
            "screenType=" + screenType +
            ", " + "{base=" + super.toString() +
            "}; }";
    }

    public static final Parcelable.Creator<ExitMapRequest> CREATOR = new Parcelable.Creator<ExitMapRequest>() {
        @Override
        public ExitMapRequest createFromParcel(Parcel in) {
            return new ExitMapRequest(in);
        }

        @Override
        public ExitMapRequest[] newArray(int size) {
            return new ExitMapRequest[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0, reporting no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.screenType);
    }
}
