/*
 * A shared formatter that returns "Receiver unregistered with Context for user <primary>, action
 * <label>". Here the label is shown as the action, and a null message throws at the Kotlin null
 * check.
 */
package app.broadcast;

import app.log.LogMessage;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReceiverUnregisteredContextLogMessage extends Lambda implements Function1 {
    public static final ReceiverUnregisteredContextLogMessage INSTANCE = new ReceiverUnregisteredContextLogMessage();

    public ReceiverUnregisteredContextLogMessage() {
        super(1);
    }

    @Override
    public final Object invoke(Object logMessage) {
        LogMessage message = (LogMessage) logMessage;
        Intrinsics.checkNotNullParameter(message, "$this$log");
        return "Receiver unregistered with Context for user " + message.getPrimaryValue() + ", action " + message.getLabel();
    }
}
