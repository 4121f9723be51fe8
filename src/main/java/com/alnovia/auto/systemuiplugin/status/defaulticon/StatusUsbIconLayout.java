/*
 * Shows a status bar USB icon that stays hidden while the USB controller counts no devices, and
 * inflates a device panel on request. getWidgets resolves the icon manager and controller and
 * registers this layout for device changes, which it forwards to the current panel. setInfo and
 * refreshIcon rely on those fields, so getWidgets must have run first. Controller listening is
 * switched on when the panel shows and off when it is dismissed. A toast is requested only when
 * the icon goes from hidden to shown.
 */
package com.alnovia.auto.systemuiplugin.status.defaulticon;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.status.StatusContentLayout;
import com.alnovia.auto.systemuiplugin.status.StatusIconInfo;
import com.alnovia.auto.systemuiplugin.status.StatusUniversalIconLayout;
import com.alnovia.auto.systemuiplugin.status.manager.StatusIconManager;
import com.alnovia.auto.systemuiplugin.status.popupwindow.StatusPopupContentBaseLayout;
import com.alnovia.auto.systemuiplugin.usb.UsbController;
import com.alnovia.auto.systemuiplugin.usb.UsbPanelLayout;
import com.alnovia.auto.systemuiplugin.utils.UsageStatusHelper;
import com.alnovia.auto.systemuiplugin.utils.Utils;

/**
 * Status bar icon for attached USB devices; shown while at least one device is connected.
 */
public class StatusUsbIconLayout extends StatusUniversalIconLayout implements
        UsbController.IUSBDeviceChangeListener {
    private static final String TAG = "StatusUsbIconLayout";

    private UsbController mUsbController;
    private StatusIconManager mIconManager;
    private boolean needShowToast = true;//是否需要显示toast

    /**
     * Holds the latest panel from getPanelView; it is null until the first inflation, and device
     * changes are forwarded only once it exists.
     */
    private UsbPanelLayout mPanelLayout;

    public StatusUsbIconLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public int getDefaultIcon() {
        return R.drawable.is_status_icon_usb;
    }

    @Override
    public ImageView getIconViewForUiModeChange() {
        return mIconImageView;
    }

    @Override
    public int getPanelHeight() {
        return FrameLayout.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public StatusPopupContentBaseLayout getPanelView() {
        // Each call inflates a new panel with no parent and replaces the previous reference.
        mPanelLayout = (UsbPanelLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_usb_device_panel
                , null);
        mPanelLayout.setIconLayout(this);
        return mPanelLayout;
    }

    @Override
    public int getPanelWidth() {
        // The panel width plus the empty margin on both sides; for example, a 400 px panel with 20
        // px margins gives 440 px.
        return mContext.getResources().getDimensionPixelSize(R.dimen.usb_panel_width)
                + 2 * mContext.getResources().getDimensionPixelSize(R.dimen.status_dialog_layout_empty_size);
    }

    @Override
    public void getWidgets() {
        super.getWidgets();
        mIconManager = Dependency.get(StatusIconManager.class);
        mUsbController = Dependency.get(UsbController.class);
        mUsbController.setUsbDeviceChangeListener(this);
    }

    @Override
    public void onConfigurationChange(StatusContentLayout.ChangeType type) {
        super.onConfigurationChange(type);
        if (type == StatusContentLayout.ChangeType.UI_MODE) {
            applyIconImage();       // Only update the ui mode when day or night mode change.
        }
    }

    @Override
    public void onPanelDismiss() {
        super.onPanelDismiss();
        mUsbController.setListening(false);
    }

    @Override
    public void onPanelShow() {
        super.onPanelShow();
        mUsbController.setListening(true);
    }

    @Override
    public void onUsbDeviceChange(boolean isAttach) {
        if (null != mPanelLayout) {
            mPanelLayout.onUsbDeviceChange(isAttach);
        }

    }

    @Override
    public void refreshIcon(boolean hide) {
        StatusIconInfo iconInfo = getIconInfo();
        // Captured before the hide flag changes, so it is true only if the icon was hidden. For
        // example, a hidden icon refreshed with hide false becomes visible, notifies the manager
        // and requests the toast.
        needShowToast = iconInfo.isHide();
        if (iconInfo.isHide() != hide) {
            iconInfo.setHide(hide);
            mIconManager.onStatusIconNotificationUpdated(iconInfo);
            if (!iconInfo.isHide() && needShowToast) {
                //图标显示的情况下,更新Usb设备是否显示toast.
                Log.i(TAG, "refreshIcon: showToast" + iconInfo.isHide());
                Dependency.get(UsbController.class).showToastIdle();
            }
        }
        // Exposure is reported on every call while the icon is visible, even when the hide state
        // did not change.
        if (!iconInfo.isHide()) {
            UsageStatusHelper.onBaseEvent("statusbar_icon_expose", "icon_name", iconInfo.getId());
        }
    }

    @Override
    public void setInfo(StatusIconInfo info) {
        super.setInfo(info);
        // The icon is hidden while no USB device is connected.
        needShowToast = info.isHide();
        // The manager is notified on every setInfo, whether or not the hide state changed.
        info.setHide(mUsbController.getDeviceCount() == 0);
        mIconManager.onStatusIconNotificationUpdated(info);
        // Unlike in refreshIcon, exposure here is reported only together with the toast, on a
        // hidden-to-shown change.
        if (!info.isHide() && needShowToast) {
            //图标显示的情况下,更新Usb设备是否显示toast.
            Log.i(TAG, "setInfo: showToast" + info.isHide());
            Dependency.get(UsbController.class).showToastIdle();
            UsageStatusHelper.onBaseEvent("statusbar_icon_expose", "icon_name", info.getId());
        }
    }
}
