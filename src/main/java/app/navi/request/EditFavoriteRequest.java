/*
 * Packs a favorite-edit request: a favorite category, an action code and one POI, serialized after
 * the base model's fields. Fields are written and read in the same fixed order: int, int, then
 * POI. Both ints share a type, so swapping them in only one method would raise no error and would
 * silently exchange the two values.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import model.MapPoiInfo;

/**
 * 编辑收藏POI请求参数
 */
public final class EditFavoriteRequest extends NaviBaseModel {

    /// 收藏夹类别
    public int favoriteType;
    /// 操作类别
    public int action;
    /// poi信息
    public MapPoiInfo poiInfo;

    public EditFavoriteRequest() {
        super();
    }

    public EditFavoriteRequest(Parcel parcel) {
        super(parcel);
        this.favoriteType = parcel.readInt();
        this.action = parcel.readInt();
        // Uses MapPoiInfo's class loader so the nested parcelable can be instantiated; a null
        // poiInfo written by writeParcelable reads back as null.
        this.poiInfo = parcel.readParcelable(MapPoiInfo.class.getClassLoader());
    }

    @Override
    public String toString() {
        return "EditFavoriteRequest{" +
            "favoriteType=" + favoriteType +
            ", action=" + action +
            ", poiInfo=" + poiInfo +
            ", " + "{base=" + super.toString() +
            "}; }";
    }

    public static final Parcelable.Creator<EditFavoriteRequest> CREATOR = new Parcelable.Creator<EditFavoriteRequest>() {
        @Override
        public EditFavoriteRequest createFromParcel(Parcel in) {
            return new EditFavoriteRequest(in);
        }

        @Override
        public EditFavoriteRequest[] newArray(int size) {
            return new EditFavoriteRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.favoriteType);
        dest.writeInt(this.action);
        dest.writeParcelable(this.poiInfo, flags);
    }
}
