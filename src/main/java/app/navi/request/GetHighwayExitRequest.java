/*
 * Request holding one int, exitType, that travels through a Parcel after the NaviBaseModel data.
 * writeToParcel writes the base part and then the int, and the Parcel constructor reads them back
 * in that same order.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public final class GetHighwayExitRequest extends NaviBaseModel {
    /**
     * Stays 0 when the object is built with the no-argument constructor, and is sent unchanged as
     * a 32-bit int.
     */
    public int exitType;
    public static final Parcelable.Creator<GetHighwayExitRequest> CREATOR = new Parcelable.Creator<GetHighwayExitRequest>() {

        @Override
        public GetHighwayExitRequest createFromParcel(Parcel source) {
            return new GetHighwayExitRequest(source);
        }

        @Override
        public GetHighwayExitRequest[] newArray(int size) {
            return new GetHighwayExitRequest[size];
        }
    };

    public GetHighwayExitRequest(Parcel in) {
        super(in);
        // Must come after super(in) because writeToParcel writes exitType after the base data;
        // swapping either side would read base bytes as this int.
        exitType = in.readInt();
    }

    public GetHighwayExitRequest() {
    }

    @Override
    public String toString() {
        // For exitType 2 this yields GetHighwayExitRequest{exitType=2, {base=...}; }, with the
        // base toString in place of the dots.
        return "GetHighwayExitRequest{" +
                "exitType=" + exitType +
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
        dest.writeInt(this.exitType);
    }
}
