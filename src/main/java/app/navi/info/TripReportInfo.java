/*
 * Holds a trip summary of four ints (drive distance, drive time, average speed and highest speed)
 * and moves it across a Parcel after the base model's fields.
 */
package app.navi.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public final class TripReportInfo extends NaviBaseModel {
    public int tripDriveDistance;

    public int tripDriveTime;

    public int tripAvgSpeed;

    public int highestSpeed;

    /**
     * Parcelable factory: createFromParcel hands the parcel to the Parcel constructor, and
     * newArray allocates a null-filled array of the given size.
     */
    public static final Parcelable.Creator<TripReportInfo> CREATOR = new Parcelable.Creator<TripReportInfo>() {
        @Override
        public final TripReportInfo createFromParcel(Parcel source) {
            return new TripReportInfo(source);
        }

        @Override
        public final TripReportInfo[] newArray(int size) {
            return new TripReportInfo[size];
        }
    };

    public TripReportInfo() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        // Ends with a plain brace and leaves out the base model's fields.
        StringBuilder sb = new StringBuilder("TripReportInfo{tripDriveDistance=");
        sb.append(this.tripDriveDistance);
        sb.append(", tripDriveTime=");
        sb.append(this.tripDriveTime);
        sb.append(", tripAvgSpeed=");
        sb.append(this.tripAvgSpeed);
        sb.append(", highestSpeed=");
        sb.append(this.highestSpeed);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // All four values are ints, so the parcel cannot tell them apart. Only the matching order
        // in the constructor keeps each value in its own field.
        dest.writeInt(this.tripDriveDistance);
        dest.writeInt(this.tripDriveTime);
        dest.writeInt(this.tripAvgSpeed);
        dest.writeInt(this.highestSpeed);
    }

    public TripReportInfo(Parcel in) {
        super(in);
        this.tripDriveDistance = in.readInt();
        this.tripDriveTime = in.readInt();
        this.tripAvgSpeed = in.readInt();
        this.highestSpeed = in.readInt();
    }
}
