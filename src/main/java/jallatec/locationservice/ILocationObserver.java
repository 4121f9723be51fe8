/*
 * Lets one process send location events to another through three callbacks, each carrying an
 * ILocation. The location is passed as a Binder reference rather than as copied values, so the
 * receiver reads each field through further ILocation calls, which may be remote. Proxy sends
 * codes 1, 2 and 3 for onLocation, onCityChanged and onDistrictChanged, and Stub.onTransact maps
 * the same codes back, so the numbering must match on both sides.
 */
package jallatec.locationservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILocationObserver extends IInterface {
    String DESCRIPTOR = "jallatec.locationservice.ILocationObserver";

    void onCityChanged(ILocation location) throws RemoteException;

    void onDistrictChanged(ILocation location) throws RemoteException;

    void onLocation(ILocation location) throws RemoteException;

    public static abstract class Stub extends Binder implements ILocationObserver {
        public static ILocationObserver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof ILocationObserver)) {
                return new Proxy(obj);
            }
            return (ILocationObserver) iin;
        }

        public static ILocationObserver getDefaultImpl() {
            return null;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The nested checks send code 1 to onLocation, 2 to onCityChanged and 3 to
            // onDistrictChanged; INTERFACE_TRANSACTION returns the descriptor, and any other code
            // goes to Binder's default handling.
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        if (code != INTERFACE_TRANSACTION) {
                            return super.onTransact(code, data, reply, flags);
                        }
                        reply.writeString(DESCRIPTOR);
                        return true;
                    }
                    data.enforceInterface(DESCRIPTOR);
                    // If the sender wrote a null binder, asInterface returns null, so the callback
                    // receives a null location; a remote binder arrives wrapped in an ILocation
                    // Proxy.
                    onDistrictChanged(ILocation.Stub.asInterface(data.readStrongBinder()));
                } else {
                    data.enforceInterface(DESCRIPTOR);
                    onCityChanged(ILocation.Stub.asInterface(data.readStrongBinder()));
                }
            } else {
                data.enforceInterface(DESCRIPTOR);
                onLocation(ILocation.Stub.asInterface(data.readStrongBinder()));
            }
            // Reached only after one of the three callbacks returns; it is the whole reply, and
            // the Proxy checks it with readException.
            reply.writeNoException();
            return true;
        }

        public static final class Proxy implements ILocationObserver {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public final void onLocation(ILocation location) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ILocationObserver.DESCRIPTOR);
                    // A null location goes out as a null binder; otherwise asBinder supplies the
                    // object's own binder, or a Proxy's remote binder, which the receiver can call
                    // back into.
                    data.writeStrongBinder(location != null ? location.asBinder() : null);
                    // Flags 0 block the sender until the observer's callback has finished running.
                    boolean _status = this.mRemote.transact(1, data, reply, 0);
                    if (!_status && ILocationObserver.Stub.getDefaultImpl() != null) {
                        ILocationObserver.Stub.getDefaultImpl().onLocation(location);
                    } else {
                        // These callbacks return nothing, so only the exception status is read
                        // from the reply.
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void onCityChanged(ILocation location) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ILocationObserver.DESCRIPTOR);
                    data.writeStrongBinder(location != null ? location.asBinder() : null);
                    boolean _status = this.mRemote.transact(2, data, reply, 0);
                    if (!_status && ILocationObserver.Stub.getDefaultImpl() != null) {
                        ILocationObserver.Stub.getDefaultImpl().onCityChanged(location);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void onDistrictChanged(ILocation location) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ILocationObserver.DESCRIPTOR);
                    data.writeStrongBinder(location != null ? location.asBinder() : null);
                    boolean _status = this.mRemote.transact(3, data, reply, 0);
                    if (!_status && ILocationObserver.Stub.getDefaultImpl() != null) {
                        ILocationObserver.Stub.getDefaultImpl().onDistrictChanged(location);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
