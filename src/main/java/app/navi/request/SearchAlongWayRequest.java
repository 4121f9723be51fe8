/*
 * Carries an along-route search: an int search type, a keyword and a nested POI type, serialized
 * in that order after the base model's fields. Nothing here requires keyword or poiType to be set,
 * so either can cross the Parcel as null.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.base.PoiType;

/**
 * 沿途搜索poi参数
 */
public final class SearchAlongWayRequest extends NaviBaseModel {

    /// 搜索类型
    public int searchType;
    /// 关键词
    public String keyword;
    /// POI类型
    public PoiType poiType;

    public SearchAlongWayRequest() {
        super();
    }

    public SearchAlongWayRequest(Parcel parcel) {
        super(parcel);
        this.searchType = parcel.readInt();
        this.keyword = parcel.readString();
        // Needs PoiType's class loader to create the nested object; this read must stay third to
        // match the write order.
        this.poiType = parcel.readParcelable(PoiType.class.getClassLoader());
    }

    @Override
    public String toString() {
        // Quotes keyword but prints poiType through its own toString.
        return "SearchAlongWayRequest{" +
            "searchType=" + searchType +
            ", keyword=" + "'" + keyword + "'" +
            ", poiType=" + poiType +
            ", " + "{base=" + super.toString() +
            "}; }";
    }

    public static final Parcelable.Creator<SearchAlongWayRequest> CREATOR = new Parcelable.Creator<SearchAlongWayRequest>() {
        @Override
        public SearchAlongWayRequest createFromParcel(Parcel in) {
            return new SearchAlongWayRequest(in);
        }

        @Override
        public SearchAlongWayRequest[] newArray(int size) {
            return new SearchAlongWayRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.searchType);
        dest.writeString(this.keyword);
        // Forwards the caller's flags into PoiType's own write.
        dest.writeParcelable(this.poiType, flags);
    }
}
