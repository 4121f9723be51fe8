/*
 * Carries a nearby search: a keyword, an int radius, a center coordinate and a nested POI type,
 * written after the base model's fields. The order string, int, LatLng, PoiType is shared by the
 * Parcel constructor and writeToParcel, and it must change in both together. No check ties the
 * radius to any range, so a zero or negative radius passes through as given.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.LatLng;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.base.PoiType;

/**
 * 周边搜索POI参数
 */
public final class SearchAroundRequest extends NaviBaseModel {

    /// 关键词
    public String keyword;
    /// 搜索半径
    public int searchRadius;
    /// 中心点坐标
    public LatLng centerLatLng;
    /// POI类型
    public PoiType poiType;

    public SearchAroundRequest() {
        super();
    }

    public SearchAroundRequest(Parcel parcel) {
        super(parcel);
        this.keyword = parcel.readString();
        this.searchRadius = parcel.readInt();
        // Each nested object is read with its own class loader; a null center or POI type written
        // here comes back null.
        this.centerLatLng = parcel.readParcelable(LatLng.class.getClassLoader());
        this.poiType = parcel.readParcelable(PoiType.class.getClassLoader());
    }

    @Override
    public String toString() {
        return "SearchAroundRequest{" +
            "keyword=" + "'" + keyword + "'" +
            ", searchRadius=" + searchRadius +
            ", centerLatLng=" + centerLatLng +
            ", poiType=" + poiType +
            ", " + "{base=" + super.toString() +
            "}; }";
    }

    public static final Parcelable.Creator<SearchAroundRequest> CREATOR = new Parcelable.Creator<SearchAroundRequest>() {
        @Override
        public SearchAroundRequest createFromParcel(Parcel in) {
            return new SearchAroundRequest(in);
        }

        @Override
        public SearchAroundRequest[] newArray(int size) {
            return new SearchAroundRequest[size];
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
        dest.writeInt(this.searchRadius);
        // Both nested writes receive the same flags that the caller passed in.
        dest.writeParcelable(this.centerLatLng, flags);
        dest.writeParcelable(this.poiType, flags);
    }
}
