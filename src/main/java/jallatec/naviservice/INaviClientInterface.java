/*
 * Lets the navi service call a registered display or DR-position client with one-way calls.
 * getDisplayMode sends only a callback binder. dimDisplayOff, requestSwitchDisplayMode and
 * applyDisplayMode each send a model, written as a presence int plus its data, then a callback
 * binder. onFeedbackUpdate sends only a model. Stub.onTransact mirrors this layout, so the write
 * order in Proxy and the read order in onTransact must change together.
 */
package jallatec.naviservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jallatec.sdk.navi.model.base.EASTransferModel;

/**
 * A display or DR-position client registered with the navi service, which calls it back through
 * this interface. Every call is one-way; answers go to the INaviAPICallbackInterface passed along.
 */
public interface INaviClientInterface extends IInterface {

    void getDisplayMode(INaviAPICallbackInterface callback) throws RemoteException;

    void dimDisplayOff(EASTransferModel model, INaviAPICallbackInterface callback) throws RemoteException;

    void requestSwitchDisplayMode(EASTransferModel model, INaviAPICallbackInterface callback) throws RemoteException;

    void applyDisplayMode(EASTransferModel model, INaviAPICallbackInterface callback) throws RemoteException;

    void onFeedbackUpdate(EASTransferModel model) throws RemoteException;

    abstract class Stub extends Binder implements INaviClientInterface {
        private static final String DESCRIPTOR = "jallatec.naviservice.INaviClientInterface";
        /**
         * Codes run contiguously from 1 to 5; the range check in onTransact relies on that, so a
         * new code must extend the range.
         */
        static final int TRANSACTION_getDisplayMode = 1;
        static final int TRANSACTION_dimDisplayOff = 2;
        static final int TRANSACTION_requestSwitchDisplayMode = 3;
        static final int TRANSACTION_applyDisplayMode = 4;
        static final int TRANSACTION_onFeedbackUpdate = 5;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INaviClientInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof INaviClientInterface) {
                return (INaviClientInterface) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Reads the presence int and returns null when it is 0, mirroring writeModel.
         */
        private static EASTransferModel readModel(Parcel data) {
            return data.readInt() != 0 ? EASTransferModel.CREATOR.createFromParcel(data) : null;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                // The descriptor query is answered before the range check because its code lies
                // outside 1 to 5.
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Anything outside 1 to 5 goes to Binder's default handling before the token is
            // checked.
            if (code < TRANSACTION_getDisplayMode || code > TRANSACTION_onFeedbackUpdate) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            // getDisplayMode carries no model, so it is handled before readModel. Otherwise its
            // binder entry would be read as a presence marker.
            if (code == TRANSACTION_getDisplayMode) {
                getDisplayMode(INaviAPICallbackInterface.Stub.asInterface(data.readStrongBinder()));
                return true;
            }
            // For codes 2 to 5 the model comes first, since Proxy writes it before the callback.
            EASTransferModel model = readModel(data);
            switch (code) {
                case TRANSACTION_dimDisplayOff:
                    dimDisplayOff(model, INaviAPICallbackInterface.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_requestSwitchDisplayMode:
                    requestSwitchDisplayMode(model, INaviAPICallbackInterface.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_applyDisplayMode:
                    applyDisplayMode(model, INaviAPICallbackInterface.Stub.asInterface(data.readStrongBinder()));
                    break;
                // After the range check and the earlier cases, only code 5 (onFeedbackUpdate)
                // reaches here, and it has no callback to read.
                default:
                    onFeedbackUpdate(model);
                    break;
            }
            return true;
        }

        private static class Proxy implements INaviClientInterface {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void getDisplayMode(INaviAPICallbackInterface callback) throws RemoteException {
                // withModel false writes no presence marker, matching the receiver, which skips
                // readModel for this code.
                send(TRANSACTION_getDisplayMode, false, null, callback);
            }

            @Override
            public void dimDisplayOff(EASTransferModel model, INaviAPICallbackInterface callback) throws RemoteException {
                send(TRANSACTION_dimDisplayOff, true, model, callback);
            }

            @Override
            public void requestSwitchDisplayMode(EASTransferModel model, INaviAPICallbackInterface callback) throws RemoteException {
                send(TRANSACTION_requestSwitchDisplayMode, true, model, callback);
            }

            @Override
            public void applyDisplayMode(EASTransferModel model, INaviAPICallbackInterface callback) throws RemoteException {
                send(TRANSACTION_applyDisplayMode, true, model, callback);
            }

            @Override
            public void onFeedbackUpdate(EASTransferModel model) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Written without a callback binder, because this code is read with readModel
                    // alone.
                    writeModel(data, model);
                    mRemote.transact(TRANSACTION_onFeedbackUpdate, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            /**
             * Shared by the four calls that pass a callback; withModel decides whether a model
             * slot precedes the binder.
             */
            private void send(int code, boolean withModel, EASTransferModel model, INaviAPICallbackInterface callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (withModel) {
                        writeModel(data, model);
                    }
                    // A null callback is sent as a null binder, and the receiver's asInterface
                    // then yields null.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // One-way: answers arrive later through the callback's onSuccess or onFail,
                    // not as a reply.
                    mRemote.transact(code, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            /**
             * A marker of 1 followed by the model, or 0 alone for null, matches Stub.readModel.
             */
            private static void writeModel(Parcel data, EASTransferModel model) {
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
