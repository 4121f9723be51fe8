/*
 * Carries a single int route plan strategy value across a Parcel after the base model's fields,
 * and prints it for logs.
 */
package app.navi.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import util.LogKitUtils;

public final class RoutePlanStrategyResult extends NaviBaseModel {
    public int routePlanStrategy;

    /**
     * Parcelable factory: createFromParcel delegates to the Parcel constructor, and newArray
     * returns a null-filled array of the requested size.
     */
    public static final Parcelable.Creator<RoutePlanStrategyResult> CREATOR = new Parcelable.Creator<RoutePlanStrategyResult>() {
        @Override
        public final RoutePlanStrategyResult createFromParcel(Parcel source) {
            return new RoutePlanStrategyResult(source);
        }

        @Override
        public final RoutePlanStrategyResult[] newArray(int size) {
            return new RoutePlanStrategyResult[size];
        }
    };

    public RoutePlanStrategyResult() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RoutePlanStrategyResult{routePlanStrategy=");
        sb.append(this.routePlanStrategy);
        sb.append(", {base=");
        // The result comes from LogKitUtils.formatToString applied to the builder, the base string
        // and the suffix.
        return LogKitUtils.formatToString(sb, super.toString(), "}; }");
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Base fields first, then the one int; the constructor reads them in the same order.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.routePlanStrategy);
    }

    public RoutePlanStrategyResult(Parcel in) {
        super(in);
        this.routePlanStrategy = in.readInt();
    }
}
