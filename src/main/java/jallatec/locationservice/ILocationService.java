/*
 * Defines a Binder IPC contract for a location service with three calls: get the last known
 * location, and attach or detach an observer. LocationServiceStub is the receiving side. Its
 * onTransact unpacks each numbered request, calls the matching abstract method and writes the
 * result. LocationServiceProxy is the calling side. Each of its methods writes the interface token
 * and arguments into a Parcel, sends them under the same number, and reads the reply in the order
 * the stub wrote it.
 */
package jallatec.locationservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILocationService extends IInterface {
    ILocation getLastKnownLocation() throws RemoteException;

    boolean attachLocationObserver(ILocationObserver observer) throws RemoteException;

    boolean detachLocationObserver(ILocationObserver observer) throws RemoteException;

    abstract class LocationServiceStub extends Binder implements ILocationService {
        public static ILocationService getDefaultImpl() {
            return null;
        }

        /**
         * Returns null for a null binder. If queryLocalInterface finds an object that implements
         * ILocationService, that object is returned. Any other binder is wrapped in a new
         * LocationServiceProxy, so callers get the same interface either way.
         */
        public static ILocationService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            IInterface iInterface = obj.queryLocalInterface("jallatec.locationservice.ILocationService");
            return (iInterface == null || !(iInterface instanceof ILocationService)) ? new LocationServiceProxy(obj) : (ILocationService) iInterface;
        }

        /**
         * Transaction numbers 1, 2 and 3 must match those the proxy sends. Each branch first
         * checks the token the proxy wrote. It then writes writeNoException before the result so
         * that the proxy's readException finds a clean header. Unknown codes fall through to
         * Binder's default handling.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                data.enforceInterface("jallatec.locationservice.ILocationService");

                IInterface x = getLastKnownLocation();
                reply.writeNoException();
                // A null location is sent as a null binder, which the proxy turns back into null.
                reply.writeStrongBinder((x != null) ? x.asBinder() : null);
                return true;
            }

            if (code == 2) {
                data.enforceInterface("jallatec.locationservice.ILocationService");

                // The observer arrives as a binder and is wrapped through
                // ILocationObserver.Stub.asInterface. The boolean result goes back as 1 or 0.
                boolean x = this.attachLocationObserver(ILocationObserver.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                reply.writeInt(x ? 1 : 0);
                return true;
            }

            if (code == 3) {
                data.enforceInterface("jallatec.locationservice.ILocationService");

                boolean x = this.detachLocationObserver(ILocationObserver.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                reply.writeInt(x ? 1 : 0);
                return true;
            }

            // Answers a request for the interface name by replying with the descriptor string,
            // without checking a token.
            if (code == 1598968902) {
                reply.writeString("jallatec.locationservice.ILocationService");
                return true;
            }

            return super.onTransact(code, data, reply, flags);
        }

        public static final class LocationServiceProxy implements ILocationService {
            /**
             * Binder of the remote service; every call is sent through it, and asBinder returns
             * it.
             */
            private IBinder remote;

            public LocationServiceProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final ILocation getLastKnownLocation() throws RemoteException {
                // Both parcels come from Parcel's pool and are given back in the finally block,
                // even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    // Must match the descriptor the stub checks with enforceInterface, or the stub
                    // rejects the call.
                    data.writeInterfaceToken("jallatec.locationservice.ILocationService");

                    if (!this.remote.transact(1, data, reply, 0) && getDefaultImpl() != null) {
                        return getDefaultImpl().getLastKnownLocation();
                    }

                    // Rethrows any exception the service reported; only after that is the result
                    // binder read.
                    reply.readException();
                    return ILocation.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean attachLocationObserver(ILocationObserver observer) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("jallatec.locationservice.ILocationService");

                    // A null observer is sent as a null binder.
                    data.writeStrongBinder((observer != null) ? observer.asBinder() : null);

                    if (!this.remote.transact(2, data, reply, 0) && getDefaultImpl() != null) {
                        return getDefaultImpl().attachLocationObserver(observer);
                    }

                    reply.readException();
                    // Any non-zero int counts as true, which matches the stub's 1 or 0.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean detachLocationObserver(ILocationObserver observer) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("jallatec.locationservice.ILocationService");

                    data.writeStrongBinder((observer != null) ? observer.asBinder() : null);

                    if (!this.remote.transact(3, data, reply, 0) && getDefaultImpl() != null) {
                        return getDefaultImpl().detachLocationObserver(observer);
                    }

                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
