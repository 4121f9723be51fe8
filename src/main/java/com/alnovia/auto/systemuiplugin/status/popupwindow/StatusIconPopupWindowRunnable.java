/*
 * Runs one of two actions on a status icon popup window when posted: action 0 dismisses the
 * window, and any other value passes the window to the static timer-tick handler.
 */
package com.alnovia.auto.systemuiplugin.status.popupwindow;

public final class StatusIconPopupWindowRunnable implements Runnable {
    public final int action;
    public final StatusIconPopupWindow window;

    public StatusIconPopupWindowRunnable(StatusIconPopupWindow statusIconPopupWindow, int action) {
        this.action = action;
        this.window = statusIconPopupWindow;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        StatusIconPopupWindow statusIconPopupWindow = this.window;
        switch (action) {
            case 0:
                statusIconPopupWindow.dismiss();
                break;
            default:
                StatusIconPopupWindow.onTimerTick(statusIconPopupWindow);
                break;
        }
    }
}
