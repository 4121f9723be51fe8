/*
 * A shared formatter that returns "Receiver <label> (<secondary>) registered for user <primary>"
 * for a LogMessage. A null message throws at the Kotlin null check.
 */
package app.broadcast;

import app.log.LogMessage;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReceiverRegisteredLogMessage extends Lambda implements Function1 {
    public static final ReceiverRegisteredLogMessage INSTANCE = new ReceiverRegisteredLogMessage();

    public ReceiverRegisteredLogMessage() {
        super(1);
    }

    @Override
    public final Object invoke(Object logMessage) {
        LogMessage message = (LogMessage) logMessage;
        Intrinsics.checkNotNullParameter(message, "$this$log");
        return "Receiver " + message.getLabel() + " (" + message.getSecondaryValue() + ") registered for user " + message.getPrimaryValue();
    }
}
