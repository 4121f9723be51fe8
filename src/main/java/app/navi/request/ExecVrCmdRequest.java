/*
 * Wraps a voice command given as one JSON string, sent after the base model's fields in a Parcel.
 * The string is neither parsed nor checked here; it crosses the parcel as is and is read back at
 * the same position it was written.
 */
package app.navi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 执行VR语音命令参数
 */
public final class ExecVrCmdRequest extends NaviBaseModel {

    /// VR命令JSON
    public String vrCmdJson;

    public ExecVrCmdRequest() {
        super();
    }

    public ExecVrCmdRequest(Parcel parcel) {
        super(parcel);
        this.vrCmdJson = parcel.readString();
    }

    @Override
    public String toString() {
        // Quotes the JSON so an empty string shows as '' and a null shows as 'null'.
        return "ExecVrCmdRequest{" +
            "vrCmdJson=" + "'" + vrCmdJson + "'" +
            ", " + "{base=" + super.toString() +
            "}; }";
    }

    public static final Parcelable.Creator<ExecVrCmdRequest> CREATOR = new Parcelable.Creator<ExecVrCmdRequest>() {
        @Override
        public ExecVrCmdRequest createFromParcel(Parcel in) {
            return new ExecVrCmdRequest(in);
        }

        @Override
        public ExecVrCmdRequest[] newArray(int size) {
            return new ExecVrCmdRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.vrCmdJson);
    }
}
