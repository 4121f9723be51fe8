/*
 * Lets one process read a widget's Surface and its dimensions from another over binder. The
 * widget's side extends Stub and answers three codes, writing the no-exception header before each
 * result. The other side calls asInterface and uses the Proxy, whose calls all block until the
 * reply arrives. The Surface is parcelled after a presence int, so a null surface comes back as
 * null, while width and height travel as plain ints through one shared helper.
 */
package jallatec.naviservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.Surface;

/**
 * A widget's drawing surface, handed to the navi service as a binder so the map can draw into it.
 * The service asks for the surface and its size through the Proxy.
 */
public interface IWidgetSurfaceInfo extends IInterface {

    Surface getSurface() throws RemoteException;

    int getWidth() throws RemoteException;

    int getHeight() throws RemoteException;

    abstract class Stub extends Binder implements IWidgetSurfaceInfo {
        private static final String DESCRIPTOR = "jallatec.naviservice.IWidgetSurfaceInfo";
        static final int TRANSACTION_getSurface = 1;
        static final int TRANSACTION_getWidth = 2;
        static final int TRANSACTION_getHeight = 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * In the same process the local Stub is returned directly and calls skip parcelling; only
         * a binder from another process gets a Proxy.
         */
        public static IWidgetSurfaceInfo asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IWidgetSurfaceInfo) {
                return (IWidgetSurfaceInfo) iin;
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
                case TRANSACTION_getSurface: {
                    data.enforceInterface(DESCRIPTOR);
                    Surface surface = getSurface();
                    reply.writeNoException();
                    // A 0 presence int tells the Proxy the widget had no surface; it then returns
                    // null without reading further. Otherwise it rebuilds the Surface with
                    // Surface.CREATOR.
                    if (surface != null) {
                        reply.writeInt(1);
                        surface.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getWidth:
                    data.enforceInterface(DESCRIPTOR);
                    // Width and height are written as bare ints after the header, which is the
                    // order the Proxy's readInt expects.
                    int width = getWidth();
                    reply.writeNoException();
                    reply.writeInt(width);
                    return true;
                case TRANSACTION_getHeight:
                    data.enforceInterface(DESCRIPTOR);
                    int height = getHeight();
                    reply.writeNoException();
                    reply.writeInt(height);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IWidgetSurfaceInfo {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public Surface getSurface() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getSurface, data, reply, 0);
                    reply.readException();
                    // readException comes before the presence int, so a remote failure is thrown
                    // rather than read as data.
                    return reply.readInt() != 0 ? Surface.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getWidth() throws RemoteException {
                return readInt(TRANSACTION_getWidth);
            }

            @Override
            public int getHeight() throws RemoteException {
                return readInt(TRANSACTION_getHeight);
            }

            /**
             * Shared by getWidth and getHeight, which differ only in the code. The request carries
             * nothing but the interface token.
             */
            private int readInt(int code) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
