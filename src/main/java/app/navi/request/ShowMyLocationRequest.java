/*
 * Request with one boolean, showOnMap, that travels through a Parcel as a single byte after the
 * NaviBaseModel data. writeToParcel writes 1 for true and 0 for false, and the Parcel constructor
 * turns the byte back into a boolean.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public final class ShowMyLocationRequest extends NaviBaseModel {
    public boolean showOnMap;
    public static final Parcelable.Creator<ShowMyLocationRequest> CREATOR = new Parcelable.Creator<ShowMyLocationRequest>() {

        @Override
        public ShowMyLocationRequest createFromParcel(Parcel source) {
            return new ShowMyLocationRequest(source);
        }

        @Override
        public ShowMyLocationRequest[] newArray(int size) {
            return new ShowMyLocationRequest[size];
        }
    };

    public ShowMyLocationRequest(Parcel in) {
        super(in);
        // Any nonzero byte counts as true, so 1 becomes true and 0 becomes false.
        showOnMap = in.readByte() != 0;
    }

    public ShowMyLocationRequest() {
    }

    @Override
    public String toString() {
        return "ShowMyLocationRequest{" +
                "showOnMap=" + showOnMap +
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
        // Encoded as one byte and written after the base data, in the order the constructor reads
        // it.
        dest.writeByte(this.showOnMap ? (byte) 1 : (byte) 0);
    }
}
