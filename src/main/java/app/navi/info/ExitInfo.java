/*
 * A Parcelable model whose fields and parcel layout all come from NaviBaseModel. The Parcel
 * constructor and writeToParcel simply pass through to the base class.
 */
package app.navi.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * Exit information the map reports (onExitInfoUpdate). It carries only the base model's fields.
 */
public final class ExitInfo extends NaviBaseModel {

    /**
     * Android uses this creator to unparcel values. createFromParcel reads back through super(in)
     * exactly what writeToParcel wrote.
     */
    public static final Parcelable.Creator<ExitInfo> CREATOR = new Parcelable.Creator<ExitInfo>() {
        @Override
        public final ExitInfo createFromParcel(Parcel source) {
            return new ExitInfo(source);
        }

        @Override
        public final ExitInfo[] newArray(int size) {
            return new ExitInfo[size];
        }
    };

    public ExitInfo() {
    }

    public ExitInfo(Parcel in) {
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
