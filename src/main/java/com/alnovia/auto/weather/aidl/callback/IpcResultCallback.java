/*
 * Defines a Binder callback with one method, onResult(Bundle), in the standard AIDL shape.
 * asInterface returns the Stub itself when the binder lives in this process; otherwise it wraps
 * the binder in a Proxy. The Proxy writes the Bundle into a Parcel behind a presence flag and
 * sends transaction 1. On the receiving side, Stub.onTransact unpacks the Bundle, calls onResult,
 * then writes the Bundle back so the Proxy can copy it into the caller's object. A process-wide
 * default implementation can be set once; it is used when the remote transact returns false.
 */
package com.alnovia.auto.weather.aidl.callback;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IpcResultCallback extends IInterface {
    void onResult(Bundle bundle) throws RemoteException;

    public static abstract class Stub extends Binder implements IpcResultCallback {
        /**
         * Written first into every request by the Proxy and checked by enforceInterface, so both
         * sides must use the same text.
         */
        private static final String DESCRIPTOR = "com.alnovia.auto.weather.aidl.callback.IpcResultCallback";
        static final int TRANSACTION_onResult = 1;

        public static class Proxy implements IpcResultCallback {
            public static IpcResultCallback sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void onResult(Bundle result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (result != null) {
                        _data.writeInt(1);
                        result.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // transact returns false when the remote onTransact did not handle the code.
                    // Only then, and only if a default implementation is set, the call goes to
                    // that default instead of reading a reply. The literal 1 equals
                    // TRANSACTION_onResult.
                    if (this.mRemote.transact(1, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            // Copies the Bundle the Stub wrote back into the caller's own object,
                            // so changes made by the receiver show up for the caller.
                            result.readFromParcel(_reply);
                        }
                    } else {
                        Stub.getDefaultImpl().onResult(result);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static IpcResultCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Succeeds at most once per process. Any call after a default is set throws, even with
         * null, while a null first call returns false and leaves it unset.
         */
        public static boolean setDefaultImpl(IpcResultCallback impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IpcResultCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // queryLocalInterface finds the object only when the Stub was created in this process;
            // otherwise a Proxy carries each call over Binder.
            if (iin == null || !(iin instanceof IpcResultCallback)) {
                return new Proxy(obj);
            }
            return (IpcResultCallback) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_onResult) {
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Throws SecurityException when the parcel's interface token differs from DESCRIPTOR.
            data.enforceInterface(DESCRIPTOR);
            Bundle bundle;
            if (data.readInt() != 0) {
                bundle = Bundle.CREATOR.createFromParcel(data);
            } else {
                bundle = null;
            }
            onResult(bundle);
            reply.writeNoException();
            if (bundle != null) {
                reply.writeInt(1);
                // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the Bundle as a
                // return value.
                bundle.writeToParcel(reply, 1);
            } else {
                reply.writeInt(0);
            }
            return true;
        }
    }

    /**
     * Implementation that ignores every result and has no binder.
     */
    public static class Default implements IpcResultCallback {
        public IBinder asBinder() {
            return null;
        }

        public void onResult(Bundle bundle) {
        }
    }
}
