/*
 * Binder plumbing for the HVAC settings service, covering both the client and the service side.
 * Stub.asInterface wraps a service binder in a Proxy. Each Proxy method writes the interface token
 * and its arguments into a Parcel, transacts with a fixed code and reads back the result. On the
 * service side, Stub.onTransact reads the same fields in the same order and calls the matching
 * abstract method. Booleans travel as ints: 1 or 0 going out, and any non-zero value is read as
 * true. Both sides must agree on DESCRIPTOR, the codes and the field order, because nothing else
 * in the Parcel marks which value is which.
 */
package com.alnovia.auto.hvac;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client API of the HVAC app's service (action com.alnovia.auto.HVAC_SERVICE): string-keyed
 * ("Flyme") int and boolean settings by area, and change callbacks per key. AIDL-style Stub and
 * Proxy with fixed transaction codes.
 */
public interface HvacApiService extends IInterface {
    /**
     * Proxy writes this token first in every request, and enforceInterface checks it before any
     * field is read, so a Parcel built for another interface is rejected. Stub's constructor also
     * attaches it, which lets queryLocalInterface find a Stub in the same process.
     */
    String DESCRIPTOR = "com.alnovia.auto.hvac.HvacApiService";

    void registerFlymeApiCallback(String propertyId, FlymeHvacApiCallback callback) throws RemoteException;

    void unRegisterFlymeApiCallback(String propertyId, FlymeHvacApiCallback callback) throws RemoteException;

    int getIntFlymeProperty(String propertyId, int areaId) throws RemoteException;

    boolean setIntFlymeProperty(String propertyId, int areaId, int value) throws RemoteException;

    boolean getBooleanFlymeProperty(String propertyId, int areaId) throws RemoteException;

    boolean setBooleanFlymeProperty(String propertyId, int areaId, boolean value) throws RemoteException;

    abstract class Stub extends Binder implements HvacApiService {
        /**
         * The codes run from FIRST_CALL_TRANSACTION in declaration order. Renumbering one changes
         * the wire protocol, so a peer built with other numbers would dispatch the call to the
         * wrong method.
         */
        static final int TRANSACTION_registerFlymeApiCallback = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_unRegisterFlymeApiCallback = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getIntFlymeProperty = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_setIntFlymeProperty = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getBooleanFlymeProperty = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_setBooleanFlymeProperty = IBinder.FIRST_CALL_TRANSACTION + 5;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A Stub in the same process is returned as itself, so calls run
         * on it directly without parceling. Any other binder is wrapped in a new Proxy.
         */
        public static HvacApiService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof HvacApiService) {
                return (HvacApiService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the framework's query for the descriptor, so it is answered
            // before any token check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_registerFlymeApiCallback:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the property id and then the callback binder, the order
                    // callWithCallback writes them. A null binder becomes a null callback, since
                    // Stub.asInterface returns null for it.
                    registerFlymeApiCallback(data.readString(), FlymeHvacApiCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unRegisterFlymeApiCallback:
                    data.enforceInterface(DESCRIPTOR);
                    unRegisterFlymeApiCallback(data.readString(), FlymeHvacApiCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getIntFlymeProperty: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = getIntFlymeProperty(data.readString(), data.readInt());
                    // The no-exception header must come before the result, because Proxy's
                    // readException consumes it first and then reads the result.
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_setIntFlymeProperty: {
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in Proxy's write order: id, area, value. For example,
                    // setIntFlymeProperty("x", 1, 22) arrives as "x", 1, 22, and a true result
                    // goes back as int 1.
                    boolean result = setIntFlymeProperty(data.readString(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getBooleanFlymeProperty: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = getBooleanFlymeProperty(data.readString(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setBooleanFlymeProperty: {
                    data.enforceInterface(DESCRIPTOR);
                    // Proxy sends 1 or 0, and here any non-zero int counts as true.
                    boolean result = setBooleanFlymeProperty(data.readString(), data.readInt(), data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                default:
                    // Other codes go to Binder, which handles its own framework codes and reports
                    // the rest as not handled.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * The client side for a service in another process. It holds only the remote binder and
         * keeps no state between calls.
         */
        private static class Proxy implements HvacApiService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void registerFlymeApiCallback(String propertyId, FlymeHvacApiCallback callback) throws RemoteException {
                callWithCallback(TRANSACTION_registerFlymeApiCallback, propertyId, callback);
            }

            @Override
            public void unRegisterFlymeApiCallback(String propertyId, FlymeHvacApiCallback callback) throws RemoteException {
                callWithCallback(TRANSACTION_unRegisterFlymeApiCallback, propertyId, callback);
            }

            /**
             * register and unRegister share this because both send the same two fields. A null
             * callback is sent as a null binder.
             */
            private void callWithCallback(int code, String propertyId, FlymeHvacApiCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(propertyId);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Flag 0 makes the call synchronous, so reply is filled when transact returns.
                    // readException then rethrows any exception the service wrote in place of
                    // writeNoException.
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both Parcels go back to the pool whether transact returned or threw, and
                    // neither may be touched after that.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getIntFlymeProperty(String propertyId, int areaId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(propertyId);
                    data.writeInt(areaId);
                    mRemote.transact(TRANSACTION_getIntFlymeProperty, data, reply, 0);
                    reply.readException();
                    // The result is read only after readException has passed, so a remote failure
                    // surfaces as an exception rather than as a value.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean setIntFlymeProperty(String propertyId, int areaId, int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(propertyId);
                    data.writeInt(areaId);
                    data.writeInt(value);
                    mRemote.transact(TRANSACTION_setIntFlymeProperty, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean getBooleanFlymeProperty(String propertyId, int areaId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(propertyId);
                    data.writeInt(areaId);
                    mRemote.transact(TRANSACTION_getBooleanFlymeProperty, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean setBooleanFlymeProperty(String propertyId, int areaId, boolean value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(propertyId);
                    data.writeInt(areaId);
                    // Encoded as 1 or 0 to match the readInt() != 0 decode in onTransact.
                    data.writeInt(value ? 1 : 0);
                    mRemote.transact(TRANSACTION_setBooleanFlymeProperty, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
