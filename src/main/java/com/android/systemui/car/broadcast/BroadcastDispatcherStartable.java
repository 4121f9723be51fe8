/*
 * Calls initialize on the injected BroadcastDispatcher when start runs; the constructor only
 * stores it, so the dispatcher is not initialized before start.
 */
package com.android.systemui.car.broadcast;

import android.content.Context;

import app.dispatcher.BroadcastDispatcher;

import com.android.systemui.car.CarBaseModule;

/** The startable that brings the BroadcastDispatcher up at plug-in start. */
public class BroadcastDispatcherStartable extends CarBaseModule {
    private final BroadcastDispatcher mBroadcastDispatcher;

    public BroadcastDispatcherStartable(Context context, BroadcastDispatcher broadcastDispatcher) {
        super(context);
        mBroadcastDispatcher = broadcastDispatcher;
    }

    @Override
    public void start() {
        mBroadcastDispatcher.initialize();
    }
}
