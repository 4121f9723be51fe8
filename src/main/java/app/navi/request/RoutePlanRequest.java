/*
 * Bundles a route plan request: action and strategy codes, start and end POIs, and ordered lists
 * of via POIs and via roads, all sent through a Parcel after the base model's fields. The Parcel
 * constructor reads in exactly the order that writeToParcel writes: two ints, two nested POIs,
 * then two typed lists. The two ints share a type, and so do the two POIs, so swapping a pair in
 * only one method would raise no error and would exchange their values.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import java.util.ArrayList;

import model.MapPoiInfo;
import model.ViaRoadInfo;

/**
 * 路线规划参数
 */
public final class RoutePlanRequest extends NaviBaseModel {

    /// 操作类型
    public int action;
    /// 路线偏好
    public int routePlanStrategy;
    /// 起点信息
    public MapPoiInfo startPoiInfo;
    /// 终点信息
    public MapPoiInfo endPoiInfo;
    /// 途径点poi列表
    public ArrayList<MapPoiInfo> viaPoiInfoList = new ArrayList<>();
    /// 途经道路列表
    public ArrayList<ViaRoadInfo> viaRoadInfoList = new ArrayList<>();

    public RoutePlanRequest() {
        super();
    }

    public RoutePlanRequest(Parcel parcel) {
        super(parcel);
        this.action = parcel.readInt();
        this.routePlanStrategy = parcel.readInt();
        this.startPoiInfo = parcel.readParcelable(MapPoiInfo.class.getClassLoader());
        this.endPoiInfo = parcel.readParcelable(MapPoiInfo.class.getClassLoader());
        // Rebuilds the list through MapPoiInfo.CREATOR. For two via points, the parcel holds a
        // length of 2 followed by each point, and the list keeps that order. A null list written
        // by writeTypedList comes back null, replacing the empty default.
        this.viaPoiInfoList = parcel.createTypedArrayList(MapPoiInfo.CREATOR);
        this.viaRoadInfoList = parcel.createTypedArrayList(ViaRoadInfo.CREATOR);
    }

    @Override
    public String toString() {
        return "RoutePlanRequest{" +
            "action=" + action +
            ", routePlanStrategy=" + routePlanStrategy +
            ", startPoiInfo=" + startPoiInfo +
            ", endPoiInfo=" + endPoiInfo +
            ", viaPoiInfoList=" + viaPoiInfoList +
            ", viaRoadInfoList=" + viaRoadInfoList +
            ", " + "{base=" + super.toString() +
            "}; }";
    }

    public static final Parcelable.Creator<RoutePlanRequest> CREATOR = new Parcelable.Creator<RoutePlanRequest>() {
        @Override
        public RoutePlanRequest createFromParcel(Parcel in) {
            return new RoutePlanRequest(in);
        }

        @Override
        public RoutePlanRequest[] newArray(int size) {
            return new RoutePlanRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.action);
        dest.writeInt(this.routePlanStrategy);
        dest.writeParcelable(this.startPoiInfo, flags);
        dest.writeParcelable(this.endPoiInfo, flags);
        dest.writeTypedList(this.viaPoiInfoList);
        dest.writeTypedList(this.viaRoadInfoList);
    }
}
