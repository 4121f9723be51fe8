/*
 * Packs one deferred icon action into a Runnable so it can be posted to a Handler. The constructor
 * used sets mode. The layout constructor makes run() report a visibility change back to that
 * layout. The Context constructor makes run() pass the flag, context and resource id to the common
 * utility.
 */
package com.alnovia.auto.systemuiplugin.status.defaulticon.permissionicon;

import android.content.Context;

import com.alnovia.auto.systemuiplugin.utils.FlymeAutoCommonUtils;

public final class PermissionIconTask implements Runnable {
    public final int mode;
    public final boolean enabled;
    /**
     * Holds either the layout or the Context. run() casts it by mode, so the two always come from
     * the same constructor.
     */
    public final Object target;
    public final int iconResId;

    public PermissionIconTask(StatusPermissionIconLayout statusPermissionIconLayout, int iconResId, boolean isShow) {
        this.mode = 0;
        this.enabled = isShow;
        this.target = statusPermissionIconLayout;
        this.iconResId = iconResId;
    }

    public PermissionIconTask(Context context, int iconResId, boolean isShow) {
        this.mode = 1;
        this.enabled = isShow;
        this.target = context;
        this.iconResId = iconResId;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                StatusPermissionIconLayout.notifyIconUpdated(
                        (StatusPermissionIconLayout) target, iconResId, enabled);
                return;
            // Any mode other than 0 lands here; the Context constructor is the one that sets 1.
            default:
                FlymeAutoCommonUtils.loadOtherUiModeResourceInternal(
                        enabled, (Context) target, iconResId);
                return;
        }
    }
}
