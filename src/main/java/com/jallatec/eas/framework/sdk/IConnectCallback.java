/*
 * Defines a two-method binder callback for connection events, together with its plumbing. A caller
 * holding an IBinder gets an implementation from Stub.asInterface. It is the local object when
 * that object lives in this process; otherwise it is a Proxy that packs the arguments into a
 * Parcel and sends them with transact. On the receiving side, Stub.onTransact unpacks them in the
 * same order and calls the implementation. Default does nothing, and a process-wide fallback set
 * through setDefaultImpl is used when a transaction reports that it was not handled.
 */
package com.jallatec.eas.framework.sdk;

public interface IConnectCallback extends android.os.IInterface {

    void onConnected(String serviceName) throws android.os.RemoteException;

    void onDisconnected(String serviceName, int reason) throws android.os.RemoteException;

    public static abstract class Stub extends android.os.Binder implements com.jallatec.eas.framework.sdk.IConnectCallback {
        private static final java.lang.String DESCRIPTOR = "com.jallatec.eas.framework.sdk.IConnectCallback";
        /**
         * Transaction codes start at FIRST_CALL_TRANSACTION. Proxy and Stub must agree on them, so
         * reordering them breaks callers built against the other numbering.
         */
        static final int TRANSACTION_onConnected = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onDisconnected = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. queryLocalInterface finds this Stub when it was attached in
         * the same process, and then no marshalling happens.
         */
        public static com.jallatec.eas.framework.sdk.IConnectCallback asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.jallatec.eas.framework.sdk.IConnectCallback))) {
                return ((com.jallatec.eas.framework.sdk.IConnectCallback) iin);
            }
            return new com.jallatec.eas.framework.sdk.IConnectCallback.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onConnected: {
                    // enforceInterface checks the token that Proxy wrote with writeInterfaceToken
                    // before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.onConnected(_arg0);
                    // Writing no-exception lets the Proxy's readException return normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDisconnected: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    int _arg1;
                    // Reads the string and then the int, the same order in which
                    // Proxy.onDisconnected writes them.
                    _arg1 = data.readInt();
                    this.onDisconnected(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements com.jallatec.eas.framework.sdk.IConnectCallback {
            /**
             * Fallback shared by every Proxy in the process, set once through Stub.setDefaultImpl.
             */
            public static com.jallatec.eas.framework.sdk.IConnectCallback sDefaultImpl;
            private android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onConnected(String serviceName) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(serviceName);
                    // With flags 0, transact blocks until the call returns. If it returns false
                    // and a fallback is set, the fallback handles the call instead and the reply
                    // is not read.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onConnected, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onConnected(serviceName);
                        return;
                    }
                    // readException rethrows any exception the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    // Both parcels go back to the pool on every path, including the early return.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDisconnected(String serviceName, int reason) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(serviceName);
                    _data.writeInt(reason);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onDisconnected, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onDisconnected(serviceName,reason);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Once a fallback is set, any further call throws, even with null. A null impl when none
         * is set returns false and sets nothing.
         */
        public static boolean setDefaultImpl(com.jallatec.eas.framework.sdk.IConnectCallback impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static com.jallatec.eas.framework.sdk.IConnectCallback getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation whose asBinder returns null.
     */
    public static class Default implements com.jallatec.eas.framework.sdk.IConnectCallback {
        @Override
        public android.os.IBinder asBinder() {
            return null;
        }

        @Override
        public void onConnected(String serviceName) {
        }

        @Override
        public void onDisconnected(String serviceName, int reason) {
        }
    }
}
