/*
 * Gives IServicePool its binder transport. asInterface hands a caller the local object when the
 * pool lives in the same process and a Proxy otherwise. The Proxy writes the interface token and
 * arguments, makes a blocking transact and reads back any remote exception and the result.
 * onTransact on the pool side reads the same layout back, code for code. Both sides must keep
 * DESCRIPTOR, the transaction codes and the argument order in step, or calls are rejected or
 * misread.
 */
package com.jallatec.eas.framework.sdk.common.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder plumbing of IServicePool: asInterface and Proxy for clients, onTransact for a pool
 * that extends this class.
 */
public abstract class ServicePoolImpl extends Binder implements IServicePool {
    /**
     * The interface token; writer and reader must use this exact string, or enforceInterface
     * rejects the call.
     */
    static final String DESCRIPTOR = "com.jallatec.eas.framework.sdk.common.internal.IServicePool";
    /**
     * Codes start at 1, the first code Binder leaves for user calls; onTransact and Proxy share
     * these constants.
     */
    static final int TRANSACTION_addRemoteServiceCallback = 1;
    static final int TRANSACTION_getAvailableServices = 2;
    static final int TRANSACTION_getService = 3;
    static final int TRANSACTION_removeRemoteServiceCallback = 4;

    public ServicePoolImpl() {
        // Registers this object under DESCRIPTOR so queryLocalInterface finds it and callers in
        // the same process skip parcelling.
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Null stays null; a local pool is returned directly; any other binder is wrapped in a Proxy
     * that talks to it through transact.
     */
    public static IServicePool asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
        if (localInterface instanceof IServicePool) {
            return (IServicePool) localInterface;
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
            // Answered without a token check so a caller can learn which interface the binder
            // speaks.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_addRemoteServiceCallback: {
                data.enforceInterface(DESCRIPTOR);
                // The callback arrives as a binder and is wrapped back into an IConnectionCallback
                // before the pool sees it.
                boolean result = addRemoteServiceCallback(ConnectionCallback.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                // The boolean travels as 1 or 0; callWithCallback treats any nonzero value as
                // true.
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case TRANSACTION_getAvailableServices: {
                data.enforceInterface(DESCRIPTOR);
                List<String> result = getAvailableServices();
                reply.writeNoException();
                reply.writeStringList(result);
                return true;
            }
            case TRANSACTION_getService: {
                data.enforceInterface(DESCRIPTOR);
                // Read in the same order the Proxy writes them: sdkType, sdkVersion, packageName,
                // serviceName.
                int sdkType = data.readInt();
                int sdkVersion = data.readInt();
                String packageName = data.readString();
                String serviceName = data.readString();
                IBinder result = getService(sdkType, sdkVersion, packageName, serviceName);
                reply.writeNoException();
                reply.writeStrongBinder(result);
                return true;
            }
            case TRANSACTION_removeRemoteServiceCallback: {
                data.enforceInterface(DESCRIPTOR);
                boolean result = removeRemoteServiceCallback(ConnectionCallback.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            default:
                // Unknown codes go to Binder, which handles the system codes and reports the rest
                // as not handled.
                return super.onTransact(code, data, reply, flags);
        }
    }

    /**
     * Client side of the pool. Every call blocks until the pool's onTransact returns, and any
     * exception the pool wrote is rethrown here by readException.
     */
    public static class Proxy implements IServicePool {
        private final IBinder mRemote;

        public Proxy(IBinder remote) {
            mRemote = remote;
        }

        @Override
        public IBinder asBinder() {
            return mRemote;
        }

        @Override
        public boolean addRemoteServiceCallback(IConnectionCallback connectionCallback) throws RemoteException {
            return callWithCallback(TRANSACTION_addRemoteServiceCallback, connectionCallback);
        }

        @Override
        public boolean removeRemoteServiceCallback(IConnectionCallback connectionCallback) throws RemoteException {
            return callWithCallback(TRANSACTION_removeRemoteServiceCallback, connectionCallback);
        }

        /**
         * Shared by add and remove because both send the same layout, token then callback binder,
         * and read back one int.
         */
        private boolean callWithCallback(int code, IConnectionCallback connectionCallback) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                // A null callback is sent as a null binder rather than failing on the client.
                data.writeStrongBinder(connectionCallback != null ? connectionCallback.asBinder() : null);
                mRemote.transact(code, data, reply, 0);
                // Reads the exception header first; the result int follows it in the reply.
                reply.readException();
                return reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public List<String> getAvailableServices() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                mRemote.transact(TRANSACTION_getAvailableServices, data, reply, 0);
                reply.readException();
                // A list the pool wrote as null comes back as null here, so callers must allow for
                // it.
                return reply.createStringArrayList();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public IBinder getService(int sdkType, int sdkVersion, String packageName, String serviceName) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(sdkType);
                data.writeInt(sdkVersion);
                data.writeString(packageName);
                data.writeString(serviceName);
                mRemote.transact(TRANSACTION_getService, data, reply, 0);
                reply.readException();
                // The reply may carry a null binder when the pool returns none.
                return reply.readStrongBinder();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
