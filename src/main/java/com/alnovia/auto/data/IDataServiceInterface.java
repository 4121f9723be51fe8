/*
 * Binder interface of the usage-data service, with its Stub and Proxy. A client wraps the
 * service's IBinder with Stub.asInterface and calls send. Proxy.send writes the interface token
 * and the four arguments into a Parcel and makes a blocking transact. On the service side,
 * Stub.onTransact checks the token, reads the arguments back in the same order and calls the
 * implementation's send. Both sides must agree on the descriptor string, the transaction code and
 * the argument order.
 */
package com.alnovia.auto.data;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface of the usage-data service: send hands it a batch of payloads from one package,
 * stamped with the caller's send time, and the service answers through the callback.
 */
public interface IDataServiceInterface extends IInterface {
    /**
     * The callback may be null; it then crosses as a null binder and arrives as null.
     */
    void send(String packageName, long sendTimeMillis, List payloads, ISendPayloadCallback callback) throws RemoteException;

    public static abstract class Stub extends Binder implements IDataServiceInterface {
        /**
         * Written as the interface token and checked by enforceInterface, so it must be identical
         * in every process that uses the interface.
         */
        private static final String DESCRIPTOR = "com.alnovia.auto.data.IDataServiceInterface";
        /**
         * The only method, so its code is the first user transaction code.
         */
        static final int TRANSACTION_send = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * In the same process this returns the local object; otherwise obj is wrapped in a Proxy.
         */
        public static IDataServiceInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A binder from the same process returns the Stub itself, so calls skip parcelling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IDataServiceInterface) {
                return (IDataServiceInterface) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the framework's descriptor query without reading any arguments.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code != TRANSACTION_send) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException if the caller's token does not match DESCRIPTOR.
            data.enforceInterface(DESCRIPTOR);
            // Read in the order Proxy.send writes: package, timestamp, payload list, callback.
            String packageName = data.readString();
            long sendTimeMillis = data.readLong();
            // This class's loader resolves any custom element classes in the list.
            List payloads = data.readArrayList(getClass().getClassLoader());
            // A null binder yields a null callback.
            ISendPayloadCallback callback = ISendPayloadCallback.Stub.asInterface(data.readStrongBinder());
            send(packageName, sendTimeMillis, payloads, callback);
            // Lets the caller's readException complete normally; an exception thrown by send skips
            // this line.
            reply.writeNoException();
            return true;
        }

        public static class Proxy implements IDataServiceInterface {
            private final IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void send(String packageName, long sendTimeMillis, List payloads, ISendPayloadCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeLong(sendTimeMillis);
                    _data.writeList(payloads);
                    // A null callback is written as a null binder rather than failing.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Flag 0 makes a blocking call: it returns only after the service's onTransact
                    // has finished.
                    this.mRemote.transact(TRANSACTION_send, _data, _reply, 0);
                    // Rethrows on this side an exception that the service wrote into the reply.
                    _reply.readException();
                } finally {
                    // Both parcels are pooled and returned in finally, even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
