/*
 * Carries one int limit, maxCount, in a Parcel after the base model's fields. Zero and negative
 * values pass through unchanged; no clamping happens here.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 获取经常地点列表
 */
public final class GetFrequentPoisRequest extends NaviBaseModel {

    /// 最大个数
    public int maxCount;

    public GetFrequentPoisRequest() {
        super();
    }

    public GetFrequentPoisRequest(Parcel parcel) {
        super(parcel);
        // Mirrors writeToParcel, which writes maxCount straight after the base part.
        this.maxCount = parcel.readInt();
    }

    @Override
    public String toString() {
        // The label printed here is mMaxCount, so log text shows that name rather than the field
        // name.
        return "GetFrequentPoisRequest{" +
            "mMaxCount=" + maxCount +
            ", " + "{base=" + super.toString() +
            "}; }";
    }

    public static final Parcelable.Creator<GetFrequentPoisRequest> CREATOR = new Parcelable.Creator<GetFrequentPoisRequest>() {
        @Override
        public GetFrequentPoisRequest createFromParcel(Parcel in) {
            return new GetFrequentPoisRequest(in);
        }

        @Override
        public GetFrequentPoisRequest[] newArray(int size) {
            return new GetFrequentPoisRequest[size];
        }
    };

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
