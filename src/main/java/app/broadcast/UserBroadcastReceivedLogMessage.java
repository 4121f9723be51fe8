/*
 * A shared formatter that returns "[<primary>] Broadcast received for user <extra>: <label>".
 * Unlike the other receiver messages, the user shown comes from the extra value.
 */
package app.broadcast;

import app.log.LogMessage;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserBroadcastReceivedLogMessage extends Lambda implements Function1 {
    public static final UserBroadcastReceivedLogMessage INSTANCE = new UserBroadcastReceivedLogMessage();

    public UserBroadcastReceivedLogMessage() {
        super(1);
    }

    @Override
    public final Object invoke(Object logMessage) {
        LogMessage message = (LogMessage) logMessage;
        Intrinsics.checkNotNullParameter(message, "$this$log");
        return "[" + message.getPrimaryValue() + "] Broadcast received for user " + message.getExtraValue() + ": " + message.getLabel();
    }
}
