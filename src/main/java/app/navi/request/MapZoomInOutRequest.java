/*
 * Request holding an int, mapZoomType, written to a Parcel after the NaviBaseModel fields and read
 * back by the Parcel constructor in the same order.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public final class MapZoomInOutRequest extends NaviBaseModel {
    /**
     * Any int is accepted and sent unchanged; the no-argument constructor leaves it at 0.
     */
    public int mapZoomType;
    public static final Parcelable.Creator<MapZoomInOutRequest> CREATOR = new Parcelable.Creator<MapZoomInOutRequest>() {

        @Override
        public MapZoomInOutRequest createFromParcel(Parcel source) {
            return new MapZoomInOutRequest(source);
        }

        @Override
        public MapZoomInOutRequest[] newArray(int size) {
            return new MapZoomInOutRequest[size];
        }
    };

    public MapZoomInOutRequest(Parcel in) {
        super(in);
        // Follows super(in) so that the read order mirrors writeToParcel.
        mapZoomType = in.readInt();
    }

    public MapZoomInOutRequest() {
    }

    @Override
    public String toString() {
        // A mapZoomType of 1 prints MapZoomInOutRequest{mapZoomType=1, {base=...}; }.
        return "MapZoomInOutRequest{" +
                "mapZoomType=" + mapZoomType +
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
        dest.writeInt(this.mapZoomType);
    }
}
