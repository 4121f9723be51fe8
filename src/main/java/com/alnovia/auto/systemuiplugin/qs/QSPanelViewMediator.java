/*
 * Connects the quick-settings panel, reached through QSProxy, to the car system bars.
 * initGestureDetector builds two touch listeners in the constructor: the top bar gets the
 * drag-open one, and the bottom, left and right bars share the drag-close one, each forwarding the
 * event to the proxy. registerListeners also installs a QSPanelState that answers open and visible
 * queries from the proxy, and registers a receiver that passes ACTION_CLOSE_SYSTEM_DIALOGS to the
 * proxy. Once setUpOverlayContentViewControllers adds this as a configuration listener, density,
 * font-scale and locale changes rerun registerListeners.
 */
package com.alnovia.auto.systemuiplugin.qs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.UserHandle;
import android.util.Log;
import android.view.View;

import com.android.systemui.car.systembar.CarSystemBarController;
import com.android.systemui.car.window.OverlayViewMediator;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import app.dispatcher.BroadcastDispatcher;

import com.android.systemui.car.ConfigurationController;

public class QSPanelViewMediator implements OverlayViewMediator, ConfigurationController.ConfigurationListener {

    private static final String TAG = "QSPanelViewMediator";

    private final CarSystemBarController mCarSystemBarController;
    private final QSProxy mQSProxy;
    private final BroadcastDispatcher mBroadcastDispatcher;
    private final ConfigurationController mConfigurationController;

    /**
     * Created in the constructor, before registerListeners can hand them to the bars.
     */
    protected View.OnTouchListener mDragOpenTouchListener;
    protected View.OnTouchListener mDragCloseTouchListener;

    private final BroadcastReceiver mBroadcastReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Reports the broadcast to the analytics SDK's auto-track helper first.
                    PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                    String action = intent.getAction();
                    Log.d(TAG, "onReceive: action " + action + " reason "
                            + intent.getStringExtra("reason") + " caller" + intent.getStringExtra("caller"));
                    if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                        // Only this action is forwarded, with the full intent; any other action
                        // that reaches the receiver is only logged.
                        mQSProxy.onReceivedCloseBroadcast(0, intent);
                    }
                }
            };

    public QSPanelViewMediator(CarSystemBarController panelController,
            QSProxy qsProxy,
            BroadcastDispatcher broadcastDispatcher,
            ConfigurationController configurationController) {
        mCarSystemBarController = panelController;
        mQSProxy = qsProxy;
        mBroadcastDispatcher = broadcastDispatcher;
        mConfigurationController = configurationController;
        initGestureDetector();
    }

    @Override
    public void setUpOverlayContentViewControllers() {
        mConfigurationController.addCallback(this);
    }

    @Override
    public void registerListeners() {
        registerTopBarTouchListener();
        registerBottomBarTouchListener();
        registerLeftBarTouchListener();
        registerRightBarTouchListener();

        // Each call builds a new QSPanelState and stores it on the controller, so a rerun replaces
        // the one the bars held before; the top bar gets it through the local variable and the
        // other bars through the field, both the same object.
        CarSystemBarController.QSPanelState qsPanelController =
                mCarSystemBarController.qsPanelState = new CarSystemBarController.QSPanelState() {
                    public void togglePanel() {
                    }

                    @Override
                    public boolean isQSPanelOpen() {
                        // Both queries pass 0 to the proxy, the same first argument every proxy
                        // call in this class uses.
                        return mQSProxy.isPanelExpanded(0);
                    }

                    @Override
                    public boolean isQSPanelVisible() {
                        return mQSProxy.isPanelVisible(0);
                    }
                };

        if (mCarSystemBarController.topBarView != null) {
            mCarSystemBarController.topBarView.setQSPanelController(qsPanelController);
        }

        if (mCarSystemBarController.bottomBarView != null) {
            mCarSystemBarController.bottomBarView.setQSPanelController(
                    mCarSystemBarController.qsPanelState);
        }

        if (mCarSystemBarController.leftBarView != null) {
            mCarSystemBarController.leftBarView.setQSPanelController(
                    mCarSystemBarController.qsPanelState);
        }

        if (mCarSystemBarController.rightBarView != null) {
            mCarSystemBarController.rightBarView.setQSPanelController(
                    mCarSystemBarController.qsPanelState);
        }
        // Unregistering first keeps reruns on density or locale changes from registering the
        // receiver a second time.
        mBroadcastDispatcher.unregisterReceiver(mBroadcastReceiver);
        mBroadcastDispatcher.registerReceiver(mBroadcastReceiver,
                new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS),
                UserHandle.ALL);
    }

    @Override
    public void onDensityOrFontScaleChanged() {
        // Reruns the whole registration: touch listeners, a fresh QSPanelState and the receiver.
        registerListeners();
    }

    @Override
    public void onThemeChanged() {

    }

    @Override
    public void onConfigChanged(Configuration newConfig) {

    }

    @Override
    public void onUiModeChanged() {

    }

    @Override
    public void onLayoutDirectionChanged(boolean isLayoutRtl) {

    }

    @Override
    public void onLocaleListChanged() {
        registerListeners();
    }

    @Override
    public void onSmallestScreenWidthChanged() {

    }

    public void onMaxBoundsChanged() {
    }

    private void initGestureDetector() {
        // The drag-open listener sends every top-bar touch to onOpenTouch and returns true,
        // reporting each event as consumed.
        mDragOpenTouchListener =
                (v, event) -> {
                    mQSProxy.onOpenTouch(0, event);
                    return true;
                };

        // The drag-close listener does the same for the bottom, left and right bars through
        // onCloseTouch.
        mDragCloseTouchListener =
                (v, event) -> {
                    mQSProxy.onCloseTouch(0, event);
                    return true;
                };
    }

    public void registerTopBarTouchListener() {
        // add reports whether the collection changed, so the bar view gets the collection only
        // when the listener was newly added; if the collection refuses duplicates, reruns leave
        // the view as it was, and a null top bar is skipped.
        if (mCarSystemBarController.viewStateListeners.add(mDragOpenTouchListener)) {
            if (mCarSystemBarController.topBarView != null) {
                mCarSystemBarController.topBarView.setStatusBarWindowTouchListeners(
                        mCarSystemBarController.viewStateListeners);
            }
        }
    }

    public void registerBottomBarTouchListener() {
        // Same pattern for the bottom bar, using touchListeners.
        if (mCarSystemBarController.touchListeners.add(mDragCloseTouchListener)) {
            if (mCarSystemBarController.bottomBarView != null) {
                mCarSystemBarController.bottomBarView.setStatusBarWindowTouchListeners(
                        mCarSystemBarController.touchListeners);
            }
        }
    }

    public void registerLeftBarTouchListener() {
        // Same pattern for the left bar, using cacheListeners.
        if (mCarSystemBarController.cacheListeners.add(mDragCloseTouchListener)) {
            if (mCarSystemBarController.leftBarView != null) {
                mCarSystemBarController.leftBarView.setStatusBarWindowTouchListeners(
                        mCarSystemBarController.cacheListeners);
            }
        }
    }

    public void registerRightBarTouchListener() {
        // Same pattern for the right bar, using commandListeners.
        if (mCarSystemBarController.commandListeners.add(mDragCloseTouchListener)) {
            if (mCarSystemBarController.rightBarView != null) {
                mCarSystemBarController.rightBarView.setStatusBarWindowTouchListeners(
                        mCarSystemBarController.commandListeners);
            }
        }
    }
}
