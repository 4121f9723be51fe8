/*
 * Binder interface with four methods: register or remove a connection callback, list available
 * service names, and fetch a service binder by SDK type, version, package name and service name.
 */
package com.jallatec.eas.framework.sdk.common.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IServicePool extends IInterface {
    public boolean addRemoteServiceCallback(IConnectionCallback connectionCallback) throws RemoteException;

    public List<String> getAvailableServices() throws RemoteException;

    public IBinder getService(int sdkType, int sdkVersion, String packageName, String serviceName) throws RemoteException;

    public boolean removeRemoteServiceCallback(IConnectionCallback connectionCallback) throws RemoteException;

}
