/*
 * Declares the remote framework's four calls and, in Stub, both their binder sides. asInterface
 * hands out the local object within the process and a Proxy otherwise. The Proxy funnels the three
 * message calls through send, and onTransact decodes them on one shared path. That path reads the
 * token, an optional message and then either a callback binder or, for callAndUnregister, a token
 * string. Every call blocks for a reply made of an exception header, then an optional
 * SupportServiceRetMessage.
 */
package com.jallatec.eas.framework.sdk.common.internal.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jallatec.sdk.openapi.msg.EASFrameworkMessageRemote;
import com.jallatec.sdk.openapi.msg.SupportServiceRetMessage;

import java.util.List;

/**
 * The remote framework service that carries calls to services such as "sense_remote". A call's
 * answers and later events go to the callback passed with it; callAndRegister also keeps that
 * callback registered and returns its token in mMsg, which callAndUnregister gives back.
 */
public interface IEASFrameworkRemoteService extends IInterface {

    List<String> getAvailableServices() throws RemoteException;

    SupportServiceRetMessage call(EASFrameworkMessageRemote msg, IEASFrameworkRemoteCallback callback) throws RemoteException;

    SupportServiceRetMessage callAndRegister(EASFrameworkMessageRemote msg, IEASFrameworkRemoteCallback callback) throws RemoteException;

    SupportServiceRetMessage callAndUnregister(EASFrameworkMessageRemote msg, String token) throws RemoteException;

    abstract class Stub extends Binder implements IEASFrameworkRemoteService {
        /**
         * Private to Stub; its nested Proxy still writes it because it sits inside Stub.
         */
        private static final String DESCRIPTOR = "com.jallatec.eas.framework.sdk.common.internal.remote.IEASFrameworkRemoteService";
        /**
         * The four codes run 1 to 4 in a row, which the range test in onTransact relies on.
         */
        static final int TRANSACTION_getAvailableServices = 1;
        static final int TRANSACTION_call = 2;
        static final int TRANSACTION_callAndRegister = 3;
        static final int TRANSACTION_callAndUnregister = 4;

        public Stub() {
            // Registering under DESCRIPTOR lets asInterface return this object directly inside the
            // same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null stays null; a local service is used directly; any other binder gets a Proxy.
         */
        public static IEASFrameworkRemoteService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IEASFrameworkRemoteService) {
                return (IEASFrameworkRemoteService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside 1 to 4 go to Binder before the token check.
            if (code < TRANSACTION_getAvailableServices || code > TRANSACTION_callAndUnregister) {
                return super.onTransact(code, data, reply, flags);
            }
            // Rejects a parcel whose interface token does not match, before any argument is read.
            data.enforceInterface(DESCRIPTOR);
            // The only call without a message; it replies with the service list and returns early.
            if (code == TRANSACTION_getAvailableServices) {
                List<String> result = getAvailableServices();
                reply.writeNoException();
                reply.writeStringList(result);
                return true;
            }
            // A flag of 0 means no message was sent and gives null; any other flag is followed by
            // the message body.
            EASFrameworkMessageRemote msg = data.readInt() != 0 ? EASFrameworkMessageRemote.CREATOR.createFromParcel(data) : null;
            SupportServiceRetMessage result;
            // The slot after the message holds a callback binder for call and callAndRegister, and
            // a token string for code 4, which is the only code left at the else.
            if (code == TRANSACTION_call) {
                result = call(msg, IEASFrameworkRemoteCallback.asInterface(data.readStrongBinder()));
            } else if (code == TRANSACTION_callAndRegister) {
                result = callAndRegister(msg, IEASFrameworkRemoteCallback.asInterface(data.readStrongBinder()));
            } else {
                result = callAndUnregister(msg, data.readString());
            }
            // Reply layout shared by the three message calls: no-exception header, then 1 and the
            // result body, or just 0.
            reply.writeNoException();
            if (result != null) {
                reply.writeInt(1);
                result.writeToParcel(reply, 0);
            } else {
                reply.writeInt(0);
            }
            return true;
        }

        private static class Proxy implements IEASFrameworkRemoteService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public List<String> getAvailableServices() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getAvailableServices, data, reply, 0);
                    reply.readException();
                    return reply.createStringArrayList();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public SupportServiceRetMessage call(EASFrameworkMessageRemote msg, IEASFrameworkRemoteCallback callback) throws RemoteException {
                // call and callAndRegister differ only in their code; both send the callback's
                // binder, or null when there is no callback.
                return send(TRANSACTION_call, msg, callback != null ? callback.asBinder() : null, null);
            }

            @Override
            public SupportServiceRetMessage callAndRegister(EASFrameworkMessageRemote msg, IEASFrameworkRemoteCallback callback) throws RemoteException {
                return send(TRANSACTION_callAndRegister, msg, callback != null ? callback.asBinder() : null, null);
            }

            @Override
            public SupportServiceRetMessage callAndUnregister(EASFrameworkMessageRemote msg, String token) throws RemoteException {
                // Sends the token in place of a binder; send writes it in the slot that onTransact
                // reads as a string for this code.
                return send(TRANSACTION_callAndUnregister, msg, null, token);
            }

            /**
             * Writes the token, a message flag and body, then a token string or a callback binder
             * depending on code. This order must match the reads in onTransact.
             */
            private SupportServiceRetMessage send(int code, EASFrameworkMessageRemote msg, IBinder callback, String token) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (msg != null) {
                        data.writeInt(1);
                        msg.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (code == TRANSACTION_callAndUnregister) {
                        data.writeString(token);
                    } else {
                        data.writeStrongBinder(callback);
                    }
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    // Reads the result flag after the exception header; a 0 flag returns null.
                    return reply.readInt() != 0 ? SupportServiceRetMessage.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
