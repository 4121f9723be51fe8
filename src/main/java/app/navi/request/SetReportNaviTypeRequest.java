/*
 * Carries one int report type in a Parcel after the base model's fields; the value is passed as
 * given, with no range check.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 设置上报数据类型参数
 */
public final class SetReportNaviTypeRequest extends NaviBaseModel {

    /// 上报数据类型
    public int reportType;

    public SetReportNaviTypeRequest() {
        super();
    }

    public SetReportNaviTypeRequest(Parcel parcel) {
        super(parcel);
        // Read only after super(parcel) has consumed the base part, mirroring writeToParcel, which
        // writes reportType last.
        this.reportType = parcel.readInt();
    }

    @Override
    public String toString() {
        return "SetReportNaviTypeRequest{" +
            "reportType=" + reportType +
            ", " + "{base=" + super.toString() +
            "}; }";
    }

    public static final Parcelable.Creator<SetReportNaviTypeRequest> CREATOR = new Parcelable.Creator<SetReportNaviTypeRequest>() {
        @Override
        public SetReportNaviTypeRequest createFromParcel(Parcel in) {
            // Called by Android when unparceling; it delegates to the Parcel constructor so the
            // read logic lives in one place.
            return new SetReportNaviTypeRequest(in);
        }

        @Override
        public SetReportNaviTypeRequest[] newArray(int size) {
            return new SetReportNaviTypeRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.reportType);
    }
}
