package com.jallatec.eas.mapsdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jallatec.sdk.navi.model.base.EASTransferModel;

/**
 * Binder callback interface. Both ends must use the same descriptor string and transaction codes:
 * 1 is onSuccess and 2 is onError.
 */
public interface MapApiCallback extends IInterface {
    void onError(EASTransferModel model) throws RemoteException;

    void onSuccess(EASTransferModel model) throws RemoteException;

    public static abstract class Stub extends Binder implements MapApiCallback {
        public Stub() {
            attachInterface(this, "com.jallatec.eas.mapsdk.IMapAPICallbackInterface");
        }

        public static MapApiCallback getDefaultImpl() {
            return null;
        }

        /**
         * A binder from the same process returns the local object directly, with no parceling. Any
         * other binder is wrapped in a Proxy.
         */
        public static MapApiCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.jallatec.eas.mapsdk.IMapAPICallbackInterface");
            if (queryLocalInterface != null && (queryLocalInterface instanceof MapApiCallback)) {
                return (MapApiCallback) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i != 1) {
                if (i != 2) {
                    // This is IBinder.INTERFACE_TRANSACTION, which answers a descriptor query.
                    if (i != 1598968902) {
                        return super.onTransact(i, parcel, parcel2, i2);
                    }
                    parcel2.writeString("com.jallatec.eas.mapsdk.IMapAPICallbackInterface");
                    return true;
                }
                parcel.enforceInterface("com.jallatec.eas.mapsdk.IMapAPICallbackInterface");
                // Reads the layout the Proxy writes: an int flag, then the model only if the flag
                // is nonzero. A zero flag delivers null.
                onError(parcel.readInt() != 0 ? EASTransferModel.CREATOR.createFromParcel(parcel) : null);
                return true;
            }
            parcel.enforceInterface("com.jallatec.eas.mapsdk.IMapAPICallbackInterface");
            onSuccess(parcel.readInt() != 0 ? EASTransferModel.CREATOR.createFromParcel(parcel) : null);
            return true;
        }

        public static final class Proxy implements MapApiCallback {
            private IBinder remote;

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.remote;
            }

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // com.jallatec.eas.mapsdk.MapApiCallback
            public final void onSuccess(EASTransferModel model) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapAPICallbackInterface");
                    if (model != null) {
                        obtain.writeInt(1);
                        model.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Flag 1 is FLAG_ONEWAY: the call does not wait and takes no reply parcel.
                    boolean transact = this.remote.transact(1, obtain, null, 1);
                    // getDefaultImpl() always returns null, so a failed transact is not handed to
                    // a local fallback.
                    if (!transact && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onSuccess(model);
                    }
                } finally {
                    // Returns the parcel to the pool even if writing the model throws.
                    obtain.recycle();
                }
            }

            @Override // com.jallatec.eas.mapsdk.MapApiCallback
            public final void onError(EASTransferModel model) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapAPICallbackInterface");
                    if (model != null) {
                        obtain.writeInt(1);
                        model.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    boolean transact = this.remote.transact(2, obtain, null, 1);
                    if (!transact && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onError(model);
                    }
                } finally {
                    obtain.recycle();
                }
            }
        }
    }
}
