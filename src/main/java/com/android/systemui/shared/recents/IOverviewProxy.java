/*
 * Binder plumbing for the overview proxy. Stub receives transactions and dispatches them to its
 * abstract methods, and Proxy packs the same three calls into Parcels for a remote binder. All
 * three calls are one-way, so Proxy never waits and Stub never writes a reply. Stub reads each
 * call's arguments in exactly the order Proxy writes them, after both sides check the interface
 * token against DESCRIPTOR.
 */
package com.android.systemui.shared.recents;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.UserHandle;

import java.util.List;

/**
 * The launcher's overview proxy as the plug-in calls it (AIDL-style): dock and bar icon clicks go
 * to the launcher, which animates the app launch from the icon; the launcher also hears the dock
 * icon positions and the SysUI state flags.
 */
public interface IOverviewProxy extends IInterface {
    String DESCRIPTOR = "com.android.systemui.shared.recents.IOverviewProxy";

    void onNavBarIconClick(Intent intent, UserHandle user, int displayId) throws RemoteException;

    void onDockIconLocationChanged(List<Intent> intents) throws RemoteException;

    void onSystemUiStateChanged(int stateFlags) throws RemoteException;

    abstract class Stub extends Binder implements IOverviewProxy {
        /**
         * Codes are consecutive from FIRST_CALL_TRANSACTION and shared by Stub and Proxy;
         * reordering or inserting one shifts both sides and breaks a peer that still uses the old
         * numbers.
         */
        static final int TRANSACTION_onNavBarIconClick = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onDockIconLocationChanged = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onSystemUiStateChanged = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IOverviewProxy asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A binder from this same process returns its Stub directly, so calls skip Parcel
            // packing; only foreign binders are wrapped in Proxy.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IOverviewProxy) {
                return (IOverviewProxy) local;
            }
            return new Proxy(obj);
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
                case TRANSACTION_onNavBarIconClick:
                    data.enforceInterface(DESCRIPTOR);
                    // readTypedObject reads the presence flag that writeTypedObject wrote, so a
                    // null intent or user arrives as null; the reads must stay in the order
                    // Intent, UserHandle, display id.
                    onNavBarIconClick(data.readTypedObject(Intent.CREATOR),
                            data.readTypedObject(UserHandle.CREATOR), data.readInt());
                    return true;
                case TRANSACTION_onDockIconLocationChanged:
                    data.enforceInterface(DESCRIPTOR);
                    onDockIconLocationChanged(data.createTypedArrayList(Intent.CREATOR));
                    return true;
                case TRANSACTION_onSystemUiStateChanged:
                    data.enforceInterface(DESCRIPTOR);
                    onSystemUiStateChanged(data.readInt());
                    return true;
                default:
                    // Unknown codes fall through to Binder's default handling instead of being
                    // dispatched.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static final class Proxy implements IOverviewProxy {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onNavBarIconClick(Intent intent, UserHandle user, int displayId) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeTypedObject(intent, 0);
                    data.writeTypedObject(user, 0);
                    data.writeInt(displayId);
                    // FLAG_ONEWAY with a null reply parcel returns once the data is queued, so a
                    // failure inside the launcher is never reported back to this caller.
                    mRemote.transact(TRANSACTION_onNavBarIconClick, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // The request parcel goes back to the pool whether transact succeeds or
                    // throws.
                    data.recycle();
                }
            }

            @Override
            public void onDockIconLocationChanged(List<Intent> intents) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeTypedList(intents);
                    mRemote.transact(TRANSACTION_onDockIconLocationChanged, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onSystemUiStateChanged(int stateFlags) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(stateFlags);
                    mRemote.transact(TRANSACTION_onSystemUiStateChanged, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
