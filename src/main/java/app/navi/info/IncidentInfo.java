/*
 * Wraps a list of MapPoiInfo entries as incident points and carries it across a Parcel after the
 * base model's fields.
 */
package app.navi.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import java.util.ArrayList;

import model.MapPoiInfo;
import util.LogKitUtils;

public final class IncidentInfo extends NaviBaseModel {
    /**
     * A raw list whose elements must all be MapPoiInfo, the type the constructor rebuilds with
     * MapPoiInfo.CREATOR. It starts empty, yet a null list written here comes back as null.
     */
    public ArrayList incidentPois = new ArrayList();

    public static final Parcelable.Creator<IncidentInfo> CREATOR = new Parcelable.Creator<IncidentInfo>() {
        @Override
        public final IncidentInfo createFromParcel(Parcel source) {
            return new IncidentInfo(source);
        }

        @Override
        public final IncidentInfo[] newArray(int size) {
            return new IncidentInfo[size];
        }
    };

    public IncidentInfo() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("IncidentInfo{incidentPois=");
        sb.append(this.incidentPois);
        sb.append(", {base=");
        // The builder, the base string and the closing suffix are combined by
        // LogKitUtils.formatToString.
        return LogKitUtils.formatToString(sb, super.toString(), "}; }");
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.incidentPois);
    }

    public IncidentInfo(Parcel in) {
        super(in);
        this.incidentPois = in.createTypedArrayList(MapPoiInfo.CREATOR);
    }
}
