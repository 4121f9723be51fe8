/*
 * Carries a drawing Surface together with its size and offset as four ints, sent after the base
 * model's fields. The write order Surface, width, height, offsetX, offsetY must match the Parcel
 * constructor's read order. The four ints share a type, so any mismatch silently swaps dimensions
 * or offsets instead of failing.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Surface;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 显示地图参数
 */
public final class ShowMapOnSurfaceRequest extends NaviBaseModel {

    /// 显示地图的Surface
    public Surface surface;
    /// 显示地图的宽
    public int width;
    /// 显示地图的高
    public int height;
    /// 显示地图的偏移x坐标
    public int offsetX;
    /// 显示地图的偏移y坐标
    public int offsetY;

    public ShowMapOnSurfaceRequest() {
        super();
    }

    public ShowMapOnSurfaceRequest(Parcel parcel) {
        super(parcel);
        // Rebuilt through Surface's own parcel support using its class loader; a null surface
        // written here reads back as null, so the receiver sees null.
        this.surface = parcel.readParcelable(Surface.class.getClassLoader());
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.offsetX = parcel.readInt();
        this.offsetY = parcel.readInt();
    }

    @Override
    public String toString() {
        return "ShowMapOnSurfaceRequest{" +
            "surface=" + surface +
            ", width=" + width +
            ", height=" + height +
            ", offsetX=" + offsetX +
            ", offsetY=" + offsetY +
            ", " + "{base=" + super.toString() +
            "}; }";
    }

    public static final Parcelable.Creator<ShowMapOnSurfaceRequest> CREATOR = new Parcelable.Creator<ShowMapOnSurfaceRequest>() {
        @Override
        public ShowMapOnSurfaceRequest createFromParcel(Parcel in) {
            return new ShowMapOnSurfaceRequest(in);
        }

        @Override
        public ShowMapOnSurfaceRequest[] newArray(int size) {
            return new ShowMapOnSurfaceRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.surface, flags);
        // Width and height are written as given, so zero or negative sizes are not rejected here.
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.offsetX);
        dest.writeInt(this.offsetY);
    }
}
