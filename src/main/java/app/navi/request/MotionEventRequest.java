/*
 * Request wrapping an Android MotionEvent so that it can cross a Parcel after the NaviBaseModel
 * data. writeToParcel stores the event as a nested Parcelable, and the Parcel constructor restores
 * it from the same position.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.MotionEvent;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public final class MotionEventRequest extends NaviBaseModel {

    /**
     * Null is allowed here: writeParcelable records a null and the receiving side gets null back.
     */
    public MotionEvent motionEvent;
    public static final Parcelable.Creator<MotionEventRequest> CREATOR = new Parcelable.Creator<MotionEventRequest>() {

        @Override
        public MotionEventRequest createFromParcel(Parcel source) {
            return new MotionEventRequest(source);
        }

        @Override
        public MotionEventRequest[] newArray(int size) {
            return new MotionEventRequest[size];
        }
    };

    public MotionEventRequest(Parcel in) {
        super(in);
        // MotionEvent's class loader resolves the class name that writeParcelable stored before
        // the event data.
        motionEvent = in.readParcelable(MotionEvent.class.getClassLoader());
    }

    public MotionEventRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.motionEvent, flags);
    }


    @Override
    public String toString() {
        // Uses MotionEvent's own toString, or prints null when no event is set.
        return "MotionEventRequest{" +
                "motionEvent=" + motionEvent +
                ", {" + "base=" + super.toString() + "}; " +
                '}';
    }
}
