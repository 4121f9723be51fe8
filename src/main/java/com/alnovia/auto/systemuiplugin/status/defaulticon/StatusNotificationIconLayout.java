/*
 * Drives the status-bar notification icon and its notification panel popup, and answers voice
 * requests to open or close that panel. The panel and heads-up layouts come from
 * StatusDialogManager in getWidgets. The panel's callback toggles the icon's hidden flag, and
 * after a panel reload the new layout is fetched and the callback attached again. onPanelShow and
 * onPanelDismiss keep isPanelShow current and pass the visibility to both layouts. A receiver
 * registered for all users opens or dismisses the panel based on that flag, or broadcasts a reply
 * code when there is nothing to do.
 */
package com.alnovia.auto.systemuiplugin.status.defaulticon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.UserHandle;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.notification.view.NotificationHeadsUpPanelLayout;
import com.alnovia.auto.systemuiplugin.notification.view.NotificationPanelLayout;
import com.alnovia.auto.systemuiplugin.status.StatusIconInfo;
import com.alnovia.auto.systemuiplugin.status.StatusUniversalIconLayout;
import com.alnovia.auto.systemuiplugin.status.manager.StatusDialogManager;
import com.alnovia.auto.systemuiplugin.status.manager.StatusIconManager;
import com.alnovia.auto.systemuiplugin.status.popupwindow.StatusPopupContentBaseLayout;
import com.alnovia.auto.systemuiplugin.utils.UsageStatusHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.libpag.PAGView;

public class StatusNotificationIconLayout extends StatusUniversalIconLayout {
    private static final String TAG = "StatusNotificationIconLayout";
    private static final String PKG_NAME_XIAO_KA_GUI = "com.jallatec.xiaoka.carcontrol";
    private static final String ACTION_OPEN_NOTIFICATION = "com.alnovia.auto.notification.action.OPEN_NOTIFICATION";
    private static final String ACTION_CLOSE_NOTIFICATION = "com.alnovia.auto.notification.action.CLOSE_NOTIFICATION";
    private static final String ACTION_VOICE_REPLY = "com.alnovia.auto.notification.action.VOICE_REPLY";
    private static final String EXTRA_VOICE_REPLY_MODEL = "extra_voice_reply_model";

    /**
     * Reply codes sent under EXTRA_VOICE_REPLY_MODEL: 0 means the icon is hidden or unset, 1 means
     * the panel is already open, and 2 means it is already closed.
     */
    private static final int MODEL_NO_NOTIFICATION = 0;
    private static final int MODEL_OPENED = 1;
    private static final int MODEL_CLOSED = 2;

    private StatusDialogManager mDialogManager;
    private NotificationPanelLayout mPanelLayout;
    private NotificationHeadsUpPanelLayout mHeadsUpPanelLayout;
    private StatusIconManager mIconManager;
    private SoundsBroadcastReceiver mBroadcastReceiver;

    private void sendVoiceReply(Context context, int i) {
        Intent intent = new Intent(ACTION_VOICE_REPLY);
        intent.putExtra(EXTRA_VOICE_REPLY_MODEL, i);
        // Sent to all users, matching the all-user registration of the receiver.
        context.sendBroadcastAsUser(intent, UserHandle.ALL);
        Log.i(TAG, "send voice reply broadcast");
    }

    public class SoundsBroadcastReceiver extends BroadcastReceiver {
        private SoundsBroadcastReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // Checked before the action, so a voice request never opens the panel while the icon
            // is hidden. Both open and close get reply code 0 in that case.
            if (getIconInfo() == null || getIconInfo().isHide()) {
                sendVoiceReply(mContext, MODEL_NO_NOTIFICATION);
                Log.i(TAG, "notificationIcon is hide!");
                return;
            }

