/*
 * Request without fields of its own. Its parcel form is only what NaviBaseModel writes, and both
 * directions delegate to the superclass.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public final class OpenSettingsRequest extends NaviBaseModel {
    /**
     * The Parcel machinery calls this creator to rebuild the request; each call goes to the Parcel
     * constructor, which only passes the source to the base class.
     */
    public static final Parcelable.Creator<OpenSettingsRequest> CREATOR = new Parcelable.Creator<OpenSettingsRequest>() {

        @Override
        public OpenSettingsRequest createFromParcel(Parcel source) {
            return new OpenSettingsRequest(source);
        }

        @Override
        public OpenSettingsRequest[] newArray(int size) {
            return new OpenSettingsRequest[size];
        }
    };

    public OpenSettingsRequest() {
    }

    public OpenSettingsRequest(Parcel in) {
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
