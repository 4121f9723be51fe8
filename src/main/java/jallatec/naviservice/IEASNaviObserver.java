/*
 * Defines a Binder IPC callback contract that delivers EASTransferModel values as navigation
 * notifications and API callbacks, each in a blocking and a one-way form. Stub is the receiving
 * side: its onTransact reads a nullable model from the parcel and calls the matching abstract
 * method. EASNaviObserverProxy is the sending side: each method writes the interface token, a
 * presence flag and the model, then transacts under the same number. When transact returns false,
 * the proxy calls a process-wide defaultImpl directly, which can be set once through
 * setDefaultImpl.
 */
package jallatec.naviservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jallatec.sdk.navi.model.base.EASTransferModel;

public interface IEASNaviObserver extends IInterface {

    void onEASNaviNotify(EASTransferModel model) throws RemoteException;

    void onEASNaviNotifyAsync(EASTransferModel model) throws RemoteException;

    void onEASNaviAPICallback(EASTransferModel model) throws RemoteException;

    void onEASNaviAPICallbackAsync(EASTransferModel model) throws RemoteException;

    abstract class Stub extends Binder implements IEASNaviObserver {

        private static final String DESCRIPTOR = "jallatec.naviservice.IEASNaviObserver";
        /**
         * Transaction numbers. onTransact and the proxy repeat these values as literals, so any
         * change here must be made in both places as well.
         */
        static final int TRANSACTION_onEASNaviAPICallback = 1;
        static final int TRANSACTION_onEASNaviAPICallbackAsync = 2;
        static final int TRANSACTION_onEASNaviNotify = 3;
        static final int TRANSACTION_onEASNaviNotifyAsync = 4;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface on it returns the
            // object itself and asInterface hands it back without a proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder whose local interface implements IEASNaviObserver is
         * returned as is. Any other binder is wrapped in a new EASNaviObserverProxy.
         */
        public static IEASNaviObserver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            return (iInterface == null || !(iInterface instanceof IEASNaviObserver)) ? new EASNaviObserverProxy(obj) : (IEASNaviObserver) iInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static IEASNaviObserver getDefaultImpl() {
            return EASNaviObserverProxy.defaultImpl;
        }

        /**
         * Accepts only the first non-null implementation. It returns false and leaves the field
         * unchanged when one is already set or obj is null, so the fallback can't be replaced
         * later.
         */
        public static boolean setDefaultImpl(IEASNaviObserver obj) {
            if (EASNaviObserverProxy.defaultImpl != null || obj == null) {
                return false;
            }
            EASNaviObserverProxy.defaultImpl = obj;
            return true;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Every branch reads an int flag first. A non-zero flag means a model follows, built
            // by EASTransferModel.CREATOR; zero means the method receives null. This mirrors how
            // the proxy writes the model.
            EASTransferModel model;
            if (code == 1) {
                data.enforceInterface(DESCRIPTOR);
                if (data.readInt() != 0) {
                    model = EASTransferModel.CREATOR.createFromParcel(data);
                } else {
                    model = null;
                }
                onEASNaviAPICallback(model);
                reply.writeNoException();
                return true;
            } else if (code == 2) {
                data.enforceInterface(DESCRIPTOR);
                if (data.readInt() != 0) {
                    model = EASTransferModel.CREATOR.createFromParcel(data);
                } else {
                    model = null;
                }
                // Codes 2 and 4 write nothing to reply, which matches the proxy sending these
                // calls without a reply parcel.
                onEASNaviAPICallbackAsync(model);
                return true;
            } else if (code == 3) {
                data.enforceInterface(DESCRIPTOR);
                if (data.readInt() != 0) {
                    model = EASTransferModel.CREATOR.createFromParcel(data);
                } else {
                    model = null;
                }
                onEASNaviNotify(model);
                reply.writeNoException();
                return true;
            } else if (code == 4) {
                data.enforceInterface(DESCRIPTOR);
                if (data.readInt() != 0) {
                    model = EASTransferModel.CREATOR.createFromParcel(data);
                } else {
                    model = null;
                }
                onEASNaviNotifyAsync(model);
                return true;
            } else if (code == 1598968902) {
                reply.writeString(DESCRIPTOR);
                return true;
            } else {
                return super.onTransact(code, data, reply, flags);
            }
        }

        public static final class EASNaviObserverProxy implements IEASNaviObserver {
            /**
             * Shared by every proxy in the process. It is read through Stub.getDefaultImpl and set
             * through setDefaultImpl.
             */
            public static IEASNaviObserver defaultImpl;
            private IBinder remote;

            public EASNaviObserverProxy(IBinder obj) {
                this.remote = obj;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void onEASNaviAPICallback(EASTransferModel model) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes flag 1 followed by the model's own fields, or only 0 for null. For
                    // example, a null model gives a body of just the token and 0.
                    if (model != null) {
                        _data.writeInt(1);
                        model.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // If transact returns false and a default implementation is set, that object
                    // handles the call directly. Otherwise readException rethrows any exception
                    // the receiver reported.
                    if (this.remote.transact(1, _data, _reply, 0) || getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        getDefaultImpl().onEASNaviAPICallback(model);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final void onEASNaviAPICallbackAsync(EASTransferModel model) throws RemoteException {
                // Only a request parcel is needed: the call goes out with flag 1 and a null reply,
                // so no result or remote exception is read back. The finally block recycles this
                // single parcel.
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (model != null) {
                        _data.writeInt(1);
                        model.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Returns once transact succeeds or when no default implementation is set; the
                    // fallback runs only if transact returned false.
                    if (this.remote.transact(2, _data, null, 1) || getDefaultImpl() == null) {
                        return;
                    }
                    getDefaultImpl().onEASNaviAPICallbackAsync(model);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public final void onEASNaviNotify(EASTransferModel model) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (model != null) {
                        _data.writeInt(1);
                        model.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Same fallback rule as onEASNaviAPICallback, under transaction 3.
                    if (this.remote.transact(3, _data, _reply, 0) || getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        getDefaultImpl().onEASNaviNotify(model);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final void onEASNaviNotifyAsync(EASTransferModel model) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (model != null) {
                        _data.writeInt(1);
                        model.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // One-way like onEASNaviAPICallbackAsync, under transaction 4.
                    if (this.remote.transact(4, _data, null, 1) || getDefaultImpl() == null) {
                        return;
                    }
                    getDefaultImpl().onEASNaviNotifyAsync(model);
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
