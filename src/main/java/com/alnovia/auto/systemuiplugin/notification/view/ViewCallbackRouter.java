/*
 * Routes view-level callbacks to a single target object, casting it to the type each callback
 * needs and calling that type's static handler, or dismiss for the popup. kind matters only for
 * action clicks, where 0 selects the heads-up layout and anything else the notification layout.
 * Calling a callback whose expected type does not match target throws ClassCastException.
 */
package com.alnovia.auto.systemuiplugin.notification.view;

import android.app.PendingIntent;

import com.alnovia.auto.systemuiplugin.notification.adapter.NotificationAppInfoAdapter;
import com.alnovia.auto.systemuiplugin.notification.manager.FlymeAutoAppDataManager;
import com.alnovia.auto.systemuiplugin.status.defaulticon.signalicon.SignalManager;
import com.alnovia.auto.systemuiplugin.status.defaulticon.signalicon.StatusSignalIconLayout;
import com.alnovia.auto.systemuiplugin.status.popupwindow.StatusIconPopupWindow;
import com.alnovia.auto.systemuiplugin.status.popupwindow.StatusPopupContentBaseLayout;

/**
 * 将各视图回调转发到 target 上对应的静态方法；onActionClick 按 kind 区分目标类型。
 */
public final class ViewCallbackRouter implements
        NotificationActionsLayout.NotificationActionsLayoutCallBack,
        NotificationAppInfoAdapter.AppInfoViewHolderCallBack,
        SignalManager.SignalManagerCallBack,
        StatusPopupContentBaseLayout.StatusIconPopupContentBaseLayoutCallBack {

    /**
     * Only onActionClick reads this value, and the other callbacks ignore it.
     */
    public final int kind;
    public final Object target;

    public ViewCallbackRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActionClick(PendingIntent pendingIntent) {
        // kind is fixed at construction, so every click routed through one instance goes to the
        // same layout type.
        switch (kind) {
            case 0:
                NotificationHeadsUpLayout.onActionClicked((NotificationHeadsUpLayout) target, pendingIntent);
                break;
            default:
                NotificationLayout.dispatchActionClick((NotificationLayout) target, pendingIntent);
                break;
        }
    }

    @Override
    public void onChanged(FlymeAutoAppDataManager.FlymeAutoAppInfo flymeAutoAppInfo, NotificationAppInfoAdapter.AppInfoViewHolder appInfoViewHolder, boolean isChecked) {
        NotificationPanelLayout.setAppNotificationEnabled((NotificationPanelLayout) target, flymeAutoAppInfo, appInfoViewHolder, isChecked);
    }

    /**
     * When the popup content's hide animation finishes, the popup window itself is dismissed, so
     * the window closes only after that animation ends.
     */
    @Override
    public void onHideAnimDone() {
        ((StatusIconPopupWindow) target).dismiss();
    }

    @Override
    public void onSignalChange() {
        StatusSignalIconLayout.refreshIconImage((StatusSignalIconLayout) target);
    }
}