            String action = intent.getAction();
            // isPanelShow only changes in onPanelShow and onPanelDismiss, not here, so it reflects
            // what the popup actually did.
            Log.i(TAG, "onReceive -> " + action + ", isPanelShow = " + isPanelShow);
            if (ACTION_OPEN_NOTIFICATION.equals(action)) {
                // 打开通知栏
                if (!isPanelShow) {
                    showPanel();
                } else {
                    // 语音表达重复打开
                    sendVoiceReply(mContext, MODEL_OPENED);
                }
            } else if (ACTION_CLOSE_NOTIFICATION.equals(action)) {
                // 关闭通知栏，如果通知栏是关闭状态，语音反馈已关闭
                if (isPanelShow) {
                    dismissPopupWindow();
                } else {
                    sendVoiceReply(mContext, MODEL_CLOSED);
                }
            }
        }
    }

    /**
     * The callback reports the hidden flag the panel wants. If the icon info is unset or already
     * has that value, for example hide true while already hidden, no manager update is sent.
     */
    private final NotificationPanelLayout.NotificationPanelLayoutCallBack mNotificationPanelCallBack = hide -> {
        final StatusIconInfo iconInfo = getIconInfo();
        Log.i(TAG, "UpdateStatusIcon -> " + hide + "，" + iconInfo);
        if (iconInfo == null || iconInfo.isHide() == hide) {
            return;
        }
        iconInfo.setHide(hide);
        mIconManager.onStatusIconNotificationUpdated(iconInfo);
    };

    /**
     * A reload replaces the panel layout instance. Without re-fetching it here, mPanelLayout would
     * point at the old instance and the new one would have no callback.
     */
    private final StatusDialogManager.StatusDialogManagerCallBack mStatusDialogManagerCallBack = new StatusDialogManager.StatusDialogManagerCallBack() {
        @Override
        public void onNotificationPanelReloadFinished() {
            StatusDialogManager.StatusDialogManagerCallBack.super.onNotificationPanelReloadFinished();
            mPanelLayout = mDialogManager.getNotificationPanelLayout();
            mPanelLayout.setCallBack(mNotificationPanelCallBack);

            Log.i(TAG, "On notification panel reload finished");
        }
    };

    /**
     * Needs getWidgets to have run first, because it uses mPanelLayout and mDialogManager.
     */
    @Override
    public void addListener() {
        super.addListener();
        mPanelLayout.setCallBack(mNotificationPanelCallBack);
        mDialogManager.addCallBack(mStatusDialogManagerCallBack);
    }

    public StatusNotificationIconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered for every user with no permission and a null handler, so onReceive runs on
        // the main thread.
        if (mBroadcastReceiver == null) {
            mBroadcastReceiver = new SoundsBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_OPEN_NOTIFICATION);
            intentFilter.addAction(ACTION_CLOSE_NOTIFICATION);
            context.registerReceiverAsUser(mBroadcastReceiver, UserHandle.ALL, intentFilter, null, null);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again only after a detach has cleared the receiver.
        if (mBroadcastReceiver == null) {
            mBroadcastReceiver = new SoundsBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_OPEN_NOTIFICATION);
            intentFilter.addAction(ACTION_CLOSE_NOTIFICATION);
            getContext().registerReceiverAsUser(mBroadcastReceiver, UserHandle.ALL, intentFilter, null, null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters and clears the field so a later attach can register again.
        if (mBroadcastReceiver != null) {
            getContext().unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }

    @Override
    public int getDefaultIcon() {
        return R.drawable.ic_status_icon_notification;
    }

    @Override
    public int getPagResource() {
        return R.raw.ic_status_icon_notification;
    }

    @Override
    public int getPagDarkResource() {
        return R.raw.ic_status_icon_notification_dark;
    }

    @Override
    public int getPanelWidth() {
        // The shade margin is added on both sides. With a width of 800 and a shade of 20, this
        // returns 840.
        int width = mContext.getResources().getDimensionPixelSize(R.dimen.notification_panel_width);
        return mPanelLayout.getShadeEmpty() * 2 + width;
    }

    @Override
    public int getPanelHeight() {
        // The shade is added only once here. With a height of 600 and a shade of 20, this returns
        // 620.
        int shadowHeight = mPanelLayout.getShadeEmpty();
        return mContext.getResources().getDimensionPixelSize(R.dimen.notification_panel_height) + shadowHeight;
    }

    @Override
    public StatusPopupContentBaseLayout getPanelView() {
        return mPanelLayout;
    }

    @Override
    public void getWidgets() {
        super.getWidgets();
        mDialogManager = Dependency.get(StatusDialogManager.class);
        mIconManager = Dependency.get(StatusIconManager.class);

        // This instance may be replaced later by the reload callback.
        mPanelLayout = mDialogManager.getNotificationPanelLayout();
        mHeadsUpPanelLayout = mDialogManager.getHeadsUpPanelLayout();
    }

    /**
     * Read by the voice receiver to decide between opening, dismissing or replying.
     */
    private boolean isPanelShow = false;

    @Override
    public void onPanelDismiss() {
        super.onPanelDismiss();
        isPanelShow = false;
        // The heads-up layout is told the panel closed, using the flag just cleared.
        mHeadsUpPanelLayout.notificationPanelVisibilityChanged(isPanelShow);
        mPanelLayout.onPanelDismiss();
    }

    @Override
    public void onPanelShow() {
        super.onPanelShow();
        isPanelShow = true;
        mHeadsUpPanelLayout.notificationPanelVisibilityChanged(isPanelShow);
        // The popup window is handed to the panel before its own show handling runs.
        mPanelLayout.setPopupWindow(getPopupWindow());
        mPanelLayout.onPanelShow();
    }

    @Override
    public void setInfo(StatusIconInfo info) {
        super.setInfo(info);
        // The exposure event is reported only when the icon info is visible.
        if (!info.isHide()) {
            UsageStatusHelper.onBaseEvent("statusbar_icon_expose", "icon_name", info.getId());
        }
    }

    @Override
    public PAGView getIconPAGViewForUiModeChange() {
        return mIconPagView;
    }

    @Override
    public ImageView getIconViewForUiModeChange() {
        return mIconImageView;
    }
}
