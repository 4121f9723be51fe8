/*
 * Runnable that runs one controller step chosen by kind: 0 runs the back and three-finger guide,
 * and any other value shows the app list and control center guide.
 */
package com.alnovia.auto.systemuiplugin.guide;

public final class GuideControllerShowRunnable implements Runnable {
    public final GuideHandlerController controller;
    public final int kind;

    public GuideControllerShowRunnable(GuideHandlerController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                controller.runBackAndThreeFingerGuide();
                return;
            default:
                controller.showAppListAndControlCenterGuide();
                return;
        }
    }
}
