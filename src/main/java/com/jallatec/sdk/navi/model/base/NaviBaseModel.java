/*
 * Defines the header every navi message shares: protocol version and ID, a callback id, the
 * sender's package name, a timeout, a map vendor code and an optional Bundle. A model built in
 * this process takes the next id from a process-wide counter, while one rebuilt from a parcel
 * keeps the sender's id. copyBaseInfo moves a request's header onto its reply. clone and
 * copyBaseInfo give the copy its own Bundle, so later key edits on one side do not show on the
 * other.
 */
package com.jallatec.sdk.navi.model.base;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of every navi request, response and event. The base fields are written first, with
 * protocolVersion leading, so subclasses can branch on getProtocolVersion() while reading their
 * own fields. Each new model gets its own callbackId, which pairs an async reply with its callback.
 */
public class NaviBaseModel implements Parcelable, Cloneable {

    /**
     * Protocol version this SDK writes; models from older senders carry their own.
     */
    public static final int PROTOCOL_VERSION = 10;

    /**
     * Shared by every model class in the process and starting at 1, so the first new model gets id
     * 1 and the second id 2; past Integer.MAX_VALUE the counter wraps to negative ids.
     */
    private static final AtomicInteger sCallbackId = new AtomicInteger(1);

    /**
     * Only a newly built model starts at PROTOCOL_VERSION; the Parcel constructor and copyBaseInfo
     * replace it with the sender's value.
     */
    private int protocolVersion = PROTOCOL_VERSION;
    private int protocolID;
    private int callbackId;
    private String packageName;
    private long timeout;
    private int mapVendor;
    private Bundle extraData;

    public NaviBaseModel() {
        // getAndIncrement returns the old value atomically, so concurrent constructors still get
        // distinct ids.
        this.callbackId = sCallbackId.getAndIncrement();
    }

    public NaviBaseModel(Parcel in) {
        // Reads in exactly the order writeToParcel writes. A subclass calls this first and then
        // reads its own fields, so adding a base field means changing both methods together.
        this.protocolVersion = in.readInt();
        this.protocolID = in.readInt();
        this.callbackId = in.readInt();
        this.packageName = in.readString();
        this.timeout = in.readLong();
        this.mapVendor = in.readInt();
        this.extraData = in.readBundle(NaviBaseModel.class.getClassLoader());
    }

    /**
     * Copies every base field, callbackId included, so a reply built from a request reaches the
     * request's callback.
     */
    public void copyBaseInfo(NaviBaseModel src) {
        if (src == null) {
            return;
        }
        this.protocolVersion = src.protocolVersion;
        this.protocolID = src.protocolID;
        // A subclass constructor has already drawn a fresh id through super(); that id is dropped
        // here in favour of the source's.
        this.callbackId = src.callbackId;
        this.packageName = src.packageName;
        this.timeout = src.timeout;
        this.mapVendor = src.mapVendor;
        // new Bundle(Bundle) copies the mappings, so adding or removing keys on this model leaves
        // the source's Bundle unchanged, though the values inside are shared.
        this.extraData = src.extraData == null ? null : new Bundle(src.extraData);
    }

    public int getProtocolID() {
        return protocolID;
    }

    public void setProtocolID(int protocolID) {
        this.protocolID = protocolID;
    }

    public int getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(int callbackId) {
        this.callbackId = callbackId;
    }

    public Bundle getExtraData() {
        return extraData;
    }

    public void setExtraData(Bundle extraData) {
        this.extraData = extraData;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public int getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public int getMapVendor() {
        return mapVendor;
    }

    public void setMapVendor(int mapVendor) {
        this.mapVendor = mapVendor;
    }

    @Override
    public NaviBaseModel clone() {
        try {
            // Object.clone copies every field shallowly, so the clone keeps the same callbackId
            // and subclass fields; only extraData is replaced below.
            NaviBaseModel clone = (NaviBaseModel) super.clone();
            if (extraData != null) {
                clone.extraData = new Bundle(extraData);
            }
            return clone;
        } catch (CloneNotSupportedException e) {
            // This cannot happen, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(protocolVersion);
        dest.writeInt(protocolID);
        dest.writeInt(callbackId);
        dest.writeString(packageName);
        dest.writeLong(timeout);
        dest.writeInt(mapVendor);
        // writeBundle also accepts a null Bundle, and readBundle then returns null.
        dest.writeBundle(extraData);
    }

    @Override
    public String toString() {
        return "NaviBaseModel{" +
                "protocolID=" + protocolID +
                ", callbackId=" + callbackId +
                ", protocolVersion=" + protocolVersion +
                ", packageName='" + packageName + '\'' +
                ", timeout=" + timeout +
                ", mapVendor=" + mapVendor +
                ", extraData=" + extraData +
                '}';
    }

    public static final Parcelable.Creator<NaviBaseModel> CREATOR = new Parcelable.Creator<NaviBaseModel>() {
        @Override
        public NaviBaseModel createFromParcel(Parcel in) {
            return new NaviBaseModel(in);
        }

        @Override
        public NaviBaseModel[] newArray(int size) {
            return new NaviBaseModel[size];
        }
    };
}
