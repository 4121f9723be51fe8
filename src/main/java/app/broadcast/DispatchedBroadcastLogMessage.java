/*
 * A single shared formatter for a log call. It casts its argument to a LogMessage and returns
 * "Broadcast <primary> (<label>) dispatched to <secondary>". A null message fails the Kotlin null
 * check with an exception.
 */
package app.broadcast;

import app.log.LogMessage;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DispatchedBroadcastLogMessage extends Lambda implements Function1 {
    public static final DispatchedBroadcastLogMessage INSTANCE = new DispatchedBroadcastLogMessage();

    public DispatchedBroadcastLogMessage() {
        super(1);
    }

    @Override
    public final Object invoke(Object logMessage) {
        LogMessage message = (LogMessage) logMessage;
        Intrinsics.checkNotNullParameter(message, "$this$log");
        return "Broadcast " + message.getPrimaryValue() + " (" + message.getLabel() + ") dispatched to " + message.getSecondaryValue();
    }
}
