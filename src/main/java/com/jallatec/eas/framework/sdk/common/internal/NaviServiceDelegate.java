package com.jallatec.eas.framework.sdk.common.internal;

import android.os.IInterface;

/**
 * Holds the binder interface of a connected service for an SDK client.
 */
public abstract class NaviServiceDelegate<T extends IInterface> {
    protected T mService;

    @SuppressWarnings("unchecked")
    public void init(IInterface service) {
        this.mService = (T) service;
    }

    public boolean isAlive() {
        return mService != null && mService.asBinder() != null && mService.asBinder().isBinderAlive();
    }

    public boolean isNotAlive() {
        return !isAlive();
    }
}
