/*
 * Declares a callback with one method, onCall, that receives an EASFrameworkCallbackMessage and
 * may throw RemoteException when invoked across processes.
 */
package com.jallatec.eas.framework.sdk.common.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.jallatec.sdk.openapi.msg.EASFrameworkCallbackMessage;

public abstract interface IEASFrameworkCallback
        extends IInterface {
    public abstract void onCall(EASFrameworkCallbackMessage message)
            throws RemoteException;
}
