/*
 * A Parcelable model with no state of its own. Writing and reading both go through NaviBaseModel,
 * so its parcel layout is exactly the base model's.
 */
package app.navi.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * Administrative area the map reports on change (onAdAreaChanged). It carries only the base model's fields.
 */
public final class AdArea extends NaviBaseModel {

    /**
     * Rebuilds the object through the Parcel constructor. The base class's read order there must
     * mirror writeToParcel, which also goes to the base class.
     */
    public static final Parcelable.Creator<AdArea> CREATOR = new Parcelable.Creator<AdArea>() {
        @Override
        public final AdArea createFromParcel(Parcel source) {
            return new AdArea(source);
        }

        @Override
        public final AdArea[] newArray(int size) {
            return new AdArea[size];
        }
    };

    public AdArea() {
    }

    public AdArea(Parcel in) {
        super(in);
    }

    @Override
    public final int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
