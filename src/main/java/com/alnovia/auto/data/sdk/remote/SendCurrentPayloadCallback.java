/*
 * Handles the result of sending one current payload. On a success whose send time matches, it
 * starts another asynchronous emit on the reporter. Otherwise it saves the payload through the
 * reporter's LocalTalriVex.
 */
package com.alnovia.auto.data.sdk.remote;

import android.content.Context;

import com.alnovia.auto.data.ISendPayloadCallback;

import app.log.LogUtils;

import payload.Payload;

import talrivex.LocalTalriVex;

import app.rpc.EventReporter;

public final class SendCurrentPayloadCallback extends ISendPayloadCallback.Stub {
    public final long $currentTimeMillis;
    public final EventReporter $reporter$inlined;
    public final Context $context;
    public final Payload $payload;

    public SendCurrentPayloadCallback(long currentTimeMillis, EventReporter reporter, Context context, Payload payload) {
        this.$currentTimeMillis = currentTimeMillis;
        this.$reporter$inlined = reporter;
        this.$context = context;
        this.$payload = payload;
    }

    @Override
    public void onResult(boolean result, String exception, long sendTimeMillis) {
        LogUtils.logDebug("RemoteEmitter", "sendCurrentPayloadCallback result: " + result + ", exception: " + exception + ", sendTimeMillis:" + sendTimeMillis);
        // A result counts only when sendTimeMillis equals the time captured at construction. For
        // example, if 1000 was captured and the callback reports true with 1001, the payload goes
        // to the save branch.
        if (result && this.$currentTimeMillis == sendTimeMillis) {
            LogUtils.logDebug("RemoteEmitter", "sendCurrentPayloadCallback success");
            this.$reporter$inlined.emitAsync(this.$context);
            return;
        }
        LogUtils.logError("RemoteEmitter", "sendCurrentPayloadCallback fail, exception:" + exception + ", save data to database");
        LocalTalriVex localTalriVex = this.$reporter$inlined.getConfig();
        // When the reporter has no LocalTalriVex, the failed payload is not stored anywhere.
        if (localTalriVex != null) {
            localTalriVex.savePayload(this.$payload);
        }
    }
}
