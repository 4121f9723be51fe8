/*
 * Holds a lanes-enabled flag and a list of LaneModel entries, and moves them across a Parcel:
 * first the base fields, then the flag as one byte, then the typed list.
 */
package app.navi.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import java.util.ArrayList;

import model.LaneModel;
import util.LogKitUtils;

public final class LanesInfo extends NaviBaseModel {
    public boolean lanesEnabled;

    /**
     * Every element must be a LaneModel, the type the constructor rebuilds with LaneModel.CREATOR.
     * A null list round-trips as null.
     */
    public ArrayList laneItemList = new ArrayList();

    public static final Parcelable.Creator<LanesInfo> CREATOR = new Parcelable.Creator<LanesInfo>() {
        @Override
        public final LanesInfo createFromParcel(Parcel source) {
            return new LanesInfo(source);
        }

        @Override
        public final LanesInfo[] newArray(int size) {
            return new LanesInfo[size];
        }
    };

    public LanesInfo() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LanesInfo{lanesEnabled=");
        sb.append(this.lanesEnabled);
        sb.append(", laneItemList=");
        sb.append(this.laneItemList);
        sb.append(", {base=");
        // LogKitUtils.formatToString joins the builder, the base model's string and the closing
        // suffix into the result.
        return LogKitUtils.formatToString(sb, super.toString(), "}; }");
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // 1 for true and 0 for false; the constructor reads any non-zero byte as true.
        dest.writeByte(this.lanesEnabled ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.laneItemList);
    }

    public LanesInfo(Parcel in) {
        super(in);
        this.lanesEnabled = in.readByte() != 0;
        this.laneItemList = in.createTypedArrayList(LaneModel.CREATOR);
    }
}
