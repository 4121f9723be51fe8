/*
 * Carries IAppEventListener across processes. Proxy writes the interface token, the event code and
 * the package name into a parcel and sends it one-way. Stub.onTransact checks the token and reads
 * the two values back in the same order before calling onAppEvent. asInterface returns the local
 * object when it lives in the caller's process, so no parcel is built.
 */
package flyme.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * One-way binder callback of the window-manager extension: an app event (its code) for a package.
 */
public interface IAppEventListener extends IInterface {
    void onAppEvent(int event, String packageName) throws RemoteException;

    public static abstract class Stub extends Binder implements IAppEventListener {
        private static final String DESCRIPTOR = "flyme.app.IAppEventListener";
        /**
         * Both sides must use the same code; this is the first and only call code.
         */
        static final int TRANSACTION_onAppEvent = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAppEventListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IAppEventListener) {
                return (IAppEventListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers the descriptor query without touching any other data in the parcel.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onAppEvent:
                    // Rejects parcels whose interface token is not this descriptor before anything
                    // is read.
                    data.enforceInterface(DESCRIPTOR);
                    // Reads in the order Proxy writes: the event int first, then the package
                    // string.
                    onAppEvent(data.readInt(), data.readString());
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IAppEventListener {
            private final IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onAppEvent(int event, String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(event);
                    data.writeString(packageName);
                    // One-way means transact returns without waiting for the listener, hence the
                    // null reply.
                    mRemote.transact(TRANSACTION_onAppEvent, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // The parcel is returned to the pool even when transact throws.
                    data.recycle();
                }
            }
        }
    }
}
