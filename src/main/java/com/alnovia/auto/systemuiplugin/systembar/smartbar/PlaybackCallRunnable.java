package com.alnovia.auto.systemuiplugin.systembar.smartbar;

import com.alnovia.auto.systemuiplugin.usb.UsbController;

import jallatec.xsf.mediacenter.session.PlaybackInfo;

/**
 * kind is fixed by the constructor overload used. The payload and target stored with it therefore
 * always match the casts in run().
 */
public final class PlaybackCallRunnable implements Runnable {
    public final int kind;
    public final boolean flag;
    public final Object payload;
    public final Object target;

    public PlaybackCallRunnable(SmartMediaController target, PlaybackInfo playbackInfo, boolean flag) {
        // 0 means a media playback update on SmartMediaController.
        this.kind = 0;
        this.target = target;
        this.flag = flag;
        this.payload = playbackInfo;
    }

    public PlaybackCallRunnable(UsbController target, String str, boolean flag) {
        // 1 means a USB state update. run() routes every non-zero kind here.
        this.kind = 1;
        this.target = target;
        this.payload = str;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean flag = this.flag;
        Object obj = this.payload;
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                ((SmartMediaController) obj2).onPlaybackInfoChangeImpl((PlaybackInfo) obj, flag);
                return;
            default:
                UsbController.updateUsbState((UsbController) obj2, (String) obj, flag);
                return;
        }
    }
}
