/*
 * Wraps one of three static controller calls as a Runnable, chosen by an integer code and applied
 * to one untyped target, so the call can be posted to run later.
 */
package com.alnovia.auto.systemuiplugin.systembar.smartbar;

public final class ControllerActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    public ControllerActionRunnable(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Codes 0 and 1 cast the target to SmartBarController, and every other code falls to
        // default and casts it to SessionCallback; a target of the wrong type throws
        // ClassCastException only when run, not when built.
        switch (this.action) {
            case 0:
                SmartBarController.refreshSmartBar((SmartBarController) this.target);
                return;
            case 1:
                SmartBarController.updateSmartBar((SmartBarController) this.target);
                return;
            default:
                SmartMediaController.SessionCallback.dispatchUpdate((SmartMediaController.SessionCallback) this.target);
                return;
        }
    }
}
