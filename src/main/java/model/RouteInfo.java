package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One candidate route of a route plan (RoutePlanInfo.routeInfoList). No caller reads a field of it,
 * so it parcels nothing of its own.
 */
public final class RouteInfo implements Parcelable {
    public static final Creator<RouteInfo> CREATOR = new Creator<RouteInfo>() {
        @Override
        public RouteInfo createFromParcel(Parcel source) {
            return new RouteInfo(source);
        }

        @Override
        public RouteInfo[] newArray(int size) {
            return new RouteInfo[size];
        }
    };

    public RouteInfo() {
    }

    public RouteInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
