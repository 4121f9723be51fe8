/*
 * Defines the binder contract between a navi client and the service, with a Stub that the service
 * extends to receive calls and a Proxy that asInterface returns to a remote client. All three
 * calls are two-way: the Proxy blocks in transact, then readException rethrows a remote failure
 * before any result is read. Models cross the wire as a presence int followed by their parcel
 * form. The observer crosses as a strong binder, which the Stub turns back into an INaviObserver
 * through that interface's asInterface. The descriptor and the codes 1 to 3 must match on both
 * sides.
 */
package jallatec.naviservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jallatec.sdk.navi.model.base.TransferModel;

/**
 * The navi service as the OpenAPI pool hands it out: a client registers its observer, then sends
 * requests either answered at once (invokeNaviAPI) or later through the observer
 * (invokeNaviAPIAsync).
 */
public interface INaviServer extends IInterface {

    void registerNaviObserver(INaviObserver observer) throws RemoteException;

    TransferModel invokeNaviAPI(TransferModel model) throws RemoteException;

    int invokeNaviAPIAsync(TransferModel model) throws RemoteException;

    abstract class Stub extends Binder implements INaviServer {
        private static final String DESCRIPTOR = "jallatec.naviservice.INaviServer";
        static final int TRANSACTION_registerNaviObserver = 1;
        static final int TRANSACTION_invokeNaviAPI = 2;
        static final int TRANSACTION_invokeNaviAPIAsync = 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INaviServer asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof INaviServer) {
                return (INaviServer) iin;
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
                case TRANSACTION_registerNaviObserver:
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder from the client arrives as a null observer, because
                    // asInterface returns null for it, and the Stub passes that straight to
                    // registerNaviObserver.
                    registerNaviObserver(INaviObserver.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_invokeNaviAPI: {
                    data.enforceInterface(DESCRIPTOR);
                    // The request model is decoded only when its presence int is non-zero. The
                    // reply carries the no-exception header first, then a presence int and the
                    // result, in the order the Proxy reads them.
                    TransferModel result = invokeNaviAPI(data.readInt() != 0 ? TransferModel.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_invokeNaviAPIAsync: {
                    data.enforceInterface(DESCRIPTOR);
                    // The reply holds only the header and the int result; what that int means is
                    // left to the implementation.
                    int result = invokeNaviAPIAsync(data.readInt() != 0 ? TransferModel.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements INaviServer {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void registerNaviObserver(INaviObserver observer) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The observer's binder is written, not the object itself, and a null observer
                    // is sent as a null binder.
                    data.writeStrongBinder(observer != null ? observer.asBinder() : null);
                    mRemote.transact(TRANSACTION_registerNaviObserver, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public TransferModel invokeNaviAPI(TransferModel model) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    writeModel(data, model);
                    mRemote.transact(TRANSACTION_invokeNaviAPI, data, reply, 0);
                    reply.readException();
                    // readException runs first, so a remote failure surfaces as an exception
                    // instead of being misread as the presence int.
                    return reply.readInt() != 0 ? TransferModel.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int invokeNaviAPIAsync(TransferModel model) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    writeModel(data, model);
                    mRemote.transact(TRANSACTION_invokeNaviAPIAsync, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Uses the framing the Stub expects: 1 followed by the model's parcel form, or a lone
             * 0 for null.
             */
            private static void writeModel(Parcel data, TransferModel model) {
                if (model != null) {
                    data.writeInt(1);
                    model.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
            }
        }
    }
}
