/*
 * Request carrying one int, screenType, across a Parcel behind the NaviBaseModel fields. Writing
 * and reading both handle the base data first and then the int.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public final class LaunchMapRequest extends NaviBaseModel {
    public int screenType;
    public static final Parcelable.Creator<LaunchMapRequest> CREATOR = new Parcelable.Creator<LaunchMapRequest>() {

        @Override
        public LaunchMapRequest createFromParcel(Parcel source) {
            return new LaunchMapRequest(source);
        }

        @Override
        public LaunchMapRequest[] newArray(int size) {
            return new LaunchMapRequest[size];
        }
    };

    public LaunchMapRequest(Parcel in) {
        super(in);
        // Reading this before super(in) would take the first base bytes as screenType and shift
        // every value after it.
        screenType = in.readInt();
    }

    public LaunchMapRequest() {
    }


    @Override
    public String toString() {
        // For example, a screenType of 0 prints LaunchMapRequest{screenType=0, {base=...}; }.
        return "LaunchMapRequest{" +
                "screenType=" + screenType +
                ", {" + "base=" + super.toString() + "}; " +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.screenType);
    }
}
