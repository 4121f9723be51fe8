/*
 * Request holding one boolean, switchAROn, that crosses a Parcel as a byte placed after the
 * NaviBaseModel data. writeToParcel and the Parcel constructor both use that order.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public final class SwitchARNavigationRequest extends NaviBaseModel {
    public boolean switchAROn;
    public static final Parcelable.Creator<SwitchARNavigationRequest> CREATOR = new Parcelable.Creator<SwitchARNavigationRequest>() {

        @Override
        public SwitchARNavigationRequest createFromParcel(Parcel source) {
            return new SwitchARNavigationRequest(source);
        }

        @Override
        public SwitchARNavigationRequest[] newArray(int size) {
            return new SwitchARNavigationRequest[size];
        }
    };

    public SwitchARNavigationRequest(Parcel in) {
        super(in);
        // A nonzero byte means true; the writer only ever emits 1 or 0.
        switchAROn = in.readByte() != 0;
    }

    public SwitchARNavigationRequest() {
    }

    @Override
    public String toString() {
        // Prints the flag as true or false, e.g. SwitchARNavigationRequest{switchAROn=true,
        // {base=...}; }.
        return "SwitchARNavigationRequest{" +
                "switchAROn=" + switchAROn +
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
        // true becomes byte 1 and false becomes byte 0.
        dest.writeByte(this.switchAROn ? (byte) 1 : (byte) 0);
    }
}
