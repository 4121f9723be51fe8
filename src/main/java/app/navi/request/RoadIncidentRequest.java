/*
 * Carries a road incident as an int type code plus a free-text message, written after the base
 * model's fields. The order, int then string, is fixed in both the Parcel constructor and
 * writeToParcel; reading the string before the int would misalign every later value.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 路况事件参数
 */
public final class RoadIncidentRequest extends NaviBaseModel {

    /// 路况事件类型
    public int roadIncidentType;
    /// 路况事件描述
    public String roadIncidentMsg;

    public RoadIncidentRequest() {
        super();
    }

    public RoadIncidentRequest(Parcel parcel) {
        super(parcel);
        this.roadIncidentType = parcel.readInt();
        // A null message written with writeString reads back as null rather than empty.
        this.roadIncidentMsg = parcel.readString();
    }

    @Override
    public String toString() {
        // Quotes the message so an empty text prints as '' and stays distinct from null.
        return "RoadIncidentRequest{" +
            "roadIncidentType=" + roadIncidentType +
            ", roadIncidentMsg=" + "'" + roadIncidentMsg + "'" +
            ", " + "{base=" + super.toString() +
            "}; }";
    }

    public static final Parcelable.Creator<RoadIncidentRequest> CREATOR = new Parcelable.Creator<RoadIncidentRequest>() {
        @Override
        public RoadIncidentRequest createFromParcel(Parcel in) {
            return new RoadIncidentRequest(in);
        }

        @Override
        public RoadIncidentRequest[] newArray(int size) {
            return new RoadIncidentRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.roadIncidentType);
        dest.writeString(this.roadIncidentMsg);
    }
}
