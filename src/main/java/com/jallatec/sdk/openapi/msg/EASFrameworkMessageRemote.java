/*
 * Carries a remote call across Binder as five public strings: service, module, method, parameters
 * and client id. writeToParcel and the protected Parcel constructor handle them in that fixed
 * order. Null strings survive the round trip as null.
 */
package com.jallatec.sdk.openapi.msg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A call to a remote framework service: the target service, module and method, JSON parameters and the calling client's id.
 */
public class EASFrameworkMessageRemote implements Parcelable {
    public String mService;
    public String mModule;
    public String mMethod;
    /**
     * Held as a single string. This class neither parses nor checks it and passes it through
     * unchanged.
     */
    public String mParams;
    public String mClientId;

    public EASFrameworkMessageRemote() {
    }

    public EASFrameworkMessageRemote(String service, String module, String method, String params, String clientId) {
        this.mService = service;
        this.mModule = module;
        this.mMethod = method;
        this.mParams = params;
        this.mClientId = clientId;
    }

    /**
     * All five values are strings, so reading them in a different order raises no error. The
     * values would land silently in the wrong fields; for example, the module would be read as the
     * service.
     */
    protected EASFrameworkMessageRemote(Parcel in) {
        this.mService = in.readString();
        this.mModule = in.readString();
        this.mMethod = in.readString();
        this.mParams = in.readString();
        this.mClientId = in.readString();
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
        dest.writeString(this.mParams);
        dest.writeString(this.mClientId);
    }

    @Override
    public String toString() {
        // Prints mParams and mClientId in full, unlike the byte-array messages, which log only
        // lengths.
        return "EASFrameworkMessageRemote{" + "mService=" + mService + ", mModule=" + mModule + ", mMethod=" + mMethod + ", mParams=" + mParams + ", mClientId=" + mClientId + '}';
    }

    public static final Parcelable.Creator<EASFrameworkMessageRemote> CREATOR = new Parcelable.Creator<EASFrameworkMessageRemote>() {
        @Override
        public EASFrameworkMessageRemote createFromParcel(Parcel in) {
            return new EASFrameworkMessageRemote(in);
        }

        @Override
        public EASFrameworkMessageRemote[] newArray(int size) {
            return new EASFrameworkMessageRemote[size];
        }
    };
}
