/*
 * Carries the arrived-at POI event across binder with no fields of its own: the Parcel
 * constructor, writeToParcel and toString all delegate to NaviBaseModel, so both sides read and
 * write the same base layout.
 */
package navi;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * The POI ahead that the car has arrived at, sent as a map event. Only the base fields travel.
 */
public class ArrivedFrontPoiModel extends NaviBaseModel {

    public ArrivedFrontPoiModel() {
    }

    public ArrivedFrontPoiModel(Parcel in) {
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
        return "ArrivedFrontPoiModel{base=" + super.toString() + "}; }";
    }

    /**
     * Parcelable requires this static field named CREATOR; it rebuilds instances through the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<ArrivedFrontPoiModel> CREATOR = new Parcelable.Creator<ArrivedFrontPoiModel>() {
        @Override
        public ArrivedFrontPoiModel createFromParcel(Parcel in) {
            return new ArrivedFrontPoiModel(in);
        }

        @Override
        public ArrivedFrontPoiModel[] newArray(int size) {
            return new ArrivedFrontPoiModel[size];
        }
    };
}
