/*
 * Carries a remote reply across Binder as three public fields: the method string, an int code and
 * the result string. writeToParcel and the protected Parcel constructor must keep that order,
 * because a Parcel is read by position.
 */
package com.jallatec.sdk.openapi.msg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A reply or event from a remote framework service: the method it answers, a code (200 for success) and the JSON result.
 */
public class EASFrameworkRemoteCallbackMessage implements Parcelable {
    public String mMethod;
    /**
     * The constructor sets it from its argument. A no-argument instance leaves it at 0, which
     * matches no code this class defines.
     */
    public int mCode;
    public String mResult;

    public EASFrameworkRemoteCallbackMessage() {
    }

    public EASFrameworkRemoteCallbackMessage(String method, int code, String result) {
        this.mMethod = method;
        this.mCode = code;
        this.mResult = result;
    }

    protected EASFrameworkRemoteCallbackMessage(Parcel in) {
        this.mMethod = in.readString();
        this.mCode = in.readInt();
        // A null result written by writeString is read back as null, so a receiver has to handle a
        // missing result.
        this.mResult = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mMethod);
        dest.writeInt(this.mCode);
        dest.writeString(this.mResult);
    }

    @Override
    public String toString() {
        // Prints the whole result string, so a long result produces a long log line.
        return "EASFrameworkRemoteCallbackMessage{" + "mMethod=" + mMethod + ", mCode=" + mCode + ", mResult=" + mResult + '}';
    }

    public static final Parcelable.Creator<EASFrameworkRemoteCallbackMessage> CREATOR = new Parcelable.Creator<EASFrameworkRemoteCallbackMessage>() {
        @Override
        public EASFrameworkRemoteCallbackMessage createFromParcel(Parcel in) {
            return new EASFrameworkRemoteCallbackMessage(in);
        }

        @Override
        public EASFrameworkRemoteCallbackMessage[] newArray(int size) {
            return new EASFrameworkRemoteCallbackMessage[size];
        }
    };
}
