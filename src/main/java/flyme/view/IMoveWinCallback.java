/*
 * Binder contract for sending an event code and a uid from one process to a callback in another.
 * Stub decodes incoming calls and invokes notifyClient on the implementer. Proxy encodes the two
 * ints and sends them one-way without waiting. asInterface returns the local Stub when the binder
 * lives in this process and wraps it in a Proxy otherwise. A static default implementation,
 * settable once, receives calls for which transact returns false.
 */
package flyme.view;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMoveWinCallback extends IInterface {
    void notifyClient(int event, int uid) throws RemoteException;

    public static abstract class Stub extends Binder implements IMoveWinCallback {
        private static final String DESCRIPTOR = "flyme.view.IMoveWinCallback";
        /**
         * Shared by Proxy and onTransact; changing it on one side alone breaks dispatch.
         */
        static final int TRANSACTION_notifyClient = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMoveWinCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IMoveWinCallback) {
                return (IMoveWinCallback) iin;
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
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_notifyClient: {
                    data.enforceInterface(DESCRIPTOR);
                    // Read in the order Proxy writes them, event first and then uid; changing the
                    // order on only one side swaps the two values.
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    this.notifyClient(_arg0, _arg1);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IMoveWinCallback {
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

            public void notifyClient(int event, int uid) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(event);
                    _data.writeInt(uid);
                    // One-way, so there is no reply parcel and the caller does not wait for the
                    // receiver; a false result hands the same arguments to the default
                    // implementation when one is set.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_notifyClient, _data, null,
                            IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().notifyClient(event, uid);
                        return;
                    }
                } finally {
                    // Recycled whether the call returns normally, returns early or throws.
                    _data.recycle();
                }
            }

            public static IMoveWinCallback sDefaultImpl;
        }

        public static IMoveWinCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Throws when a default is already set; a null impl is ignored and yields false.
         */
        public static boolean setDefaultImpl(IMoveWinCallback impl) {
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
     * Does nothing and has no binder; asBinder returns null.
     */
    class Default implements IMoveWinCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void notifyClient(int event, int uid) {

        }
    }
}
