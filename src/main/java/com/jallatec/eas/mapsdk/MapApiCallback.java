/*
 * Binder IPC interface that carries success or error results, each holding an EASTransferModel,
 * from one process to another. Proxy is the sending side: it writes the interface token, then an
 * int flag (1 followed by the model's parcel, or 0 for null), and sends a one-way transaction.
 * Stub is the receiving side: onTransact checks the token, rebuilds the model from the flag and
 * parcel, and dispatches code 1 to onSuccess and code 2 to onError. Both sides must agree on the
 * descriptor string and on these codes.
 */
package com.jallatec.eas.mapsdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jallatec.sdk.navi.model.base.EASTransferModel;

public interface MapApiCallback extends IInterface {
    /**
     * Sent as transaction code 2.
     */
    void onError(EASTransferModel model) throws RemoteException;

    /**
     * Sent as transaction code 1.
     */
    void onSuccess(EASTransferModel model) throws RemoteException;

    public static abstract class Stub extends Binder implements MapApiCallback {
        public Stub() {
            // Registering the descriptor lets queryLocalInterface in the same process return this
            // object itself.
            attachInterface(this, "com.jallatec.eas.mapsdk.IMapAPICallbackInterface");
        }

        public static MapApiCallback getDefaultImpl() {
            // Always null here, so the Proxy fallback branches never call anything.
            return null;
        }

        /**
         * A null binder yields null, and a binder from this process returns the local object
         * without marshalling. Any other binder is wrapped in a Proxy.
         */
        public static MapApiCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface("com.jallatec.eas.mapsdk.IMapAPICallbackInterface");
            if (localInterface != null && (localInterface instanceof MapApiCallback)) {
                return (MapApiCallback) localInterface;
            }
            return new Proxy(iBinder);
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1 goes to onSuccess, code 2 to onError, and a descriptor query returns the
            // descriptor string; any other code goes to the default Binder handling.
            if (code != 1) {
                if (code != 2) {
                    // IBinder.INTERFACE_TRANSACTION answers a descriptor query.
                    if (code != IBinder.INTERFACE_TRANSACTION) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    reply.writeString("com.jallatec.eas.mapsdk.IMapAPICallbackInterface");
                    return true;
                }
                // The token must match before the payload is read. The flag int decides whether a
                // model parcel follows, and no reply is written.
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapAPICallbackInterface");
                onError(data.readInt() != 0 ? EASTransferModel.CREATOR.createFromParcel(data) : null);
                return true;
            }
            data.enforceInterface("com.jallatec.eas.mapsdk.IMapAPICallbackInterface");
            onSuccess(data.readInt() != 0 ? EASTransferModel.CREATOR.createFromParcel(data) : null);
            return true;
        }

        public static final class Proxy implements MapApiCallback {
            private IBinder remote;

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.remote;
            }

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override // com.jallatec.eas.mapsdk.MapApiCallback
            public final void onSuccess(EASTransferModel model) throws RemoteException {
                // The pooled parcel is recycled in finally, so it is released even when transact
                // throws.
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapAPICallbackInterface");
                    if (model != null) {
                        data.writeInt(1);
                        model.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY: the call does not wait and takes no reply parcel.
                    boolean handled = this.remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onSuccess(model);
                    }
                } finally {
                    data.recycle();
                }
            }

            @Override // com.jallatec.eas.mapsdk.MapApiCallback
            public final void onError(EASTransferModel model) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapAPICallbackInterface");
                    if (model != null) {
                        data.writeInt(1);
                        model.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 2 must match the onError case in Stub.onTransact.
                    boolean handled = this.remote.transact(2, data, null, IBinder.FLAG_ONEWAY);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onError(model);
                    }
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
