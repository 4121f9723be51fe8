/*
 * Carries a list of province names across a Parcel, on top of the base model's own fields. The
 * Parcel constructor and writeToParcel must stay mirror images, base part first and then the
 * string list, so any new field has to be added at the same position in both.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import java.util.ArrayList;

/**
 * 下载离线地图参数
 */
public final class DownloadOfflineMapRequest extends NaviBaseModel {

    /// 要下载的省份列表
    public ArrayList<String> provinceList = new ArrayList<>();

    public DownloadOfflineMapRequest() {
        super();
    }

    public DownloadOfflineMapRequest(Parcel parcel) {
        super(parcel);
        // Replaces the empty default list, so a list written as null is read back as null, not
        // empty.
        this.provinceList = parcel.createStringArrayList();
    }

    @Override
    public String toString() {
        return "DownloadOfflineMapRequest{" +
            "provinceList=" + provinceList +
            ", " + "{base=" + super.toString() +
            "}; }";
    }

    public static final Parcelable.Creator<DownloadOfflineMapRequest> CREATOR = new Parcelable.Creator<DownloadOfflineMapRequest>() {
        @Override
        public DownloadOfflineMapRequest createFromParcel(Parcel in) {
            return new DownloadOfflineMapRequest(in);
        }

        @Override
        public DownloadOfflineMapRequest[] newArray(int size) {
            return new DownloadOfflineMapRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringList(this.provinceList);
    }
}
