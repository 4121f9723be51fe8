/*
 * Carries one int distance ahead, which is written and read after the base model's fields in a
 * Parcel.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public final class GetFrontTrafficRequest extends NaviBaseModel {
    /* 前方距离
     */
    public int frontDistance;

    public GetFrontTrafficRequest() {
        super();
    }

    public GetFrontTrafficRequest(Parcel parcel) {
        super(parcel);
        this.frontDistance = parcel.readInt();
    }

    @Override
    public String toString() {
        // Prints only frontDistance; unlike the sibling requests, base model fields do not appear
        // in this text.
        return "GetFrontTrafficRequest{" +
            "frontDistance=" + frontDistance +
            "}";
    }

    /**
     * Android rebuilds instances through this field by looking it up under the name CREATOR.
     */
    public static final Creator<GetFrontTrafficRequest> CREATOR = new Creator<GetFrontTrafficRequest>() {
        @Override
        public GetFrontTrafficRequest createFromParcel(Parcel in) {
            return new GetFrontTrafficRequest(in);
        }

        @Override
        public GetFrontTrafficRequest[] newArray(int size) {
            return new GetFrontTrafficRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base part so that the Parcel constructor's single readInt after
        // super(parcel) lines up with it.
        dest.writeInt(this.frontDistance);
    }
}
