/*
 * Binder IPC interface with a single call, invoke, that sends an optional Bundle to another
 * process and receives an optional CallResult back. Stub is the receiving side. Its asInterface
 * returns the local object when the binder lives in this process and otherwise wraps the binder in
 * a Proxy. Proxy writes the interface token, a presence flag and then the bundle, and onTransact
 * reads them back in that order. The reply carries the exception header, a presence flag and then
 * the result. Default is a stand-alone implementation that returns null from both methods.
 */
package com.alnovia.auto.mipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface MRegCallback extends IInterface {

  CallResult invoke(Bundle bundle) throws RemoteException;

  abstract class Stub extends Binder implements MRegCallback {
    private static final String DESCRIPTOR = "com.alnovia.auto.mipc.MRegCallback";
    /**
     * Both Proxy.invoke and onTransact route the call by this code.
     */
    static final int TRANSACTION_invoke = 1;

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    public static MRegCallback asInterface(IBinder iBinder) {
      if (iBinder == null) {
        return null;
      }
      IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
      if (localInterface != null && (localInterface instanceof MRegCallback)) {
        return (MRegCallback) localInterface;
      }
      return new Proxy(iBinder);
    }

    public static MRegCallback getDefaultImpl() {
      return Proxy.sDefaultImpl;
    }

    public static boolean setDefaultImpl(MRegCallback impl) {
      // Once a default is set, every later call throws, even with null. Before that, null returns
      // false and nothing is stored.
      if (Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      } else if (impl == null) {
        return false;
      } else {
        Proxy.sDefaultImpl = impl;
        return true;
      }
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code != TRANSACTION_invoke) {
        // IBinder.INTERFACE_TRANSACTION is answered by writing the descriptor.
        if (code != INTERFACE_TRANSACTION) {
          return super.onTransact(code, data, reply, flags);
        }
        reply.writeString(DESCRIPTOR);
        return true;
      }
      // Throws if the caller's interface token does not equal DESCRIPTOR.
      data.enforceInterface(DESCRIPTOR);
      // The flag written by Proxy: 0 means a null bundle was sent, and 1 means a Bundle follows.
      Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
      CallResult result = invoke(bundle);
      // The exception header must come before the flag, because Proxy calls readException before
      // reading it.
      reply.writeNoException();
      if (result != null) {
        reply.writeInt(1);
        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
      } else {
        reply.writeInt(0);
      }
      return true;
    }

    public static class Proxy implements MRegCallback {
      public static MRegCallback sDefaultImpl;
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
      public CallResult invoke(Bundle bundle) throws RemoteException {
        CallResult result;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(Stub.DESCRIPTOR);
          if (bundle != null) {
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          // If transact returns false and a default implementation is registered, that default
          // handles the call in this process and the reply is never read.
          if (!this.mRemote.transact(TRANSACTION_invoke, data, reply, 0) && Stub.getDefaultImpl() != null) {
            return Stub.getDefaultImpl().invoke(bundle);
          }
          reply.readException();
          if (reply.readInt() != 0) {
            result = CallResult.CREATOR.createFromParcel(reply);
          } else {
            result = null;
          }
          return result;
        } finally {
          // Both parcels are recycled on every path, including the early return through the
          // default implementation.
          reply.recycle();
          data.recycle();
        }
      }
    }
  }

  class Default implements MRegCallback {
    @Override
    public IBinder asBinder() {
      return null;
    }

    @Override
    public CallResult invoke(Bundle bundle) {
      return null;
    }
  }
}
