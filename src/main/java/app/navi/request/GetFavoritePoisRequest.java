/*
 * Carries one int favorite category through a Parcel after the base model's fields. No range check
 * is made here, so any int, including a negative value, is passed on as is.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 获取收藏夹打点列表请求参数
 */
public final class GetFavoritePoisRequest extends NaviBaseModel {

    /// 收藏夹类别
    public int favoriteType;

    public GetFavoritePoisRequest() {
        super();
    }

    public GetFavoritePoisRequest(Parcel parcel) {
        super(parcel);
        // Read right after super(parcel) because writeToParcel writes favoriteType directly after
        // the base part.
        this.favoriteType = parcel.readInt();
    }

    @Override
    public String toString() {
        return "GetFavoritePoisRequest{" +
            "favoriteType=" + favoriteType +
            ", " + "{base=" + super.toString() +
            "}; }";
    }

    public static final Parcelable.Creator<GetFavoritePoisRequest> CREATOR = new Parcelable.Creator<GetFavoritePoisRequest>() {
        @Override
        public GetFavoritePoisRequest createFromParcel(Parcel in) {
            return new GetFavoritePoisRequest(in);
        }

        @Override
        public GetFavoritePoisRequest[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, which Parcel uses when it
            // reads arrays of this type.
            return new GetFavoritePoisRequest[size];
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
    }
}
