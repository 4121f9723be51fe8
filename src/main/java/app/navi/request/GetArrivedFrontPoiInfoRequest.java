/*
 * Carries one keyword string in a Parcel after the base model's fields; nothing here validates or
 * trims it.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 获取前方目的地POI信息请求参数
 */
public final class GetArrivedFrontPoiInfoRequest extends NaviBaseModel {

    /// 关键词
    public String keyword;

    public GetArrivedFrontPoiInfoRequest() {
        super();
    }

    public GetArrivedFrontPoiInfoRequest(Parcel parcel) {
        super(parcel);
        // Read directly after the base part to mirror writeToParcel; a null keyword written by
        // writeString reads back as null.
        this.keyword = parcel.readString();
    }

    @Override
    public String toString() {
        // Wraps the keyword in quotes so leading or trailing spaces and an empty keyword stay
        // visible in the text.
        return "GetArrivedFrontPoiInfoRequest{" +
            "keyword=" + "'" + keyword + "'" +
            ", " + "{base=" + super.toString() +
            "}; }";
    }

    public static final Parcelable.Creator<GetArrivedFrontPoiInfoRequest> CREATOR = new Parcelable.Creator<GetArrivedFrontPoiInfoRequest>() {
        @Override
        public GetArrivedFrontPoiInfoRequest createFromParcel(Parcel in) {
            return new GetArrivedFrontPoiInfoRequest(in);
        }

        @Override
        public GetArrivedFrontPoiInfoRequest[] newArray(int size) {
            return new GetArrivedFrontPoiInfoRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.keyword);
    }
}
