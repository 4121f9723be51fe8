/*
 * Search request with a keyword, a city and a PoiType, sent through a Parcel after the
 * NaviBaseModel data. writeToParcel writes keyword, then city, then the PoiType as a nested
 * Parcelable, and the Parcel constructor reads them back in that exact order.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.base.PoiType;

public final class KeywordSearchRequest extends NaviBaseModel {
    public String keyword;
    public String city;
    /**
     * Nested Parcelable that may be null; in that case writeParcelable records a null and
     * readParcelable returns null.
     */
    public PoiType poiType;
    public static final Parcelable.Creator<KeywordSearchRequest> CREATOR = new Parcelable.Creator<KeywordSearchRequest>() {

        @Override
        public KeywordSearchRequest createFromParcel(Parcel source) {
            return new KeywordSearchRequest(source);
        }

        @Override
        public KeywordSearchRequest[] newArray(int size) {
            return new KeywordSearchRequest[size];
        }
    };

    public KeywordSearchRequest(Parcel in) {
        super(in);
        keyword = in.readString();
        city = in.readString();
        // PoiType's class loader lets readParcelable resolve the class name that writeParcelable
        // stored ahead of the object's data.
        poiType = in.readParcelable(PoiType.class.getClassLoader());
    }

    public KeywordSearchRequest() {
    }


    @Override
    public String toString() {
        // Strings are quoted and the PoiType uses its own toString, e.g. keyword='cafe',
        // city='null', poiType=... for a request with no city.
        return "KeywordSearchRequest{" +
                "keyword='" + keyword + '\'' +
                ", city='" + city + '\'' +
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
        dest.writeString(this.keyword);
        dest.writeString(this.city);
        dest.writeParcelable(this.poiType, flags);
    }
}
