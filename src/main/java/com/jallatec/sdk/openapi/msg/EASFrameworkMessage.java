/*
 * Carries one framework call across Binder as public fields: three strings naming the target, then
 * the header bytes and the payload bytes. writeToParcel and the protected Parcel constructor must
 * keep this exact order. The header and payload are separate arrays, so a receiver can read one
 * without parsing the other.
 */
package com.jallatec.sdk.openapi.msg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A call to the EAS framework: the target service, module and method, a header and the payload.
 */
public class EASFrameworkMessage implements Parcelable {
    public String mService;
    public String mModule;
    public String mMethod;
    /**
     * Like mPayload, it is stored by reference in the constructor, so the caller and this message
     * share the same array until it is parceled.
     */
    public byte[] mHeader;
    public byte[] mPayload;

    public EASFrameworkMessage() {
    }

    public EASFrameworkMessage(String service, String module, String method, byte[] header, byte[] payload) {
        this.mService = service;
        this.mModule = module;
        this.mMethod = method;
        this.mHeader = header;
        this.mPayload = payload;
    }

    protected EASFrameworkMessage(Parcel in) {
        this.mService = in.readString();
        this.mModule = in.readString();
        this.mMethod = in.readString();
        // The header has to be read before the payload because it was written first. Swapping the
        // two reads would silently hand each field the other's bytes.
        this.mHeader = in.createByteArray();
        this.mPayload = in.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mService);
        dest.writeString(this.mModule);
        dest.writeString(this.mMethod);
        dest.writeByteArray(this.mHeader);
        // writeByteArray accepts a null array, and the Parcel constructor turns it back into null.
        dest.writeByteArray(this.mPayload);
    }

    @Override
    public String toString() {
        // Prints only the header and payload lengths, with null counted as 0 bytes, so the log
        // never includes the raw bytes.
        return "EASFrameworkMessage{" + "mService=" + mService + ", mModule=" + mModule + ", mMethod=" + mMethod + ", mHeader=" + (mHeader == null ? 0 : mHeader.length) + " bytes" + ", mPayload=" + (mPayload == null ? 0 : mPayload.length) + " bytes" + '}';
    }

    public static final Parcelable.Creator<EASFrameworkMessage> CREATOR = new Parcelable.Creator<EASFrameworkMessage>() {
        @Override
        public EASFrameworkMessage createFromParcel(Parcel in) {
            return new EASFrameworkMessage(in);
        }

        @Override
        public EASFrameworkMessage[] newArray(int size) {
            return new EASFrameworkMessage[size];
        }
    };
}
