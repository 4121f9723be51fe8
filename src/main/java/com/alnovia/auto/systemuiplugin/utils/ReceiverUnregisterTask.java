package com.alnovia.auto.systemuiplugin.utils;

import android.content.BroadcastReceiver;
import android.content.Context;

import task.Task;

/**
 * Deferred task that unregisters the held receiver from the held context when run.
 */
public final class ReceiverUnregisterTask implements Task {
    public final BroadcastReceiver receiver;
    public final Context context;

    public ReceiverUnregisterTask(Context context, BroadcastReceiver receiver) {
        this.context = context;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        FlymeAutoCommonUtils.unregisterReceiver(context, receiver);
    }
}
