/*
 * Client-side Binder plumbing for the framework service. The constructor registers this object
 * under DESCRIPTOR, asInterface turns an IBinder into an IEASFrameworkService, and the nested
 * Proxy turns each interface call into a Parcel transaction on the remote binder. Each proxy
 * method obtains a request Parcel and a reply Parcel, writes the interface token first and then
 * the arguments in a fixed order, and sends them under a numeric code. It then rethrows any
 * exception the remote side reported and only after that reads the result. Both Parcels are
 * recycled in a finally block, so a RemoteException still returns them to the pool. The argument
 * order and the codes must match the side that answers these transactions.
 */
package com.jallatec.eas.framework.sdk.common.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jallatec.eas.framework.sdk.IConnectCallback;
import com.jallatec.eas.framework.sdk.IEASFrameworkCallback;
import com.jallatec.sdk.openapi.msg.EASFrameworkMessage;
import com.jallatec.sdk.openapi.msg.EASFrameworkRetMessage;

import java.util.List;

public class EASFrameworkServiceImpl extends Binder
        implements IInterface {
    /**
     * Transaction codes, one per remote method. The Proxy methods pass the same values as literals
     * (init 1, add 2, remove 3, call 4, asyncCall 5, asyncBinderCall 6, getAvailableServices 7,
     * getService 8, getAvailableEASServices 9, getRemoteAvailableEASServices 10), so the two lists
     * must stay in step.
     */
    static final int TRANSACTION_addRemoteServiceCallback = 2;
    static final int TRANSACTION_asyncBinderCall = 6;
    static final int TRANSACTION_asyncCall = 5;
    static final int TRANSACTION_call = 4;
    static final int TRANSACTION_getAvailableEASServices = 9;
    static final int TRANSACTION_getAvailableServices = 7;
    static final int TRANSACTION_getRemoteAvailableEASServices = 10;
    static final int TRANSACTION_getService = 8;
    static final int TRANSACTION_init = 1;
    static final int TRANSACTION_removeRemoteServiceCallback = 3;
    /**
     * Interface token written at the head of every Proxy request. It is also the key under which
     * the constructor registers this object for local lookup.
     */
    static String DESCRIPTOR = "com.jallatec.eas.framework.sdk.IEASFrameworkService";

    public EASFrameworkServiceImpl() {
        // Registers this object under DESCRIPTOR, so queryLocalInterface on a binder from this
        // same process returns it directly and no marshalling is needed.
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns null for a null binder. When the binder lives in this process and implements
     * IEASFrameworkService, it returns the local object itself; otherwise it returns a Proxy that
     * marshals each call.
     */
    public static IEASFrameworkService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
        // The instanceof check keeps a different local object registered under the same descriptor
        // from reaching the cast, which would otherwise throw ClassCastException.
        if ((localInterface != null) && ((localInterface instanceof IEASFrameworkService))) {
            return (IEASFrameworkService) localInterface;
        }
        return new Proxy(binder);
    }

    public IBinder asBinder() {
        return this;
    }

    /**
     * Implements IEASFrameworkService by forwarding every call to mRemote. It holds no state
     * besides that binder.
     */
    public static class Proxy
            implements IEASFrameworkService {
        private IBinder mRemote;

        public Proxy(IBinder remote) {
            this.mRemote = remote;
        }

        /**
         * Sends the callback's binder, or null, under code 2 and maps the int reply to a boolean.
         * A reply of 0 gives false; any other value, for example 1 or -1, leaves result true.
         */
        public boolean addRemoteServiceCallback(IConnectCallback callback)
                throws RemoteException {
            boolean result = true;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(EASFrameworkServiceImpl.DESCRIPTOR);
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                // Flags 0 makes this a blocking two-way call, so reply is filled before transact
                // returns.
                mRemote.transact(2, data, reply, 0);
                // Rethrows an exception the remote side wrote into the reply, so the result int is
                // read only after a call that succeeded.
                reply.readException();
                int i = reply.readInt();
                if (i == 0) {
                    result = false;
                }
                return result;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        /**
         * Returns the wrapped remote binder rather than this proxy, so a proxy written into a
         * Parcel travels as that same remote object.
         */
        public IBinder asBinder() {
            return mRemote;
        }

        /**
         * Same request shape as asyncCall under code 6, but the second argument is a raw IBinder
         * written as-is instead of a callback interface.
         */
        public EASFrameworkRetMessage asyncBinderCall(EASFrameworkMessage message, IBinder binder)
                throws RemoteException {
            EASFrameworkRetMessage result = null;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(EASFrameworkServiceImpl.DESCRIPTOR);
                // Null-marker convention: a 1 followed by the message's fields, or a lone 0 for a
                // null message. The receiver must read the int first to know whether a message
                // follows.
                if (message != null) {
                    data.writeInt(1);
                    message.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                data.writeStrongBinder(binder);
                mRemote.transact(6, data, reply, 0);
                reply.readException();
                // The reply uses the same marker. A 0 leaves result null; any other value is
                // followed by a parcelled EASFrameworkRetMessage read through its CREATOR.
                if (reply.readInt() != 0) {
                    result = (EASFrameworkRetMessage) EASFrameworkRetMessage.CREATOR.createFromParcel(reply);
                }
                return result;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        /**
         * Sends the message and the callback under code 5 and returns whatever result the reply
         * carries. The callback crosses as its binder, so the remote side can invoke it across
         * processes.
         */
        public EASFrameworkRetMessage asyncCall(EASFrameworkMessage message, IEASFrameworkCallback callback)
                throws RemoteException {
            EASFrameworkRetMessage result = null;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(EASFrameworkServiceImpl.DESCRIPTOR);
                if (message != null) {
                    data.writeInt(1);
                    message.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                // Only the callback's binder is written; a null callback goes out as a null
                // binder.
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                mRemote.transact(5, data, reply, 0);
                reply.readException();
                if (reply.readInt() != 0) {
                    result = (EASFrameworkRetMessage) EASFrameworkRetMessage.CREATOR.createFromParcel(reply);
                }
                return result;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        /**
         * Two-way request carrying only the message, under code 4. It returns null when the
         * reply's marker int is 0.
         */
        public EASFrameworkRetMessage call(EASFrameworkMessage message)
                throws RemoteException {
            EASFrameworkRetMessage result = null;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(EASFrameworkServiceImpl.DESCRIPTOR);
                if (message != null) {
                    data.writeInt(1);
                    message.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                mRemote.transact(4, data, reply, 0);
                reply.readException();
                if (reply.readInt() != 0) {
                    result = (EASFrameworkRetMessage) EASFrameworkRetMessage.CREATOR.createFromParcel(reply);
                }
                return result;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        /**
         * Sends only the token under code 9 and reads back a string list. createStringArrayList
         * gives null if the remote side wrote a null list.
         */
        public List<String> getAvailableEASServices()
                throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(EASFrameworkServiceImpl.DESCRIPTOR);
                mRemote.transact(9, data, reply, 0);
                reply.readException();
                List<String> list = reply.createStringArrayList();
                return list;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        /**
         * Same shape as getAvailableEASServices, but under code 7.
         */
        public List<String> getAvailableServices()
                throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(EASFrameworkServiceImpl.DESCRIPTOR);
                mRemote.transact(7, data, reply, 0);
                reply.readException();
                List<String> list = reply.createStringArrayList();
                return list;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        public String getInterfaceDescriptor() {
            return EASFrameworkServiceImpl.DESCRIPTOR;
        }

        /**
         * Hands the remote side a callback whose onCall takes a string list. The call itself
         * returns nothing but still waits for the reply, so remote exceptions are rethrown here.
         */
        public void getRemoteAvailableEASServices(IEASGosServiceCallback callback)
                throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(EASFrameworkServiceImpl.DESCRIPTOR);
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                mRemote.transact(10, data, reply, 0);
                reply.readException();
                return;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        /**
         * Writes sdkType, sdkVersion, packageName and serviceName in that order under code 8. It
         * returns the raw binder from the reply, which can be null, and leaves wrapping it in a
         * typed interface to the caller.
         */
        public IBinder getService(int sdkType, int sdkVersion, String packageName, String serviceName)
                throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(EASFrameworkServiceImpl.DESCRIPTOR);
                data.writeInt(sdkType);
                data.writeInt(sdkVersion);
                data.writeString(packageName);
                data.writeString(serviceName);
                mRemote.transact(8, data, reply, 0);
                reply.readException();
                IBinder service = reply.readStrongBinder();
                return service;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }


        /**
         * Sends the string array under code 1 and returns once the remote side replies, rethrowing
         * any exception it reported.
         */
        public void init(String[] args)
                throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(EASFrameworkServiceImpl.DESCRIPTOR);
                data.writeStringArray(args);
                mRemote.transact(1, data, reply, 0);
                reply.readException();
                return;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        /**
         * Mirror of addRemoteServiceCallback under code 3, with the same rule that a reply of 0
         * means false.
         */
        public boolean removeRemoteServiceCallback(IConnectCallback callback)
                throws RemoteException {
            boolean result = true;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(EASFrameworkServiceImpl.DESCRIPTOR);
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                mRemote.transact(3, data, reply, 0);
                reply.readException();
                int i = reply.readInt();
                if (i == 0) {
                    result = false;
                }
                return result;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
