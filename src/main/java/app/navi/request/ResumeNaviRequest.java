/*
 * Request that adds nothing to NaviBaseModel; its Parcel constructor and writeToParcel only pass
 * through to the base class.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public final class ResumeNaviRequest extends NaviBaseModel {
    public static final Parcelable.Creator<ResumeNaviRequest> CREATOR = new Parcelable.Creator<ResumeNaviRequest>() {

        @Override
        public ResumeNaviRequest createFromParcel(Parcel source) {
            return new ResumeNaviRequest(source);
        }

        @Override
        public ResumeNaviRequest[] newArray(int size) {
            return new ResumeNaviRequest[size];
        }
    };

    public ResumeNaviRequest() {
    }

    public ResumeNaviRequest(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the base fields, which is exactly what the Parcel constructor expects to
        // read back.
        super.writeToParcel(dest, flags);
    }
}
