/*
 * Binder interface with one callback. asInterface gives the caller either the local object, in the
 * same process, or a Proxy. The Proxy writes the interface token, the property id, then a 1/0 flag
 * and the Bundle, and sends them one-way. Stub.onTransact reads them back in exactly that order
 * and calls the implementation, so both sides must keep the same order and transaction code.
 */
package com.alnovia.auto.hvac;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback the HVAC service calls when a string-keyed ("Flyme") property changes. The values
 * come as a Bundle, for example "hvacDeodorizeCountdown" for hvac_deodorize_time_count_down.
 * AIDL-style Stub and Proxy; calls arrive on a binder thread.
 */
public interface FlymeHvacApiCallback extends IInterface {
    String DESCRIPTOR = "com.alnovia.auto.hvac.FlymeHvacApiCallback";

    void onFlymePropertyValueChange(String propertyId, Bundle values) throws RemoteException;

    abstract class Stub extends Binder implements FlymeHvacApiCallback {
        static final int TRANSACTION_onFlymePropertyValueChange = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registering the descriptor lets queryLocalInterface return this object to callers in
            // the same process, so they skip parceling.
            attachInterface(this, DESCRIPTOR);
        }

        public static FlymeHvacApiCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof FlymeHvacApiCallback) {
                return (FlymeHvacApiCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the standard descriptor query that Binder sends with this code.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_onFlymePropertyValueChange) {
                // Throws if the token written by writeInterfaceToken does not match this
                // descriptor.
                data.enforceInterface(DESCRIPTOR);
                String propertyId = data.readString();
                // A 0 flag means the sender passed a null Bundle.
                Bundle values = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                onFlymePropertyValueChange(propertyId, values);
                return true;
            }
            // Codes this interface does not know fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements FlymeHvacApiCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onFlymePropertyValueChange(String propertyId, Bundle values) throws RemoteException {
                // No reply parcel is needed, since the call is one-way.
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(propertyId);
                    if (values != null) {
                        data.writeInt(1);
                        values.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // One-way, as a service must not block on a client callback.
                    mRemote.transact(TRANSACTION_onFlymePropertyValueChange, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the parcel even when transact throws.
                    data.recycle();
                }
            }
        }
    }
}
