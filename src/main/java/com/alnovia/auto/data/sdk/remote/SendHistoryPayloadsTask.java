package com.alnovia.auto.data.sdk.remote;

import android.content.Context;

import function.ZeroArgFunction;

import lambda.LambdaBase;

import app.log.LogUtils;

import app.rpc.EventReporter;

import result.ArrivedFrontPoiModel;

public final class SendHistoryPayloadsTask extends LambdaBase implements ZeroArgFunction {
    public final EventReporter emitter;
    public final Context context;

    public SendHistoryPayloadsTask(EventReporter emitter, Context context) {
        // 0 matches the zero arguments taken by invoke.
        super(0);
        this.emitter = emitter;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        LogUtils.d("RemoteEmitter", "ready sendHistoryPayloads");
        // emitAsync gets the application context rather than the captured broadcast context.
        Context applicationContext = this.context.getApplicationContext();
        this.emitter.emitAsync(applicationContext);
        // Callers receive this shared instance, never null.
        return ArrivedFrontPoiModel.INSTANCE;
    }
}
