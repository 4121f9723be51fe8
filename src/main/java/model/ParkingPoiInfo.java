/*
 * Adds a parking type, remaining and total space counts and a price string to the
 * point-of-interest record, placed after the base fields in a Parcel. Both the constructor and
 * writeToParcel hand the base part to MapPoiInfo first, then handle these four values in one fixed
 * order: parkingType, remainParkingSpace, totalParkingSpace, parkingPrice.
 */
package model;

import android.os.Parcel;

/**
 * 泊车点实体.
 */
public final class ParkingPoiInfo extends MapPoiInfo {

    public static final Creator<ParkingPoiInfo> CREATOR = new Creator<ParkingPoiInfo>() {
        @Override
        public ParkingPoiInfo createFromParcel(Parcel source) {
            return new ParkingPoiInfo(source);
        }

        @Override
        public ParkingPoiInfo[] newArray(int size) {
            return new ParkingPoiInfo[size];
        }
    };

    public final int parkingType;
    public final int remainParkingSpace;
    public final int totalParkingSpace;
    public final String parkingPrice;

    public ParkingPoiInfo(Parcel in) {
        super(in);
        parkingType = in.readInt();
        remainParkingSpace = in.readInt();
        totalParkingSpace = in.readInt();
        // The price is kept as text and reads back as null when null was written.
        parkingPrice = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(parkingType);
        dest.writeInt(remainParkingSpace);
        dest.writeInt(totalParkingSpace);
        dest.writeString(parkingPrice);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("ParkingPoiInfo{");
        sb.append("parkingType=").append(parkingType);
        sb.append(", remainParkingSpace=").append(remainParkingSpace);
        sb.append(", totalParkingSpace=").append(totalParkingSpace);
        sb.append(", parkingPrice='").append(parkingPrice).append('\'');
        sb.append(", ");
        // Nested base text gives, for example, ParkingPoiInfo{parkingType=1, remainParkingSpace=5,
        // totalParkingSpace=20, parkingPrice='...', {base=MapPoiInfo{...}}; }.
        sb.append("{base=").append(super.toString());
        sb.append("}; ");
        sb.append('}');
        return sb.toString();
    }
}
