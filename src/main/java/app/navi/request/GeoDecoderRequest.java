/*
 * Carries one coordinate for a reverse geocoding lookup, serialized as a nested parcelable after
 * the base model's fields.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.LatLng;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 位置反查参数
 */
public final class GeoDecoderRequest extends NaviBaseModel {

    /// 经纬度
    public LatLng latLng;

    public GeoDecoderRequest() {
        super();
    }

    public GeoDecoderRequest(Parcel parcel) {
        super(parcel);
        // Needs LatLng's class loader to instantiate the nested object; if latLng was null when
        // written, it comes back null, so callers must check it before use.
        this.latLng = parcel.readParcelable(LatLng.class.getClassLoader());
    }

    @Override
    public String toString() {
        return "GeoDecoderRequest{" +
            "latLng=" + latLng +
            ", " + "{base=" + super.toString() +
            "}; }";
    }

    public static final Parcelable.Creator<GeoDecoderRequest> CREATOR = new Parcelable.Creator<GeoDecoderRequest>() {
        @Override
        public GeoDecoderRequest createFromParcel(Parcel in) {
            return new GeoDecoderRequest(in);
        }

        @Override
        public GeoDecoderRequest[] newArray(int size) {
            return new GeoDecoderRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Passes the caller's flags through to the nested LatLng write.
        dest.writeParcelable(this.latLng, flags);
    }
}
