/*
 * Defines a Binder interface for map lifecycle and model events, plus the two halves that carry
 * those calls between processes. A caller gets a MapEventListener from Stub.asInterface, which
 * returns a same-process Stub directly and otherwise wraps the IBinder in a Proxy. Each Proxy
 * method writes the descriptor token and its arguments into a Parcel and sends it under a fixed
 * numeric transaction code. On the receiving side, Stub.onTransact checks the token, reads the
 * arguments back in the same order and calls the matching abstract method, which a subclass
 * implements. Every call except getStatus is sent one-way with no reply parcel; getStatus waits
 * for an int reply.
 */
package com.jallatec.eas.mapsdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jallatec.sdk.navi.model.base.EASTransferModel;

/**
 * The order of declarations here does not decide the wire format. Each method's transaction code
 * is fixed by hand in Proxy and in onTransact, so the two numbers must be changed together, and a
 * reordering here has no effect.
 */
public interface MapEventListener extends IInterface {
    /**
     * Every EASTransferModel argument may be null. The sender writes an int marker first, so the
     * receiver can tell a missing model from a present one and rebuild null on its side.
     */
    void onAttach(EASTransferModel model) throws RemoteException;

    void onCancel(EASTransferModel model) throws RemoteException;

    void onClear(EASTransferModel model) throws RemoteException;

    void onComplete(EASTransferModel model) throws RemoteException;

    void onDataChanged(EASTransferModel model) throws RemoteException;

    void onDetach(EASTransferModel model) throws RemoteException;

    void onEnter(EASTransferModel model) throws RemoteException;

    void onError(EASTransferModel model) throws RemoteException;

    void onExit(EASTransferModel model) throws RemoteException;

    /**
     * This is the only method that returns a value, and so the only one sent as a blocking two-way
     * transaction (code 29). The caller waits here for the receiver's onTransact to finish.
     */
    int getStatus() throws RemoteException;

    void onLoad(EASTransferModel model) throws RemoteException;

    void onModelChange(EASTransferModel model) throws RemoteException;

    /**
     * The WithListener variants put the model in the parcel first and the callback binder after
     * it. The receiver has to read them in that same order, and cases 26, 27 and 31 of onTransact
     * do so.
     */
    void onModelChangeWithListener(EASTransferModel model, MapApiCallback mapApiCallback) throws RemoteException;

    void onModelRemove(EASTransferModel model) throws RemoteException;

    void onModelRemoveWithListener(EASTransferModel model, MapApiCallback mapApiCallback) throws RemoteException;

    void onModelUpdate(EASTransferModel model) throws RemoteException;

    void onModelUpdateWithListener(EASTransferModel model, MapApiCallback mapApiCallback) throws RemoteException;

    void onPause(EASTransferModel model) throws RemoteException;

    void onProgress(EASTransferModel model) throws RemoteException;

    void onReady(EASTransferModel model) throws RemoteException;

    void onRefresh(EASTransferModel model) throws RemoteException;

    void onReset(EASTransferModel model) throws RemoteException;

    void onResume(EASTransferModel model) throws RemoteException;

    void onSelect(EASTransferModel model) throws RemoteException;

    void onStart(EASTransferModel model) throws RemoteException;

    void onStop(EASTransferModel model) throws RemoteException;

    void onUnload(EASTransferModel model) throws RemoteException;

    void onUpdate(EASTransferModel model) throws RemoteException;

    /**
     * registerListener and unregisterListener carry only a callback binder, under codes 25 and 28.
     * What the receiver does with that binder is up to the Stub subclass.
     */
    void registerListener(MapApiCallback mapApiCallback) throws RemoteException;

    /**
     * The mode int is sent unchanged under code 2. Neither Proxy nor onTransact checks its range,
     * so any int, including a negative one, reaches the Stub implementation as it was sent.
     */
    void setMode(int mapMode) throws RemoteException;

    void unregisterListener(MapApiCallback mapApiCallback) throws RemoteException;

    /**
     * Receiving-side base class. A subclass supplies the interface methods, Binder delivers
     * incoming transactions to onTransact, and onTransact decodes them and calls those methods on
     * this same object.
     */
    public static abstract class Stub extends Binder implements MapEventListener {

