/*
 * Carries one navi request's answer across processes: onSuccess with a result model, or onFail
 * with an error model. Both share Proxy.send, which writes the interface token, a presence int and
 * the model only when present, then transacts one-way. Stub.onTransact checks the token and reads
 * the same layout back, giving null when the marker is 0. asInterface returns the local object
 * when the implementation is in the same process, and wraps a remote binder in Proxy otherwise.
 */
package jallatec.naviservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jallatec.sdk.navi.model.base.EASTransferModel;

/**
 * The answer channel of one navi request across processes: success with the result model, or
 * failure with an error model. Both calls are one-way.
 */
public interface INaviAPICallbackInterface extends IInterface {

    void onSuccess(EASTransferModel model) throws RemoteException;

    void onFail(EASTransferModel model) throws RemoteException;

    abstract class Stub extends Binder implements INaviAPICallbackInterface {
        private static final String DESCRIPTOR = "jallatec.naviservice.INaviAPICallbackInterface";
        /**
         * Plain 1 and 2 equal FIRST_CALL_TRANSACTION and FIRST_CALL_TRANSACTION + 1; both sides
         * must agree on these values.
         */
        static final int TRANSACTION_onSuccess = 1;
        static final int TRANSACTION_onFail = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INaviAPICallbackInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof INaviAPICallbackInterface) {
                return (INaviAPICallbackInterface) iin;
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
                case TRANSACTION_onSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    // A 0 marker means the sender passed null, so no model bytes follow.
                    onSuccess(data.readInt() != 0 ? EASTransferModel.CREATOR.createFromParcel(data) : null);
                    return true;
                case TRANSACTION_onFail:
                    data.enforceInterface(DESCRIPTOR);
                    onFail(data.readInt() != 0 ? EASTransferModel.CREATOR.createFromParcel(data) : null);
                    return true;
                default:
                    // Codes other than the two calls and the descriptor query go to Binder's
                    // default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements INaviAPICallbackInterface {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onSuccess(EASTransferModel model) throws RemoteException {
                // Success and failure differ only in the code, so both go through one writer.
                send(TRANSACTION_onSuccess, model);
            }

            @Override
            public void onFail(EASTransferModel model) throws RemoteException {
                send(TRANSACTION_onFail, model);
            }

            private void send(int code, EASTransferModel model) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The marker lets a null model cross the boundary without writing any model
                    // data.
                    if (model != null) {
                        data.writeInt(1);
                        model.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // One-way: the sender neither waits nor receives a reply or an exception from
                    // the receiver.
                    mRemote.transact(code, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
