/*
 * Defines a Binder IPC contract for map events and both ends of it. The Proxy turns each call into
 * a Parcel holding the interface token, a numbered transaction code and the arguments. The Stub,
 * which a receiver extends, checks the token, reads the arguments back in the same order and calls
 * its own implementation. Callers get an instance from Stub.asInterface: the local object if the
 * binder is in the same process, a Proxy otherwise. A nullable EASTransferModel goes over as an
 * int presence marker plus its parcel body, and a MapApiCallback as a strong binder.
 */
package com.jallatec.eas.mapsdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jallatec.sdk.navi.model.base.EASTransferModel;

/**
 * Map events as the map app sends them to a listener, one method per event. Only
 * getSupportDisplayStatus waits for an answer; every other call is one-way, and a call with a
 * MapApiCallback is answered through it.
 */
public interface IMapEventListener extends IInterface {

    /**
     * This is the only call that uses a reply parcel: the Proxy blocks in transact until the Stub
     * has run the implementation and written the int back. An exception recorded on the remote
     * side is rethrown by the Proxy before the int is read.
     */
    int getSupportDisplayStatus() throws RemoteException;

    /**
     * The callback goes over as a strong binder. A null callback is written as a null binder and
     * reaches the implementation as null, because Stub.asInterface maps null to null, so
     * implementations must be ready for null.
     */
    void dimDisplayOff(MapApiCallback callback) throws RemoteException;

    /**
     * The model may be null all the way through: the Proxy writes a 0 marker for null and the
     * Stub's readModel turns it back into null. When the call is remote, the implementation gets a
     * rebuilt object rather than the sender's instance.
     */
    void onRouteInfoChanged(EASTransferModel transferModel) throws RemoteException;

    /**
     * This is the only event whose argument is a plain int rather than a model. The value is
     * written and read with no marker and no range check on either side.
     */
    void onMapStatusChanged(int status) throws RemoteException;

    /**
     * Sent one-way like every model-only event, so the sender learns nothing about whether the
     * implementation handled it.
     */
    void onFavoriteChanged(EASTransferModel transferModel) throws RemoteException;

    /**
     * This is one of three calls that pair a model with a callback. The model is written before
     * the callback binder and the Stub reads them in the same order. Reordering on one side only
     * would make the Stub read the marker int from the wrong position.
     */
    void sendSpeedLimitInfo(EASTransferModel transferModel, MapApiCallback callback) throws RemoteException;

    /**
     * Only the callback binder is sent, with no model. Because the call is one-way, anything the
     * implementation produces can only come back through that callback, not as a return value.
     */
    void getDisplayMode(MapApiCallback callback) throws RemoteException;

    /**
     * The model and the callback may each be null, independently of each other: the model is
     * encoded with its marker int and the callback as a possibly null binder.
     */
    void applyDisplayMode(EASTransferModel transferModel, MapApiCallback callback) throws RemoteException;

    /**
     * Sent as code FIRST_CALL_TRANSACTION + 8. The order of methods in this interface has no
     * effect on the wire; only the TRANSACTION_ constants and the Stub's switch do.
     */
    void onCommonEvent(EASTransferModel transferModel) throws RemoteException;

    /**
     * Same parcel layout as applyDisplayMode: interface token, presence marker, optional model
     * body, then callback binder.
     */
    void requestSwitchDisplayMode(EASTransferModel transferModel, MapApiCallback callback) throws RemoteException;

    /**
     * This method and every one after it takes one nullable model and no callback. Each is sent
     * one-way and decoded by the Stub through readModel.
     */
    void onGuideInfoChanged(EASTransferModel transferModel) throws RemoteException;

    void onLinkPointList(EASTransferModel transferModel) throws RemoteException;

    void onGuidePointLatLng(EASTransferModel transferModel) throws RemoteException;

    void onViaWaypoint(EASTransferModel transferModel) throws RemoteException;

    void onRoadIncidentInfo(EASTransferModel transferModel) throws RemoteException;

    void onExitInfoUpdate(EASTransferModel transferModel) throws RemoteException;

    void onHighwayExitInfoUpdate(EASTransferModel transferModel) throws RemoteException;

    void onSendPOIToCar(EASTransferModel transferModel) throws RemoteException;

    void onArrivedLastMile(EASTransferModel transferModel) throws RemoteException;

    void onAdAreaChanged(EASTransferModel transferModel) throws RemoteException;

