/*
 * Runnable that holds a callback and an integer selector fixed at construction, and on run
 * dispatches by that selector: 0 hands the callback to StatusAnimManager.notifyAlphaScaleEnd,
 * while 1 and every other value call onStart directly.
 */
package com.alnovia.auto.systemuiplugin.status.manager;

public final class StatusAnimCallBackRunnable implements Runnable {
    public final int type;
    public final StatusAnimManager.StatusAnimManagerCallBack callBack;

    public StatusAnimCallBackRunnable(StatusAnimManager.StatusAnimManagerCallBack callBack, int type) {
        this.type = type;
        this.callBack = callBack;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                StatusAnimManager.notifyAlphaScaleEnd(this.callBack);
                return;
            case 1:
                this.callBack.onStart();
                return;
            default:
                this.callBack.onStart();
                return;
        }
    }
}
