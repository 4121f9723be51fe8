/*
 * Holds a list of MapPoiInfo points together with a current route index and a long identifier for
 * the list, and moves them across a Parcel after the base model's fields. A long field with the
 * same name, linePointListId, also appears in LocMatchInfo next to a point index.
 */
package app.navi.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import java.util.ArrayList;

import model.MapPoiInfo;

public final class LinkPointInfo extends NaviBaseModel {
    public int currentRouteIndex;

    public ArrayList linePointList = new ArrayList();

    public long linePointListId;

    public static final Parcelable.Creator<LinkPointInfo> CREATOR = new Parcelable.Creator<LinkPointInfo>() {
        @Override
        public final LinkPointInfo createFromParcel(Parcel source) {
            return new LinkPointInfo(source);
        }

        @Override
        public final LinkPointInfo[] newArray(int size) {
            return new LinkPointInfo[size];
        }
    };

    public LinkPointInfo() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        // toString prints only the list's size, not its points. Because it calls size() directly,
        // it needs linePointList to be non-null. It also leaves out the base model's string.
        StringBuilder sb = new StringBuilder("LinkPointInfo{, currentRouteIndex=");
        sb.append(this.currentRouteIndex);
        sb.append(", linePointList size=");
        sb.append(this.linePointList.size());
        sb.append(", linePointListId=");
        sb.append(this.linePointListId);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.currentRouteIndex);
        // The list sits between the int and the long on the wire, and the constructor reads it at
        // that same position.
        dest.writeTypedList(this.linePointList);
        dest.writeLong(this.linePointListId);
    }

    public LinkPointInfo(Parcel in) {
        super(in);
        this.currentRouteIndex = in.readInt();
        this.linePointList = in.createTypedArrayList(MapPoiInfo.CREATOR);
        this.linePointListId = in.readLong();
    }
}
