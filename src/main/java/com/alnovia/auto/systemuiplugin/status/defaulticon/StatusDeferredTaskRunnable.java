/*
 * Runs one of two deferred actions chosen by kind: kind 0 refreshes the Wi-Fi icon through a
 * WifiStateReceiver, and any other kind calls StatusDVRIconLayout.onSdCardError. A target that
 * does not match its kind fails its cast.
 */
package com.alnovia.auto.systemuiplugin.status.defaulticon;

public final class StatusDeferredTaskRunnable
        implements Runnable {
    public final int kind;
    public final Object target;

    public StatusDeferredTaskRunnable(int i, Object o) {
        this.kind = i;
        this.target = o;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object object = this.target;
        switch (i) {
            case 0:
                StatusWifiIconLayout.WifiStateReceiver.refreshIconFromReceiver((StatusWifiIconLayout.WifiStateReceiver) object);
                return;
            default:
                StatusDVRIconLayout.onSdCardError((StatusDVRIconLayout) object);
                return;
        }
    }
}
