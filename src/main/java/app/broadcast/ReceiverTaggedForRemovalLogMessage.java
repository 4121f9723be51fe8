package app.broadcast;

import app.log.LogMessage;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless, so the single INSTANCE is shared; the label names the receiver and the primary value
 * the user.
 */
public final class ReceiverTaggedForRemovalLogMessage extends Lambda implements Function1 {
    public static final ReceiverTaggedForRemovalLogMessage INSTANCE = new ReceiverTaggedForRemovalLogMessage();

    public ReceiverTaggedForRemovalLogMessage() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        LogMessage $this$log = (LogMessage) obj;
        Intrinsics.checkNotNullParameter($this$log, "$this$log");
        return "Receiver " + $this$log.getLabel() + " tagged for removal from user " + $this$log.getPrimaryValue();
    }
}
