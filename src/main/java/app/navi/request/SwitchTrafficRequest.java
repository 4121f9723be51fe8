/*
 * Request with a single boolean, switchOn, sent as one byte behind the NaviBaseModel fields and
 * read back in that order by the Parcel constructor.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public final class SwitchTrafficRequest extends NaviBaseModel {
    /**
     * Stays false unless it is set; the no-argument constructor does not change it.
     */
    public boolean switchOn;
    public static final Parcelable.Creator<SwitchTrafficRequest> CREATOR = new Parcelable.Creator<SwitchTrafficRequest>() {

        @Override
        public SwitchTrafficRequest createFromParcel(Parcel source) {
            return new SwitchTrafficRequest(source);
        }

        @Override
        public SwitchTrafficRequest[] newArray(int size) {
            return new SwitchTrafficRequest[size];
        }
    };

    public SwitchTrafficRequest(Parcel in) {
        super(in);
        // Reads the byte that writeToParcel wrote; any value other than 0 is taken as true.
        switchOn = in.readByte() != 0;
    }

    public SwitchTrafficRequest() {
    }

    @Override
    public String toString() {
        // A switchOn of false gives SwitchTrafficRequest{switchOn=false, {base=...}; }.
        return "SwitchTrafficRequest{" +
                "switchOn=" + switchOn +
                ", {" + "base=" + super.toString() + "}; " +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.switchOn ? (byte) 1 : (byte) 0);
    }
}
