/*
 * Carries one int route strategy code through a Parcel after the base model's fields. The same
 * kind of int appears as routePlanStrategy in the route plan request, but here it travels alone,
 * with no range check.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 设置路线偏好参数
 */
public final class SetRoutePlanStrategyRequest extends NaviBaseModel {

    /// 路线偏好
    public int routePlanStrategy;

    public SetRoutePlanStrategyRequest() {
        super();
    }

    public SetRoutePlanStrategyRequest(Parcel parcel) {
        super(parcel);
        // Mirrors writeToParcel: the base part first, then this single int.
        this.routePlanStrategy = parcel.readInt();
    }

    @Override
    public String toString() {
        return "SetRoutePlanStrategyRequest{" +
            "routePlanStrategy=" + routePlanStrategy +
            ", " + "{base=" + super.toString() +
            "}; }";
    }

    public static final Parcelable.Creator<SetRoutePlanStrategyRequest> CREATOR = new Parcelable.Creator<SetRoutePlanStrategyRequest>() {
        @Override
        public SetRoutePlanStrategyRequest createFromParcel(Parcel in) {
            return new SetRoutePlanStrategyRequest(in);
        }

        @Override
        public SetRoutePlanStrategyRequest[] newArray(int size) {
            return new SetRoutePlanStrategyRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Appended last, so any new field must be written after it and also read after it in the
        // Parcel constructor.
        dest.writeInt(this.routePlanStrategy);
    }
}
