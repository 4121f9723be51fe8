package com.alnovia.auto.systemuiplugin.wake;

/**
 * The field kind selects the action. 0 disconnects, 1 handles a bind timeout, and any other value
 * treats target as a WakeUpCarExhibit.
 */
public final class DispatchRunnable implements Runnable {

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AbsWakeUpBind.callDisconnect((AbsWakeUpBind) target);
            break;
            case 1:
                AbsWakeUpBind.callRetryOnTimeout((AbsWakeUpBind) target);
            break;
            default:
                WakeUpCarExhibit.runConnectionAttempt((WakeUpCarExhibit) target);
            break;
        }
    }
}
