/*
 * Shows one status bar icon whose image and visibility are driven by a permission controller.
 * getWidgets looks up the icon manager and the controller and registers a listener. setInfo asks
 * the controller to report the current permission type, and onDestroy unregisters. Updates enter
 * through requestIconUpdate, which records the resource and posts the visible work to the main
 * thread. A visibility flip notifies the icon manager, a resource change redraws the image, and
 * both close any open popup.
 */
package com.alnovia.auto.systemuiplugin.status.defaulticon.permissionicon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.notification.view.ManagerCallbackForwarder;
import com.alnovia.auto.systemuiplugin.status.StatusIconInfo;
import com.alnovia.auto.systemuiplugin.status.StatusUniversalIconLayout;
import com.alnovia.auto.systemuiplugin.status.manager.StatusIconManager;
import com.alnovia.auto.systemuiplugin.utils.UsageStatusHelper;

public class StatusPermissionIconLayout extends StatusUniversalIconLayout {

    private static final String TAG = "StatusPermissionIconLayout";

    private StatusIconManager mManager;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Resource id last requested. -1 means none, and then applyIconImage keeps whatever the base
     * class drew.
     */
    private int mCurrentIconResId = -1;

    private final PermissionController.IPermissionIconListener iconListener =
            new ManagerCallbackForwarder(this);

    private PermissionController mPermissionController;

    public StatusPermissionIconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.i(TAG, "StatusPermissionIconLayout create");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPermissionController.unregisterListener();
    }

    @Override
    public void setInfo(StatusIconInfo info) {
        super.setInfo(info);

        // Needs getWidgets to have run first, because the controller is only looked up there.
        mPermissionController.notifyPermissionType();

        if (!info.isHide()) {
            UsageStatusHelper.onBaseEvent(
                    "statusbar_icon_expose",
                    "icon_name", Integer.valueOf(info.getId()));
        }
    }

    @Override
    public void getWidgets() {
        super.getWidgets();
        mManager = Dependency.get(StatusIconManager.class);

        mPermissionController = Dependency.get(PermissionController.class);
        mPermissionController.registerListener(iconListener);
    }

    /**
     * 更新权限图标：显隐状态变化时切换显隐并通知管理器，
     * 否则仅在图标资源变化时刷新图标
     * */
    private void updateIcon(int iconResId, boolean isShow) {

        StatusIconInfo iconInfo = getIconInfo();
        if (iconInfo == null) {
            mCurrentIconResId = -1;
            return;
        }

        // isHide() equal to isShow means the visibility must flip: a hidden icon asked to show
        // (true, true) or a shown icon asked to hide (false, false). The hide flag changes at
        // once, but the manager is told later on the main thread through PermissionIconTask.
        if (iconInfo.isHide() == isShow) {
            this.mCurrentIconResId = iconResId;
            iconInfo.setHide(!isShow);
            mHandler.post(new PermissionIconTask(this, iconResId, isShow));
        } else { // 图标未变化时不重复更新
            if (this.mCurrentIconResId == iconResId) {
                return;
            }
            this.mCurrentIconResId = iconResId;
            iconInfo.setIcon(null); // 图标配置清空
            // Posted so that the image change and the popup dismiss run on the main thread.
            // applyIconImage then draws mCurrentIconResId over the base image.
            mHandler.post(() -> {
                Log.d(TAG, "updateIcon: " + iconResId + " - " + isShow);
                applyIconImage();
                if (getPopupWindow() != null) {
                    getPopupWindow().dismiss(); // 关闭弹窗
                }
            });
        }
    }

    @Override
    public void applyIconImage() {
        super.applyIconImage();
        // The recorded id replaces the base image only once a request has set one and the image
        // view exists.
        if (mCurrentIconResId != -1 && mIconImageView != null) {
            mIconImageView.setImageResource(mCurrentIconResId);
        }
    }

    private void onIconNotificationUpdated(int iconResId, boolean isShow) {
        Log.d(TAG, "onStatusIconNotificationUpdated: " + iconResId + " - " + isShow);
        // Passes the info whose hide flag updateIcon already changed before it posted this task.
        mManager.onStatusIconNotificationUpdated(getIconInfo());

        if (getPopupWindow() != null) {
            getPopupWindow().dismiss(); // 关闭弹窗
        }
    }

    public static void requestIconUpdate(StatusPermissionIconLayout layout, int iconResId, boolean isShow) {
        layout.updateIcon(iconResId, isShow);
    }

    // 由PermissionIconTask调用
    public static void notifyIconUpdated(StatusPermissionIconLayout layout, int iconResId, boolean isShow) {
        layout.onIconNotificationUpdated(iconResId, isShow);
    }
}
