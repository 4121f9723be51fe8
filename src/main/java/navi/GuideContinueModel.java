/*
 * Carries the guidance-continued event across binder with no fields of its own: the Parcel
 * constructor, writeToParcel and toString all delegate to NaviBaseModel, so both sides read and
 * write the same base layout.
 */
package navi;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * The route guidance continued after a change of route, sent as a map event. Only the base fields travel.
 */
public class GuideContinueModel extends NaviBaseModel {

    public GuideContinueModel() {
    }

    public GuideContinueModel(Parcel in) {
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

    @Override
    public String toString() {
        return "GuideContinueModel{base=" + super.toString() + "}; }";
    }

    /**
     * Parcelable requires this static field named CREATOR; it rebuilds instances through the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<GuideContinueModel> CREATOR = new Parcelable.Creator<GuideContinueModel>() {
        @Override
        public GuideContinueModel createFromParcel(Parcel in) {
            return new GuideContinueModel(in);
        }

        @Override
        public GuideContinueModel[] newArray(int size) {
            return new GuideContinueModel[size];
        }
    };
}
