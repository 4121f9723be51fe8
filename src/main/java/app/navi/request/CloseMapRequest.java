/*
 * Parcelable request with no payload beyond NaviBaseModel. Reading and writing go straight to the
 * base class, so the parcelled form is whatever the base writes.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public final class CloseMapRequest extends NaviBaseModel {
    public static final Parcelable.Creator<CloseMapRequest> CREATOR = new Parcelable.Creator<CloseMapRequest>() {

        @Override
        public CloseMapRequest createFromParcel(Parcel source) {
            return new CloseMapRequest(source);
        }

        @Override
        public CloseMapRequest[] newArray(int size) {
            return new CloseMapRequest[size];
        }
    };

    /**
     * No-argument constructor for building the request before sending it; there is nothing to set
     * here.
     */
    public CloseMapRequest() {
    }

    public CloseMapRequest(Parcel in) {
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
