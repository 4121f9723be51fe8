/*
 * Carries one int route index through a Parcel after the base model's fields. The index is not
 * checked against any route count here, so out-of-range or negative values are sent as given.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 选择当前路线参数
 */
public final class SelectRouteRequest extends NaviBaseModel {

    /// 路线索引
    public int routeIndex;

    public SelectRouteRequest() {
        super();
    }

    public SelectRouteRequest(Parcel parcel) {
        super(parcel);
        // Read immediately after super(parcel), matching the single writeInt that follows
        // super.writeToParcel.
        this.routeIndex = parcel.readInt();
    }

    @Override
    public String toString() {
        return "SelectRouteRequest{" +
            "routeIndex=" + routeIndex +
            ", " + "{base=" + super.toString() +
            "}; }";
    }

    public static final Parcelable.Creator<SelectRouteRequest> CREATOR = new Parcelable.Creator<SelectRouteRequest>() {
        @Override
        public SelectRouteRequest createFromParcel(Parcel in) {
            return new SelectRouteRequest(in);
        }

        @Override
        public SelectRouteRequest[] newArray(int size) {
            return new SelectRouteRequest[size];
        }
    };

    /**
     * Returns 0, reporting no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.routeIndex);
    }
}
