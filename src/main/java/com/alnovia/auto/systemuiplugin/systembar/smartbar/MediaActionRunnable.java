/*
 * Defers one of two SmartMediaController static calls as a Runnable: code 0 runs
 * dispatchInitMediaInfo and any other code runs dispatchOnFinishedCallbacks on the captured
 * controller.
 */
package com.alnovia.auto.systemuiplugin.systembar.smartbar;

public final class MediaActionRunnable implements Runnable {
    public final int kind;
    public final SmartMediaController mediaController;

    public MediaActionRunnable(SmartMediaController controller, int i) {
        this.kind = i;
        this.mediaController = controller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                SmartMediaController.dispatchInitMediaInfo(this.mediaController);
                return;
            default:
                SmartMediaController.dispatchOnFinishedCallbacks(this.mediaController);
                return;
        }
    }
}
