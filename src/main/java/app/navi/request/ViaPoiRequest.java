/*
 * Request pairing an int action with a list of MapPoiInfo entries for sending through a Parcel.
 * writeToParcel writes the base data, then action, then the list as a typed list, and the Parcel
 * constructor reads them back in that same order.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import java.util.ArrayList;

import model.MapPoiInfo;

public final class ViaPoiRequest extends NaviBaseModel {
    public int action;
    /**
     * Starts empty for requests built with the no-argument constructor. The Parcel constructor
     * replaces it, so a null list written by the sender comes back as null.
     */
    public ArrayList<MapPoiInfo> viaPoiList = new ArrayList<>();
    public static final Parcelable.Creator<ViaPoiRequest> CREATOR = new Parcelable.Creator<ViaPoiRequest>() {

        @Override
        public ViaPoiRequest createFromParcel(Parcel source) {
            return new ViaPoiRequest(source);
        }

        @Override
        public ViaPoiRequest[] newArray(int size) {
            return new ViaPoiRequest[size];
        }
    };

    public ViaPoiRequest(Parcel in) {
        super(in);
        action = in.readInt();
        // createTypedArrayList rebuilds each entry with MapPoiInfo.CREATOR, using the count that
        // writeTypedList stored to know how many entries to read.
        viaPoiList = in.createTypedArrayList(MapPoiInfo.CREATOR);
    }

    public ViaPoiRequest() {
    }

    @Override
    public String toString() {
        return "ViaPoiRequest{" +
                "action=" + action +
                ", viaPoiList=" + viaPoiList +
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
        dest.writeInt(this.action);
        // Writes the size and then each entry without class names, which is why the reader has to
        // supply MapPoiInfo.CREATOR.
        dest.writeTypedList(this.viaPoiList);
    }
}
