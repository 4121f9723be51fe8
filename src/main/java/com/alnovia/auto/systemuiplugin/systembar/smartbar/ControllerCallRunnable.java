/*
 * Defers one of two static calls as a Runnable: code 0 passes the target to
 * UserCallback.handleUserEvent, and any other code passes it to SmartBarController.reloadSmartBar.
 */
package com.alnovia.auto.systemuiplugin.systembar.smartbar;

public final class ControllerCallRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ControllerCallRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SmartMediaController.UserCallback.handleUserEvent((y1.b_2) this.target);
                return;
            default:
                SmartBarController.reloadSmartBar((SmartBarController) this.target);
                return;
        }
    }
}
