/*
 * Receives calls made through IEASFrameworkRemoteCallback. onTransact answers descriptor queries,
 * decodes TRANSACTION_onCall into a message or null and passes it to the subclass's onCall; other
 * codes go to Binder.
 */
package com.jallatec.eas.framework.sdk.common.internal.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.jallatec.sdk.openapi.msg.EASFrameworkRemoteCallbackMessage;

/**
 * Receiving side of IEASFrameworkRemoteCallback: a client subclasses it and gets each reply or
 * event from the remote service in onCall.
 */
public abstract class EASFrameworkCallbackRemote extends Binder implements IEASFrameworkRemoteCallback {

    public EASFrameworkCallbackRemote() {
        // Registering under DESCRIPTOR lets asInterface return this object directly inside the
        // same process.
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        if (code == TRANSACTION_onCall) {
            data.enforceInterface(DESCRIPTOR);
            // No reply is written: the sender uses a one-way transaction, so nothing reads a
            // reply.
            onCall(data.readInt() != 0 ? EASFrameworkRemoteCallbackMessage.CREATOR.createFromParcel(data) : null);
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
