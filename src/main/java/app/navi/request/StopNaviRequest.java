/*
 * Request that carries only the NaviBaseModel fields; its Parcel constructor and writeToParcel do
 * nothing but call the superclass.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public final class StopNaviRequest extends NaviBaseModel {
    /**
     * Lets the Parcel machinery rebuild the request and allocate typed arrays of it, passing each
     * source to the Parcel constructor.
     */
    public static final Parcelable.Creator<StopNaviRequest> CREATOR = new Parcelable.Creator<StopNaviRequest>() {

        @Override
        public StopNaviRequest createFromParcel(Parcel source) {
            return new StopNaviRequest(source);
        }

        @Override
        public StopNaviRequest[] newArray(int size) {
            return new StopNaviRequest[size];
        }
    };

    public StopNaviRequest() {
    }

    public StopNaviRequest(Parcel in) {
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
