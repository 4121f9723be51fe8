/*
 * Defines the binder contract between the media center and its clients. A client registers an
 * IMediaCenterClientToken to be called back, reads current values with query and
 * getCurrentMediaSourceType, and sends commands with transportControl and setMediaSource. Stub is
 * the service side: onTransact checks the code and the interface token, reads the arguments in the
 * order Proxy wrote them, calls the matching method and writes the result. Proxy is the caller
 * side that asInterface returns for a binder from another process; it packs each call into a
 * Parcel and blocks in transact until the reply arrives. Both sides must keep the same descriptor,
 * codes and field order.
 */
package jallatec.xsf.mediacenter;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jallatec.eas.xsf.mediacenter.PendingIntentBundle;

/**
 * The media center service: a client registers its token to receive events, asks for the current
 * value of an event kind, and sends transport commands and source changes.
 */
public interface IMediaCenterService extends IInterface {
    String ACTION = "jallatec.intent.action.MediaCenterService";

    /**
     * The boolean returned here is what EasMediaController keeps as its registered state, so false
     * means the client gets no events.
     */
    boolean registerClient(String packageName, IMediaCenterClientToken token) throws RemoteException;

    /**
     * The token must be the same binder that was registered for the service to match it.
     */
    void unregisterClient(IMediaCenterClientToken token) throws RemoteException;

    /**
     * The current value of an IMediaCenterClientToken.EVENT_ kind, in the same form the event
     * carries; null when there is none.
     */
    PendingIntentBundle query(int event) throws RemoteException;

    int getCurrentMediaSourceType() throws RemoteException;

    /**
     * extras may be null; Proxy then writes a 0 flag instead of a Bundle.
     */
    void transportControl(int type, Bundle extras) throws RemoteException;

    void setMediaSource(String packageName, int sourceType) throws RemoteException;

    /**
     * Service-side base class: an implementation extends it, fills in the six methods, and hands
     * it out as its binder.
     */
    abstract class Stub extends Binder implements IMediaCenterService {
        /**
         * Proxy writes this token first into every request, and enforceInterface checks it on
         * arrival, so both ends must use the same string.
         */
        private static final String DESCRIPTOR = "jallatec.xsf.mediacenter.IMediaCenterService";
        /**
         * Codes run 1 to 6 with no gap, which the range check in onTransact relies on; Proxy and
         * onTransact must agree on each number.
         */
        static final int TRANSACTION_registerClient = 1;
        static final int TRANSACTION_unregisterClient = 2;
        static final int TRANSACTION_query = 3;
        static final int TRANSACTION_getCurrentMediaSourceType = 4;
        static final int TRANSACTION_transportControl = 5;
        static final int TRANSACTION_setMediaSource = 6;

        /**
         * attachInterface makes queryLocalInterface on this binder return this object, so
         * asInterface in the same process gets the Stub itself and skips Parcels.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, a local Stub is returned as is, and any other binder is
         * wrapped in a new Proxy.
         */
        public static IMediaCenterService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IMediaCenterService) {
                return (IMediaCenterService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The binder framework's interface query is answered with the descriptor.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside 1..6 go to Binder's default handling.
            if (code < TRANSACTION_registerClient || code > TRANSACTION_setMediaSource) {
                return super.onTransact(code, data, reply, flags);
            }
            // Reads the token Proxy wrote; on a mismatch Android throws SecurityException before
            // any argument is read.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_registerClient: {
                    String packageName = data.readString();
                    boolean result = registerClient(packageName, IMediaCenterClientToken.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    // The boolean travels as 1 or 0; Proxy turns any non-zero int back into true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_unregisterClient:
                    unregisterClient(IMediaCenterClientToken.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_query: {
                    PendingIntentBundle result = query(data.readInt());
                    reply.writeNoException();
                    // A presence flag precedes the nullable result: 1 then the bundle, or just 0,
                    // matching what Proxy reads.
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getCurrentMediaSourceType: {
                    int result = getCurrentMediaSourceType();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_transportControl: {
                    int type = data.readInt();
                    // The flag is read before the Bundle, mirroring Proxy: 0 passes null extras.
                    transportControl(type, data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                }
                // After the range check only code 6 reaches here, so this branch is
                // setMediaSource.
                default: {
                    // packageName is read before the int because Proxy writes them in that order.
                    String packageName = data.readString();
                    setMediaSource(packageName, data.readInt());
                    reply.writeNoException();
                    return true;
                }
            }
        }

        /**
         * Caller-side implementation. Each method obtains a request and a reply Parcel, writes the
         * descriptor and the arguments, transacts with flags 0 so the call waits for the reply,
         * and recycles both Parcels in finally even when the call throws.
         */
        private static class Proxy implements IMediaCenterService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean registerClient(String packageName, IMediaCenterClientToken token) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    // A null token is sent as a null binder rather than failing here.
                    data.writeStrongBinder(token != null ? token.asBinder() : null);
                    mRemote.transact(TRANSACTION_registerClient, data, reply, 0);
                    // readException rethrows an exception the service side wrote into the reply;
                    // after writeNoException it reads past the header and returns normally.
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterClient(IMediaCenterClientToken token) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(token != null ? token.asBinder() : null);
                    mRemote.transact(TRANSACTION_unregisterClient, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public PendingIntentBundle query(int event) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(event);
                    mRemote.transact(TRANSACTION_query, data, reply, 0);
                    reply.readException();
                    // Reads the presence flag that onTransact wrote; 0 gives null without touching
                    // the rest of the reply.
                    return reply.readInt() != 0 ? PendingIntentBundle.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getCurrentMediaSourceType() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getCurrentMediaSourceType, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void transportControl(int type, Bundle extras) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    // Writes the 1/0 presence flag that onTransact reads before deciding whether
                    // to unparcel a Bundle.
                    if (extras != null) {
                        data.writeInt(1);
                        extras.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_transportControl, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setMediaSource(String packageName, int sourceType) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeInt(sourceType);
                    mRemote.transact(TRANSACTION_setMediaSource, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
