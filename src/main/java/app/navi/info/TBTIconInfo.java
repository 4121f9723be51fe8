/*
 * Holds two icon descriptions, one for the current turn and one for the next. Each is an int id,
 * an SVG string and a JSON string, and both move across a Parcel after the base model's fields.
 * The current set is written and read first and the next set after it, which differs from the
 * order the fields are declared in. writeToParcel and the Parcel constructor must keep the same
 * sequence.
 */
package app.navi.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import util.LogKitUtils;

public final class TBTIconInfo extends NaviBaseModel {
    public int nextAlternativeTBTId;

    public String nextTbtSvg;

    public String nextTbtInfoJson;

    public int alternativeTBTId;

    public String tbtSvg;

    public String tbtInfoJson;

    public static final Parcelable.Creator<TBTIconInfo> CREATOR = new Parcelable.Creator<TBTIconInfo>() {
        @Override
        public final TBTIconInfo createFromParcel(Parcel source) {
            return new TBTIconInfo(source);
        }

        @Override
        public final TBTIconInfo[] newArray(int size) {
            return new TBTIconInfo[size];
        }
    };

    public TBTIconInfo() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TBTIconInfo{alternativeTBTId=");
        sb.append(this.alternativeTBTId);
        sb.append(", tbtSvg='");
        sb.append(this.tbtSvg);
        sb.append("', tbtInfoJson='");
        sb.append(this.tbtInfoJson);

        sb.append("'nextAlternativeTBTId=");
        sb.append(this.nextAlternativeTBTId);
        sb.append(", nextTbtSvg='");
        sb.append(this.nextTbtSvg);
        sb.append("', nextTbtInfoJson='");
        sb.append(this.nextTbtInfoJson);

        sb.append("'{base=");
        // Joins the builder, the base model's string and the closing suffix through
        // LogKitUtils.formatToString.
        return LogKitUtils.formatToString(sb, super.toString(), "}; }");
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // There are three values per icon, in the order id, SVG, JSON. Reading the next set before
        // the current set would swap the two icons without any error.
        dest.writeInt(this.alternativeTBTId);
        dest.writeString(this.tbtSvg);
        dest.writeString(this.tbtInfoJson);

        dest.writeInt(this.nextAlternativeTBTId);
        dest.writeString(this.nextTbtSvg);
        dest.writeString(this.nextTbtInfoJson);
    }

    public TBTIconInfo(Parcel in) {
        super(in);
        this.alternativeTBTId = in.readInt();
        // A string written as null is read back as null.
        this.tbtSvg = in.readString();
        this.tbtInfoJson = in.readString();

        this.nextAlternativeTBTId = in.readInt();
        this.nextTbtSvg = in.readString();
        this.nextTbtInfoJson = in.readString();
    }
}
