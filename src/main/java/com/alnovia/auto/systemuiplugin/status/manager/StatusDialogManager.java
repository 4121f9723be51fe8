/*
 * Manages the car status-bar dialogs: a pool of two popup windows plus three inflated panels
 * (notification, heads-up notification and date). initialize must run before the pool or panels
 * are used, because it creates them, registers a configuration listener and attaches
 * close-on-touch listeners to the bar views. A theme or UI-mode change only marks the panels dirty
 * and closes dialogs. The reload...IfNeed methods later rebuild the panels and notify registered
 * callbacks. Closing dialogs dismisses local popups and also sends a broadcast to the current user
 * carrying the one icon id to keep open.
 */
package com.alnovia.auto.systemuiplugin.status.manager;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.UserHandle;
import android.util.ArraySet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.android.systemui.car.systembar.CarSystemBarController;
import com.android.systemui.car.systembar.CarSystemBarView;
import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.notification.view.NotificationHeadsUpPanelLayout;
import com.alnovia.auto.systemuiplugin.notification.view.NotificationPanelLayout;
import com.alnovia.auto.systemuiplugin.status.popupwindow.StatusIconPopupWindow;
import com.alnovia.auto.systemuiplugin.time.DatePanelLayout;

import com.android.systemui.car.ConfigurationController;

import java.util.ArrayList;

/**
 * 状态对话框管理类
 */
public class StatusDialogManager {

    private static final String TAG = "StatusDialogManager";

    /**
     * Used for the close broadcast and for re-inflating panels; initialize inflates from its own
     * argument instead.
     */
    private final Context mContext;
    private final ConfigurationController mConfigurationController;
    private final CarSystemBarController mCarSystemBarController;
    /**
     * Told when a panel is re-inflated; this class has no removal method, so entries stay for the
     * manager's lifetime.
     */
    private final ArrayList<StatusDialogManagerCallBack> mCallBacks;

    /**
     * Set only by initialize; the reload methods use it as a readiness check but inflate from
     * mContext.
     */
    private LayoutInflater mLayoutInflater;

    private NotificationPanelLayout mNotificationPanelLayout;
    private DatePanelLayout mTimePanelLayout;
    private NotificationHeadsUpPanelLayout mHeadsUpPanelLayout;
    /**
     * Fixed pool of two popups, null until initialize runs.
     */
    private ArrayList<StatusIconPopupWindow> mStatusPopupWindowList;

    /**
     * These three dirty flags are set together on theme or UI-mode changes, and each is cleared by
     * its matching reload method.
     */
    private boolean mNeedReloadNotificationPanel;
    private boolean mNeedReloadHeadsUpPanel;
    private boolean mNeedReloadTimePanel;

    /**
     * Extra key holding the icon id whose dialog should stay open when the close broadcast is
     * received.
     */
    private static final String EXTRA_KEEP_STATUS_ICON_ID = "extra_keep_status_icon_id";

    private static final String BROADCAST_CLOSE_STATUS_DIALOG = "com.alnovia.auto.systemuiplugin.CLOSE_STATUS_DIALOG";

    public StatusDialogManager(Context context, ConfigurationController configurationController,
                               CarSystemBarController carSystemBarController) {
        mContext = context;
        mConfigurationController = configurationController;
        mCarSystemBarController = carSystemBarController;
        mCallBacks = new ArrayList<>();
    }

