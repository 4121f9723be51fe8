/*
 * Hosts the system bar's shortcut regions, turns long presses on them into requests to the bar
 * editor panel, and handles clicks on the HVAC temperature widget. onFinishInflate finds the child
 * views and attaches one shared long-click listener to each target. Every long press goes through
 * handleLongClick, which dereferences the controller given to setBarEditorPanelController, so that
 * setter must run before the first long press. setEditStatus keeps mIsEdit and the drag layout in
 * step; while mIsEdit is true, long presses are consumed without opening anything.
 */
package com.alnovia.auto.systemuiplugin.systembar;

import app.systembar.CommonUtils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.UserHandle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.systemui.car.CarServiceProvider;
import com.android.systemui.car.systembar.CarSystemBarButton;
import com.android.systemui.car.systembar.CarSystemBarController;
import com.android.systemui.car.window.OverlayViewController;
import com.alnovia.auto.hvacapi.widget.BaseHvacWidget;
import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.qs.tilecontroller.PrefLauncherController;
import com.alnovia.auto.systemuiplugin.recents.OverviewProxyService;
import com.alnovia.auto.systemuiplugin.systembar.bareditor.BarEditorController;
import com.alnovia.auto.systemuiplugin.utils.ToastUtils;
import com.alnovia.auto.systemuiplugin.utils.UsageStatusHelper;
import com.alnovia.auto.systemuiplugin.utils.Utils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ShortcutContainerView extends LinearLayout implements OverlayViewController.ViewStateListener,
        HorizontalDragLayout.OnItemLongClickListener {
    private static final String TAG = "ShortcutContainerView";

    private BaseHvacWidget mTempVehicleWidget;
    private CarSystemBarController.BarEditorPanelHost mBEPController;

    private OverviewProxyService mOverviewProxyService;
    private ViewGroup mRightRegion;
    private ViewGroup mCenterRegion;
    private HorizontalDragLayout mDragLayout;

    private View mGridView;
    private View mSettingView;
    /**
     * Changed only through setEditStatus; while it is true, handleLongClick returns immediately.
     */
    private boolean mIsEdit;
    /**
     * One shared instance, so every long-press target is routed through handleLongClick with the
     * pressed view as the starting point.
     */
    private final View.OnLongClickListener mLongClickListener = v -> handleLongClick(v);
    private ToastUtils mToastUtils = new ToastUtils();

    public ShortcutContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only DOWN and UP are logged, so the MOVE events of a drag do not each add a log line.
        if (ev.getAction() == MotionEvent.ACTION_DOWN
                || ev.getAction() == MotionEvent.ACTION_UP) {
            Log.d(TAG, "dispatchTouchEvent() called with: ev = [" + ev + "]");
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean getEditStatus() {
        CommonUtils.logInfoBool(new StringBuilder("getEditStatus mIsEdit : = "), mIsEdit, TAG);
        return mIsEdit;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Looked up once here; the widget click handler below reuses this reference.
        mOverviewProxyService = Dependency.get(OverviewProxyService.class);
        mRightRegion = (ViewGroup) findViewById(R.id.right_region);
        mCenterRegion = (ViewGroup) findViewById(R.id.center_region);
        mTempVehicleWidget = findViewById(R.id.hvac_temp_level);
        mDragLayout = findViewById(R.id.drag_layout);
        mGridView = findViewById(R.id.grid_nav);
        mSettingView = findViewById(R.id.car_settings);

        mGridView.setOnLongClickListener(mLongClickListener);
        mSettingView.setOnLongClickListener(mLongClickListener);
        mCenterRegion.setOnLongClickListener(mLongClickListener);
        // The drag layout gets both a whole-view long-click listener and a per-item callback; the
        // item callback arrives through onItemLongClick.
        mDragLayout.setOnLongClickListener(mLongClickListener);
        mDragLayout.setOnItemLongClickListener(this);

        mTempVehicleWidget.setOnWidgetListener(getWidgetListener());
        mTempVehicleWidget.setOnLongClickListener(mLongClickListener);

        // Enlarges the touch area of the grid and settings icons by 20dp, converted to pixels, so
        // presses near the icons still hit them.
        Utils.extendHotBounds(mGridView, Utils.convertDpToPixel(20.0F), Utils.convertDpToPixel(20.0F));
        Utils.extendHotBounds(mSettingView, Utils.convertDpToPixel(20.0F), Utils.convertDpToPixel(20.0F));

        View fixLayout = mRightRegion.findViewById(R.id.right_fix_layout);
        // These two children are optional, so they are null-checked and wired only when present.
        if (fixLayout != null) {
            fixLayout.setOnLongClickListener(mLongClickListener);
        }

        View fixImg = mRightRegion.findViewById(R.id.car_fuel_tank_cap);
        if (fixImg != null) {
            Utils.extendHotBounds(fixImg, Utils.convertDpToPixel(20.0F), Utils.convertDpToPixel(20.0F));
            fixImg.setOnLongClickListener(mLongClickListener);
        }
    }

    private BaseHvacWidget.OnWidgetListener getWidgetListener() {
        return new BaseHvacWidget.OnWidgetListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // An analytics event is sent only when the view is enabled and its widget id is a
                // key in the backup map; the stored position is reported 1-based, so a stored 0 is
                // sent as sequence 1.
                if (view.isEnabled()) {
                    int preLauncherState = Dependency.get(PrefLauncherController.class).getLauncherPrefState();
                    Map<String,Integer> map = ShortcutAdapter.getBackUpShortcutsMap();
                    int pkg = mTempVehicleWidget.getWidgetId();
                    if (map.containsKey(String.valueOf(pkg))) {
                        int seq = map.get(String.valueOf(pkg));
                        HashMap<String,Object> vals = new HashMap<String,Object>();
                        vals.put("app", pkg);
                        vals.put("sequence", seq + 1);
                        vals.put("desktop_type", preLauncherState);
                        UsageStatusHelper.onBaseEvent("dock_app_click", vals);
                    }
                }
                // The launch steps run whether or not the view is enabled. The source bounds come
                // from the on-screen position: a location of (100, 20) with width 80 and height 60
                // gives Rect(100, 20, 180, 80).
                Intent tempIntent = mTempVehicleWidget.getIntent();
                int[] ints = mTempVehicleWidget.getLocationOnScreen();
                tempIntent.setSourceBounds(new Rect(ints[0], ints[1],
                        ints[0] + mTempVehicleWidget.getWidth(),
                        ints[1] + mTempVehicleWidget.getHeight()));
                tempIntent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                // The launcher proxy is tried first; when it reports the click as handled, nothing
                // more happens here.
                if (Utils.proxyNavBarIconClickToLauncher(mOverviewProxyService, getContext(), tempIntent)) {
                } else {
                    // check top activity, if is same as clicked, close it instead of starting it again.
                    if (!Utils.closeTaskIfAlreadyTop(mContext, Collections.singletonList(tempIntent.getComponent()))) {
                        Utils.startActivity(mContext, tempIntent);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void onLongClick(View view) {
                Log.i(TAG, "onLongClick vehicleTemp");
                if (mLongClickListener != null) {
                    // The widget itself is passed, not the clicked child, so the parent walk in
                    // handleLongClick matches hvac_temp_level at its first step.
                    mLongClickListener.onLongClick(mTempVehicleWidget);
                }
            }
        };
    }

    /**
     * Returns true on every path, so the long press is always consumed. It refuses while editing
     * or outside the park gear, and otherwise acts only when the editor panel is closed.
     */
    boolean handleLongClick(View view) {
        if (mIsEdit) {
            Log.e(TAG,"handleLongClick: already in editing status");
            return true;
        }
        CarServiceProvider carServiceProvider = Dependency.get(CarServiceProvider.class);
        int gear = carServiceProvider.getCurrentGear();
        // 4 is the park gear
        if (gear != 4) {
            Log.w(TAG, "currentgear is not GEAR_PARK,  can not toggle panel!!!");
            mToastUtils.showShortToast(mContext, R.string.editor_unable_enter_tips);
            return true;
        }

        if (!mBEPController.isBarEditorPanelOpen()) {
            // The close broadcast goes to the current foreground user, and its extra asks
            // receivers to leave the bar editor open.
            Intent intent = Utils.getCloseSystemDialogsIntent();
            // exclude BarEditor to be dismissed.
            intent.putExtra("excludeBarEditor", true);
            mContext.sendBroadcastAsUser(intent, UserHandle.of(ActivityManager.getCurrentUser()));
            Log.i(TAG,"send ACTION_CLOSE_SYSTEM_DIALOGS for longclick");

            // walk up the view hierarchy until a known element is found
            while (view != null) {
                if (view instanceof ShortcutView) {
                    ShortcutView shortcutView = (ShortcutView)view;
                    Log.i(TAG, "shortcut " + shortcutView.getShortcut().toString());
                    // A shortcut that is a CarSystemBarButton gets 1; any other shortcut type gets
                    // 0.
                    mBEPController.togglePanel(shortcutView.getShortcut() instanceof CarSystemBarButton ? 1 : 0);
                    break;
                } else if (view == mDragLayout) {
                    Log.i(TAG, "drag layout");
                    mBEPController.togglePanel(1);
                    break;
                } else if (view.getId() == R.id.center_region) {
                    Log.i(TAG, "center_region");
                    mBEPController.togglePanel(1);
                    break;
                } else if (view.getId() == R.id.grid_nav) {
                    Log.i(TAG, "grid_nav");
                    mBEPController.togglePanel(1);
                    break;
                } else if (view.getId() == R.id.right_fix_layout) {
                    Log.i(TAG, "right_fix_layout");
                    mBEPController.togglePanel(1);
                    break;
                } else if (view.getId() == R.id.hvac_temp_level) {
                    Log.i(TAG, "hvac_temp_level");
                    mBEPController.togglePanel(0);
                    break;
                } else if (view.getId() == R.id.car_settings) {
                    Log.i(TAG, "car_settings");
                    mBEPController.togglePanel(1);
                    break;
                } else if (!(view.getParent() instanceof View)) {   // stop when the parent is not a view
                    break;
                }
                view = (View) view.getParent();
            }
        } else {
            Log.e(TAG,"handleLongClick: editing status but panel not Open");
        }
        return true;
    }

    /**
     * Must be called before any long press, since handleLongClick uses this controller without a
     * null check.
     */
    public void setBarEditorPanelController(CarSystemBarController.BarEditorPanelHost controller) {
        mBEPController = controller;
    }

    public void setEditStatus(boolean isEdit) {
        Log.i(TAG, "setEditStatus mIsEdit last: = " + mIsEdit + " isEdit: " + isEdit);
        // Repeating the current value does nothing. When leaving edit mode, the done event is sent
        // before the flag changes, and the dock icon notification follows only after the drag
        // layout has been updated.
        if (mIsEdit != isEdit) {
            if (!isEdit) {
                Dependency.get(BarEditorController.class).upDockAppEditDoneEvent();
            }
            mIsEdit = isEdit;
            mDragLayout.setEditStatus(mIsEdit);
            if (!mIsEdit) {
                Dependency.get(OverviewProxyService.class).notifyDockIconLocationChanged();
            }
        }
    }

    @Override
    public void onItemLongClick(View targetView, int index) {
        handleLongClick(targetView);
    }
}
