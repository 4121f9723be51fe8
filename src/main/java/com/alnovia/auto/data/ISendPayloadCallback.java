/*
 * Binder callback interface that the usage-data service uses to report the result of a send, with
 * its Stub and Proxy. The service calls onResult on a Proxy, which writes the token, a result
 * flag, the error text and the timestamp and makes a blocking transact. In the client,
 * Stub.onTransact checks the token, reads the values back in that order and calls the client's
 * onResult. The timestamp lets the client match a report to the send call it made.
 */
package com.alnovia.auto.data;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback through which the data service reports one send: whether it succeeded, the error
 * text if not, and the send timestamp the caller passed to IDataServiceInterface.send.
 */
public interface ISendPayloadCallback extends IInterface {
    /**
     * exception may be null; it is written and read as a plain string.
     */
    void onResult(boolean result, String exception, long sendTimeMillis) throws RemoteException;

    public static abstract class Stub extends Binder implements ISendPayloadCallback {
        /**
         * Must match on both sides, since enforceInterface checks it against the token Proxy
         * writes.
         */
        private static final String DESCRIPTOR = "com.alnovia.auto.data.ISendPayloadCallback";
        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * In the same process this returns the local object; otherwise obj is wrapped in a Proxy.
         */
        public static ISendPayloadCallback asInterface(IBinder obj) {
            // A null binder gives a null callback, which is how IDataServiceInterface handles a
            // send made without one.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // In the same process the Stub itself is returned and onResult is a direct call.
            if (iin instanceof ISendPayloadCallback) {
                return (ISendPayloadCallback) iin;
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
            if (code != TRANSACTION_onResult) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException if the token does not match DESCRIPTOR.
            data.enforceInterface(DESCRIPTOR);
            // Read in the order Proxy.onResult writes: result flag, exception text, timestamp.
            boolean result = data.readInt() != 0;
            String exception = data.readString();
            long sendTimeMillis = data.readLong();
            onResult(result, exception, sendTimeMillis);
            // Reaches the service's readException only when onResult returned normally.
            reply.writeNoException();
            return true;
        }

        public static class Proxy implements ISendPayloadCallback {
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
            public void onResult(boolean result, String exception, long sendTimeMillis) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A Parcel has no boolean write here, so true goes as 1 and false as 0; the
                    // reader treats any nonzero as true.
                    _data.writeInt(result ? 1 : 0);
                    _data.writeString(exception);
                    _data.writeLong(sendTimeMillis);
                    // Flag 0 makes the service's thread wait until the client's onResult returns.
                    this.mRemote.transact(TRANSACTION_onResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Parcels go back to the pool even when transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
