/*
 * Defines the binder contract for the status-bar service with one call, registerStatusBar, which
 * hands the IFlymeStatusBar callback's binder to the service. Unlike the callback interface, this
 * call is synchronous: the Proxy waits for the reply and rethrows any exception the Stub reports.
 */
package meizu.statusbar;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The Flyme status-bar service ("flyme_statusbar" in ServiceManager) as the plug-in calls it
 * (AIDL-style): the plug-in registers its IFlymeStatusBar callback.
 */
public interface IFlymeStatusBarService extends IInterface {
    String DESCRIPTOR = "meizu.statusbar.IFlymeStatusBarService";

    void registerStatusBar(IFlymeStatusBar callbacks) throws RemoteException;

    abstract class Stub extends Binder implements IFlymeStatusBarService {
        static final int TRANSACTION_registerStatusBar = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Lets asInterface in the same process return this object directly instead of a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static IFlymeStatusBarService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IFlymeStatusBarService) {
                return (IFlymeStatusBarService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_registerStatusBar) {
                data.enforceInterface(DESCRIPTOR);
                // The callback arrives as a raw binder and is wrapped by
                // IFlymeStatusBar.Stub.asInterface: a null binder becomes a null callback, one
                // from this process its own object, any other a Proxy.
                registerStatusBar(IFlymeStatusBar.Stub.asInterface(data.readStrongBinder()));
                // Writes the no-exception marker that the Proxy's readException expects.
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static final class Proxy implements IFlymeStatusBarService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void registerStatusBar(IFlymeStatusBar callbacks) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder rather than failing on the caller's
                    // side.
                    data.writeStrongBinder(callbacks != null ? callbacks.asBinder() : null);
                    // Flag 0 makes the call block until the service replies.
                    mRemote.transact(TRANSACTION_registerStatusBar, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool whether the call succeeds or throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
