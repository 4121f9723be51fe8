/*
 * Extends the point-of-interest record of MapPoiInfo with one integer, favoriteType, and copies
 * both through a Parcel. Writing runs the base writer first and reading runs the base constructor
 * first, so the base fields always come before favoriteType in the stream.
 */
package model;

import android.os.Parcel;

public final class FavoritePoiInfo extends MapPoiInfo {
    public static final Creator<FavoritePoiInfo> CREATOR = new Creator<FavoritePoiInfo>() {
        @Override
        public FavoritePoiInfo createFromParcel(Parcel source) {
            return new FavoritePoiInfo(source);
        }

        @Override
        public FavoritePoiInfo[] newArray(int size) {
            return new FavoritePoiInfo[size];
        }
    };
    public final int favoriteType;

    public FavoritePoiInfo(Parcel in) {
        super(in);
        // Read after super(in) because the cursor only reaches this value once every base field
        // has been consumed.
        favoriteType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(favoriteType);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("FavoritePoiInfo{");
        sb.append("favoriteType=").append(favoriteType);
        sb.append("; ");
        // The base text is nested, giving for example FavoritePoiInfo{favoriteType=2;
        // {base=MapPoiInfo{...}}; }.
        sb.append("{base=").append(super.toString());
        sb.append("}; ");
        sb.append('}');
        return sb.toString();
    }
}
