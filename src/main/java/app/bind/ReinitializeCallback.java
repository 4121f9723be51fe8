/*
 * Kotlin two-argument lambda that DataServiceConnection runs once a bind attempt ends; it logs the
 * outcome and retries the send whose arguments it holds until then.
 */
package app.bind;

import android.content.Context;

import app.log.LogUtils;

import com.alnovia.auto.data.ISendPayloadCallback;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class ReinitializeCallback extends Lambda implements Function2 {
    public final RemoteBindManager manager;
    public final Context context;
    public final long timestamp;
    public final ArrayList payloads;
    public final ISendPayloadCallback.Stub sendCallback;


    public ReinitializeCallback(RemoteBindManager manager, Context context, long timestamp, ArrayList payloads, ISendPayloadCallback.Stub sendCallback) {
        // Arity 2 matches the two values DataServiceConnection passes: a Boolean and a String or
        // null.
        super(2);
        this.manager = manager;
        this.context = context;
        this.timestamp = timestamp;
        this.payloads = payloads;
        this.sendCallback = sendCallback;
    }

    @Override
    public Object invoke(Object result, Object exception) {
        LogUtils.logDebug("RemoteBindManager", "reinitialize complete, result: " + ((Boolean)result).booleanValue() + ", exception: " + (String)exception);
        // Retries through sendData rather than send, whatever the result, so a second failure is
        // only logged and does not start another bind.
        manager.sendData(context, timestamp, payloads, sendCallback);
        return Unit.INSTANCE;
    }
}
