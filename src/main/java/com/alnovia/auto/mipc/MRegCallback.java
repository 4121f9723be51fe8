package com.alnovia.auto.mipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface with one call: invoke sends an optional Bundle and gets back an optional
 * CallResult.
 */
public interface MRegCallback extends IInterface {

  CallResult invoke(Bundle bundle) throws RemoteException;

  abstract class Stub extends Binder implements MRegCallback {
    private static final String DESCRIPTOR = "com.alnovia.auto.mipc.MRegCallback";
    static final int TRANSACTION_invoke = 1;

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    public static MRegCallback asInterface(IBinder iBinder) {
      if (iBinder == null) {
        return null;
      }
      IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
      // A binder in the same process hands back this object directly, so no parceling happens.
      if (queryLocalInterface != null && (queryLocalInterface instanceof MRegCallback)) {
        return (MRegCallback) queryLocalInterface;
      }
      return new Proxy(iBinder);
    }

    public static MRegCallback getDefaultImpl() {
      return Proxy.sDefaultImpl;
    }

    /**
     * Can be set only once; a second call throws even when passed null, and a null first call
     * returns false and leaves nothing set.
     */
    public static boolean setDefaultImpl(MRegCallback mRegCallback) {
      if (Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      } else if (mRegCallback == null) {
        return false;
      } else {
        Proxy.sDefaultImpl = mRegCallback;
        return true;
      }
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code != 1) {
        // 1598968902 is IBinder.INTERFACE_TRANSACTION, answered by writing the descriptor.
        if (code != 1598968902) {
          return super.onTransact(code, data, reply, flags);
        }
        reply.writeString(DESCRIPTOR);
        return true;
      }
      data.enforceInterface(DESCRIPTOR);
      // Wire format is an int flag (1 = present, 0 = null), then the Bundle. Proxy.invoke writes
      // the same order, so both sides must change together.
      Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
      CallResult result = invoke(bundle);
      reply.writeNoException();
      if (result != null) {
        reply.writeInt(1);
        // Flag 1 is PARCELABLE_WRITE_RETURN_VALUE.
        result.writeToParcel(reply, 1);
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
        CallResult createFromParcel;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
          obtain.writeInterfaceToken(Stub.DESCRIPTOR);
          if (bundle != null) {
            obtain.writeInt(1);
            bundle.writeToParcel(obtain, 0);
          } else {
            obtain.writeInt(0);
          }
          // The default implementation is used only when transact returns false and one has been
          // set; otherwise the reply is read.
          if (!this.mRemote.transact(1, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
            return Stub.getDefaultImpl().invoke(bundle);
          }
          // Rethrows any exception the remote side wrote, before the result flag is read.
          obtain2.readException();
          if (obtain2.readInt() != 0) {
            createFromParcel = CallResult.CREATOR.createFromParcel(obtain2);
          } else {
            createFromParcel = null;
          }
          return createFromParcel;
        } finally {
          obtain2.recycle();
          obtain.recycle();
        }
      }
    }
  }

  /**
   * No-op implementation: asBinder and invoke both return null.
   */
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
