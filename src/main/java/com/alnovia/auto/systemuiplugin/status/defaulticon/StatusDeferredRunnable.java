/*
 * Defers one of two icon refreshes until the runnable runs: kind 0 goes through a
 * WifiStateReceiver, and any other kind goes through
 * WlanWorkshopModeIconLayout.refreshAfterModeChange. A target that does not match its kind fails
 * its cast.
 */
package com.alnovia.auto.systemuiplugin.status.defaulticon;

public final class StatusDeferredRunnable
        implements Runnable {
    public final int kind;
    public final Object target;

    public StatusDeferredRunnable(int i, Object o) {
        this.kind = i;
        this.target = o;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object object = this.target;
        switch (i) {
            case 0:
                StatusWifiIconLayout.WifiStateReceiver.updateIconFromReceiver((StatusWifiIconLayout.WifiStateReceiver) object);
                return;
            default:
                WlanWorkshopModeIconLayout.refreshAfterModeChange((WlanWorkshopModeIconLayout) object);
                return;
        }
    }
}
