/*
 * Empty request whose entire parcel content is written and read by NaviBaseModel through the super
 * calls.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public final class ResetMapRequest extends NaviBaseModel {
    public static final Parcelable.Creator<ResetMapRequest> CREATOR = new Parcelable.Creator<ResetMapRequest>() {

        @Override
        public ResetMapRequest createFromParcel(Parcel source) {
            return new ResetMapRequest(source);
        }

        @Override
        public ResetMapRequest[] newArray(int size) {
            return new ResetMapRequest[size];
        }
    };

    /**
     * No-argument constructor for creating the request on the sending side; there is nothing to
     * fill in.
     */
    public ResetMapRequest() {
    }

    public ResetMapRequest(Parcel in) {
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
