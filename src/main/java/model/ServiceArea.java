/*
 * Carries a service area's type, distance and name through a Parcel as two integers followed by a
 * string. The fields are final and set only by the Parcel constructor, so every instance comes
 * from a stream laid out exactly as writeToParcel writes it.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ServiceArea implements Parcelable {
    public static final Creator<ServiceArea> CREATOR = new Creator<ServiceArea>() {
        @Override
        public ServiceArea createFromParcel(Parcel source) {
            return new ServiceArea(source);
        }

        @Override
        public ServiceArea[] newArray(int size) {
            return new ServiceArea[size];
        }
    };
    public final int serviceAreaType;
    public final int serviceAreaDistance;
    public final String serviceAreaName;

    public ServiceArea(Parcel in) {
        serviceAreaType = in.readInt();
        serviceAreaDistance = in.readInt();
        // Read last because it is written last; a new field must take the same position on both
        // sides.
        serviceAreaName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(serviceAreaType);
        dest.writeInt(serviceAreaDistance);
        dest.writeString(serviceAreaName);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("ServiceArea{");
        sb.append("serviceAreaType=").append(serviceAreaType);
        sb.append(", serviceAreaDistance=").append(serviceAreaDistance);
        sb.append(", serviceAreaName='").append(serviceAreaName).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
