/*
 * Defers a static call that takes two arguments as a Runnable, with the receiver and its argument
 * captured at construction and dispatched by an integer code.
 */
package com.alnovia.auto.systemuiplugin.systembar.smartbar;

import com.android.systemui.car.settings.a_2;
import com.alnovia.auto.systemuiplugin.qs.tilecontroller.PrefLauncherController;

public final class ControllerPairRunnable implements Runnable {
    public final int kind;
    public final Object argument;
    public final Object target;

    /**
     * The constructor takes target before argument. Code 0 needs a UserCallback with an a_2, and
     * any other code needs a SmartBarController with a PrefLauncherController. A wrong pairing
     * fails at run time with ClassCastException.
     */
    public ControllerPairRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SmartMediaController.UserCallback.applyUserTracker((SmartMediaController.UserCallback) this.target, (a_2) this.argument);
                return;
            default:
                SmartBarController.applyPrefLauncher((SmartBarController) this.target, (PrefLauncherController) this.argument);
                return;
        }
    }
}
