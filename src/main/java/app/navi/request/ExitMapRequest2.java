/*
 * Empty request type whose parcel form is the NaviBaseModel data alone, because the Parcel
 * constructor and writeToParcel only delegate to the superclass.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public final class ExitMapRequest2 extends NaviBaseModel {
    /**
     * The Parcel machinery calls this to recreate an instance or to size an array; each method
     * only calls the matching constructor or array allocation.
     */
    public static final Parcelable.Creator<ExitMapRequest2> CREATOR = new Parcelable.Creator<ExitMapRequest2>() {

        @Override
        public ExitMapRequest2 createFromParcel(Parcel source) {
            return new ExitMapRequest2(source);
        }

        @Override
        public ExitMapRequest2[] newArray(int size) {
            return new ExitMapRequest2[size];
        }
    };

    public ExitMapRequest2() {
    }

    public ExitMapRequest2(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
