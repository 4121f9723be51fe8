/*
 * Carries navigation callbacks across a binder boundary. The Stub receives incoming transactions
 * on the observer's side, unpacks each call's arguments from the Parcel in a fixed order and calls
 * the matching abstract method. The Proxy, which asInterface returns when the binder lives in
 * another process, packs the same arguments in the same order and transacts. Both sides share the
 * descriptor string and the transaction codes 1 to 8, so changing a code, a parameter or its
 * position on one side alone breaks decoding. The four model calls share one wire shape, a
 * presence int followed by the model's parcel form, and differ only in whether the Proxy blocks
 * for a reply.
 */
package jallatec.naviservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jallatec.sdk.navi.model.base.TransferModel;

/**
 * The client's observer on the OpenAPI navi service: request answers and navi events as models,
 * plus the legacy guidance, state and road-condition pushes. The plain model calls wait for the
 * observer; the Async ones and the legacy pushes are one-way.
 */
public interface INaviObserver extends IInterface {

    void onNaviNotify(TransferModel model) throws RemoteException;

    void onNaviNotifyAsync(TransferModel model) throws RemoteException;

    void onNaviAPICallback(TransferModel model) throws RemoteException;

    void onNaviAPICallbackAsync(TransferModel model) throws RemoteException;

    /**
     * Sent one-way with thirty arguments in declaration order, and the Stub reads them back in
     * exactly this order. The boolean travels as an int, and any non-zero value reads as true.
     */
    void guideInfoChange(int roadType, String curRoadName, String nextRoadName, int exCurDist, int restTime, int restDist, int direction, int action, int iconType, int iconExt, int iconEx1, int iconEx2, int iconEx3, int iconEx4, int iconEx5, double curLat, double curLong, int drPosHeight, int drFlag, int drStatus, int dbgCode, int curViaNo, int remainDist, int stayTime, int timeType, int showCount, int showFlag, String voiceText, int showText, boolean busnavi) throws RemoteException;

    void naviStateChange(int state) throws RemoteException;

    void onRoadConditions(String roadConditions) throws RemoteException;

    void onLocationRoadInfo(String roadInfo) throws RemoteException;

    abstract class Stub extends Binder implements INaviObserver {
        /**
         * Every Proxy call writes this as the interface token, and the Stub checks it with
         * enforceInterface. A transaction carrying another descriptor is rejected before any
         * argument is read.
         */
        private static final String DESCRIPTOR = "jallatec.naviservice.INaviObserver";
        /**
         * The codes run contiguously from 1, so onTransact can send anything outside 1 to 8 to the
         * Binder default with a single range check.
         */
        static final int TRANSACTION_onNaviNotify = 1;
        static final int TRANSACTION_onNaviNotifyAsync = 2;
        static final int TRANSACTION_onNaviAPICallback = 3;
        static final int TRANSACTION_onNaviAPICallbackAsync = 4;
        static final int TRANSACTION_guideInfoChange = 5;
        static final int TRANSACTION_naviStateChange = 6;
        static final int TRANSACTION_onRoadConditions = 7;
        static final int TRANSACTION_onLocationRoadInfo = 8;

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface hand it back
            // directly to callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and the local Stub itself when the binder belongs to this
         * process. Otherwise it returns a new Proxy that forwards every call through transact.
         */
        public static INaviObserver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof INaviObserver) {
                return (INaviObserver) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Mirrors sendModel: a leading zero int means the sender passed null and no model bytes
         * follow. Any non-zero int means the TransferModel's parcel form comes next.
         */
        private static TransferModel readModel(Parcel data) {
            return data.readInt() != 0 ? TransferModel.CREATOR.createFromParcel(data) : null;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The descriptor query is answered before the range check and before enforceInterface,
            // because it carries no interface token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Unknown codes go to Binder.onTransact, which also limits the switch's default branch
            // to code 8.
            if (code < TRANSACTION_onNaviNotify || code > TRANSACTION_onLocationRoadInfo) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_onNaviNotify:
                    // Only the two-way model calls write a no-exception header, which sendModel
                    // consumes with readException. The one-way cases leave reply untouched, since
                    // their callers read nothing back.
                    onNaviNotify(readModel(data));
                    reply.writeNoException();
                    break;
                case TRANSACTION_onNaviNotifyAsync:
                    onNaviNotifyAsync(readModel(data));
                    break;
                case TRANSACTION_onNaviAPICallback:
                    onNaviAPICallback(readModel(data));
                    reply.writeNoException();
                    break;
                case TRANSACTION_onNaviAPICallbackAsync:
                    onNaviAPICallbackAsync(readModel(data));
                    break;
                case TRANSACTION_guideInfoChange: {
                    int roadType = data.readInt();
                    String curRoadName = data.readString();
                    String nextRoadName = data.readString();
                    int exCurDist = data.readInt();
                    int restTime = data.readInt();
                    int restDist = data.readInt();
                    int direction = data.readInt();
                    int action = data.readInt();
                    int iconType = data.readInt();
                    int iconExt = data.readInt();
                    int iconEx1 = data.readInt();
                    int iconEx2 = data.readInt();
                    int iconEx3 = data.readInt();
                    int iconEx4 = data.readInt();
                    int iconEx5 = data.readInt();
                    double curLat = data.readDouble();
                    double curLong = data.readDouble();
                    int drPosHeight = data.readInt();
                    int drFlag = data.readInt();
                    int drStatus = data.readInt();
                    int dbgCode = data.readInt();
                    int curViaNo = data.readInt();
                    int remainDist = data.readInt();
                    int stayTime = data.readInt();
                    int timeType = data.readInt();
                    int showCount = data.readInt();
                    int showFlag = data.readInt();
                    String voiceText = data.readString();
                    int showText = data.readInt();
                    // Any non-zero int decodes as true, matching the Proxy, which writes 1 or 0.
                    boolean busnavi = data.readInt() != 0;
                    guideInfoChange(roadType, curRoadName, nextRoadName, exCurDist, restTime, restDist, direction, action, iconType, iconExt, iconEx1, iconEx2, iconEx3, iconEx4, iconEx5, curLat, curLong, drPosHeight, drFlag, drStatus, dbgCode, curViaNo, remainDist, stayTime, timeType, showCount, showFlag, voiceText, showText, busnavi);
                    break;
                }
                case TRANSACTION_naviStateChange:
                    naviStateChange(data.readInt());
                    break;
                case TRANSACTION_onRoadConditions:
                    onRoadConditions(data.readString());
                    break;
                default:
                    // Reached only for code 8, because the range check above has already filtered
                    // out every other value.
                    onLocationRoadInfo(data.readString());
                    break;
            }
            return true;
        }

