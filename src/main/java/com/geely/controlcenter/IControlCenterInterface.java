/*
 * Binder plumbing for the control-centre service. Proxy turns each method into a synchronous
 * transaction, and Stub decodes it and calls its abstract method. Every call waits for a reply.
 * Stub writes an exception header, plus an int for the two boolean queries, and Proxy's call
 * helper reads that header so an exception on the service side is rethrown in the caller.
 * registerCallback passes an IControlCenterCallback binder across, which the service turns back
 * into an interface.
 */
package com.geely.controlcenter;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.MotionEvent;

/**
 * Binder contract of the control-centre app's service (action
 * com.geely.controlcenter.action.ControlCenterService), as the plug-in's QSServiceProxy calls it.
 * Every call crosses a process boundary and may throw RemoteException.
 */
public interface IControlCenterInterface extends IInterface {
    void expandPanel(int displayId, boolean animate, boolean fromOther) throws RemoteException;

    void collapsePanel(int displayId, boolean animate) throws RemoteException;

    boolean isPanelExpanded(int displayId) throws RemoteException;

    boolean isPanelVisible(int displayId) throws RemoteException;

    /**
     * A touch on the bar the panel is pulled open from.
     */
    void onOpenTouch(int displayId, MotionEvent event) throws RemoteException;

    /**
     * A touch on a bar that closes the panel.
     */
    void onCloseTouch(int displayId, MotionEvent event) throws RemoteException;

    void onReceivedCloseBroadcast(int displayId, Intent intent) throws RemoteException;

    void registerCallback(IControlCenterCallback callback) throws RemoteException;

    /**
     * Service-side base class. onTransact unpacks each Parcel in the order Proxy packed it.
     */
    public static abstract class Stub extends Binder implements IControlCenterInterface {
        private static final String DESCRIPTOR = "com.geely.controlcenter.IControlCenterInterface";
        /**
         * Eight consecutive codes; onTransact's range check relies on expandPanel being the lowest
         * and registerCallback the highest.
         */
        static final int TRANSACTION_expandPanel = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_collapsePanel = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_isPanelExpanded = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_isPanelVisible = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onOpenTouch = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onCloseTouch = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onReceivedCloseBroadcast = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 7;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, a Stub of this process gives itself, any other binder a Proxy.
         */
        public static IControlCenterInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface instanceof IControlCenterInterface) {
                return (IControlCenterInterface) localInterface;
            }
            return new Proxy(binder);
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
            // Any code outside the eight known ones goes to Binder's default handling before the
            // token check, so the single enforceInterface below covers every known call.
            if (code < TRANSACTION_expandPanel || code > TRANSACTION_registerCallback) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_expandPanel:
                    // Booleans travel as ints: expandPanel(2, true, false) arrives as 2, 1, 0, and
                    // any non-zero value reads as true.
                    expandPanel(data.readInt(), data.readInt() != 0, data.readInt() != 0);
                    // The exception header must come before any result, because Proxy's call reads
                    // it first and the boolean queries read their int after it.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_collapsePanel:
                    collapsePanel(data.readInt(), data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isPanelExpanded: {
                    boolean result = isPanelExpanded(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isPanelVisible: {
                    boolean result = isPanelVisible(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_onOpenTouch: {
                    int displayId = data.readInt();
                    // A leading 0 means the sender passed null; otherwise the MotionEvent follows
                    // directly, as writeParcelable packed it.
                    MotionEvent event = data.readInt() != 0 ? MotionEvent.CREATOR.createFromParcel(data) : null;
                    onOpenTouch(displayId, event);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onCloseTouch: {
                    int displayId = data.readInt();
                    MotionEvent event = data.readInt() != 0 ? MotionEvent.CREATOR.createFromParcel(data) : null;
                    onCloseTouch(displayId, event);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onReceivedCloseBroadcast: {
                    int displayId = data.readInt();
                    Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                    onReceivedCloseBroadcast(displayId, intent);
                    reply.writeNoException();
                    return true;
                }
                // The range check above leaves registerCallback as the only code that can reach
                // this branch.
                default:
                    // A null binder, sent for a null callback, turns back into a null callback
                    // through asInterface.
                    registerCallback(IControlCenterCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
            }
        }

        public static class Proxy implements IControlCenterInterface {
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

            /**
             * Writes the token and the arguments, transacts and reads the exception header; the
             * reply is left for the caller to read a result from and to recycle.
             */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    // Flags 0 makes the transaction synchronous, so the calling thread blocks
                    // until the service has handled it.
                    mRemote.transact(code, data, reply, 0);
                    // Rethrows an exception the service reported in its reply header.
                    reply.readException();
                    return reply;
                } catch (RuntimeException | RemoteException e) {
                    // On failure the reply is recycled here because the caller never receives it;
                    // on success the caller must read and recycle it.
                    reply.recycle();
                    throw e;
                } finally {
                    // The request is recycled on every path, so a method must not touch its data
                    // parcel after call returns.
                    data.recycle();
                }
            }

            private static Parcel request() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            private static void writeParcelable(Parcel data, android.os.Parcelable value) {
                if (value != null) {
                    // A 1 or 0 presence marker precedes the object, matching the readInt test in
                    // onTransact.
                    data.writeInt(1);
                    value.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
            }

            @Override
            public void expandPanel(int displayId, boolean animate, boolean fromOther) throws RemoteException {
                Parcel data = request();
                data.writeInt(displayId);
                data.writeInt(animate ? 1 : 0);
                data.writeInt(fromOther ? 1 : 0);
                // Calls without a result still get a reply back from call and recycle it straight
                // away.
                call(TRANSACTION_expandPanel, data).recycle();
            }

            @Override
            public void collapsePanel(int displayId, boolean animate) throws RemoteException {
                Parcel data = request();
                data.writeInt(displayId);
                data.writeInt(animate ? 1 : 0);
                call(TRANSACTION_collapsePanel, data).recycle();
            }

            @Override
            public boolean isPanelExpanded(int displayId) throws RemoteException {
                Parcel data = request();
                data.writeInt(displayId);
                Parcel reply = call(TRANSACTION_isPanelExpanded, data);
                try {
                    // Reads the int Stub wrote after the exception header; any non-zero value
                    // means true.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public boolean isPanelVisible(int displayId) throws RemoteException {
                Parcel data = request();
                data.writeInt(displayId);
                Parcel reply = call(TRANSACTION_isPanelVisible, data);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void onOpenTouch(int displayId, MotionEvent event) throws RemoteException {
                Parcel data = request();
                data.writeInt(displayId);
                writeParcelable(data, event);
                call(TRANSACTION_onOpenTouch, data).recycle();
            }

            @Override
            public void onCloseTouch(int displayId, MotionEvent event) throws RemoteException {
                Parcel data = request();
                data.writeInt(displayId);
                writeParcelable(data, event);
                call(TRANSACTION_onCloseTouch, data).recycle();
            }

            @Override
            public void onReceivedCloseBroadcast(int displayId, Intent intent) throws RemoteException {
                Parcel data = request();
                data.writeInt(displayId);
                writeParcelable(data, intent);
                call(TRANSACTION_onReceivedCloseBroadcast, data).recycle();
            }

            @Override
            public void registerCallback(IControlCenterCallback callback) throws RemoteException {
                Parcel data = request();
                // Sends the callback's binder so the service can call it later; a null callback
                // sends a null binder.
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                call(TRANSACTION_registerCallback, data).recycle();
            }
        }
    }
}
