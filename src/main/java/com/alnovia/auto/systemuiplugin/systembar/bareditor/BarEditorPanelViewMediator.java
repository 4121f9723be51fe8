/*
 * Keeps the bar editor overlay panel in step with the vehicle gear and with system-wide close
 * requests. The constructor subscribes to gear changes, which are posted to the UI executor and
 * stored in mCurrentGear. Each update closes the editor panel outside gear value 4 and, at gear
 * value 2, also closes the status dialog and the quick settings panel. registerListeners publishes
 * a host object on the system bar controller, through which the bar queries, observes and toggles
 * the panel, with toggling gated on the same gear value. A broadcast receiver closes an expanded
 * panel on ACTION_CLOSE_SYSTEM_DIALOGS unless the sender opts out.
 */
package com.alnovia.auto.systemuiplugin.systembar.bareditor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.UserHandle;
import android.util.Log;

import com.android.systemui.car.CarServiceProvider;
import com.android.systemui.car.systembar.CarSystemBarController;
import com.android.systemui.car.window.OverlayViewController;
import com.android.systemui.car.window.OverlayViewMediator;
import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.qs.QSProxy;
import com.alnovia.auto.systemuiplugin.status.manager.StatusDialogManager;
import com.alnovia.auto.systemuiplugin.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.concurrent.Executor;

import app.dispatcher.BroadcastDispatcher;

public class BarEditorPanelViewMediator implements OverlayViewMediator {

    private final BroadcastDispatcher   mBroadcastDispatcher;
    private final CarSystemBarController mCarSystemBarController;
    private final Executor      mUIExecutor;
    private ToastUtils mToastUtils;

    private final BarEditorPanelViewController mBarEditorPanelViewController;

    private static final String TAG = "BarEditorPanelViewMediator";
    private static final boolean DEBUG = false;
    /**
     * Starts at -1, so until the first gear callback arrives every togglePanel request through the
     * host is refused with a toast.
     */
    private int mCurrentGear = -1;

    public BarEditorPanelViewMediator(CarSystemBarController carSystemBarController,
                                      BroadcastDispatcher broadcastDispatcher,
                                      Executor uiExecutor,
                                      CarServiceProvider carServiceProvider,
                                      BarEditorPanelViewController barEditorPanelViewController) {
        mCarSystemBarController = carSystemBarController;
        mUIExecutor = uiExecutor;
        mBarEditorPanelViewController = barEditorPanelViewController;
        mBroadcastDispatcher = broadcastDispatcher;
        mToastUtils = new ToastUtils();
        // Gear callbacks are re-posted to the UI executor, so the stored gear and any panel
        // closing are handled on that executor rather than on the listener's thread.
        carServiceProvider.addGearListener(gear ->
                mUIExecutor.execute(() -> setCurrentGear(gear)));
    }

    public void setCurrentGear(int gear) {
        mCurrentGear = gear;
        Log.d(TAG, "update mCurrentGear =" + mCurrentGear);
        // The editor panel is closed before the other panels, and both checks read the gear value
        // just stored.
        whetherClosePanel();
        closeOtherPanel();
    }

    private void closeOtherPanel() {
        if(mCurrentGear == 2) {
            Log.i(TAG, "close status dialog");
            Dependency.get(StatusDialogManager.class).closeStatusDialog(-1);
            Log.i(TAG, "close qs panel");
            Dependency.get(QSProxy.class).collapsePanel(0, true);
        }
    }

    // the editor panel may only stay open in gear 4
    private void whetherClosePanel() {
        if (mCurrentGear != 4) {
            if (mBarEditorPanelViewController.isPanelExpanded()) {
                mBarEditorPanelViewController.toggle(12);
            }
        }
    }

    @Override
    public void registerListeners() {
        // Assigned here, so the system bar controller has no host for the editor panel until
        // registerListeners has run.
        mCarSystemBarController.barEditorPanelHost = new CarSystemBarController.BarEditorPanelHost() {
            @Override
            public boolean isBarEditorPanelOpen() {
                return mBarEditorPanelViewController.isPanelExpanded();
            }

            @Override
            public void registerViewStateListener(OverlayViewController.ViewStateListener listener) {
                mBarEditorPanelViewController.registerViewStateListener(listener);
            }

            @Override
            public void togglePanel(int target) {
                // Any gear other than 4, including the initial -1, shows a toast instead of
                // opening or closing the panel.
                if (mCurrentGear != 4) {
                    Log.w(TAG, "currentgear is "+mCurrentGear+", can not toggle panel!!!");
                    mToastUtils.showShortToast(mBarEditorPanelViewController.getContext(), R.string.editor_unable_enter_tips);
                }else {
                    mBarEditorPanelViewController.togglePanel(target);
                }
            }
        };

        // The bottom bar view may not exist yet, in which case only the controller field holds the
        // host.
        if (mCarSystemBarController.bottomBarView != null) {
            mCarSystemBarController.bottomBarView.setBarEditorPanelController(
                    mCarSystemBarController.barEditorPanelHost);
        }

        // UserHandle.ALL makes the receiver hear the broadcast for every user, not only the
        // current one.
        mBroadcastDispatcher.registerReceiver(mBroadcastReceiver,
                new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS),
                UserHandle.ALL);
    }

    @Override
    public void setUpOverlayContentViewControllers() {
        mBarEditorPanelViewController.setOverlayDirection(1);
    }

    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            final String action = intent.getAction();
            // A sender can set excludeBarEditor to true to close other dialogs while leaving this
            // panel open; the caller and reason extras are only logged.
            final boolean excludeBarEditor = intent.getBooleanExtra("excludeBarEditor", false);
            final String excludeTag = intent.getStringExtra("caller");
            Log.v(TAG, "onReceive: " + intent + ", caller = " + excludeTag
                    + ", excludeBarEditor = " + excludeBarEditor
                    + ", reason = " + intent.getStringExtra("reason"));
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action) && !excludeBarEditor
                    && mBarEditorPanelViewController.isPanelExpanded()) {
                mBarEditorPanelViewController.toggle(12);
            }
        }
    };
}
