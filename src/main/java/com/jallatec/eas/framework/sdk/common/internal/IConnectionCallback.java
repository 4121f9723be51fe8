package com.jallatec.eas.framework.sdk.common.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Told by the OpenAPI service pool when one of its services comes or goes.
 */
public interface IConnectionCallback extends IInterface {

    void onConnected(String serviceName, IBinder serviceBinder) throws RemoteException;

    void onDisconnected(String serviceName, int reason) throws RemoteException;
}