    /**
     * When the listener lives in the caller's process, asInterface returns it directly. This and
     * the other events then run synchronously on the caller's thread with the caller's own model
     * object, with no parcelling and no one-way behaviour.
     */
    void onTrafficConditionsChanged(EASTransferModel transferModel) throws RemoteException;

    void onLanesInfoChanged(EASTransferModel transferModel) throws RemoteException;

    void onCommutePush(EASTransferModel transferModel) throws RemoteException;

    void onDestinationParkingUpdate(EASTransferModel transferModel) throws RemoteException;

    void onTripReporterUpdate(EASTransferModel transferModel) throws RemoteException;

    void onHistoryPoisUpdate(EASTransferModel transferModel) throws RemoteException;

    void onTBTIconChanged(EASTransferModel transferModel) throws RemoteException;

    void onLocMatchInfo(EASTransferModel transferModel) throws RemoteException;

    void onDrPoisInfo(EASTransferModel transferModel) throws RemoteException;

    void onFeedbackUpdate(EASTransferModel transferModel) throws RemoteException;

    /**
     * This method uses the highest code in use, FIRST_CALL_TRANSACTION + 30. A further method
     * would take + 31, so the existing codes stay where they are.
     */
    void onRoutePlanStrategyChanged(EASTransferModel transferModel) throws RemoteException;

    /**
     * The receiving side: a listener extends Stub and implements the interface methods, and Binder
     * delivers incoming remote calls to onTransact, which unpacks each parcel and calls them.
     * asBinder returns the Stub itself, so the Stub is the binder object that other processes
     * hold.
     */
    abstract class Stub extends Binder implements IMapEventListener {
        /**
         * Every Proxy call writes this as the interface token, and every Stub case except
         * INTERFACE_TRANSACTION checks it with enforceInterface. It is also the answer to
         * INTERFACE_TRANSACTION. Both ends must use the identical string.
         */
        private static final String DESCRIPTOR = "com.jallatec.eas.mapsdk.IMapEventListener";
        /**
         * Codes are consecutive offsets from FIRST_CALL_TRANSACTION; for example,
         * onRouteInfoChanged is FIRST_CALL_TRANSACTION + 2. Only the numbers travel over the wire,
         * so inserting or renumbering one shifts every later code, and a peer using different
         * numbering would invoke the wrong method.
         */
        static final int TRANSACTION_getSupportDisplayStatus = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_dimDisplayOff = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onRouteInfoChanged = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onMapStatusChanged = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onFavoriteChanged = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_sendSpeedLimitInfo = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getDisplayMode = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_applyDisplayMode = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_onCommonEvent = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_requestSwitchDisplayMode = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_onGuideInfoChanged = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_onLinkPointList = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_onGuidePointLatLng = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_onViaWaypoint = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_onRoadIncidentInfo = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_onExitInfoUpdate = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_onHighwayExitInfoUpdate = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_onSendPOIToCar = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_onArrivedLastMile = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_onAdAreaChanged = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_onTrafficConditionsChanged = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_onLanesInfoChanged = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_onCommutePush = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_onDestinationParkingUpdate = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_onTripReporterUpdate = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_onHistoryPoisUpdate = IBinder.FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_onTBTIconChanged = IBinder.FIRST_CALL_TRANSACTION + 26;
        static final int TRANSACTION_onLocMatchInfo = IBinder.FIRST_CALL_TRANSACTION + 27;
        static final int TRANSACTION_onDrPoisInfo = IBinder.FIRST_CALL_TRANSACTION + 28;
        static final int TRANSACTION_onFeedbackUpdate = IBinder.FIRST_CALL_TRANSACTION + 29;
        static final int TRANSACTION_onRoutePlanStrategyChanged = IBinder.FIRST_CALL_TRANSACTION + 30;

