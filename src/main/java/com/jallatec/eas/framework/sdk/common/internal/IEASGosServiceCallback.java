package com.jallatec.eas.framework.sdk.common.internal;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Receives the list of services available on the remote framework.
 */
public interface IEASGosServiceCallback extends IInterface {
    void onCall(List<String> services) throws RemoteException;
}
