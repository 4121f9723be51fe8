/*
 * Request carried across a Parcel with nothing but the NaviBaseModel fields. The Parcel
 * constructor and writeToParcel mirror each other through their super calls.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public final class ExitNaviRequest extends NaviBaseModel {
    public static final Parcelable.Creator<ExitNaviRequest> CREATOR = new Parcelable.Creator<ExitNaviRequest>() {

        @Override
        public ExitNaviRequest createFromParcel(Parcel source) {
            return new ExitNaviRequest(source);
        }

        @Override
        public ExitNaviRequest[] newArray(int size) {
            return new ExitNaviRequest[size];
        }
    };

    public ExitNaviRequest() {
    }

    public ExitNaviRequest(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        // Zero means this class reports no special-content flags to the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
