/*
 * Delivers media-center events to a client over binder through a single call, which the Proxy
 * sends one-way. The Proxy writes the event kind, the long argument, a presence int and then the
 * PendingIntentBundle's parcel form. The Stub reads them back in that order, calls onEvent and
 * writes nothing to the reply. Because the sender never waits, an exception thrown in the client's
 * onEvent does not reach the media center.
 */
package jallatec.xsf.mediacenter;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jallatec.eas.xsf.mediacenter.PendingIntentBundle;

/**
 * A client's token at the media center, through which the center pushes its events. Each event
 * has a kind (EVENT_), a number (source type or progress) and a bundle whose label carries the
 * nano-proto bytes of the session bean (ISO-8859-1), with its PendingIntents alongside. One-way.
 */
public interface IMediaCenterClientToken extends IInterface {
    int EVENT_PLAYBACK_INFO = 1;
    int EVENT_PLAYBACK_STATE = 2;
    int EVENT_MEDIA_QUEUE = 3;
    int EVENT_OPERATE_STATE = 4;
    int EVENT_ERROR = 5;
    /** arg: the source type; label: the package. */
    int EVENT_SOURCE_TYPE = 6;
    /** arg: the progress in ms. */
    int EVENT_PROGRESS = 7;
    /** label: the sentence. */
    int EVENT_LYRIC = 8;

    /**
     * The argument is a long, so a progress in milliseconds fits without truncation; its meaning
     * depends on the event kind.
     */
    void onEvent(int event, long arg, PendingIntentBundle data) throws RemoteException;

    abstract class Stub extends Binder implements IMediaCenterClientToken {
        private static final String DESCRIPTOR = "jallatec.xsf.mediacenter.IMediaCenterClientToken";
        /**
         * FIRST_CALL_TRANSACTION is the first code free for user calls, and this interface's only
         * call takes it.
         */
        static final int TRANSACTION_onEvent = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMediaCenterClientToken asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IMediaCenterClientToken) {
                return (IMediaCenterClientToken) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // No writeNoException is written here: the call arrives one-way, so the sender reads
            // no reply.
            if (code == TRANSACTION_onEvent) {
                data.enforceInterface(DESCRIPTOR);
                int event = data.readInt();
                long arg = data.readLong();
                // The bundle is rebuilt only when the presence int is non-zero; otherwise onEvent
                // receives null.
                onEvent(event, arg, data.readInt() != 0 ? PendingIntentBundle.CREATOR.createFromParcel(data) : null);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IMediaCenterClientToken {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onEvent(int event, long arg, PendingIntentBundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(event);
                    data.writeLong(arg);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A null reply together with FLAG_ONEWAY makes transact return without waiting
                    // for the client to handle the event.
                    mRemote.transact(TRANSACTION_onEvent, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
