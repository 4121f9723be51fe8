/*
 * A Binder interface with one call, transfer, which sends two optional Bundles and a
 * result-callback binder to another process and returns an optional Bundle. Stub is the receiving
 * side: onTransact unpacks the parcel in the same order Proxy writes it and passes the values to
 * the subclass's transfer. Proxy is the sending side. asInterface returns the local object when
 * caller and service share a process, and wraps a remote binder in a Proxy otherwise. Default
 * returns null from both methods and can be installed as the fallback used when a remote
 * transaction reports it was not handled.
 */
package com.alnovia.auto.weather.aidl;

public interface IpcTransmitter extends android.os.IInterface
{
  /** Default implementation for IpcTransmitter. */
  public static class Default implements com.alnovia.auto.weather.aidl.IpcTransmitter
  {
    @Override public android.os.Bundle transfer(android.os.Bundle data, android.os.Bundle extras, com.alnovia.auto.weather.aidl.callback.IpcResultCallback resultCallback)
    {
      return null;
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.alnovia.auto.weather.aidl.IpcTransmitter
  {
    /**
     * The proxy writes this token first and enforceInterface checks it, so both sides must use the
     * same string.
     */
    private static final java.lang.String DESCRIPTOR = "com.alnovia.auto.weather.aidl.IpcTransmitter";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering here lets queryLocalInterface find this object, so asInterface skips the proxy
      // when called in the same process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.alnovia.auto.weather.aidl.IpcTransmitter interface,
     * generating a proxy if needed.
     */
    public static com.alnovia.auto.weather.aidl.IpcTransmitter asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // This is non-null only when obj is a binder in this process that attached an interface
      // under the same descriptor.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.alnovia.auto.weather.aidl.IpcTransmitter))) {
        return ((com.alnovia.auto.weather.aidl.IpcTransmitter)iin);
      }
      return new com.alnovia.auto.weather.aidl.IpcTransmitter.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      switch (code)
      {
        // Answers the framework's request for the interface descriptor.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_transfer:
        {
          data.enforceInterface(DESCRIPTOR);
          android.os.Bundle _arg0;
          // Each nullable Bundle is preceded by an int flag, where 0 means null and non-zero means
          // a Bundle follows. Example: data present and extras null is read as 1, the bundle, then
          // 0.
          if ((0!=data.readInt())) {
            _arg0 = android.os.Bundle.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          android.os.Bundle _arg1;
          if ((0!=data.readInt())) {
            _arg1 = android.os.Bundle.CREATOR.createFromParcel(data);
          }
          else {
            _arg1 = null;
          }
          com.alnovia.auto.weather.aidl.callback.IpcResultCallback _arg2;
          // The callback binder is read third, matching the order in which the proxy writes it.
          _arg2 = com.alnovia.auto.weather.aidl.callback.IpcResultCallback.Stub.asInterface(data.readStrongBinder());
          android.os.Bundle _result = this.transfer(_arg0, _arg1, _arg2);
          // The exception slot is written before the result, because the proxy calls readException
          // before reading the flag and Bundle.
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        default:
        {
          // Unknown codes fall through to Binder's default handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    public static class Proxy implements com.alnovia.auto.weather.aidl.IpcTransmitter
    {
      private android.os.IBinder mRemote;
      public Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public android.os.Bundle transfer(android.os.Bundle data, android.os.Bundle extras, com.alnovia.auto.weather.aidl.callback.IpcResultCallback resultCallback) throws android.os.RemoteException
      {
        // Both parcels come from the pool and are recycled in finally, even when transact or
        // readException throws.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        android.os.Bundle _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((data!=null)) {
            _data.writeInt(1);
            data.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          if ((extras!=null)) {
            _data.writeInt(1);
            extras.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          // A null callback is sent as a null binder.
          _data.writeStrongBinder((((resultCallback!=null))?(resultCallback.asBinder()):(null)));
          // Flags 0 make this a blocking two-way call, so the calling thread waits for the reply.
          boolean _status = mRemote.transact(Stub.TRANSACTION_transfer, _data, _reply, 0);
          // A false status means the remote did not handle the code. The installed default then
          // answers if one is set, and the finally block still recycles both parcels.
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().transfer(data, extras, resultCallback);
          }
          // Rethrows any exception the service wrote to the reply before the result is read.
          _reply.readException();
          if ((0!=_reply.readInt())) {
            _result = android.os.Bundle.CREATOR.createFromParcel(_reply);
          }
          else {
            _result = null;
          }
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * A process-wide fallback shared by every proxy and set once through setDefaultImpl.
       */
      public static com.alnovia.auto.weather.aidl.IpcTransmitter sDefaultImpl;
    }
    /**
     * The only user transaction code; both Stub and Proxy switch on it.
     */
    static final int TRANSACTION_transfer = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    /**
     * Throws if a default is already set. A null impl leaves the slot empty and returns false.
     */
    public static boolean setDefaultImpl(com.alnovia.auto.weather.aidl.IpcTransmitter impl) {
      // Only one user of this interface can use this function
      // at a time. This is a heuristic to detect if two different
      // users in the same process use this function.
      if (Stub.Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.alnovia.auto.weather.aidl.IpcTransmitter getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public android.os.Bundle transfer(android.os.Bundle data, android.os.Bundle extras, com.alnovia.auto.weather.aidl.callback.IpcResultCallback resultCallback) throws android.os.RemoteException;
}