        /**
         * Sending-side implementation used when the Stub lives in another process. Each method
         * turns its call into one Binder transaction on the wrapped IBinder and does no other
         * work.
         */
        public static final class Proxy implements MapEventListener {
            /**
             * This is the binder of the remote Stub. It is set once by the constructor and then
             * used by every method for transact, and also returned by asBinder.
             */
            private IBinder remote;

            /**
             * Stub.asInterface normally creates this object after finding no local implementation.
             * Nothing here checks that the binder really speaks this interface; a mismatch shows
             * up only when the receiver's enforceInterface fails.
             */
            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than this Proxy, so that writing this object
                // into another parcel sends the real endpoint and not a wrapper.
                return this.remote;
            }

            @Override // com.jallatec.eas.mapsdk.MapEventListener
            public void onModelUpdate(EASTransferModel model) throws RemoteException {
                // The parcel comes from Android's pool. The finally block returns it even when
                // writeToParcel or transact throws, so it is not leaked on failure.
                Parcel _data = Parcel.obtain();
                try {
                    // The token must be exactly the string that Stub passes to attachInterface and
                    // checks in enforceInterface. It is not the Java interface name, so a peer
                    // built with any other descriptor is rejected.
                    _data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    // Presence marker. For a null model only the int 0 is written. For a non-null
                    // model the int 1 is written and then the model's own fields. Case 1 of
                    // onTransact reads the int and calls CREATOR only when it is nonzero.
                    if (model != null) {
                        _data.writeInt(1);
                        // Flags 0 is passed to writeToParcel, so the model writes its plain form.
                        // What it writes is defined by EASTransferModel, and its CREATOR must read
                        // exactly the same layout back.
                        model.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flag 1 with a null reply makes this a one-way call, so no result is read
                    // back. The method returns if transact reports that the code was handled, or
                    // if there is no default implementation to fall back on.
                    if (this.remote.transact(1, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    } else {
                        // Fallback taken only when transact returns false and getDefaultImpl
                        // supplies an object. The same model is then handed to it directly, with
                        // no parcel involved.
                        Stub.getDefaultImpl().onModelUpdate(model);
                    }
                } finally {
                    // The parcel is recycled after transact in every case. For a one-way call the
                    // data has already been handed to the binder driver by then, so recycling here
                    // does not affect delivery.
                    _data.recycle();
                }
            }

            @Override // com.jallatec.eas.mapsdk.MapEventListener
            public void setMode(int mapMode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    // The mode is the whole payload after the token. For example, setMode(3)
                    // writes the token and then the int 3, and case 2 reads that 3 with a single
                    // readInt and passes it to setMode.
                    _data.writeInt(mapMode);
                    // Code 2 must match case 2 in onTransact. If either number changes alone, the
                    // receiver decodes the int under the wrong method.
                    if (this.remote.transact(2, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    } else {
                        Stub.getDefaultImpl().setMode(mapMode);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override // com.jallatec.eas.mapsdk.MapEventListener
            public void onModelRemove(EASTransferModel model) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    // Same null-marker layout as onModelUpdate, so case 3 can reuse the identical
                    // decoding steps.
                    if (model != null) {
                        _data.writeInt(1);
                        model.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 3 pairs with case 3, which rebuilds the model and calls onModelRemove
                    // on the receiving Stub.
                    if (this.remote.transact(3, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    } else {
                        Stub.getDefaultImpl().onModelRemove(model);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override // com.jallatec.eas.mapsdk.MapEventListener
            public void onModelChange(EASTransferModel model) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    if (model != null) {
                        _data.writeInt(1);
                        model.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 4 pairs with case 4 and reaches onModelChange. The callback-carrying
                    // variant of this call uses a separate code, 31.
                    if (this.remote.transact(4, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    } else {
                        Stub.getDefaultImpl().onModelChange(model);
                    }
                } finally {
                    _data.recycle();
                }
            }

            /**
             * The parameter is named info, but it is written exactly like the model arguments
             * elsewhere, and case 5 decodes it the same way.
             */
            @Override // com.jallatec.eas.mapsdk.MapEventListener
            public void onDataChanged(EASTransferModel info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 5 pairs with case 5, which calls onDataChanged.
                    if (this.remote.transact(5, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    } else {
                        Stub.getDefaultImpl().onDataChanged(info);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override // com.jallatec.eas.mapsdk.MapEventListener
            public void onEnter(EASTransferModel info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 6 pairs with case 6 and reaches onEnter. Because the call is one-way,
                    // any exception thrown by the receiver's onEnter does not come back to this
                    // caller.
                    if (this.remote.transact(6, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    } else {
                        Stub.getDefaultImpl().onEnter(info);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override // com.jallatec.eas.mapsdk.MapEventListener
            public void onExit(EASTransferModel info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 7 pairs with case 7 and reaches onExit. Codes run from 1 to 31 with no
                    // gaps, so a new method needs the next free number in both Proxy and
                    // onTransact.
                    if (this.remote.transact(7, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    } else {
                        Stub.getDefaultImpl().onExit(info);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override // com.jallatec.eas.mapsdk.MapEventListener
            public void onStart(EASTransferModel info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 8 pairs with case 8 and reaches onStart.
                    if (this.remote.transact(8, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    } else {
                        Stub.getDefaultImpl().onStart(info);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override // com.jallatec.eas.mapsdk.MapEventListener
            public void onStop(EASTransferModel info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 9 pairs with case 9 and reaches onStop.
                    if (this.remote.transact(9, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    } else {
                        Stub.getDefaultImpl().onStop(info);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override // com.jallatec.eas.mapsdk.MapEventListener
            public void onPause(EASTransferModel info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 10 pairs with case 10 and reaches onPause.
                    if (this.remote.transact(10, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    } else {
                        Stub.getDefaultImpl().onPause(info);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override // com.jallatec.eas.mapsdk.MapEventListener
            public void onResume(EASTransferModel info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 11 pairs with case 11 and reaches onResume.
                    if (this.remote.transact(11, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    } else {
                        Stub.getDefaultImpl().onResume(info);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override // com.jallatec.eas.mapsdk.MapEventListener
            public void onLoad(EASTransferModel info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 12 pairs with case 12 and reaches onLoad.
                    if (this.remote.transact(12, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    } else {
                        Stub.getDefaultImpl().onLoad(info);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override // com.jallatec.eas.mapsdk.MapEventListener
            public void onUnload(EASTransferModel info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 13 pairs with case 13 and reaches onUnload.
                    if (this.remote.transact(13, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    } else {
                        Stub.getDefaultImpl().onUnload(info);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override // com.jallatec.eas.mapsdk.MapEventListener
            public void onReady(EASTransferModel info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 14 pairs with case 14 and reaches onReady.
                    if (this.remote.transact(14, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    } else {
                        Stub.getDefaultImpl().onReady(info);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override // com.jallatec.eas.mapsdk.MapEventListener
            public void onError(EASTransferModel info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 15 pairs with case 15 and reaches onError. As with the other one-way
                    // calls, the caller gets no confirmation that the error event was handled.
                    if (this.remote.transact(15, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    } else {
                        Stub.getDefaultImpl().onError(info);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override // com.jallatec.eas.mapsdk.MapEventListener
            public void onProgress(EASTransferModel info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 16 pairs with case 16 and reaches onProgress. Every progress update
                    // sends one full model parcel, so the cost grows with the size of the model.
                    if (this.remote.transact(16, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    } else {
                        Stub.getDefaultImpl().onProgress(info);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override // com.jallatec.eas.mapsdk.MapEventListener
            public void onComplete(EASTransferModel info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 17 pairs with case 17 and reaches onComplete.
                    if (this.remote.transact(17, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    } else {
                        Stub.getDefaultImpl().onComplete(info);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override // com.jallatec.eas.mapsdk.MapEventListener
            public void onCancel(EASTransferModel info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 18 pairs with case 18 and reaches onCancel.
                    if (this.remote.transact(18, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    } else {
                        Stub.getDefaultImpl().onCancel(info);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override // com.jallatec.eas.mapsdk.MapEventListener
            public void onSelect(EASTransferModel info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 19 pairs with case 19 and reaches onSelect.
                    if (this.remote.transact(19, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    } else {
                        Stub.getDefaultImpl().onSelect(info);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override // com.jallatec.eas.mapsdk.MapEventListener
            public void onRefresh(EASTransferModel info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 20 pairs with case 20 and reaches onRefresh.
                    if (this.remote.transact(20, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    } else {
                        Stub.getDefaultImpl().onRefresh(info);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override // com.jallatec.eas.mapsdk.MapEventListener
            public void onUpdate(EASTransferModel info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 21 pairs with case 21 and reaches onUpdate. This is separate from
                    // onModelUpdate, which uses code 1.
                    if (this.remote.transact(21, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    } else {
                        Stub.getDefaultImpl().onUpdate(info);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override // com.jallatec.eas.mapsdk.MapEventListener
            public void onClear(EASTransferModel info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 22 pairs with case 22 and reaches onClear.
                    if (this.remote.transact(22, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    } else {
                        Stub.getDefaultImpl().onClear(info);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override // com.jallatec.eas.mapsdk.MapEventListener
            public void onReset(EASTransferModel info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 23 pairs with case 23 and reaches onReset.
                    if (this.remote.transact(23, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    } else {
                        Stub.getDefaultImpl().onReset(info);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override // com.jallatec.eas.mapsdk.MapEventListener
            public void onAttach(EASTransferModel info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 24 pairs with case 24 and reaches onAttach. Its counterpart onDetach
                    // uses code 30, not 25.
                    if (this.remote.transact(24, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    } else {
                        Stub.getDefaultImpl().onAttach(info);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override // com.jallatec.eas.mapsdk.MapEventListener
            public void registerListener(MapApiCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    // The callback travels as a binder object and not as flattened data. A null
                    // callback writes a null binder, so the receiver obtains it from whatever
                    // MapApiCallback.Stub.asInterface returns for a null binder.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Code 25 pairs with case 25, which turns the binder back into a
                    // MapApiCallback before calling registerListener.
                    if (this.remote.transact(25, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    } else {
                        Stub.getDefaultImpl().registerListener(callback);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override // com.jallatec.eas.mapsdk.MapEventListener
            public void onModelUpdateWithListener(EASTransferModel model, MapApiCallback listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    // The model goes in first with its presence marker. For a null model the
                    // parcel holds the token, the int 0 and then the callback binder, and case 26
                    // consumes them in that order.
                    if (model != null) {
                        _data.writeInt(1);
                        model.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The binder is written after the model fields, so EASTransferModel's CREATOR
                    // must read exactly what writeToParcel wrote. Otherwise readStrongBinder on
                    // the receiver starts at the wrong position.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    // Code 26 pairs with case 26, which passes the model and callback to
                    // onModelUpdateWithListener.
                    if (this.remote.transact(26, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    } else {
                        Stub.getDefaultImpl().onModelUpdateWithListener(model, listener);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override // com.jallatec.eas.mapsdk.MapEventListener
            public void onModelRemoveWithListener(EASTransferModel model, MapApiCallback listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    if (model != null) {
                        _data.writeInt(1);
                        model.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Same model-then-binder layout as the update variant, so case 27 mirrors case
                    // 26 except for the method it calls.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    // Code 27 pairs with case 27 and reaches onModelRemoveWithListener.
                    if (this.remote.transact(27, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    } else {
                        Stub.getDefaultImpl().onModelRemoveWithListener(model, listener);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override // com.jallatec.eas.mapsdk.MapEventListener
            public void unregisterListener(MapApiCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    // The callback's binder is sent, so the receiver sees the binder that
                    // callback.asBinder returns and not this Java object.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Code 28 pairs with case 28 and reaches unregisterListener.
                    if (this.remote.transact(28, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    } else {
                        Stub.getDefaultImpl().unregisterListener(callback);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override // com.jallatec.eas.mapsdk.MapEventListener
            public int getStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                // A reply parcel is needed only here, because this is the one call whose result
                // travels back. It is recycled together with the data parcel in the finally block.
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    // Flags 0 makes this a blocking call that waits for the receiver. The reply is
                    // read after a successful transact, and also when there is no default
                    // implementation to fall back on.
                    if (this.remote.transact(29, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        // Rethrows any exception that the receiver recorded in the reply, so this
                        // must come before readInt. Case 29 writes the no-exception header first
                        // and then the int, and the reads follow that same order.
                        _reply.readException();
                        return _reply.readInt();
                    }
                    // Reached only when transact returns false and getDefaultImpl supplies an
                    // object. The status then comes from that local object instead of the reply.
                    return Stub.getDefaultImpl().getStatus();
                } finally {
                    // Both parcels go back to the pool on every path, including when readException
                    // rethrows.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.jallatec.eas.mapsdk.MapEventListener
            public void onDetach(EASTransferModel info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 30 pairs with case 30 and reaches onDetach. It follows getStatus's code
                    // 29, because the numbering is not grouped by meaning.
                    if (this.remote.transact(30, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    } else {
                        Stub.getDefaultImpl().onDetach(info);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override // com.jallatec.eas.mapsdk.MapEventListener
            public void onModelChangeWithListener(EASTransferModel model, MapApiCallback listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    if (model != null) {
                        _data.writeInt(1);
                        model.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The callback binder goes after the model, matching the order of the other
                    // WithListener methods.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    // Code 31 pairs with case 31 and reaches onModelChangeWithListener. It is the
                    // highest code that onTransact handles.
                    if (this.remote.transact(31, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    } else {
                        Stub.getDefaultImpl().onModelChangeWithListener(model, listener);
                    }
                } finally {
                    _data.recycle();
                }
            }
        }

        public Stub() {
            // Registers this object under the descriptor. That is what lets queryLocalInterface in
            // asInterface find it when the caller is in the same process, so those calls skip
            // parceling.
            attachInterface(this, "com.jallatec.eas.mapsdk.IMapEventListenerInterface");
        }

        /**
         * Returns null for a null binder and this Stub itself for a same-process binder. For any
         * other binder it returns a new Proxy around it, so each call wraps the binder in a fresh
         * Proxy.
         */
        public static MapEventListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Returns the object that called attachInterface with this descriptor, if the binder
            // belongs to the current process. For a remote binder it yields nothing, which sends
            // control to the Proxy branch.
            IInterface iin = obj.queryLocalInterface("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
            // The instanceof check guards against a local object registered under the same
            // descriptor that does not implement this interface. Such an object is wrapped in a
            // Proxy instead of being cast.
            if (iin == null || !(iin instanceof MapEventListener)) {
                return new Proxy(obj);
            }
            return (MapEventListener) iin;
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own binder, so passing it to another process sends this object as
            // the endpoint that will receive transactions.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // One local is shared by every single-model case. Each case assigns it before use, so
            // no value carries over from one call to another.
            EASTransferModel _arg0;
            // Every code except this one goes to the switch. This single code is answered directly
            // with the descriptor string and invokes no interface method.
            if (code != 1598968902) {
                switch (code) {
                    case 1:
                        // Throws if the parcel does not begin with this descriptor token, so no
                        // method is called for a mismatched caller. The read position is left just
                        // past the token, where the arguments start.
                        data.enforceInterface("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                        // Reads the presence marker written by the Proxy. A value of 0 yields a
                        // null model, and any other value means the model's fields follow.
                        if (data.readInt() != 0) {
                            // CREATOR rebuilds a new model from the parcel, so the implementation
                            // receives its own object and not the sender's instance.
                            _arg0 = EASTransferModel.CREATOR.createFromParcel(data);
                        } else {
                            _arg0 = null;
                        }
                        // Returning true without writing to the reply fits the one-way call, whose
                        // reply parcel is null on the sending side.
                        onModelUpdate(_arg0);
                        return true;
                    case 2:
                        data.enforceInterface("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                        // Reads the mode int and passes it on with no validation. For example, an
                        // incoming 3 reaches setMode as 3.
                        setMode(data.readInt());
                        return true;
                    case 3:
                        data.enforceInterface("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                        if (data.readInt() != 0) {
                            _arg0 = EASTransferModel.CREATOR.createFromParcel(data);
                        } else {
                            _arg0 = null;
                        }
                        // onModelRemove gets the rebuilt model, or null when the marker was 0.
                        onModelRemove(_arg0);
                        return true;
                    case 4:
                        data.enforceInterface("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                        if (data.readInt() != 0) {
                            _arg0 = EASTransferModel.CREATOR.createFromParcel(data);
                        } else {
                            _arg0 = null;
                        }
                        // Code 4 dispatches to onModelChange. The callback-carrying variant
                        // arrives separately under code 31.
                        onModelChange(_arg0);
                        return true;
                    case 5:
                        data.enforceInterface("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                        if (data.readInt() != 0) {
                            _arg0 = EASTransferModel.CREATOR.createFromParcel(data);
                        } else {
                            _arg0 = null;
                        }
                        onDataChanged(_arg0);
                        return true;
                    case 6:
                        data.enforceInterface("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                        if (data.readInt() != 0) {
                            _arg0 = EASTransferModel.CREATOR.createFromParcel(data);
                        } else {
                            _arg0 = null;
                        }
                        // Cases 5 to 24 repeat the marker-then-model decoding and differ only in
                        // the method they call. The number of each case must equal the code that
                        // its Proxy method sends.
                        onEnter(_arg0);
                        return true;
                    case 7:
                        data.enforceInterface("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                        if (data.readInt() != 0) {
                            _arg0 = EASTransferModel.CREATOR.createFromParcel(data);
                        } else {
                            _arg0 = null;
                        }
                        onExit(_arg0);
                        return true;
                    case 8:
                        data.enforceInterface("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                        if (data.readInt() != 0) {
                            _arg0 = EASTransferModel.CREATOR.createFromParcel(data);
                        } else {
                            _arg0 = null;
                        }
                        onStart(_arg0);
                        return true;
                    case 9:
                        data.enforceInterface("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                        if (data.readInt() != 0) {
                            _arg0 = EASTransferModel.CREATOR.createFromParcel(data);
                        } else {
                            _arg0 = null;
                        }
                        onStop(_arg0);
                        return true;
                    case 10:
                        data.enforceInterface("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                        if (data.readInt() != 0) {
                            _arg0 = EASTransferModel.CREATOR.createFromParcel(data);
                        } else {
                            _arg0 = null;
                        }
                        onPause(_arg0);
                        return true;
                    case 11:
                        data.enforceInterface("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                        if (data.readInt() != 0) {
                            _arg0 = EASTransferModel.CREATOR.createFromParcel(data);
                        } else {
                            _arg0 = null;
                        }
                        onResume(_arg0);
                        return true;
                    case 12:
                        data.enforceInterface("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                        if (data.readInt() != 0) {
                            _arg0 = EASTransferModel.CREATOR.createFromParcel(data);
                        } else {
                            _arg0 = null;
                        }
                        onLoad(_arg0);
                        return true;
                    case 13:
                        data.enforceInterface("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                        if (data.readInt() != 0) {
                            _arg0 = EASTransferModel.CREATOR.createFromParcel(data);
                        } else {
                            _arg0 = null;
                        }
                        onUnload(_arg0);
                        return true;
                    case 14:
                        data.enforceInterface("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                        if (data.readInt() != 0) {
                            _arg0 = EASTransferModel.CREATOR.createFromParcel(data);
                        } else {
                            _arg0 = null;
                        }
                        onReady(_arg0);
                        return true;
                    case 15:
                        data.enforceInterface("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                        if (data.readInt() != 0) {
                            _arg0 = EASTransferModel.CREATOR.createFromParcel(data);
                        } else {
                            _arg0 = null;
                        }
                        // Errors reported through onError produce no reply. Anything the
                        // implementation throws here is not written back to the caller, unlike
                        // getStatus.
                        onError(_arg0);
                        return true;
                    case 16:
                        data.enforceInterface("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                        if (data.readInt() != 0) {
                            _arg0 = EASTransferModel.CREATOR.createFromParcel(data);
                        } else {
                            _arg0 = null;
                        }
                        onProgress(_arg0);
                        return true;
                    case 17:
                        data.enforceInterface("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                        if (data.readInt() != 0) {
                            _arg0 = EASTransferModel.CREATOR.createFromParcel(data);
                        } else {
                            _arg0 = null;
                        }
                        onComplete(_arg0);
                        return true;
                    case 18:
                        data.enforceInterface("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                        if (data.readInt() != 0) {
                            _arg0 = EASTransferModel.CREATOR.createFromParcel(data);
                        } else {
                            _arg0 = null;
                        }
                        onCancel(_arg0);
                        return true;
                    case 19:
                        data.enforceInterface("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                        if (data.readInt() != 0) {
                            _arg0 = EASTransferModel.CREATOR.createFromParcel(data);
                        } else {
                            _arg0 = null;
                        }
                        onSelect(_arg0);
                        return true;
                    case 20:
                        data.enforceInterface("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                        if (data.readInt() != 0) {
                            _arg0 = EASTransferModel.CREATOR.createFromParcel(data);
                        } else {
                            _arg0 = null;
                        }
                        onRefresh(_arg0);
                        return true;
                    case 21:
                        data.enforceInterface("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                        if (data.readInt() != 0) {
                            _arg0 = EASTransferModel.CREATOR.createFromParcel(data);
                        } else {
                            _arg0 = null;
                        }
                        onUpdate(_arg0);
                        return true;
                    case 22:
                        data.enforceInterface("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                        if (data.readInt() != 0) {
                            _arg0 = EASTransferModel.CREATOR.createFromParcel(data);
                        } else {
                            _arg0 = null;
                        }
                        onClear(_arg0);
                        return true;
                    case 23:
                        data.enforceInterface("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                        if (data.readInt() != 0) {
                            _arg0 = EASTransferModel.CREATOR.createFromParcel(data);
                        } else {
                            _arg0 = null;
                        }
                        onReset(_arg0);
                        return true;
                    case 24:
                        data.enforceInterface("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                        if (data.readInt() != 0) {
                            _arg0 = EASTransferModel.CREATOR.createFromParcel(data);
                        } else {
                            _arg0 = null;
                        }
                        onAttach(_arg0);
                        return true;
                    case 25:
                        data.enforceInterface("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                        // The callback arrives as a binder. MapApiCallback.Stub.asInterface turns
                        // it into a callable interface before it reaches registerListener.
                        registerListener(MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                        return true;
                    case 26:
                        data.enforceInterface("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                        // Java evaluates the arguments from left to right, so the marker and model
                        // are read before readStrongBinder. This matches the Proxy, which writes
                        // the model first and the binder second.
                        onModelUpdateWithListener(data.readInt() != 0 ? EASTransferModel.CREATOR.createFromParcel(data) : null, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                        return true;
                    case 27:
                        data.enforceInterface("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                        // Same left-to-right decoding as case 26, but the arguments are delivered
                        // to onModelRemoveWithListener.
                        onModelRemoveWithListener(data.readInt() != 0 ? EASTransferModel.CREATOR.createFromParcel(data) : null, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                        return true;
                    case 28:
                        data.enforceInterface("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                        // The receiver gets a MapApiCallback built from the incoming binder. It is
                        // not the sender's Java object.
                        unregisterListener(MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                        return true;
                    case 29:
                        data.enforceInterface("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                        // The only case that produces a result. It is computed before anything is
                        // written to the reply.
                        int _result = getStatus();
                        // The no-exception header must come before the int, because the Proxy's
                        // getStatus calls readException before readInt.
                        reply.writeNoException();
                        reply.writeInt(_result);
                        return true;
                    case 30:
                        data.enforceInterface("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                        if (data.readInt() != 0) {
                            _arg0 = EASTransferModel.CREATOR.createFromParcel(data);
                        } else {
                            _arg0 = null;
                        }
                        // Code 30 dispatches to onDetach with the same model decoding as the other
                        // lifecycle events.
                        onDetach(_arg0);
                        return true;
                    case 31:
                        data.enforceInterface("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                        // The model is decoded first and the binder second, then both are passed
                        // to onModelChangeWithListener.
                        onModelChangeWithListener(data.readInt() != 0 ? EASTransferModel.CREATOR.createFromParcel(data) : null, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                        return true;
                    default:
                        // Codes outside 1 to 31 are left to Binder's own onTransact, which decides
                        // how to answer them.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                // Answers that special code with the descriptor string alone and does not call any
                // interface method.
                reply.writeString("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                return true;
            }
        }

        /**
         * Each Proxy method consults this after a transact that returns false. Whatever it returns
         * decides whether that call is repeated on a local object.
         */
        public static MapEventListener getDefaultImpl() {
            return null;
        }
    }
}
