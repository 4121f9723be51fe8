/*
 * Carries the framework's answer to a call across Binder: an int code, a message string and the
 * reply payload bytes, written and read in that order. The payload array is stored by reference in
 * the constructor and is not copied.
 */
package com.jallatec.sdk.openapi.msg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The framework's answer to a call: a code (200 for success), a message and the reply payload.
 */
public class EASFrameworkRetMessage implements Parcelable {
    public int mCode;
    public String mMsg;
    public byte[] mPayload;

    public EASFrameworkRetMessage() {
    }

    public EASFrameworkRetMessage(int code, String msg, byte[] payload) {
        this.mCode = code;
        this.mMsg = msg;
        this.mPayload = payload;
    }

    protected EASFrameworkRetMessage(Parcel in) {
        this.mCode = in.readInt();
        this.mMsg = in.readString();
        // createByteArray gives null back for a null payload, so the receiver sees null, not an
        // empty array.
        this.mPayload = in.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mCode);
        dest.writeString(this.mMsg);
        dest.writeByteArray(this.mPayload);
    }

    @Override
    public String toString() {
        // Logs the payload as a length only, with null shown as 0 bytes.
        return "EASFrameworkRetMessage{" + "mCode=" + mCode + ", mMsg=" + mMsg + ", mPayload=" + (mPayload == null ? 0 : mPayload.length) + " bytes" + '}';
    }

    public static final Parcelable.Creator<EASFrameworkRetMessage> CREATOR = new Parcelable.Creator<EASFrameworkRetMessage>() {
        @Override
        public EASFrameworkRetMessage createFromParcel(Parcel in) {
            return new EASFrameworkRetMessage(in);
        }

        @Override
        public EASFrameworkRetMessage[] newArray(int size) {
            return new EASFrameworkRetMessage[size];
        }
    };
}
