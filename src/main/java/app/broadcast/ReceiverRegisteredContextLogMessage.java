/*
 * A shared formatter that turns a LogMessage into a two-line text about a receiver registered
 * through a Context. The user comes from the primary value, the flags from the secondary value,
 * and the label sits on the second line.
 */
package app.broadcast;

import app.log.LogMessage;

import kotlin.text.StringsKt;


import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReceiverRegisteredContextLogMessage extends Lambda implements Function1 {
    public static final ReceiverRegisteredContextLogMessage INSTANCE = new ReceiverRegisteredContextLogMessage();

    public ReceiverRegisteredContextLogMessage() {
        super(1);
    }

    @Override
    public final Object invoke(Object logMessage) {
        LogMessage message = (LogMessage) logMessage;
        Intrinsics.checkNotNullParameter(message, "$this$log");
        String text = "\n                Receiver registered with Context for user " + message.getPrimaryValue() + ". Flags=" + message.getSecondaryValue()
                + "\n                " + message.getLabel() + "\n            ";
        // trimIndent drops the blank first and last lines and the common indent, leaving "Receiver
        // registered with Context for user <primary>. Flags=<secondary>" and then the label.
        String joined = StringsKt.trimIndent(text);
        return joined;
    }
}
