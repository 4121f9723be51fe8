/*
 * Defines a one-method binder callback that delivers a message object, using the same Stub, Proxy
 * and Default structure as the connection callback. Calls are one-way. Proxy sends with
 * FLAG_ONEWAY and no reply parcel, and Stub.onTransact writes nothing back, so the caller does not
 * wait and learns of no remote exception.
 */
package com.jallatec.eas.framework.sdk;

public interface IEASFrameworkCallback extends android.os.IInterface {
    public static abstract class Stub extends android.os.Binder implements com.jallatec.eas.framework.sdk.IEASFrameworkCallback {
        private static final java.lang.String DESCRIPTOR = "com.jallatec.eas.framework.sdk.IEASFrameworkCallback";
        static final int TRANSACTION_onCall = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when it was attached in this process,
         * and a new Proxy otherwise.
         */
        public static com.jallatec.eas.framework.sdk.IEASFrameworkCallback asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.jallatec.eas.framework.sdk.IEASFrameworkCallback))) {
                return ((com.jallatec.eas.framework.sdk.IEASFrameworkCallback) iin);
            }
            return new com.jallatec.eas.framework.sdk.IEASFrameworkCallback.Stub.Proxy(obj);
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
                case TRANSACTION_onCall: {
                    data.enforceInterface(DESCRIPTOR);
                    com.jallatec.sdk.openapi.msg.EASFrameworkCallbackMessage _arg0;
                    // A leading int of 0 means a null message. Any other value means the message's
                    // parcel data follows and is read through its CREATOR.
                    if ((0 != data.readInt())) {
                        _arg0 = com.jallatec.sdk.openapi.msg.EASFrameworkCallbackMessage.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    // Nothing is written to reply, matching the one-way send that passes no reply
                    // parcel.
                    this.onCall(_arg0);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements com.jallatec.eas.framework.sdk.IEASFrameworkCallback {
            private android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            /**
             * Process-wide fallback used when transact reports that the call was not handled; it
             * is set once through Stub.setDefaultImpl.
             */
            public static com.jallatec.eas.framework.sdk.IEASFrameworkCallback sDefaultImpl;
            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onCall(com.jallatec.sdk.openapi.msg.EASFrameworkCallbackMessage msg) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 and then the message, or 0 alone for null; this is the flag that
                    // Stub.onTransact reads first.
                    if ((msg != null)) {
                        _data.writeInt(1);
                        msg.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // FLAG_ONEWAY returns without waiting for the receiver. A false result with a
                    // fallback set hands the message to the fallback instead.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onCall, _data, null, android.os.IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onCall(msg);
                        return;
                    }
                } finally {
                    // Only the data parcel exists here, and it is recycled on every path.
                    _data.recycle();
                }
            }
        }

        /**
         * Throws once any fallback is set, even for null. A null impl when none is set returns
         * false.
         */
        public static boolean setDefaultImpl(com.jallatec.eas.framework.sdk.IEASFrameworkCallback impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static com.jallatec.eas.framework.sdk.IEASFrameworkCallback getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation whose asBinder returns null.
     */
    public static class Default implements com.jallatec.eas.framework.sdk.IEASFrameworkCallback {
        @Override
        public android.os.IBinder asBinder() {
            return null;
        }

        @Override
        public void onCall(com.jallatec.sdk.openapi.msg.EASFrameworkCallbackMessage msg) {
        }
    }

    /**
     * Implemented by the receiving side. Called through a Proxy, it returns as soon as the message
     * is sent.
     */
    void onCall(com.jallatec.sdk.openapi.msg.EASFrameworkCallbackMessage msg) throws android.os.RemoteException;
}
