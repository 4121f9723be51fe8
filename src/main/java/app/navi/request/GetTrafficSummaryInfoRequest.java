/*
 * Request carrying one string, queryKeyword, across a Parcel after the NaviBaseModel data. The
 * write side and the read side keep the same order: base data first, then the string.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public final class GetTrafficSummaryInfoRequest extends NaviBaseModel {
    /**
     * May be null, because writeString accepts null and readString returns it, so a null that is
     * sent arrives as null.
     */
    public String queryKeyword;
    public static final Parcelable.Creator<GetTrafficSummaryInfoRequest> CREATOR = new Parcelable.Creator<GetTrafficSummaryInfoRequest>() {
        @Override
        public GetTrafficSummaryInfoRequest createFromParcel(Parcel source) {
            return new GetTrafficSummaryInfoRequest(source);
        }

        @Override
        public GetTrafficSummaryInfoRequest[] newArray(int size) {
            return new GetTrafficSummaryInfoRequest[size];
        }
    };


    public GetTrafficSummaryInfoRequest(Parcel in) {
        super(in);
        // Read after super(in) so that it matches the order in writeToParcel.
        queryKeyword = in.readString();
    }

    public GetTrafficSummaryInfoRequest() {
    }

    @Override
    public String toString() {
        // The keyword is shown in single quotes, so "jam" prints as queryKeyword='jam' and null
        // prints as queryKeyword='null'.
        return "GetTrafficSummaryInfoRequest{" +
                "queryKeyword='" + queryKeyword + '\'' +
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
        dest.writeString(this.queryKeyword);
    }
}
