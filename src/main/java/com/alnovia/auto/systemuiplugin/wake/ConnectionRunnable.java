package com.alnovia.auto.systemuiplugin.wake;

/**
 * The field i selects the action. 0 connects an AbsWakeUpBind, 1 runs the unlock handler, and any
 * other value treats obj as a WakeUpCarExhibit.
 */
public final class ConnectionRunnable implements Runnable {

    public ConnectionRunnable(int i, Object obj) {
        this.i = i;
        this.obj = obj;
    }

    public final int i;

    public final Object obj;

    @Override
    public final void run() {
        switch (i) {
            case 0:
                AbsWakeUpBind.callInternalConnect((AbsWakeUpBind) obj);
            break;
            case 1:
                WakeUpController.UserLifecycleCallback.runUnlockHandler((WakeUpController.UserLifecycleCallback) obj);
            break;
            default:
                WakeUpCarExhibit.onDeferredConnectionTimeout((WakeUpCarExhibit) obj);
            break;
        }
    }
}
