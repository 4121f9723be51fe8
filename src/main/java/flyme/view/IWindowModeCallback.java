/*
 * Carries IWindowModeCallback across processes with three one-way calls. Proxy writes the
 * interface token and the arguments in declaration order, and Stub.onTransact reads them back in
 * that same order before calling the method. A nullable Rect is sent as a presence int, followed
 * by the rect only when the int is nonzero. asInterface returns the local object when it lives in
 * the same process, and wraps a remote binder in Proxy otherwise.
 */
package flyme.view;

import android.graphics.Rect;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * One-way binder callback of the window-mode service: an action run on a mini/pin window, a state
 * change of a window mode, and a change of a window mode's bounds.
 */
public interface IWindowModeCallback extends IInterface {
    void onWindowModeActionExec(int windowMode, int action) throws RemoteException;

    void onWindowModeStateChanged(int windowMode, int change) throws RemoteException;

    void onWindowModeBoundChanged(int windowMode, Rect displayBound, int displayId) throws RemoteException;

    public static abstract class Stub extends Binder implements IWindowModeCallback {
        private static final String DESCRIPTOR = "flyme.view.IWindowModeCallback";
        /**
         * The three codes are consecutive from FIRST_CALL_TRANSACTION and must match on both
         * sides.
         */
        static final int TRANSACTION_onWindowModeActionExec = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onWindowModeStateChanged = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onWindowModeBoundChanged = (IBinder.FIRST_CALL_TRANSACTION + 2);

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IWindowModeCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local implementation is returned directly, so its calls skip parceling.
            if (iin instanceof IWindowModeCallback) {
                return (IWindowModeCallback) iin;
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
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onWindowModeActionExec:
                    data.enforceInterface(DESCRIPTOR);
                    // windowMode is read first and action second, matching the proxy's write
                    // order.
                    onWindowModeActionExec(data.readInt(), data.readInt());
                    return true;
                case TRANSACTION_onWindowModeStateChanged:
                    data.enforceInterface(DESCRIPTOR);
                    onWindowModeStateChanged(data.readInt(), data.readInt());
                    return true;
                case TRANSACTION_onWindowModeBoundChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    int mode = data.readInt();
                    // A 0 marker means the sender had no rect, and the method receives null.
                    Rect bound = data.readInt() != 0 ? Rect.CREATOR.createFromParcel(data) : null;
                    // displayId is read last because the proxy writes it after the optional rect.
                    onWindowModeBoundChanged(mode, bound, data.readInt());
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IWindowModeCallback {
            private final IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onWindowModeActionExec(int windowMode, int action) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(windowMode);
                    data.writeInt(action);
                    // FLAG_ONEWAY returns at once with no reply parcel, so the caller cannot learn
                    // whether the callback ran.
                    mRemote.transact(TRANSACTION_onWindowModeActionExec, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onWindowModeStateChanged(int windowMode, int change) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(windowMode);
                    data.writeInt(change);
                    mRemote.transact(TRANSACTION_onWindowModeStateChanged, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onWindowModeBoundChanged(int windowMode, Rect displayBound, int displayId) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(windowMode);
                    // The presence marker must precede the rect so the receiver knows whether to
                    // parse one.
                    if (displayBound != null) {
                        data.writeInt(1);
                        displayBound.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(displayId);
                    mRemote.transact(TRANSACTION_onWindowModeBoundChanged, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycled in finally so an exception from transact still releases the parcel.
                    data.recycle();
                }
            }
        }
    }
}
