/*
 * Request carrying an int limit, maxCount, through a Parcel alongside the NaviBaseModel fields.
 * Both sides handle the base data first and the int second.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public final class GetHistoryPoisRequest extends NaviBaseModel {
    /**
     * Sent as is, with no range check here, so zero or negative values reach the receiver
     * unchanged.
     */
    public int maxCount;
    public static final Parcelable.Creator<GetHistoryPoisRequest> CREATOR = new Parcelable.Creator<GetHistoryPoisRequest>() {

        @Override
        public GetHistoryPoisRequest createFromParcel(Parcel source) {
            return new GetHistoryPoisRequest(source);
        }

        @Override
        public GetHistoryPoisRequest[] newArray(int size) {
            return new GetHistoryPoisRequest[size];
        }
    };

    public GetHistoryPoisRequest(Parcel in) {
        super(in);
        // Reads the int only after the base has consumed its share, matching the order used in
        // writeToParcel.
        maxCount = in.readInt();
    }

    public GetHistoryPoisRequest() {
    }

    @Override
    public String toString() {
        // A maxCount of 10 gives GetHistoryPoisRequest{maxCount=10, {base=...}; }.
        return "GetHistoryPoisRequest{" +
                "maxCount=" + maxCount +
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
        dest.writeInt(this.maxCount);
    }
}
