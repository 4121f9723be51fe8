/*
 * Carries a request with no fields of its own across a Parcel. Everything it holds comes from
 * NaviBaseModel, whose constructor and writeToParcel do all of the reading and writing.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public final class ClearRouteRequest extends NaviBaseModel {
    /**
     * Lets the Parcel machinery rebuild instances by passing the source to the Parcel constructor,
     * so the base class reads back exactly what writeToParcel wrote.
     */
    public static final Parcelable.Creator<ClearRouteRequest> CREATOR = new Parcelable.Creator<ClearRouteRequest>() {

        @Override
        public ClearRouteRequest createFromParcel(Parcel source) {
            return new ClearRouteRequest(source);
        }

        @Override
        public ClearRouteRequest[] newArray(int size) {
            return new ClearRouteRequest[size];
        }
    };

    public ClearRouteRequest() {
    }

    public ClearRouteRequest(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
