/*
 * Runnable pairing a callback with an integer selector; when run, selector 0 passes the callback
 * to StatusAnimManager$1.notifyCancel and any other value calls the callback's onStart directly.
 */
package com.alnovia.auto.systemuiplugin.status.manager;

public final class StatusAnimFallbackRunnable implements Runnable {
    public final int type;
    public final StatusAnimManager.StatusAnimManagerCallBack callBack;

    public StatusAnimFallbackRunnable(StatusAnimManager.StatusAnimManagerCallBack callBack, int type) {
        this.type = type;
        this.callBack = callBack;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                StatusAnimManager$1.notifyCancel(this.callBack);
                return;
            default:
                this.callBack.onStart();
                return;
        }
    }
}