        /**
         * Used when the observer lives in another process: it holds the remote binder and turns
         * each call into a parcel and a transact.
         */
        private static class Proxy implements INaviObserver {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onNaviNotify(TransferModel model) throws RemoteException {
                sendModel(TRANSACTION_onNaviNotify, model, false);
            }

            @Override
            public void onNaviNotifyAsync(TransferModel model) throws RemoteException {
                sendModel(TRANSACTION_onNaviNotifyAsync, model, true);
            }

            @Override
            public void onNaviAPICallback(TransferModel model) throws RemoteException {
                sendModel(TRANSACTION_onNaviAPICallback, model, false);
            }

            @Override
            public void onNaviAPICallbackAsync(TransferModel model) throws RemoteException {
                sendModel(TRANSACTION_onNaviAPICallbackAsync, model, true);
            }

            @Override
            public void guideInfoChange(int roadType, String curRoadName, String nextRoadName, int exCurDist, int restTime, int restDist, int direction, int action, int iconType, int iconExt, int iconEx1, int iconEx2, int iconEx3, int iconEx4, int iconEx5, double curLat, double curLong, int drPosHeight, int drFlag, int drStatus, int dbgCode, int curViaNo, int remainDist, int stayTime, int timeType, int showCount, int showFlag, String voiceText, int showText, boolean busnavi) throws RemoteException {
                // The parcel comes from the pool and is recycled in finally, so it is returned
                // even when transact throws.
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(roadType);
                    data.writeString(curRoadName);
                    data.writeString(nextRoadName);
                    data.writeInt(exCurDist);
                    data.writeInt(restTime);
                    data.writeInt(restDist);
                    data.writeInt(direction);
                    data.writeInt(action);
                    data.writeInt(iconType);
                    data.writeInt(iconExt);
                    data.writeInt(iconEx1);
                    data.writeInt(iconEx2);
                    data.writeInt(iconEx3);
                    data.writeInt(iconEx4);
                    data.writeInt(iconEx5);
                    data.writeDouble(curLat);
                    data.writeDouble(curLong);
                    data.writeInt(drPosHeight);
                    data.writeInt(drFlag);
                    data.writeInt(drStatus);
                    data.writeInt(dbgCode);
                    data.writeInt(curViaNo);
                    data.writeInt(remainDist);
                    data.writeInt(stayTime);
                    data.writeInt(timeType);
                    data.writeInt(showCount);
                    data.writeInt(showFlag);
                    data.writeString(voiceText);
                    data.writeInt(showText);
                    data.writeInt(busnavi ? 1 : 0);
                    // A one-way transact with a null reply returns without waiting for the
                    // observer, so nothing the observer throws reaches this caller.
                    mRemote.transact(TRANSACTION_guideInfoChange, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void naviStateChange(int state) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(state);
                    mRemote.transact(TRANSACTION_naviStateChange, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onRoadConditions(String roadConditions) throws RemoteException {
                sendString(TRANSACTION_onRoadConditions, roadConditions);
            }

            @Override
            public void onLocationRoadInfo(String roadInfo) throws RemoteException {
                sendString(TRANSACTION_onLocationRoadInfo, roadInfo);
            }

            /**
             * Shared by the two string pushes: it writes the token, then the string, which
             * writeString accepts as null, and sends them one-way.
             */
            private void sendString(int code, String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(value);
                    mRemote.transact(code, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            /**
             * The oneway flag decides both the transact flag and whether a reply parcel exists.
             * For example, onNaviNotify passes false: a reply is obtained, transact blocks, and
             * readException rethrows any failure the remote side reported. onNaviNotifyAsync
             * passes true and skips the reply entirely.
             */
            private void sendModel(int code, TransferModel model, boolean oneway) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = oneway ? null : Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The presence int lets a null model travel; readModel on the Stub side turns
                    // a 0 back into null.
                    if (model != null) {
                        data.writeInt(1);
                        model.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(code, data, reply, oneway ? IBinder.FLAG_ONEWAY : 0);
                    if (reply != null) {
                        reply.readException();
                    }
                } finally {
                    // A reply exists only for two-way calls, so it is recycled only when one was
                    // obtained.
                    if (reply != null) {
                        reply.recycle();
                    }
                    data.recycle();
                }
            }
        }
    }
}
