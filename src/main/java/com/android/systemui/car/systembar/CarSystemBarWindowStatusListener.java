package com.android.systemui.car.systembar;

import android.util.Log;

/**
 * Set on the top bar by FlymeAutoPluginImpl.getTopBar. When the bar's window becomes visible
 * again, the controller's cached disable state and button states are applied to it.
 */
public class CarSystemBarWindowStatusListener {
    private final CarSystemBarController mController;

    public CarSystemBarWindowStatusListener(CarSystemBarController controller) {
        mController = controller;
    }

    public void onWindowStatusChanged(CarSystemBarView barView, boolean visible) {
        Log.i("CarSystemBarController", "onWindowStatusChanged visible = " + visible);
        if (visible) {
            mController.setDisableSystemBar();
            mController.refreshSystemBar();
        }
    }
}
