/*
 * Declares the EAS framework's binder calls and, in Stub, the service side that decodes them.
 * onTransact answers descriptor queries and hands codes outside the interface's block to the
 * superclass. For the rest it checks the interface token, reads the arguments in the order the
 * caller wrote them, calls the implementation and writes a reply: a no-exception header, then the
 * result. Parcelable messages travel as an int flag followed, when nonzero, by their body;
 * callbacks travel as strong binders, wrapped back into interfaces.
 */
package com.jallatec.eas.framework.sdk.common.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jallatec.eas.framework.sdk.IConnectCallback;
import com.jallatec.eas.framework.sdk.IEASFrameworkCallback;
import com.jallatec.sdk.openapi.msg.EASFrameworkMessage;
import com.jallatec.sdk.openapi.msg.EASFrameworkRetMessage;

import java.util.List;

/**
 * The EAS framework service. Clients get its Proxy from EASFrameworkServiceImpl.asInterface; a
 * service implements Stub, whose onTransact reads what that Proxy writes, code for code.
 */
public interface IEASFrameworkService extends IInterface {

    void init(String[] args) throws RemoteException;

    boolean addRemoteServiceCallback(IConnectCallback callback) throws RemoteException;

    boolean removeRemoteServiceCallback(IConnectCallback callback) throws RemoteException;

    EASFrameworkRetMessage call(EASFrameworkMessage message) throws RemoteException;

    EASFrameworkRetMessage asyncCall(EASFrameworkMessage message, IEASFrameworkCallback callback) throws RemoteException;

    EASFrameworkRetMessage asyncBinderCall(EASFrameworkMessage message, IBinder binder) throws RemoteException;

    List<String> getAvailableServices() throws RemoteException;

    IBinder getService(int sdkType, int sdkVersion, String packageName, String serviceName) throws RemoteException;

    List<String> getAvailableEASServices() throws RemoteException;

    void getRemoteAvailableEASServices(IEASGosServiceCallback callback) throws RemoteException;

    /**
     * Service side: unpacks each transaction and calls the matching method.
     */
    abstract class Stub extends EASFrameworkServiceImpl implements IEASFrameworkService {

        /**
         * The Stub object is itself the binder handed to clients.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answered before the token check, so a caller can ask which interface the binder
            // speaks without writing a token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // The interface's codes form the block from TRANSACTION_init to
            // TRANSACTION_getRemoteAvailableEASServices; anything else is left to the superclass.
            if (code < TRANSACTION_init || code > TRANSACTION_getRemoteAvailableEASServices) {
                return super.onTransact(code, data, reply, flags);
            }
            // Rejects a parcel whose leading interface token does not match DESCRIPTOR, before any
            // argument is read.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_init:
                    init(data.createStringArray());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_addRemoteServiceCallback: {
                    boolean result = addRemoteServiceCallback(IConnectCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false, and the reader treats
                    // any nonzero value as true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_removeRemoteServiceCallback: {
                    boolean result = removeRemoteServiceCallback(IConnectCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_call:
                    // writeRet writes the no-exception header itself, so the message-returning
                    // cases do not write it again.
                    writeRet(reply, call(readMessage(data)));
                    return true;
                case TRANSACTION_asyncCall: {
                    // The message is read before the callback binder because a parcel is read in
                    // the order it was written.
                    EASFrameworkMessage message = readMessage(data);
                    writeRet(reply, asyncCall(message, IEASFrameworkCallback.Stub.asInterface(data.readStrongBinder())));
                    return true;
                }
                case TRANSACTION_asyncBinderCall: {
                    EASFrameworkMessage message = readMessage(data);
                    writeRet(reply, asyncBinderCall(message, data.readStrongBinder()));
                    return true;
                }
                case TRANSACTION_getAvailableServices: {
                    List<String> result = getAvailableServices();
                    reply.writeNoException();
                    reply.writeStringList(result);
                    return true;
                }
                case TRANSACTION_getService: {
                    // The four arguments are read in the order they were written: two ints, then
                    // the package and service names.
                    int sdkType = data.readInt();
                    int sdkVersion = data.readInt();
                    String packageName = data.readString();
                    String serviceName = data.readString();
                    IBinder service = getService(sdkType, sdkVersion, packageName, serviceName);
                    reply.writeNoException();
                    // The returned binder may be null; it is written as a strong binder either
                    // way.
                    reply.writeStrongBinder(service);
                    return true;
                }
                case TRANSACTION_getAvailableEASServices: {
                    List<String> result = getAvailableEASServices();
                    reply.writeNoException();
                    reply.writeStringList(result);
                    return true;
                }
                default:
                    // Any code in the block that no case above matches is handled as
                    // getRemoteAvailableEASServices; its reply carries only the no-exception
                    // header.
                    getRemoteAvailableEASServices(EASGosServiceCallback.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
            }
        }

        /**
         * A flag of 0 means the caller sent no message and yields null; any other flag is followed
         * by the message body.
         */
        private static EASFrameworkMessage readMessage(Parcel data) {
            return data.readInt() != 0 ? EASFrameworkMessage.CREATOR.createFromParcel(data) : null;
        }

        /**
         * Reply layout: the no-exception header, then 1 and the message body, or just 0 for a null
         * result.
         */
        private static void writeRet(Parcel reply, EASFrameworkRetMessage result) {
            reply.writeNoException();
            if (result != null) {
                reply.writeInt(1);
                result.writeToParcel(reply, 0);
            } else {
                reply.writeInt(0);
            }
        }
    }
}
