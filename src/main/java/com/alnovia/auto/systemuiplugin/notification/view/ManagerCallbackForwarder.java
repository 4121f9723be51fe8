/*
 * Adapts four manager callback interfaces onto one object: each callback casts the shared target
 * to the type it expects, then passes it with the callback arguments to a static method on that
 * type. An instance can therefore serve only the callback whose type matches its target, and
 * invoking any other throws ClassCastException.
 */
package com.alnovia.auto.systemuiplugin.notification.view;

import com.alnovia.auto.systemuiplugin.notification.manager.FlymeAutoAppDataManager;
import com.alnovia.auto.systemuiplugin.status.StatusIconInfo;
import com.alnovia.auto.systemuiplugin.status.StatusLayout;
import com.alnovia.auto.systemuiplugin.status.defaulticon.permissionicon.PermissionController;
import com.alnovia.auto.systemuiplugin.status.defaulticon.permissionicon.StatusPermissionIconLayout;
import com.alnovia.auto.systemuiplugin.status.manager.StatusIconManager;
import com.alnovia.auto.systemuiplugin.usb.UsbController;
import com.alnovia.auto.systemuiplugin.usb.UsbDeviceAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 将各管理器回调转发到 target 上对应的静态方法，target 的类型由所实现的回调决定。
 */
public final class ManagerCallbackForwarder implements
        FlymeAutoAppDataManager.FlymeAutoAppDataManagerCallBack,
        StatusIconManager.StatusIconManagerUpdateRankCallBack,
        PermissionController.IPermissionIconListener,
        UsbController.Callback {

    /**
     * This is the receiver for every forwarded call, and its runtime type decides which of the
     * four callbacks may be used on this instance.
     */
    public final Object target;

    public ManagerCallbackForwarder(Object target) {
        this.target = target;
    }

    @Override
    public void onAppInfoListChanged(ArrayList appInfoList) {
        NotificationPanelLayout.updateAppInfoList((NotificationPanelLayout) target, appInfoList);
    }

    @Override
    public boolean canUpdateRank(StatusIconInfo iconInfo, int rank) {
        // The static method's boolean is returned unchanged as the answer to whether the icon's
        // rank may be updated.
        return StatusLayout.canUpdateRank((StatusLayout) target, iconInfo, rank);
    }

    @Override
    public void notifyIconState(int code, boolean hasPermission) {
        StatusPermissionIconLayout.requestIconUpdate((StatusPermissionIconLayout) target, code, hasPermission);
    }

    @Override
    public void onGetUsbList(List usbList) {
        UsbDeviceAdapter.applyUsbDeviceList((UsbDeviceAdapter) target, usbList);
    }
}
