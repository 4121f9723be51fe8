/*
 * Carries a deferred call with an object payload and a boolean flag, and picks its branch from the
 * constructor used to build it: the SmartMediaController constructor sets code 0 and the
 * UsbController constructor sets code 1.
 */
package com.alnovia.auto.systemuiplugin.systembar.smartbar;

import com.alnovia.auto.systemuiplugin.usb.UsbController;

import jallatec.xsf.mediacenter.session.PlaybackInfo;

public final class PlaybackCallRunnable implements Runnable {
    public final int kind;
    public final boolean flag;
    public final Object payload;
    public final Object target;

    public PlaybackCallRunnable(SmartMediaController target, PlaybackInfo playbackInfo, boolean flag) {
        this.kind = 0;
        this.target = target;
        this.flag = flag;
        this.payload = playbackInfo;
    }

    public PlaybackCallRunnable(UsbController target, String action, boolean flag) {
        this.kind = 1;
        this.target = target;
        this.payload = action;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // Code 0 forwards the playback info and flag to the controller's instance method
            // onPlaybackInfoChangeImpl, while the USB branch goes through a static helper that
            // takes the controller as its first argument.
            case 0:
                ((SmartMediaController) this.target).onPlaybackInfoChangeImpl((PlaybackInfo) this.payload, this.flag);
                return;
            default:
                UsbController.updateUsbState((UsbController) this.target, (String) this.payload, this.flag);
                return;
        }
    }
}