    /**
     * Static so it can serve as a method reference; on finger down it looks up the shared manager
     * through Dependency and closes dialogs with -1 as the id to keep. Returning false leaves the
     * touch unconsumed, so the view still handles it.
     */
    public static boolean handleOutsideTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Dependency.get(StatusDialogManager.class).closeStatusDialog(-1);
        }
        return false;
    }

    /**
     * Duplicates are not checked, so a callback added twice is notified twice.
     */
    public void addCallBack(StatusDialogManagerCallBack callBack) {
        mCallBacks.add(callBack);
    }

    /**
     * Broadcasts to the current foreground user; any exception is printed and swallowed so a
     * failed send does not abort the caller.
     */
    public void closeOtherStatusDialog(int exceptionalStatusId) {
        try {
            Intent intent = new Intent(BROADCAST_CLOSE_STATUS_DIALOG);
            intent.putExtra(EXTRA_KEEP_STATUS_ICON_ID, exceptionalStatusId);
            mContext.sendBroadcastAsUser(intent, new UserHandle(ActivityManager.getCurrentUser()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses each showing popup whose content carries icon info with an id different from
     * exceptionalStatusId; popups without content or icon info stay open. Example: with id 5, a
     * popup for icon 5 stays, one for icon 7 is dismissed.
     */
    public void closeStatusDialog(int exceptionalStatusId) {
        if (mStatusPopupWindowList != null) {
            for (StatusIconPopupWindow popupWindow : mStatusPopupWindowList) {
                if (popupWindow.isShowing()
                        && popupWindow.getContentLayout() != null
                        && popupWindow.getContentLayout().mIconInfo != null
                        && popupWindow.getContentLayout().mIconInfo.getId() != exceptionalStatusId) {
                    Log.i(TAG, "Close status dialog for outside, exceptional status id -> "
                            + exceptionalStatusId);
                    popupWindow.dismiss();
                }
            }
        } else {
            Log.w(TAG, "closeStatusDialog: mStatusPopupWindowList is NULL!");
        }

        // Sent even when the pool is null, so the broadcast still goes out before initialize.
        closeOtherStatusDialog(exceptionalStatusId);
        Log.i(TAG, "Send close status dialog broadcast -> " + exceptionalStatusId);
    }

    /**
     * Null before initialize; after a date-panel reload this returns the new instance, so re-fetch
     * it in onTimePanelReloadFinished.
     */
    public DatePanelLayout getDatePanelLayout() {
        return mTimePanelLayout;
    }

    public NotificationHeadsUpPanelLayout getHeadsUpPanelLayout() {
        return mHeadsUpPanelLayout;
    }

    public NotificationPanelLayout getNotificationPanelLayout() {
        return mNotificationPanelLayout;
    }

    /**
     * First showing popup in pool order, or null if none is showing.
     */
    public StatusIconPopupWindow getShowingPopupWindow() {
        for (int i = 0; i < mStatusPopupWindowList.size(); i++) {
            if (mStatusPopupWindowList.get(i).isShowing()) {
                return mStatusPopupWindowList.get(i);
            }
        }
        return null;
    }

    /**
     * First free popup in pool order, or null when both are showing.
     */
    public StatusIconPopupWindow getUnShowingPopupWindow() {
        for (int i = 0; i < mStatusPopupWindowList.size(); i++) {
            if (!mStatusPopupWindowList.get(i).isShowing()) {
                return mStatusPopupWindowList.get(i);
            }
        }
        return null;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initialize(Context context) {
        mLayoutInflater = LayoutInflater.from(context);

        mStatusPopupWindowList = new ArrayList<>();
        // Pool size two, so at most two status dialogs can be shown at once.
        for (int i = 0; i < 2; ++i) {
            StatusIconPopupWindow statusDialog = new StatusIconPopupWindow();
            statusDialog.setWindowLayoutType(2001);
            // No animation and focusable. Outside touches do not dismiss the popup; closing on bar
            // taps is done by the touch listeners added below.
            statusDialog.setAnimationStyle(0);
            statusDialog.setFocusable(true);
            statusDialog.setOutsideTouchable(false);
            mStatusPopupWindowList.add(statusDialog);
        }

        // Inflated without a parent; later reloads inflate from mContext rather than this
        // argument.
        mNotificationPanelLayout = (NotificationPanelLayout) LayoutInflater.from(context).inflate(R.layout.layout_notification_panel, null);
        mHeadsUpPanelLayout = (NotificationHeadsUpPanelLayout) LayoutInflater.from(context).inflate(R.layout.layout_notification_panel_headsup, null);
        mTimePanelLayout = (DatePanelLayout) LayoutInflater.from(context).inflate(R.layout.layout_date_panel, null);

        // 主题与皮肤切换
        mConfigurationController.addCallback(new ConfigurationController.ConfigurationListener() {

            @Override
            public void onConfigChanged(Configuration configuration) {
            }

            @Override
            public void onDensityOrFontScaleChanged() {
            }

            @Override
            public void onLayoutDirectionChanged(boolean isRtl) {
            }

            @Override
            public void onLocaleListChanged() {
            }

            public void onMaxBoundsChanged() {
            }

            @Override
            public void onSmallestScreenWidthChanged() {
            }

            // Theme and UI-mode changes only mark all three panels dirty and close every dialog
            // with id -2; rebuilding waits for the reload...IfNeed calls. The other configuration
            // callbacks do nothing.
            @Override
            public void onThemeChanged() {
                Log.i(TAG, "OnThemeChanged");
                mNeedReloadNotificationPanel = true;
                mNeedReloadTimePanel = true;
                mNeedReloadHeadsUpPanel = true;
                closeStatusDialog(-2);
            }

            @Override
            public void onUiModeChanged() {
                Log.i(TAG, "OnUiModeChange");
                mNeedReloadNotificationPanel = true;
                mNeedReloadTimePanel = true;
                mNeedReloadHeadsUpPanel = true;
                closeStatusDialog(-2);
            }
        });

        // 状态栏区域点击关闭对话框
        View.OnTouchListener closeDialogListener = (view, event) -> {
            // On finger down this closes all dialogs, the same as handleOutsideTouch; returning
            // false never consumes the touch.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Dependency.get(StatusDialogManager.class).closeStatusDialog(-1);
            }
            return false;
        };
        // Both listeners go into the controller's shared set; ArraySet.add returns false when the
        // listener is already present, so a bar view is only updated when a listener is new.
        ArraySet barTouchListeners = mCarSystemBarController.touchListeners;
        if (barTouchListeners.add(closeDialogListener)) {
            // The bottom bar gets the set after the first add and the top bar after the second; a
            // null bar view is skipped.
            CarSystemBarView barView = mCarSystemBarController.bottomBarView;
            if (barView != null) {
                barView.setStatusBarWindowTouchListeners(barTouchListeners);
            }
        }
        View.OnTouchListener outsideTouchListener = StatusDialogManager::handleOutsideTouch;
        ArraySet secondBarTouchListeners = mCarSystemBarController.touchListeners;
        if (secondBarTouchListeners.add(outsideTouchListener)) {
            CarSystemBarView secondBarView = mCarSystemBarController.topBarView;
            if (secondBarView != null) {
                secondBarView.setStatusBarWindowTouchListeners(secondBarTouchListeners);
            }
        }

        Log.i(TAG, "Initialized status dialog or panel");
    }

    /**
     * Re-inflates the date panel only when flagged, then notifies callbacks. If initialize never
     * ran it returns early with the flag still set, so a later call retries.
     */
    public void reloadDatePanelIfNeed() {
        if (mNeedReloadTimePanel) {
            if (mLayoutInflater == null) {
                Log.w(TAG, "LayoutInflater is null !!!");
                return;
            }

            long startTime = System.currentTimeMillis();
            mTimePanelLayout = (DatePanelLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_date_panel, null);
            mNeedReloadTimePanel = false;
            Log.i(TAG, "Reload time panel success, and use time -> " + (System.currentTimeMillis() - startTime));

            for (StatusDialogManagerCallBack callBack : mCallBacks) {
                callBack.onTimePanelReloadFinished();
            }
        }
    }

    public void reloadHeadsUpPanelIfNeed() {
        if (mNeedReloadHeadsUpPanel) {
            // The flag is cleared before the work, so this reload runs once even if the panel is
            // null. The panel reloads its views in place and is not replaced.
            mNeedReloadHeadsUpPanel = false;
            long startTime = System.currentTimeMillis();

            if (mHeadsUpPanelLayout != null) {
                mHeadsUpPanelLayout.reloadNotificationViews();
            } else {
                Log.e(TAG, "Reload headsUp panel fail !!!");
            }

            Log.i(TAG, "Reload headsUp panel success, and use time -> " + (System.currentTimeMillis() - startTime));
        }
    }

    /**
     * Rebuilds the notification panel when flagged: the old panel's timer receiver and
     * notification callback are detached first so the discarded view stops receiving updates, then
     * a new panel is inflated and callbacks are told. If initialize has not run, the flag stays
     * set.
     */
    public void reloadNotificationPanelIfNeed() {
        if (mNeedReloadNotificationPanel) {
            if (mLayoutInflater == null) {
                Log.w(TAG, "LayoutInflater is null !!!");
                return;
            }

            long startTime = System.currentTimeMillis();

            if (mNotificationPanelLayout != null) {
                mNotificationPanelLayout.unregisterTimerReceiver();
                mNotificationPanelLayout.removeNotificationCallBack();
            }
            mNotificationPanelLayout = (NotificationPanelLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_notification_panel, null);
            mNeedReloadNotificationPanel = false;

            long usedTime = System.currentTimeMillis() - startTime;
            Log.i(TAG, "Reload notification panel success, and use time -> " + usedTime);

            for (StatusDialogManagerCallBack callBack : mCallBacks) {
                callBack.onNotificationPanelReloadFinished();
            }
        }
    }

    /**
     * Both methods default to no-ops, so implementers override only the reload they care about.
     */
    public interface StatusDialogManagerCallBack {
        default void onTimePanelReloadFinished() {
        }

        default void onNotificationPanelReloadFinished() {
        }
    }
}
