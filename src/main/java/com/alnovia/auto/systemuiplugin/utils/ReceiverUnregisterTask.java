/*
 * Wraps a context and a broadcast receiver as a Runnable, so that unregistering through
 * FlymeAutoCommonUtils.doUnregisterReceiver can be posted or deferred; both references are fixed
 * at construction.
 */
package com.alnovia.auto.systemuiplugin.utils;

import android.content.BroadcastReceiver;
import android.content.Context;

public final class ReceiverUnregisterTask implements Runnable {
    public final BroadcastReceiver receiver;
    public final Context context;

    public ReceiverUnregisterTask(Context context, BroadcastReceiver receiver) {
        this.context = context;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        FlymeAutoCommonUtils.doUnregisterReceiver(context, receiver);
    }
}