        /**
         * Registering this object under DESCRIPTOR is what lets queryLocalInterface in asInterface
         * find it in the same process. Without it, same-process callers would get a Proxy and pay
         * for parcelling.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. Returns the object itself when queryLocalInterface finds
         * an IMapEventListener registered under DESCRIPTOR. Otherwise it returns a new Proxy
         * wrapping the binder, creating a fresh one on each such lookup.
         */
        public static IMapEventListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IMapEventListener) {
                return (IMapEventListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Mirrors the Proxy's marker encoding. An int of 0 means the sender passed null and no
         * body follows; any non-zero int means a body follows and CREATOR parses it. For example,
         * int 1 followed by the model fields yields a new EASTransferModel, while int 0 yields
         * null and leaves the next value, such as a callback binder, to be read.
         */
        private static EASTransferModel readModel(Parcel data) {
            return data.readInt() != 0 ? EASTransferModel.CREATOR.createFromParcel(data) : null;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // This is Binder's standard descriptor query. It is answered without a token check
                // because the caller sends no interface token with it.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getSupportDisplayStatus: {
                    // enforceInterface reads the token written by writeInterfaceToken and throws
                    // SecurityException if it is not DESCRIPTOR, so a parcel meant for another
                    // interface never reaches the implementation. Every case does this first
                    // because the token comes before the arguments in the parcel.
                    data.enforceInterface(DESCRIPTOR);
                    int result = getSupportDisplayStatus();
                    // The no-exception header must come before the result, since the Proxy calls
                    // readException before readInt. Writing the int first would make the Proxy
                    // read it as the header.
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_dimDisplayOff: {
                    data.enforceInterface(DESCRIPTOR);
                    // readStrongBinder returns the sender's callback binder; asInterface wraps it
                    // in a Proxy, or returns null if the sender passed null.
                    dimDisplayOff(MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                    // Nothing is written to reply because the Proxy sends this call one-way and
                    // reads no answer.
                    return true;
                }
                case TRANSACTION_onRouteInfoChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    // readModel returns null when the marker is 0, and the implementation is still
                    // called with null rather than skipped.
                    onRouteInfoChanged(readModel(data));
                    return true;
                }
                case TRANSACTION_onMapStatusChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    // The int is read straight after the token, matching the Proxy's single
                    // writeInt.
                    onMapStatusChanged(data.readInt());
                    return true;
                }
                case TRANSACTION_onFavoriteChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    onFavoriteChanged(readModel(data));
                    return true;
                }
                case TRANSACTION_sendSpeedLimitInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    // The model is read first and the callback binder second: readModel consumes
                    // the marker and any body, which leaves the read position on the binder.
                    EASTransferModel model = readModel(data);
                    sendSpeedLimitInfo(model, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                    return true;
                }
                case TRANSACTION_getDisplayMode: {
                    data.enforceInterface(DESCRIPTOR);
                    getDisplayMode(MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                    return true;
                }
                case TRANSACTION_applyDisplayMode: {
                    data.enforceInterface(DESCRIPTOR);
                    EASTransferModel model = readModel(data);
                    applyDisplayMode(model, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                    return true;
                }
                case TRANSACTION_onCommonEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    onCommonEvent(readModel(data));
                    return true;
                }
                case TRANSACTION_requestSwitchDisplayMode: {
                    data.enforceInterface(DESCRIPTOR);
                    // Same read sequence as applyDisplayMode; the two cases differ only in their
                    // code and in the method they call.
                    EASTransferModel model = readModel(data);
                    requestSwitchDisplayMode(model, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                    return true;
                }
                case TRANSACTION_onGuideInfoChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    onGuideInfoChanged(readModel(data));
                    return true;
                }
                case TRANSACTION_onLinkPointList: {
                    data.enforceInterface(DESCRIPTOR);
                    onLinkPointList(readModel(data));
                    return true;
                }
                case TRANSACTION_onGuidePointLatLng: {
                    data.enforceInterface(DESCRIPTOR);
                    onGuidePointLatLng(readModel(data));
                    return true;
                }
                case TRANSACTION_onViaWaypoint: {
                    data.enforceInterface(DESCRIPTOR);
                    onViaWaypoint(readModel(data));
                    return true;
                }
                case TRANSACTION_onRoadIncidentInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    onRoadIncidentInfo(readModel(data));
                    return true;
                }
                case TRANSACTION_onExitInfoUpdate: {
                    data.enforceInterface(DESCRIPTOR);
                    onExitInfoUpdate(readModel(data));
                    return true;
                }
                case TRANSACTION_onHighwayExitInfoUpdate: {
                    data.enforceInterface(DESCRIPTOR);
                    onHighwayExitInfoUpdate(readModel(data));
                    return true;
                }
                case TRANSACTION_onSendPOIToCar: {
                    data.enforceInterface(DESCRIPTOR);
                    onSendPOIToCar(readModel(data));
                    return true;
                }
                case TRANSACTION_onArrivedLastMile: {
                    data.enforceInterface(DESCRIPTOR);
                    onArrivedLastMile(readModel(data));
                    return true;
                }
                case TRANSACTION_onAdAreaChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    onAdAreaChanged(readModel(data));
                    return true;
                }
                case TRANSACTION_onTrafficConditionsChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    onTrafficConditionsChanged(readModel(data));
                    return true;
                }
                case TRANSACTION_onLanesInfoChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    onLanesInfoChanged(readModel(data));
                    return true;
                }
                case TRANSACTION_onCommutePush: {
                    data.enforceInterface(DESCRIPTOR);
                    onCommutePush(readModel(data));
                    return true;
                }
                case TRANSACTION_onDestinationParkingUpdate: {
                    data.enforceInterface(DESCRIPTOR);
                    onDestinationParkingUpdate(readModel(data));
                    return true;
                }
                case TRANSACTION_onTripReporterUpdate: {
                    data.enforceInterface(DESCRIPTOR);
                    onTripReporterUpdate(readModel(data));
                    return true;
                }
                case TRANSACTION_onHistoryPoisUpdate: {
                    data.enforceInterface(DESCRIPTOR);
                    onHistoryPoisUpdate(readModel(data));
                    return true;
                }
                case TRANSACTION_onTBTIconChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    onTBTIconChanged(readModel(data));
                    return true;
                }
                case TRANSACTION_onLocMatchInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    onLocMatchInfo(readModel(data));
                    return true;
                }
                case TRANSACTION_onDrPoisInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    onDrPoisInfo(readModel(data));
                    return true;
                }
                case TRANSACTION_onFeedbackUpdate: {
                    data.enforceInterface(DESCRIPTOR);
                    onFeedbackUpdate(readModel(data));
                    return true;
                }
                case TRANSACTION_onRoutePlanStrategyChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    // Like every model-only case above, this one checks the token, decodes one
                    // nullable model, calls the implementation and returns true without touching
                    // reply.
                    onRoutePlanStrategyChanged(readModel(data));
                    return true;
                }
                default:
                    // Hands codes this switch does not list to Binder, which handles its own
                    // built-in codes and reports any other code as unhandled.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * The sending side, handed out by asInterface for a binder in another process. It holds no
         * state beyond that binder and builds a fresh parcel for each call.
         */
        private static class Proxy implements IMapEventListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder, so passing a Proxy on to another process
                // hands over the original binder rather than a wrapper.
                return mRemote;
            }

            @Override
            public int getSupportDisplayStatus() throws RemoteException {
                // Both parcels come from Parcel's pool and are returned in the finally block, even
                // when transact or readException throws. The result is read inside try, before the
                // reply is recycled.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes this a blocking two-way call that waits for the Stub to fill
                    // reply.
                    mRemote.transact(TRANSACTION_getSupportDisplayStatus, data, reply, 0);
                    // Reads the header written by writeNoException, or rethrows the exception the
                    // remote side recorded. Only after this is the int at the read position.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void dimDisplayOff(MapApiCallback callback) throws RemoteException {
                // A one-way call needs only a data parcel; reply is passed to transact as null.
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is written as a null binder, which the Stub turns back into
                    // null.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // FLAG_ONEWAY lets transact return once Binder has taken the call, without
                    // waiting for the Stub to run. A RemoteException can still come from the
                    // transport, for example when the remote process has died.
                    mRemote.transact(TRANSACTION_dimDisplayOff, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onRouteInfoChanged(EASTransferModel transferModel) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The presence marker lets null survive the trip: 1 followed by the model's
                    // fields, or 0 alone. The Stub's readModel depends on this exact layout, so
                    // writing a model without the marker would throw every later read off.
                    if (transferModel != null) {
                        data.writeInt(1);
                        // Flags 0 is the plain write rather than the return-value variant, since
                        // the model is an argument.
                        transferModel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The parcel holds only the token, the marker and an optional body, which are
                    // exactly what the matching Stub case reads.
                    mRemote.transact(TRANSACTION_onRouteInfoChanged, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onMapStatusChanged(int status) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Written right after the token with no marker, because an int cannot be null.
                    data.writeInt(status);
                    mRemote.transact(TRANSACTION_onMapStatusChanged, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onFavoriteChanged(EASTransferModel transferModel) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (transferModel != null) {
                        data.writeInt(1);
                        transferModel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onFavoriteChanged, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void sendSpeedLimitInfo(EASTransferModel transferModel, MapApiCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (transferModel != null) {
                        data.writeInt(1);
                        transferModel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Written after the model, so the Stub, which calls readModel first, finds the
                    // binder next.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(TRANSACTION_sendSpeedLimitInfo, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void getDisplayMode(MapApiCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Sent one-way like the rest, so any answer from the remote side comes later
                    // through the callback, not from this call.
                    mRemote.transact(TRANSACTION_getDisplayMode, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void applyDisplayMode(EASTransferModel transferModel, MapApiCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (transferModel != null) {
                        data.writeInt(1);
                        transferModel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(TRANSACTION_applyDisplayMode, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onCommonEvent(EASTransferModel transferModel) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (transferModel != null) {
                        data.writeInt(1);
                        transferModel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onCommonEvent, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void requestSwitchDisplayMode(EASTransferModel transferModel, MapApiCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (transferModel != null) {
                        data.writeInt(1);
                        transferModel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Code FIRST_CALL_TRANSACTION + 9 selects the Stub case that reads the model
                    // and then the callback, matching the order written here.
                    mRemote.transact(TRANSACTION_requestSwitchDisplayMode, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            /**
             * Each remaining event method repeats this layout of token, marker and optional model
             * body, and differs only in its transaction code.
             */
            @Override
            public void onGuideInfoChanged(EASTransferModel transferModel) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (transferModel != null) {
                        data.writeInt(1);
                        transferModel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onGuideInfoChanged, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onLinkPointList(EASTransferModel transferModel) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (transferModel != null) {
                        data.writeInt(1);
                        transferModel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onLinkPointList, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onGuidePointLatLng(EASTransferModel transferModel) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (transferModel != null) {
                        data.writeInt(1);
                        transferModel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onGuidePointLatLng, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onViaWaypoint(EASTransferModel transferModel) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (transferModel != null) {
                        data.writeInt(1);
                        transferModel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onViaWaypoint, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onRoadIncidentInfo(EASTransferModel transferModel) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (transferModel != null) {
                        data.writeInt(1);
                        transferModel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onRoadIncidentInfo, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onExitInfoUpdate(EASTransferModel transferModel) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (transferModel != null) {
                        data.writeInt(1);
                        transferModel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onExitInfoUpdate, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onHighwayExitInfoUpdate(EASTransferModel transferModel) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (transferModel != null) {
                        data.writeInt(1);
                        transferModel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onHighwayExitInfoUpdate, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onSendPOIToCar(EASTransferModel transferModel) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (transferModel != null) {
                        data.writeInt(1);
                        transferModel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onSendPOIToCar, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onArrivedLastMile(EASTransferModel transferModel) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (transferModel != null) {
                        data.writeInt(1);
                        transferModel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onArrivedLastMile, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onAdAreaChanged(EASTransferModel transferModel) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (transferModel != null) {
                        data.writeInt(1);
                        transferModel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onAdAreaChanged, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onTrafficConditionsChanged(EASTransferModel transferModel) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (transferModel != null) {
                        data.writeInt(1);
                        transferModel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onTrafficConditionsChanged, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onLanesInfoChanged(EASTransferModel transferModel) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (transferModel != null) {
                        data.writeInt(1);
                        transferModel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onLanesInfoChanged, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onCommutePush(EASTransferModel transferModel) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (transferModel != null) {
                        data.writeInt(1);
                        transferModel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onCommutePush, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onDestinationParkingUpdate(EASTransferModel transferModel) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (transferModel != null) {
                        data.writeInt(1);
                        transferModel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onDestinationParkingUpdate, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onTripReporterUpdate(EASTransferModel transferModel) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (transferModel != null) {
                        data.writeInt(1);
                        transferModel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onTripReporterUpdate, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onHistoryPoisUpdate(EASTransferModel transferModel) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (transferModel != null) {
                        data.writeInt(1);
                        transferModel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onHistoryPoisUpdate, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onTBTIconChanged(EASTransferModel transferModel) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (transferModel != null) {
                        data.writeInt(1);
                        transferModel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onTBTIconChanged, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onLocMatchInfo(EASTransferModel transferModel) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (transferModel != null) {
                        data.writeInt(1);
                        transferModel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onLocMatchInfo, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onDrPoisInfo(EASTransferModel transferModel) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (transferModel != null) {
                        data.writeInt(1);
                        transferModel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onDrPoisInfo, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onFeedbackUpdate(EASTransferModel transferModel) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (transferModel != null) {
                        data.writeInt(1);
                        transferModel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onFeedbackUpdate, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onRoutePlanStrategyChanged(EASTransferModel transferModel) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (transferModel != null) {
                        data.writeInt(1);
                        transferModel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Uses the highest code, FIRST_CALL_TRANSACTION + 30. The Stub has a case for
                    // it; without that case the call would fall to Binder's default handling and
                    // go unhandled.
                    mRemote.transact(TRANSACTION_onRoutePlanStrategyChanged, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
