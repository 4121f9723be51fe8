/*
 * A shared formatter that returns "Receiver <label> has been completely removed for user
 * <primary>". The secondary and extra values are ignored, and a null message throws at the null
 * check.
 */
package app.broadcast;

import app.log.LogMessage;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReceiverRemovedLogMessage extends Lambda implements Function1 {
    public static final ReceiverRemovedLogMessage INSTANCE = new ReceiverRemovedLogMessage();

    public ReceiverRemovedLogMessage() {
        super(1);
    }

    @Override
    public final Object invoke(Object logMessage) {
        LogMessage message = (LogMessage) logMessage;
        Intrinsics.checkNotNullParameter(message, "$this$log");
        return "Receiver " + message.getLabel() + " has been completely removed for user " + message.getPrimaryValue();
    }
}
