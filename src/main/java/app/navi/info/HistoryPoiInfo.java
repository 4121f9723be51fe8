/*
 * Wraps a list of MapPoiInfo entries as history points and moves it across a Parcel after the base
 * model's fields.
 */
package app.navi.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import java.util.ArrayList;

import model.MapPoiInfo;
import util.LogKitUtils;

public final class HistoryPoiInfo extends NaviBaseModel {
    /**
     * A raw list. Every element must be a MapPoiInfo, since the constructor rebuilds entries with
     * MapPoiInfo.CREATOR. It starts empty, but a null list written by writeTypedList is read back
     * as null.
     */
    public ArrayList historyPoiList = new ArrayList();

    public static final Parcelable.Creator<HistoryPoiInfo> CREATOR = new Parcelable.Creator<HistoryPoiInfo>() {
        @Override
        public final HistoryPoiInfo createFromParcel(Parcel source) {
            return new HistoryPoiInfo(source);
        }

        @Override
        public final HistoryPoiInfo[] newArray(int size) {
            return new HistoryPoiInfo[size];
        }
    };

    public HistoryPoiInfo() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("HistoryPoiInfo{historyPoiList=");
        sb.append(this.historyPoiList);
        sb.append(", {base=");
        // Passes the builder, the base string and the closing suffix to
        // LogKitUtils.formatToString, whose result is returned.
        return LogKitUtils.formatToString(sb, super.toString(), "}; }");
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.historyPoiList);
    }

    public HistoryPoiInfo(Parcel in) {
        super(in);
        this.historyPoiList = in.createTypedArrayList(MapPoiInfo.CREATOR);
    }
}
