/*
 * Carries a callback across Binder as four public fields written in a fixed order: the service and
 * method strings, an int code, then the payload bytes. The protected Parcel constructor reads them
 * back in that order. Nothing checks the fields, so any of them may be null or empty when the
 * message is built or parceled.
 */
package com.jallatec.sdk.openapi.msg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An asynchronous answer pushed to an IEASFrameworkCallback: the service and method it answers, a code and the payload.
 */
public class EASFrameworkCallbackMessage implements Parcelable {
    public String mService;
    public String mMethod;
    public int mCode;
    /**
     * The constructor stores the array reference without copying it, so changes the caller makes
     * to the array show up in this message until it is parceled.
     */
    public byte[] mPayload;

    public EASFrameworkCallbackMessage() {
    }

    public EASFrameworkCallbackMessage(String service, String method, int code, byte[] payload) {
        this.mService = service;
        this.mMethod = method;
        this.mCode = code;
        this.mPayload = payload;
    }

    protected EASFrameworkCallbackMessage(Parcel in) {
        this.mService = in.readString();
        this.mMethod = in.readString();
        this.mCode = in.readInt();
        // createByteArray returns null when a null array was written, so a null payload comes back
        // as null, not as an empty array.
        this.mPayload = in.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mService);
        dest.writeString(this.mMethod);
        dest.writeInt(this.mCode);
        dest.writeByteArray(this.mPayload);
    }

    @Override
    public String toString() {
        // Logs only the payload length, with null shown as 0 bytes, so an empty payload and a
        // missing one print the same.
        return "EASFrameworkCallbackMessage{" + "mService=" + mService + ", mMethod=" + mMethod + ", mCode=" + mCode + ", mPayload=" + (mPayload == null ? 0 : mPayload.length) + " bytes" + '}';
    }

    public static final Parcelable.Creator<EASFrameworkCallbackMessage> CREATOR = new Parcelable.Creator<EASFrameworkCallbackMessage>() {
        @Override
        public EASFrameworkCallbackMessage createFromParcel(Parcel in) {
            return new EASFrameworkCallbackMessage(in);
        }

        @Override
        public EASFrameworkCallbackMessage[] newArray(int size) {
            return new EASFrameworkCallbackMessage[size];
        }
    };
}
