/*
 * Writes errorCode after the shared header, so the header stays where NaviBaseModel expects it. An
 * unset code is 0.
 */
package com.jallatec.sdk.navi.model.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Failure reply: the base info of the failed request (callbackId included) plus an error code from
 * NaviResultCode.
 */
public class NaviErrorModel extends NaviBaseModel {
    private int errorCode;

    public NaviErrorModel() {
    }

    public NaviErrorModel(NaviBaseModel src) {
        // The implicit super() has already drawn a new callbackId, which copyBaseInfo replaces
        // with the one from src. A null src leaves that fresh id and the default header in place.
        copyBaseInfo(src);
    }

    public NaviErrorModel(Parcel in) {
        super(in);
        // Read after super(in), because writeToParcel writes it after the base fields.
        this.errorCode = in.readInt();
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(errorCode);
    }

    @Override
    public String toString() {
        return "NaviErrorModel{errorCode=" + errorCode + "{base=" + super.toString() + "}; }";
    }

    public static final Parcelable.Creator<NaviErrorModel> CREATOR = new Parcelable.Creator<NaviErrorModel>() {
        @Override
        public NaviErrorModel createFromParcel(Parcel in) {
            return new NaviErrorModel(in);
        }

        @Override
        public NaviErrorModel[] newArray(int size) {
            return new NaviErrorModel[size];
        }
    };
}
