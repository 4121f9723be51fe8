/*
 * A scheduled job, shaped as a zero-argument Kotlin function, that triggers an asynchronous emit
 * on the reporter. The delay before it runs is set by whoever schedules it.
 */
package com.alnovia.auto.data.sdk.remote;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.log.LogUtils;

import app.rpc.EventReporter;

import kotlin.Unit;

public final class SendHistoryPayloadsTask extends Lambda<Object> implements Function0<Object> {
    public final EventReporter emitter;
    public final Context context;

    public SendHistoryPayloadsTask(EventReporter emitter, Context context) {
        super(0);
        this.emitter = emitter;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        LogUtils.logDebug("RemoteEmitter", "ready sendHistoryPayloads");
        // The emit gets the application context, which outlives the broadcast context captured at
        // construction.
        Context applicationContext = this.context.getApplicationContext();
        this.emitter.emitAsync(applicationContext);
        // The function returns Unit only to satisfy Function0; the value carries nothing.
        return Unit.INSTANCE;
    }
}
