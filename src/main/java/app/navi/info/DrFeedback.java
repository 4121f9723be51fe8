/*
 * Holds one feedback record of integer longitude and latitude, an altitude delta, a road azimuth,
 * a probability, a feedback type and a road width, and carries it across process boundaries as a
 * Parcelable. writeToParcel writes the base model's fields first and then the seven own fields in
 * a fixed order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so adding or reordering a field means changing both methods together. toString builds a
 * readable dump for logs.
 */
package app.navi.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import util.LogKitUtils;

public final class DrFeedback extends NaviBaseModel {
    public int longitude;

    public int latitude;

    public int deltaAlt;

    public float roadAzi;

    public float probability;

    public int feedbackType;

    public int roadWidth;

    /**
     * Required by the Parcelable contract: createFromParcel delegates to the Parcel constructor,
     * and newArray returns an array of the requested size whose entries are all null.
     */
    public static final Parcelable.Creator<DrFeedback> CREATOR = new Parcelable.Creator<DrFeedback>() {
        @Override
        public final DrFeedback createFromParcel(Parcel source) {
            return new DrFeedback(source);
        }

        @Override
        public final DrFeedback[] newArray(int size) {
            return new DrFeedback[size];
        }
    };

    public DrFeedback() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DrFeedback{longitude=");
        sb.append(this.longitude);
        sb.append(", latitude=");
        sb.append(this.latitude);
        sb.append(", deltaAlt=");
        sb.append(this.deltaAlt);
        sb.append(", roadAZi=");
        sb.append(this.roadAzi);
        sb.append(", probability=");
        sb.append(this.probability);
        sb.append(", feedbackType=");
        sb.append(this.feedbackType);
        sb.append(", roadWidth=");
        sb.append(this.roadWidth);
        sb.append(", {base=");
        // The builder, the base model's own string and the closing suffix are passed to
        // LogKitUtils.formatToString, whose result is returned.
        return LogKitUtils.formatToString(sb, super.toString(), "}; }");
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.longitude);
        dest.writeInt(this.latitude);
        dest.writeInt(this.deltaAlt);
        dest.writeFloat(this.roadAzi);
        dest.writeFloat(this.probability);
        dest.writeInt(this.feedbackType);
        dest.writeInt(this.roadWidth);
    }

    public DrFeedback(Parcel in) {
        super(in);
        this.longitude = in.readInt();
        this.latitude = in.readInt();
        this.deltaAlt = in.readInt();
        this.roadAzi = in.readFloat();
        this.probability = in.readFloat();
        this.feedbackType = in.readInt();
        this.roadWidth = in.readInt();
    }
}
