/*
 * Wraps a NaviBaseModel subtype and exposes its fields through getters and chainable setters, each
 * reading or writing the wrapped model directly, so changes made through the wrapper reach anyone
 * holding the same model. Subclasses keep their extra fields in the model's extra-data Bundle
 * through getExtraData, which installs an empty Bundle on first use when the model has none.
 */
package com.jallatec.sdk.navi.model.support;

import android.os.Bundle;

import com.jallatec.eas.sdk.NonNull;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class BaseExtender<T extends NaviBaseModel> {
    /**
     * The one model every call delegates to; it is set in the constructor and never reassigned
     * here.
     */
    private T mNaviBaseModel;

    public BaseExtender(@NonNull T naviModel)
    {
        mNaviBaseModel = naviModel;
    }

    public T getNaviModel()
    {
        return mNaviBaseModel;
    }

    public int getCallbackId() {
        return mNaviBaseModel.getCallbackId();
    }

    public Bundle getExtraData() {
        // Storing an empty Bundle when none exists gives subclass getters and putters a Bundle to
        // work on instead of null.
        if(mNaviBaseModel.getExtraData() == null)
            setExtraData(new Bundle());
        return mNaviBaseModel.getExtraData();
    }

    public int getMapVendor() {
        return mNaviBaseModel.getMapVendor();
    }

    public String getPackageName() {
        return mNaviBaseModel.getPackageName();
    }

    public int getProtocolID() {
        return mNaviBaseModel.getProtocolID();
    }

    public int getProtocolVersion() {
        return mNaviBaseModel.getProtocolVersion();
    }

    public long getTimeout() {
        return mNaviBaseModel.getTimeout();
    }

    /**
     * Setters return this for chaining, e.g. setCallbackId(1).setTimeout(5000); the declared type
     * is BaseExtender<T>, so subclass-specific setters must come before these in a chain.
     */
    public BaseExtender<T> setCallbackId(int callbackId) {
        mNaviBaseModel.setCallbackId(callbackId);
        return this;
    }

    public BaseExtender<T> setExtraData(Bundle bundle) {
        mNaviBaseModel.setExtraData(bundle);
        return this;
    }

    public BaseExtender<T> setMapVendor(int mapVendor) {
        mNaviBaseModel.setMapVendor(mapVendor);
        return this;
    }

    public BaseExtender<T> setPackageName(String packageName) {
        mNaviBaseModel.setPackageName(packageName);
        return this;
    }

    public BaseExtender<T> setProtocolID(int protocolID) {
        mNaviBaseModel.setProtocolID(protocolID);
        return this;
    }

    public BaseExtender<T> setProtocolVersion(int protocolId) {
        mNaviBaseModel.setProtocolVersion(protocolId);
        return this;
    }

    public BaseExtender<T> setTimeout(long timeout) {
        mNaviBaseModel.setTimeout(timeout);
        return this;
    }
}
