/*
 * Binder contract through which one process delivers an app state switch event code and an
 * optional Bundle to another. Stub is the receiving side: it unpacks incoming transactions and
 * calls the implementer's onAppStateSwitchChange. Proxy is the sending side: it packs the same
 * fields into a Parcel and sends them one-way, so the caller does not wait for a result.
 * asInterface chooses between the local Stub and a new Proxy. A process-wide default
 * implementation receives calls for which transact returns false.
 */
package flyme.view;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICSDAppCallback extends IInterface {
    void onAppStateSwitchChange(int event, Bundle data) throws RemoteException;

    public static abstract class Stub extends Binder implements ICSDAppCallback {
        private static final String DESCRIPTOR = "flyme.view.ICSDAppCallback";
        /**
         * The only method code; Proxy sends it and onTransact matches on it, so both sides must
         * use the same value.
         */
        static final int TRANSACTION_onAppStateSwitchChange = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICSDAppCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process the binder is the Stub itself, so it is returned directly and
            // calls skip parcelling; otherwise they go through a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ICSDAppCallback) {
                return (ICSDAppCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }


        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // Answers interface queries with the descriptor so callers can check which
                // contract the binder serves.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onAppStateSwitchChange: {
                    // Rejects parcels whose header token, written by Proxy through
                    // writeInterfaceToken, does not match this descriptor.
                    data.enforceInterface(DESCRIPTOR);
                    int e = data.readInt();
                    Bundle b = null;
                    // Reads in the exact order Proxy writes: event, then a 1/0 presence flag, then
                    // the Bundle only when the flag is non-zero; a 0 flag delivers null.
                    if ((0 != data.readInt())) {
                        b = Bundle.CREATOR.createFromParcel(data);
                    }
                    this.onAppStateSwitchChange(e, b);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements ICSDAppCallback {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onAppStateSwitchChange(int event, Bundle data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(event);
                    if ((null != data)) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // FLAG_ONEWAY means there is no reply parcel, so null is passed here; if
                    // transact returns false and a default implementation is set, the same
                    // arguments go to it instead.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onAppStateSwitchChange,
                            _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onAppStateSwitchChange(event, data);
                        return;
                    }
                } finally {
                    // Recycled on every path, including the early return and any exception.
                    _data.recycle();
                }
            }

            public static ICSDAppCallback sDefaultImpl;
        }

        public static ICSDAppCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * May be set only once: a second call with a default already present throws even if impl
         * is null, and a null impl on the first call changes nothing and returns false.
         */
        public static boolean setDefaultImpl(ICSDAppCallback impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }
    }

    /**
     * No-op implementation with no binder behind it; asBinder returns null.
     */
    class Default implements ICSDAppCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onAppStateSwitchChange(int event, Bundle data) {

        }
    }
}
