/*
 * Binder plumbing for connection notifications. A subclass instance is the local receiver, and its
 * onTransact decodes onConnected and onDisconnected. Proxy packs the same two calls for a remote
 * receiver. Both calls carry a service name, followed by the service binder on connect or an int
 * reason on disconnect. The receiver reads these in that order after checking the token.
 */
package com.jallatec.eas.framework.sdk.common.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of IConnectionCallback. Subclasses supply onConnected and onDisconnected; the
 * pool calls them through Proxy.
 */
public abstract class ConnectionCallback extends Binder implements IConnectionCallback {
    static final String DESCRIPTOR = "com.jallatec.eas.framework.sdk.common.internal.IConnectionCallback";
    /**
     * 1 and 2 equal FIRST_CALL_TRANSACTION and the code after it; Proxy and onTransact must agree
     * on them.
     */
    static final int TRANSACTION_onConnected = 1;
    static final int TRANSACTION_onDisconnected = 2;

    public ConnectionCallback() {
        attachInterface(this, DESCRIPTOR);
    }

    public static IConnectionCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
        // A receiver in this process is returned as itself, so its methods run directly with no
        // Parcel.
        if (localInterface instanceof IConnectionCallback) {
            return (IConnectionCallback) localInterface;
        }
        return new Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_onConnected: {
                data.enforceInterface(DESCRIPTOR);
                String serviceName = data.readString();
                // The name is read before the binder because Proxy writes it first; swapping the
                // reads would misparse the parcel.
                onConnected(serviceName, data.readStrongBinder());
                return true;
            }
            case TRANSACTION_onDisconnected: {
                data.enforceInterface(DESCRIPTOR);
                String serviceName = data.readString();
                // The reason int is handed on unchanged; onTransact gives it no meaning of its
                // own.
                onDisconnected(serviceName, data.readInt());
                return true;
            }
            default:
                // Unknown codes go to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }

    /**
     * Both calls are one-way: the pool does not wait for the client.
     */
    public static class Proxy implements IConnectionCallback {
        private final IBinder mRemote;

        public Proxy(IBinder remote) {
            mRemote = remote;
        }

        @Override
        public IBinder asBinder() {
            return mRemote;
        }

        @Override
        public void onConnected(String serviceName, IBinder serviceBinder) throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(serviceName);
                data.writeStrongBinder(serviceBinder);
                // No reply parcel is passed, so onTransact writes nothing back for either call.
                mRemote.transact(TRANSACTION_onConnected, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                data.recycle();
            }
        }

        @Override
        public void onDisconnected(String serviceName, int reason) throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(serviceName);
                data.writeInt(reason);
                mRemote.transact(TRANSACTION_onDisconnected, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                // The request parcel is recycled whether transact succeeds or throws.
                data.recycle();
            }
        }
    }
}
