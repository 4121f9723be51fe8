/*
 * Carries a remote service's answer across Binder: an int code followed by a message string.
 * writeToParcel and the protected Parcel constructor use that order. Either field may be left at
 * its default, 0 or null, when the no-argument constructor is used.
 */
package com.jallatec.sdk.openapi.msg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The remote service's answer to a call: a code (200 for success) and a message; for a registering call, the message holds the registration token.
 */
public class SupportServiceRetMessage implements Parcelable {
    public int mCode;
    public String mMsg;

    public SupportServiceRetMessage() {
    }

    public SupportServiceRetMessage(int code, String msg) {
        this.mCode = code;
        this.mMsg = msg;
    }

    protected SupportServiceRetMessage(Parcel in) {
        this.mCode = in.readInt();
        // A null message is read back as null, so a caller taking a token from mMsg must handle
        // null.
        this.mMsg = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mCode);
        dest.writeString(this.mMsg);
    }

    @Override
    public String toString() {
        // Prints the message in full, including a token when it holds one.
        return "SupportServiceRetMessage{" + "mCode=" + mCode + ", mMsg=" + mMsg + '}';
    }

    public static final Parcelable.Creator<SupportServiceRetMessage> CREATOR = new Parcelable.Creator<SupportServiceRetMessage>() {
        @Override
        public SupportServiceRetMessage createFromParcel(Parcel in) {
            return new SupportServiceRetMessage(in);
        }

        @Override
        public SupportServiceRetMessage[] newArray(int size) {
            return new SupportServiceRetMessage[size];
        }
    };
}
