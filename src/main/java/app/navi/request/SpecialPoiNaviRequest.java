/*
 * Request with two ints, actionType and poiType, written to a Parcel after the NaviBaseModel
 * fields. writeToParcel writes actionType before poiType, and the Parcel constructor reads them in
 * that same order.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public final class SpecialPoiNaviRequest extends NaviBaseModel {
    public int actionType;
    /**
     * A plain int here, unlike the PoiType object used in KeywordSearchRequest; both ints default
     * to 0.
     */
    public int poiType;
    public static final Parcelable.Creator<SpecialPoiNaviRequest> CREATOR = new Parcelable.Creator<SpecialPoiNaviRequest>() {

        @Override
        public SpecialPoiNaviRequest createFromParcel(Parcel source) {
            return new SpecialPoiNaviRequest(source);
        }

        @Override
        public SpecialPoiNaviRequest[] newArray(int size) {
            return new SpecialPoiNaviRequest[size];
        }
    };

    public SpecialPoiNaviRequest(Parcel in) {
        super(in);
        actionType = in.readInt();
        // Swapping these two reads would silently exchange the values, since both are untagged
        // ints.
        poiType = in.readInt();
    }

    public SpecialPoiNaviRequest() {
    }

    @Override
    public String toString() {
        // An actionType of 1 and a poiType of 3 print as SpecialPoiNaviRequest{actionType=1,
        // poiType=3, {base=...}; }.
        return "SpecialPoiNaviRequest{" +
                "actionType=" + actionType +
                ", poiType=" + poiType +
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
        dest.writeInt(this.actionType);
        dest.writeInt(this.poiType);
    }
}
