/*
 * Receiving side and caller-side proxy for a one-method callback that delivers a list of strings.
 * A concrete subclass supplies onCall; onTransact checks the interface token and hands onCall the
 * list read from the Parcel. Proxy writes the list and sends it one-way, so the caller neither
 * waits nor gets a reply. asInterface returns the local object when caller and callback share a
 * process, and a Proxy otherwise.
 */
package com.jallatec.eas.framework.sdk.common.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public abstract class EASGosServiceCallback extends Binder
        implements IEASGosServiceCallback {
    static final String DESCRIPTOR = "com.jallatec.eas.framework.sdk.IEASGosServiceCallback";
    static final int TRANSACTION_onCall = 1;

    public EASGosServiceCallback() {
        attachInterface(this, DESCRIPTOR);
    }

    public static IEASGosServiceCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
        if ((localInterface != null) && ((localInterface instanceof IEASGosServiceCallback))) {
            return (IEASGosServiceCallback) localInterface;
        }
        return new Proxy(binder);
    }

    public IBinder asBinder() {
        return this;
    }

    /**
     * Unknown codes fall through to Binder's default handling.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        switch (code) {
            default:
                return super.onTransact(code, data, reply, flags);
            // 1598968902 is IBinder.INTERFACE_TRANSACTION, the descriptor query. Answering it with
            // DESCRIPTOR lets a remote caller check which interface this binder implements.
            case 1598968902:
                reply.writeString(DESCRIPTOR);
                return true;
            case 1:
                // enforceInterface throws SecurityException when the token at the head of data is
                // not DESCRIPTOR, so a caller using the wrong interface never reaches onCall.
                data.enforceInterface(DESCRIPTOR);
                // No reply is written, which matches the one-way send in Proxy.onCall.
                onCall(data.createStringArrayList());
                return true;
        }
    }

    public static class Proxy
            implements IEASGosServiceCallback {
        private IBinder mRemote;

        public Proxy(IBinder remote) {
            this.mRemote = remote;
        }

        public IBinder asBinder() {
            return this.mRemote;
        }

        public String getInterfaceDescriptor() {
            return "com.jallatec.eas.framework.sdk.IEASGosServiceCallback";
        }

        public void onCall(List<String> list)
                throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.jallatec.eas.framework.sdk.IEASGosServiceCallback");
                data.writeStringList(list);
                // Flag 1 is FLAG_ONEWAY, so transact returns without waiting. That is why reply is
                // null and no readException follows.
                this.mRemote.transact(1, data, null, 1);
                return;
            } finally {
                data.recycle();
            }
        }


    }
}
