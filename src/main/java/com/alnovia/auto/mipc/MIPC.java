/*
 * Stub decodes five transaction codes into calls on its abstract methods, and Proxy encodes the
 * same calls. readBundle and writeBundle keep the nullable-Bundle layout in one place for both
 * sides. Every call is a transact with flags 0, so even onCall waits until the service method has
 * returned. onCallSync differs only in carrying a CallResult back in the reply.
 */
package com.alnovia.auto.mipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Binder interface of the launcher's MIPC service. A client registers its MRegCallback under its
 * type, then sends calls: one-way (onCall), with a result callback (onCallCb) or waiting for the
 * result (onCallSync).
 */
public interface MIPC extends IInterface {

  void register(int type, MRegCallback callback) throws RemoteException;

  void unRegister(MRegCallback callback) throws RemoteException;

  void onCall(int requestId, Bundle payload) throws RemoteException;

  void onCallCb(int requestId, Bundle payload, MCallback callback) throws RemoteException;

  CallResult onCallSync(int requestId, Bundle payload) throws RemoteException;

  abstract class Stub extends Binder implements MIPC {
    private static final String DESCRIPTOR = "com.alnovia.auto.mipc.MIPC";
    /**
     * Codes start at 1, the framework's first call code, and must stay equal on the client and the
     * service.
     */
    static final int TRANSACTION_register = 1;
    static final int TRANSACTION_unRegister = 2;
    static final int TRANSACTION_onCall = 3;
    static final int TRANSACTION_onCallCb = 4;
    static final int TRANSACTION_onCallSync = 5;

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    /**
     * A same-process Stub is returned directly, so its methods get the caller's own Bundle
     * objects. A remote binder gets a Proxy.
     */
    public static MIPC asInterface(IBinder iBinder) {
      if (iBinder == null) {
        return null;
      }
      IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
      if (localInterface instanceof MIPC) {
        return (MIPC) localInterface;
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
      switch (code) {
        case TRANSACTION_register: {
          data.enforceInterface(DESCRIPTOR);
          // type is read before the callback binder, matching the order register writes them.
          int type = data.readInt();
          register(type, MRegCallback.Stub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_unRegister: {
          data.enforceInterface(DESCRIPTOR);
          unRegister(MRegCallback.Stub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onCall: {
          data.enforceInterface(DESCRIPTOR);
          int requestId = data.readInt();
          // The request id comes first, then the flagged Bundle, so a flag of 0 hands the service
          // a null payload.
          onCall(requestId, readBundle(data));
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onCallCb: {
          data.enforceInterface(DESCRIPTOR);
          int requestId = data.readInt();
          Bundle payload = readBundle(data);
          // The callback binder follows the Bundle, so the Bundle must be read in full first. A
          // null binder reaches onCallCb as a null callback.
          onCallCb(requestId, payload, MCallback.Stub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onCallSync: {
          data.enforceInterface(DESCRIPTOR);
          int requestId = data.readInt();
          CallResult result = onCallSync(requestId, readBundle(data));
          reply.writeNoException();
          // A null result is sent as a lone flag 0, which Proxy.onCallSync turns back into null.
          if (result != null) {
            reply.writeInt(1);
            // PARCELABLE_WRITE_RETURN_VALUE marks this write as a return value, which lets the
            // Parcelable release resources it no longer needs.
            result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          } else {
            reply.writeInt(0);
          }
          return true;
        }
        default:
          // Unknown codes go to Binder, which reports them as not handled unless they are
          // framework codes.
          return super.onTransact(code, data, reply, flags);
      }
    }

    /**
     * An int flag (1 = present, 0 = null), then the Bundle, as Proxy.writeBundle writes them.
     */
    static Bundle readBundle(Parcel data) {
      return data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
    }

    /**
     * For example, writeBundle(p, null) adds a single int 0, and readBundle then returns null
     * without reading further.
     */
    static void writeBundle(Parcel data, Bundle bundle) {
      if (bundle != null) {
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
      } else {
        data.writeInt(0);
      }
    }

    public static class Proxy implements MIPC {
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
      public void register(int type, MRegCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(Stub.DESCRIPTOR);
          data.writeInt(type);
          // A null callback travels as a null binder and reaches register as null.
          data.writeStrongBinder(callback != null ? callback.asBinder() : null);
          this.mRemote.transact(TRANSACTION_register, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void unRegister(MRegCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(Stub.DESCRIPTOR);
          data.writeStrongBinder(callback != null ? callback.asBinder() : null);
          this.mRemote.transact(TRANSACTION_unRegister, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void onCall(int requestId, Bundle payload) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(Stub.DESCRIPTOR);
          data.writeInt(requestId);
          writeBundle(data, payload);
          // Flags 0 mean this waits for the service's onCall to return and then for readException,
          // despite carrying no result.
          this.mRemote.transact(TRANSACTION_onCall, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void onCallCb(int requestId, Bundle payload, MCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(Stub.DESCRIPTOR);
          data.writeInt(requestId);
          writeBundle(data, payload);
          data.writeStrongBinder(callback != null ? callback.asBinder() : null);
          this.mRemote.transact(TRANSACTION_onCallCb, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public CallResult onCallSync(int requestId, Bundle payload) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(Stub.DESCRIPTOR);
          data.writeInt(requestId);
          writeBundle(data, payload);
          this.mRemote.transact(TRANSACTION_onCallSync, data, reply, 0);
          reply.readException();
          // Flag 1 means a CallResult follows, and flag 0 gives null.
          return reply.readInt() != 0 ? CallResult.CREATOR.createFromParcel(reply) : null;
        } finally {
          // The Parcels are recycled on every path, including when transact or readException
          // throws.
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
