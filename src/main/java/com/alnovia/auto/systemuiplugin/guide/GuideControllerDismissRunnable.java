/*
 * Runnable that runs one controller step chosen by kind: 0 starts the second control center guide,
 * and any other value makes the controller recheck its conditions.
 */
package com.alnovia.auto.systemuiplugin.guide;

public final class GuideControllerDismissRunnable implements Runnable {
    public final GuideHandlerController controller;
    public final int kind;

    public GuideControllerDismissRunnable(GuideHandlerController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                controller.runControlCenterSecondGuide();
                return;
            default:
                controller.recheckConditions();
                return;
        }
    }
}
