/*
 * Defines the binder contract for the status-bar callback: Stub receives incoming transactions and
 * routes each to the matching abstract method, while Proxy on the calling side packs the arguments
 * into a Parcel. Both sides must agree on the transaction codes and on the order in which
 * arguments are written and read. Every Proxy call is one-way, so the caller does not wait for the
 * implementation and gets no reply or remote exception back.
 */
package meizu.statusbar;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The callback the Flyme status-bar service ("flyme_statusbar") calls on the plug-in (AIDL-style):
 * disable flags and the always-shown permission text/icon. FlymeCommandQueue implements the Stub.
 */
public interface IFlymeStatusBar extends IInterface {
    String DESCRIPTOR = "meizu.statusbar.IFlymeStatusBar";

    void disable(int displayId, int state1) throws RemoteException;

    void showAlwaysTextAndIcon(Bundle bundle) throws RemoteException;

    void hideAlwaysTextAndIcon(String action) throws RemoteException;

    void hideAlwaysPermission(Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements IFlymeStatusBar {
        /**
         * Codes count up from FIRST_CALL_TRANSACTION in declaration order; renumbering one side
         * without the other delivers a call to the wrong method.
         */
        static final int TRANSACTION_disable = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_showAlwaysTextAndIcon = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_hideAlwaysTextAndIcon = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_hideAlwaysPermission = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface find it, so
            // asInterface on a binder from the same process returns this object with no Proxy or
            // Parcel in between.
            attachInterface(this, DESCRIPTOR);
        }

        public static IFlymeStatusBar asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IFlymeStatusBar) {
                return (IFlymeStatusBar) local;
            }
            // A binder from another process has no local interface, so its calls go through a
            // Proxy that marshals them.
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
                    // Answers the framework's descriptor query with DESCRIPTOR.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_disable:
                    // Checks the interface token written by the proxy's obtain(); a parcel built
                    // for another interface fails here. The two ints are read in the order
                    // displayId, state1, matching the writes in Proxy.disable.
                    data.enforceInterface(DESCRIPTOR);
                    disable(data.readInt(), data.readInt());
                    return true;
                case TRANSACTION_showAlwaysTextAndIcon:
                    data.enforceInterface(DESCRIPTOR);
                    // readTypedObject reads the presence marker that writeTypedObject wrote, so a
                    // null Bundle sent by the proxy arrives as null.
                    showAlwaysTextAndIcon(data.readTypedObject(Bundle.CREATOR));
                    return true;
                case TRANSACTION_hideAlwaysTextAndIcon:
                    data.enforceInterface(DESCRIPTOR);
                    hideAlwaysTextAndIcon(data.readString());
                    return true;
                case TRANSACTION_hideAlwaysPermission:
                    data.enforceInterface(DESCRIPTOR);
                    hideAlwaysPermission(data.readTypedObject(Bundle.CREATOR));
                    return true;
                default:
                    // Codes not listed here are left to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static final class Proxy implements IFlymeStatusBar {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Sends with FLAG_ONEWAY and no reply parcel, so transact returns without waiting for
             * the remote method; the finally block returns the data parcel to the pool even when
             * transact throws.
             */
            private void send(int code, Parcel data) throws RemoteException {
                try {
                    mRemote.transact(code, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            private Parcel obtain() {
                Parcel data = Parcel.obtain();
                // The token must come first, since the Stub's enforceInterface reads it before any
                // argument.
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public void disable(int displayId, int state1) throws RemoteException {
                Parcel data = obtain();
                data.writeInt(displayId);
                data.writeInt(state1);
                send(TRANSACTION_disable, data);
            }

            @Override
            public void showAlwaysTextAndIcon(Bundle bundle) throws RemoteException {
                Parcel data = obtain();
                // Flag 0 writes the Bundle plainly; a null bundle is written as the absence marker
                // only.
                data.writeTypedObject(bundle, 0);
                send(TRANSACTION_showAlwaysTextAndIcon, data);
            }

            @Override
            public void hideAlwaysTextAndIcon(String action) throws RemoteException {
                Parcel data = obtain();
                data.writeString(action);
                send(TRANSACTION_hideAlwaysTextAndIcon, data);
            }

            @Override
            public void hideAlwaysPermission(Bundle bundle) throws RemoteException {
                Parcel data = obtain();
                data.writeTypedObject(bundle, 0);
                send(TRANSACTION_hideAlwaysPermission, data);
            }
        }
    }
}
