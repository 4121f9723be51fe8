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

import broadcast.BroadcastDispatcher;

import config.ConfigurationController;

public class QSPanelViewMediator implements OverlayViewMediator, ConfigurationController.ConfigurationListener {

    private static final String TAG = "QSPanelViewMediator";

    private final CarSystemBarController mCarSystemBarController;
    private final QSProxy mQSProxy;
    private final BroadcastDispatcher mBroadcastDispatcher;
    private final ConfigurationController mConfigurationController;

    protected View.OnTouchListener mDragOpenTouchListener;
    protected View.OnTouchListener mDragCloseTouchListener;

    private final BroadcastReceiver mBroadcastReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                    String action = intent.getAction();
                    Log.d(TAG, "onReceive: action " + action + " reason "
                            + intent.getStringExtra("reason") + " caller" + intent.getStringExtra("caller"));
                    if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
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

        CarSystemBarController.QSPanelState qsPanelController =
                mCarSystemBarController.mQSPanelState = new CarSystemBarController.QSPanelState() {
                    public void togglePanel() {
                    }

                    @Override
                    public boolean isQSPanelOpen() {
                        return mQSProxy.isPanelExpanded(0);
                    }

                    @Override
                    public boolean isQSPanelVisible() {
                        return mQSProxy.isPanelVisible(0);
                    }
                };

        if (mCarSystemBarController.mTopBarView != null) {
            mCarSystemBarController.mTopBarView.setQSPanelController(qsPanelController);
        }

        if (mCarSystemBarController.mBottomBarView != null) {
            mCarSystemBarController.mBottomBarView.setQSPanelController(
                    mCarSystemBarController.mQSPanelState);
        }

        if (mCarSystemBarController.mLeftBarView != null) {
            mCarSystemBarController.mLeftBarView.setQSPanelController(
                    mCarSystemBarController.mQSPanelState);
        }

        if (mCarSystemBarController.mRightBarView != null) {
            mCarSystemBarController.mRightBarView.setQSPanelController(
                    mCarSystemBarController.mQSPanelState);
        }
        mBroadcastDispatcher.unregisterReceiver(mBroadcastReceiver);
        mBroadcastDispatcher.registerReceiver(mBroadcastReceiver,
                new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS),
                UserHandle.ALL);
    }

    @Override
    public void onDensityOrFontScaleChanged() {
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
        mDragOpenTouchListener =
                (v, event) -> {
                    mQSProxy.onOpenTouch(0, event);
                    return true;
                };

        mDragCloseTouchListener =
                (v, event) -> {
                    mQSProxy.onCloseTouch(0, event);
                    return true;
                };
    }

    public void registerTopBarTouchListener() {
        if (mCarSystemBarController.mViewStateListeners.add(mDragOpenTouchListener)) {
            if (mCarSystemBarController.mTopBarView != null) {
                mCarSystemBarController.mTopBarView.setStatusBarWindowTouchListeners(
                        mCarSystemBarController.mViewStateListeners);
            }
        }
    }

    public void registerBottomBarTouchListener() {
        if (mCarSystemBarController.mTouchListeners.add(mDragCloseTouchListener)) {
            if (mCarSystemBarController.mBottomBarView != null) {
                mCarSystemBarController.mBottomBarView.setStatusBarWindowTouchListeners(
                        mCarSystemBarController.mTouchListeners);
            }
        }
    }

    public void registerLeftBarTouchListener() {
        if (mCarSystemBarController.mCacheListeners.add(mDragCloseTouchListener)) {
            if (mCarSystemBarController.mLeftBarView != null) {
                mCarSystemBarController.mLeftBarView.setStatusBarWindowTouchListeners(
                        mCarSystemBarController.mCacheListeners);
            }
        }
    }

    public void registerRightBarTouchListener() {
        if (mCarSystemBarController.mCommandListeners.add(mDragCloseTouchListener)) {
            if (mCarSystemBarController.mRightBarView != null) {
                mCarSystemBarController.mRightBarView.setStatusBarWindowTouchListeners(
                        mCarSystemBarController.mCommandListeners);
            }
        }
    }
}
