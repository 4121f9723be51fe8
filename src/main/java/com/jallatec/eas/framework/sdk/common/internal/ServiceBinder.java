package com.jallatec.eas.framework.sdk.common.internal;

import android.os.IBinder;
import android.os.IInterface;

/**
 * A bound service: its binder and the interface made from it. Released when the client unbinds.
 */
public class ServiceBinder {
    private final IBinder binder;
    private final IInterface service;
    private volatile boolean released;

    public ServiceBinder(IBinder binder, IInterface service) {
        this.binder = binder;
        this.service = service;
    }

    public IInterface getService() {
        return service;
    }

    public IBinder getBinder() {
        return binder;
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
    }

    public boolean isDead() {
        return binder == null || !binder.isBinderAlive();
    }
}
