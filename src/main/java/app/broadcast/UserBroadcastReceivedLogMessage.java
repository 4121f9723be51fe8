package app.broadcast;

import app.log.LogMessage;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless, so the single INSTANCE is shared; the primary value is the bracketed prefix, the
 * extra value the user, the label last.
 */
public final class UserBroadcastReceivedLogMessage extends Lambda implements Function1 {
    public static final UserBroadcastReceivedLogMessage INSTANCE = new UserBroadcastReceivedLogMessage();

    public UserBroadcastReceivedLogMessage() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        LogMessage $this$log = (LogMessage) obj;
        Intrinsics.checkNotNullParameter($this$log, "$this$log");
        return "[" + $this$log.getPrimaryValue() + "] Broadcast received for user " + $this$log.getExtraValue() + ": " + $this$log.getLabel();
    }
}
