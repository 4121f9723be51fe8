/*
 * Runnable that dispatches on an integer selector fixed at construction: 0 and 1 pass the callback
 * to notifyEnd on StatusAnimManager$1 and StatusAnimManager$2 respectively, 2 goes to
 * StatusAnimManager.notifyTranXEnd, and any other value calls onStart.
 */
package com.alnovia.auto.systemuiplugin.status.manager;

public final class StatusAnimStepRunnable implements Runnable {
    public final int type;
    public final StatusAnimManager.StatusAnimManagerCallBack callBack;

    public StatusAnimStepRunnable(StatusAnimManager.StatusAnimManagerCallBack callBack, int type) {
        this.type = type;
        this.callBack = callBack;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                StatusAnimManager$1.notifyEnd(this.callBack);
                return;
            case 1:
                StatusAnimManager$2.notifyEnd(this.callBack);
                return;
            case 2:
                StatusAnimManager.notifyTranXEnd(this.callBack);
                return;
            default:
                this.callBack.onStart();
                return;
        }
    }
}
