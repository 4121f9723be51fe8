package com.alnovia.auto.systemuiplugin.wake;

/**
 * The field i selects the action. 0 disconnects, 1 handles a bind timeout, and any other value
 * treats obj as a WakeUpCarExhibit.
 */
public final class DispatchRunnable implements Runnable {

    public DispatchRunnable(int i, Object obj) {
        this.i = i;
        this.obj = obj;
    }

    public final int i;
    public final Object obj;

    @Override
    public final void run() {
        switch (i) {
            case 0:
                AbsWakeUpBind.callDisconnect((AbsWakeUpBind) obj);
            break;
            case 1:
                AbsWakeUpBind.callRetryOnTimeout((AbsWakeUpBind) obj);
            break;
            default:
                WakeUpCarExhibit.runConnectionAttempt((WakeUpCarExhibit) obj);
            break;
        }
    }
}
