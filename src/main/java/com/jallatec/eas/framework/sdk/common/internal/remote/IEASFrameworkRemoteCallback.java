/*
 * Defines a one-way callback carrying a message object. asInterface returns the local object when
 * the callback lives in the same process and a Proxy otherwise. The Proxy writes the token, a
 * presence flag and the message body, and sends it without waiting for the receiver.
 */
package com.jallatec.eas.framework.sdk.common.internal.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jallatec.sdk.openapi.msg.EASFrameworkRemoteCallbackMessage;

/**
 * Where a remote framework service sends its replies and events for a client. Clients implement
 * EASFrameworkCallbackRemote; the service reaches it through asInterface. One-way.
 */
public interface IEASFrameworkRemoteCallback extends IInterface {
    String DESCRIPTOR = "com.jallatec.eas.framework.sdk.common.internal.remote.IEASFrameworkRemoteCallback";
    /**
     * Binder's first user code; EASFrameworkCallbackRemote checks for exactly this value.
     */
    int TRANSACTION_onCall = IBinder.FIRST_CALL_TRANSACTION;

    void onCall(EASFrameworkRemoteCallbackMessage msg) throws RemoteException;

    /**
     * Null stays null; a local callback is used directly; any other binder gets a Proxy.
     */
    static IEASFrameworkRemoteCallback asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof IEASFrameworkRemoteCallback) {
            return (IEASFrameworkRemoteCallback) iin;
        }
        return new Proxy(obj);
    }

    class Proxy implements IEASFrameworkRemoteCallback {
        private final IBinder mRemote;

        Proxy(IBinder remote) {
            mRemote = remote;
        }

        @Override
        public IBinder asBinder() {
            return mRemote;
        }

        @Override
        public void onCall(EASFrameworkRemoteCallbackMessage msg) throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                // A flag of 1 means a message body follows; 0 tells the receiver to pass null to
                // onCall.
                if (msg != null) {
                    data.writeInt(1);
                    msg.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                // FLAG_ONEWAY makes transact return without waiting, so no reply parcel is needed
                // and an exception thrown by the receiver does not come back here.
                mRemote.transact(TRANSACTION_onCall, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                data.recycle();
            }
        }
    }
}
