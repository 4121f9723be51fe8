package com.geely.controlcenter;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback that the control centre calls when its panel opens or closes on a display. The call is
 * one-way: the control centre does not wait for the plug-in.
 */
public interface IControlCenterCallback extends IInterface {
    void onPanelExpanded(int displayId, boolean expanded) throws RemoteException;

    /**
     * Plug-in side base class. onTransact unpacks each Parcel in the order Proxy packed it.
     */
    public static abstract class Stub extends Binder implements IControlCenterCallback {
        private static final String DESCRIPTOR = "com.geely.controlcenter.IControlCenterCallback";
        static final int TRANSACTION_onPanelExpanded = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, a Stub of this process gives itself, any other binder a Proxy.
         */
        public static IControlCenterCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface instanceof IControlCenterCallback) {
                return (IControlCenterCallback) localInterface;
            }
            return new Proxy(binder);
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
                case TRANSACTION_onPanelExpanded:
                    data.enforceInterface(DESCRIPTOR);
                    onPanelExpanded(data.readInt(), data.readInt() != 0);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IControlCenterCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onPanelExpanded(int displayId, boolean expanded) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(displayId);
                    data.writeInt(expanded ? 1 : 0);
                    mRemote.transact(TRANSACTION_onPanelExpanded, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
