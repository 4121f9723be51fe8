package com.alnovia.auto.systemuiplugin.wake;

/**
 * The field kind selects the action. 0 connects an AbsWakeUpBind, 1 runs the unlock handler, and any
 * other value treats target as a WakeUpCarExhibit.
 */
public final class ConnectionRunnable implements Runnable {

    public ConnectionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final int kind;

    public final Object target;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AbsWakeUpBind.callInternalConnect((AbsWakeUpBind) target);
            break;
            case 1:
                WakeUpController.UserLifecycleCallback.runUnlockHandler((WakeUpController.UserLifecycleCallback) target);
            break;
            default:
                WakeUpCarExhibit.onDeferredConnectionTimeout((WakeUpCarExhibit) target);
            break;
        }
    }
}
