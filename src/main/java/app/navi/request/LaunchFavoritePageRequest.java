/*
 * Request with a single int, favoriteType, written after the NaviBaseModel fields and restored in
 * the same order by the Parcel constructor.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public final class LaunchFavoritePageRequest extends NaviBaseModel {
    /**
     * Zero unless it is set, and passed through without any check on its range.
     */
    public int favoriteType;
    public static final Parcelable.Creator<LaunchFavoritePageRequest> CREATOR = new Parcelable.Creator<LaunchFavoritePageRequest>() {

        @Override
        public LaunchFavoritePageRequest createFromParcel(Parcel source) {
            return new LaunchFavoritePageRequest(source);
        }

        @Override
        public LaunchFavoritePageRequest[] newArray(int size) {
            return new LaunchFavoritePageRequest[size];
        }
    };

    public LaunchFavoritePageRequest(Parcel in) {
        super(in);
        // Order matters here, because this int sits directly after the base data in the parcel.
        favoriteType = in.readInt();
    }

    public LaunchFavoritePageRequest() {
    }


    @Override
    public String toString() {
        // A favoriteType of 1 renders as LaunchFavoritePageRequest{favoriteType=1, {base=...}; }.
        return "LaunchFavoritePageRequest{" +
                "favoriteType=" + favoriteType +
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
        dest.writeInt(this.favoriteType);
    }
}
