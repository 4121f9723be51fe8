/*
 * Binder plumbing for a one-method callback. The receiving side extends Stub and implements
 * invoke. The sending side gets a Proxy through Stub.asInterface, and Proxy.invoke marshals the
 * Bundle and transacts synchronously. MIPC.onCallCb carries such a callback's binder to the
 * service.
 */
package com.alnovia.auto.mipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback with one call: invoke hands back the result Bundle of an asynchronous MIPC call.
 */
public interface MCallback extends IInterface {

  void invoke(Bundle bundle) throws RemoteException;

  abstract class Stub extends Binder implements MCallback {
    private static final String DESCRIPTOR = "com.alnovia.auto.mipc.MCallback";
    /**
     * Code 1 equals FIRST_CALL_TRANSACTION, and the sending and receiving sides must use the same
     * value.
     */
    static final int TRANSACTION_invoke = 1;

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    /**
     * Null stays null. A Stub in the same process is returned as itself, so invoke runs directly
     * with the caller's own Bundle object. Any other binder gets a Proxy that parcels the Bundle.
     */
    public static MCallback asInterface(IBinder iBinder) {
      if (iBinder == null) {
        return null;
      }
      IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
      if (localInterface instanceof MCallback) {
        return (MCallback) localInterface;
      }
      return new Proxy(iBinder);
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
      if (code != TRANSACTION_invoke) {
        return super.onTransact(code, data, reply, flags);
      }
      data.enforceInterface(DESCRIPTOR);
      // An int flag (1 = present, 0 = null), then the Bundle, as Proxy.invoke writes them.
      Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
      invoke(bundle);
      reply.writeNoException();
      return true;
    }

    public static class Proxy implements MCallback {
      private IBinder mRemote;

      public Proxy(IBinder iBinder) {
        this.mRemote = iBinder;
      }

      @Override
      public IBinder asBinder() {
        return this.mRemote;
      }

      public String getInterfaceDescriptor() {
        return Stub.DESCRIPTOR;
      }

      @Override
      public void invoke(Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(Stub.DESCRIPTOR);
          // A flag of 1 followed by the Bundle, or a lone 0 for null, is the layout onTransact
          // decodes.
          if (bundle != null) {
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          // Flag 0 is synchronous, so this blocks until the receiver's invoke returns, and
          // readException rethrows anything it reported.
          this.mRemote.transact(TRANSACTION_invoke, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
