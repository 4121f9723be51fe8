/*
 * Describes a route plan: a start and an end MapPoiInfo, a list of via points, a list of RouteInfo
 * entries and the index of the current route. All of it moves across a Parcel after the base
 * model's fields. writeToParcel and the Parcel constructor use the same order (start, end, via
 * list, route list, index) and must change together.
 */
package app.navi.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import java.util.ArrayList;

import model.MapPoiInfo;
import model.RouteInfo;
import util.LogKitUtils;

public final class RoutePlanInfo extends NaviBaseModel {
    public MapPoiInfo startPoi;

    public MapPoiInfo endPoi;

    /**
     * Every via element must be a MapPoiInfo, and every element of routeInfoList must be a
     * RouteInfo, matching the CREATORs the constructor uses.
     */
    public ArrayList viaPoiList = new ArrayList();

    public ArrayList routeInfoList = new ArrayList();

    /**
     * Nothing in this class checks that the index falls inside routeInfoList; the value is carried
     * as given.
     */
    public int currentRouteIndex;

    public static final Parcelable.Creator<RoutePlanInfo> CREATOR = new Parcelable.Creator<RoutePlanInfo>() {
        @Override
        public final RoutePlanInfo createFromParcel(Parcel source) {
            return new RoutePlanInfo(source);
        }

        @Override
        public final RoutePlanInfo[] newArray(int size) {
            return new RoutePlanInfo[size];
        }
    };

    public RoutePlanInfo() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RoutePlanInfo{startPoi=");
        sb.append(this.startPoi);
        sb.append(", endPoi=");
        sb.append(this.endPoi);
        sb.append(", viaPoiList=");
        sb.append(this.viaPoiList);
        sb.append(", routeInfoList=");
        sb.append(this.routeInfoList);
        sb.append(", currentRouteIndex=");
        sb.append(this.currentRouteIndex);
        sb.append(", {base=");
        // LogKitUtils.formatToString combines the builder, the base string and the closing suffix.
        return LogKitUtils.formatToString(sb, super.toString(), "}; }");
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Single points go through writeParcelable, which records their class and allows null. The
        // lists go through writeTypedList, which writes a count and then each element's data
        // without a class name.
        dest.writeParcelable(this.startPoi, flags);
        dest.writeParcelable(this.endPoi, flags);
        dest.writeTypedList(this.viaPoiList);
        dest.writeTypedList(this.routeInfoList);
        dest.writeInt(this.currentRouteIndex);
    }

    public RoutePlanInfo(Parcel in) {
        super(in);
        this.startPoi = (MapPoiInfo) in.readParcelable(MapPoiInfo.class.getClassLoader());
        this.endPoi = (MapPoiInfo) in.readParcelable(MapPoiInfo.class.getClassLoader());
        this.viaPoiList = in.createTypedArrayList(MapPoiInfo.CREATOR);
        this.routeInfoList = in.createTypedArrayList(RouteInfo.CREATOR);
        this.currentRouteIndex = in.readInt();
    }
}
