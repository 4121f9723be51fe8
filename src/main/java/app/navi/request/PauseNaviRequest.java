/*
 * Parcelable request with no payload of its own, carried across a Parcel using only the
 * NaviBaseModel fields.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public final class PauseNaviRequest extends NaviBaseModel {
    public static final Parcelable.Creator<PauseNaviRequest> CREATOR = new Parcelable.Creator<PauseNaviRequest>() {

        @Override
        public PauseNaviRequest createFromParcel(Parcel source) {
            return new PauseNaviRequest(source);
        }

        @Override
        public PauseNaviRequest[] newArray(int size) {
            return new PauseNaviRequest[size];
        }
    };

    public PauseNaviRequest() {
    }

    /**
     * Reads nothing beyond what super(in) consumes, which keeps it in step with writeToParcel,
     * since that method also only calls the base.
     */
    public PauseNaviRequest(Parcel in) {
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
