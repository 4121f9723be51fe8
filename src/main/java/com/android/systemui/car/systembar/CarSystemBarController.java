/*
 * Builds and coordinates the car system bars: the bottom bar is reused or inflated per day or
 * night mode through the view factory cache, then wired to shared touch listeners, the panel
 * state, the selection and role controllers, the smart bar and shortcuts. Public fields hold
 * disable flags, lock task state and a disable color, which setDisableSystemBar and
 * refreshSystemBar push onto whichever bar views exist. resetBottomView swaps the bottom bar on a
 * theme change while keeping its slot and edit status. getLauncherIntents reports selected bottom
 * bar icons as intents carrying their on-screen bounds.
 */
package com.android.systemui.car.systembar;

import app.systembar.CarSystemBarRefreshTask;
import app.systembar.ButtonRoleRegistry;
import app.systembar.DisableStateCallbacks;
import app.systembar.DockLocationPreDrawListener;
import app.systembar.ButtonSelectionStateController;
import app.systembar.CarSystemBarViewFactory;
import app.systembar.ThemeChangeListener;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.util.ArrayMap;
import android.util.ArraySet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.systemui.car.ConfigurationController;
import com.android.systemui.car.window.OverlayViewController;
import com.alnovia.auto.hvacapi.widget.BaseHvacWidget;
import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.status.defaulticon.permissionicon.FlymeCommandQueue;
import com.alnovia.auto.systemuiplugin.systembar.HorizontalDragLayout;
import com.alnovia.auto.systemuiplugin.systembar.ShortcutAdapter;
import com.alnovia.auto.systemuiplugin.systembar.bareditor.BarEditorController;
import com.alnovia.auto.systemuiplugin.systembar.smartbar.SmartBarController;

import java.util.ArrayList;
import java.util.Iterator;

import task.TaskManagerProxy;
import app.state.SysUiFlagContainer;

public final class CarSystemBarController {
    /**
     * True only on eng and userdebug builds; it gates the verbose log in refreshSystemBar.
     */
    public static final boolean DEBUG = Build.IS_ENG || Build.IS_USERDEBUG;
    public final ArraySet viewStateListeners = new ArraySet();
    /**
     * Handed to every bar built through getBottomBar, as the window touch listener set.
     */
    public final ArraySet touchListeners = new ArraySet();
    /**
     * Read when getBottomBar runs, so it must be set beforehand for the bar to receive it.
     */
    public BarEditorPanelHost barEditorPanelHost;
    public final ButtonSelectionStateController buttonSelectionStateController;
    public final Context context;
    /**
     * Set by loadColors and passed to both top and bottom bars by setDisableSystemBar.
     */
    public int mDisableColor;
    /**
     * Bitmask: 0x200000 disables the home grid button and 0x20000 is read as notifications
     * disabled in refreshSystemBar.
     */
    public int statusBarState;
    public boolean disableNavigationBar;
    public boolean disableStatusBar;
    public final ShortcutAdapter mShortcutAdapter;
    public final CarSystemBarViewFactory viewFactory;
    public final ConfigurationController mCenterTopStatusBarBridge;
    public CarSystemBarView bottomBarView;
    public final ArraySet cacheListeners = new ArraySet();
    public final ArraySet commandListeners = new ArraySet();
    public CarSystemBarView leftBarView;
    /**
     * A value of 1 means lock task mode; refreshSystemBar then treats quick control and status
     * icons as disabled.
     */
    public int lockTaskModeState;
    public final ButtonRoleRegistry buttonRoleRegistry;
    /**
     * Bit 1 marks the quick control icon disabled and bit 2 the status icons.
     */
    public int statusBarState2;

    public CarSystemBarView rightBarView;
    public CarSystemBarView topBarView;
    /**
     * Passed to each bar in setupBarView, so it should be set before getBottomBar; it may be null.
     */
    public QSPanelState qsPanelState;
    public final SmartBarController mSmartBarController;

    /**
     * Registers disable callbacks and the task stack listener, then loads colors so mDisableColor
     * is ready before any bar is set up.
     */
    public CarSystemBarController(Context context, CarSystemBarViewFactory carSystemBarViewFactory,
            ConfigurationController centerTopStatusBarBridge,
            ButtonSelectionStateController bottomBarPresenter, ButtonRoleRegistry navBarPresenter,
            SmartBarController smartBarController,
            ShortcutAdapter shortcutAdapter,
            FlymeCommandQueue commandQueue) {
        new ColorDrawable(0);
        this.context = context;
        viewFactory = carSystemBarViewFactory;
        mCenterTopStatusBarBridge = centerTopStatusBarBridge;
        buttonSelectionStateController = bottomBarPresenter;
        buttonRoleRegistry = navBarPresenter;
        mSmartBarController = smartBarController;
        mShortcutAdapter = shortcutAdapter;
        commandQueue.addCallback(new DisableStateCallbacks(this));
        TaskManagerProxy.INSTANCE.registerTaskStackListener(buttonSelectionStateController);
        loadColors();
        centerTopStatusBarBridge.addCallback(new ThemeChangeListener(this));

        ComponentName.unflattenFromString(context.getString(
                R.string.config_home_ComponentName));
        ComponentName.unflattenFromString(context.getString(
                R.string.config_AppListActivity_ComponentName));
    }

    /**
     * Handed to bar views so they can query the quick settings panel.
     */
    public interface QSPanelState {
        boolean isQSPanelVisible();

        boolean isQSPanelOpen();
    }

    /**
     * Handed to the bottom bar so it can open the bar editor panel at a given tab.
     */
    public interface BarEditorPanelHost {

        void registerViewStateListener(OverlayViewController.ViewStateListener listener);

        void togglePanel(@BarEditorController.BarEditorTabID int id);

        boolean isBarEditorPanelOpen();
    }

    /**
     * Swaps the bottom bar for the view matching the current night mode, keeping its edit status
     * and its slot in the parent. When bottomBarView is non-null it must already be attached,
     * since its parent is used without a null check.
     */
    public static void resetBottomView(CarSystemBarController controller) {
        boolean isNight = (controller.context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        Log.i("CarSystemBarController", "resetBottomView, isNight:" + isNight);
        // Reloads the disable color for the new theme before setDisableSystemBar applies it below.
        controller.loadColors();
        if (controller.bottomBarView != null) {
            boolean isEdit = controller.bottomBarView.getEditStatus();
            // Parent, index and layout params are captured before removal so the new view takes
            // the same slot.
            ViewGroup lastParent = (ViewGroup) controller.bottomBarView.getParent();
            int index = lastParent.indexOfChild(controller.bottomBarView);
            ViewGroup.LayoutParams lp = controller.bottomBarView.getLayoutParams();
            // Unlike removeView, this skips the layout request; the addView below triggers one.
            lastParent.removeViewInLayout(controller.bottomBarView);

            // Cleared before getBottomBar registers the new view with this controller.
            controller.buttonSelectionStateController.clearAll();
            // Called for its side effect of assigning bottomBarView to the cached view for the
            // current mode.
            controller.getBottomBar();

            Log.i("CarSystemBarController", "setEditStatus editStatus:  " + isEdit);
            // Edit status is copied onto the new view before it is attached.
            controller.bottomBarView.setEditStatus(isEdit);

            if (lp != null) {
                // For example, a view removed from child index 2 is reinserted at index 2 with the
                // old params.
                lastParent.addView(controller.bottomBarView, index, lp);
            } else {
                lastParent.addView(controller.bottomBarView, index);
            }
        }
        // Runs even without a bottom bar, so the top bar still gets the reloaded color.
        controller.setDisableSystemBar();
    }

    /** An empty top bar stands in while the device is not set up: the boot animation ends. */
    public static void onEmptyTopBarCreated() {
        exitBootAnimation();
    }

    /**
     * Setting the property to "1" tells the boot animation to end; the elapsed time is logged.
     */
    public static void exitBootAnimation() {
        SystemProperties.set("service.bootanim.exit", "1");
        StringBuilder sb = new StringBuilder();
        sb.append("exitBootAnimation,");
        sb.append("time");
        sb.append(" = [");
        sb.append(SystemClock.elapsedRealtime());
        sb.append("]");
        Log.d("BOOT_FINISH", sb.toString());
    }

    /**
     * Picks BOTTOM_NIGHT or BOTTOM from the night mode bits, takes or inflates that view, stores
     * it in bottomBarView and wires it up.
     */
    public final CarSystemBarView getBottomBar() {
        CarSystemBarViewFactory factory = viewFactory;
        Context context = factory.mContext;
        // Only UI_MODE_NIGHT_YES counts as night; NO or UNDEFINED give the day BOTTOM type.
        boolean isNight = (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        Log.i("CarSystemBarViewFactory", "getBottomBar, isNight:" + isNight);
        CarSystemBarViewFactory.Type type = isNight
                ? CarSystemBarViewFactory.Type.BOTTOM_NIGHT : CarSystemBarViewFactory.Type.BOTTOM;
        Log.i("CarSystemBarViewFactory", "getBarCached  type" + type.name());
        // Reuse the cached bar for this type, inflating and caching it on first use
        ArrayMap<CarSystemBarViewFactory.Type, CarSystemBarView> cachedViews = factory.mCachedViewMap;
        CarSystemBarView view;
        if (cachedViews.containsKey(type)) {
            view = cachedViews.get(type);
            Log.i("CarSystemBarViewFactory", "fromBarCached carSystemBarView " + view);
        } else {
            CarSystemBarView newView = (CarSystemBarView) View.inflate(context,
                    CarSystemBarViewFactory.sLayoutMap.get(type).intValue(), null);
            Log.i("CarSystemBarViewFactory", "new carSystemBarView " + newView);
            cachedViews.put(type, newView);
            view = cachedViews.get(type);
        }
        if (view == null) {
            String typeName = isNight ? "BOTTOM_NIGHT" : "BOTTOM";
            Log.e("CarSystemBarViewFactory", "CarStatusBar failed inflate for ".concat(typeName));
            throw new RuntimeException("Unable to build " + typeName + " nav bar due to missing layout");
        }
        // Assigned before setupBarView so its setDisableSystemBar call applies the navigation
        // disable state to this view.
        bottomBarView = view;
        setupBarView(view, touchListeners, qsPanelState);
        bottomBarView.setupSmartBarContainer(mSmartBarController);
        bottomBarView.setupShorcutAdapterAndController(mShortcutAdapter, buttonSelectionStateController);
        bottomBarView.setBarEditorPanelController(barEditorPanelHost);
        bottomBarView.getViewTreeObserver()
                .addOnPreDrawListener(new DockLocationPreDrawListener(this));
        Log.d("CarSystemBarController", "getBottomBar() called with: isSetUp = [" + true + "]"
                + ",time = [" + SystemClock.elapsedRealtime() + "]");
        // Posted, so the refresh runs from the view's message queue after this method returns.
        bottomBarView.post(new CarSystemBarRefreshTask(this));
        return bottomBarView;
    }

    /**
     * Builds at most one climate widget intent, then any drag layout intents, then one settings
     * intent; the list is empty when there is no bottom bar.
     */
    public final ArrayList getLauncherIntents() {
        ArrayList<Intent> intentList = new ArrayList<>();
        if (bottomBarView != null) {
            View widgetLocationView = bottomBarView.findViewById(R.id.hvac_temp_level);
            if (widgetLocationView != null && widgetLocationView instanceof BaseHvacWidget) {
                Intent intent = new Intent();
                // Only the component of the widget's intent is copied; bounds are added
                // separately.
                intent.setComponent(((BaseHvacWidget) widgetLocationView).getIntent().getComponent());
                Rect sourceBounds = new Rect();
                widgetLocationView.getBoundsOnScreen(sourceBounds);
                intent.setSourceBounds(sourceBounds);
                intentList.add(intent);
            }

            View horizontalDragLayout = bottomBarView.findViewById(R.id.drag_layout);
            if (horizontalDragLayout != null && horizontalDragLayout instanceof HorizontalDragLayout) {
                intentList.addAll(((HorizontalDragLayout) horizontalDragLayout).getIconLauncherIntent());
            }

            View settingsIconLocationView = bottomBarView.findViewById(R.id.car_settings);
            if (settingsIconLocationView != null && settingsIconLocationView instanceof CarSystemBarButton) {
                Intent intent = new Intent();
                // Uses the button's first component as the launch target.
                intent.setComponent(((CarSystemBarButton)settingsIconLocationView).getComponents().get(0));
                Rect sourceBounds = new Rect();
                settingsIconLocationView.getBoundsOnScreen(sourceBounds);
                intent.setSourceBounds(sourceBounds);
                intentList.add(intent);
            }

            for (Intent intent : intentList) {
                Log.i("CarSystemBarController", "intent = " + intent.getSourceBounds().toShortString() + "--" + intent.getComponent());
            }
        } else {
            Log.i("CarSystemBarController", "mBottomView is null");
        }
        return intentList;
    }

    public final void refreshSystemBar() {
        // For example, statusBarState 0x200000 gives disableHome true, while 0x20000 alone sets
        // only disableNotifications.
        boolean disableHome = (0x200000 & statusBarState) > 0;
        boolean disableNotifications = (statusBarState & 0x20000) > 0;
        boolean locked = lockTaskModeState == 1 ? true : false;
        boolean disableTopLeftQuickControlBarIcon = (1 & statusBarState2) > 0 || locked;
        boolean disableStatusIcons = (statusBarState2 & 2) > 0 || locked;
        // Only the bars that currently exist are collected.
        ArrayList barViews = new ArrayList();
        if (topBarView != null)
            barViews.add(topBarView);
        if (bottomBarView != null)
            barViews.add(bottomBarView);
        if (leftBarView != null)
            barViews.add(leftBarView);
        if (rightBarView != null)
            barViews.add(rightBarView);
        Iterator iterator = barViews.iterator();
        while (iterator.hasNext()) {
            ((CarSystemBarView)iterator.next()).setDisabledSystemBarButton(R.id.grid_nav,
                    disableHome, () -> Toast.makeText(context,
                    R.string.system_bar_action_unavailable, Toast.LENGTH_LONG).show(), "grid_nav");
        }
        // The other computed flags are only logged here.
        if (DEBUG) {
            Log.d("CarSystemBarController", "refreshSystemBar: locked?: " + locked
                    + " homeDisabled: " + disableHome + " notificationDisabled: "
                    + disableNotifications +  " qcDisabled: "
                    + disableTopLeftQuickControlBarIcon + " systemIconsDisabled: "
                    + disableStatusIcons);
        }
    }

    /**
     * Top bar follows disableStatusBar and bottom bar disableNavigationBar, both using
     * mDisableColor; side bars are untouched.
     */
    public final void setDisableSystemBar() {
        Log.i("CarSystemBarController", "setDisableSystemBar disableStatusBar = "
                + disableStatusBar + "--disableNavigationBar = " + disableNavigationBar + "--mDisableColor = " + Integer.toHexString(mDisableColor));
        if (topBarView != null) {
            topBarView.disableBar(disableStatusBar, mDisableColor);
        }
        if (bottomBarView != null) {
            bottomBarView.disableBar(disableNavigationBar, mDisableColor);
        }
    }

    public final void setEditStatus(boolean isEdit) {
        Log.i("CarSystemBarController", "setEditStatus isEdit = " + isEdit);
        SysUiFlagContainer container = Dependency.get(SysUiFlagContainer.class);
        if (container != null) {
            // Sets or clears flag 0x4000000 and commits it for this context's display; skipped
            // when no container is available.
            container.setFlag(0x4000000, isEdit);
            container.commitUpdate(context.getDisplay().getDisplayId());
        }
        if (bottomBarView != null) {
            bottomBarView.setEditStatus(isEdit);
        } else {
            Log.i("CarSystemBarController", "setEditStatus mBottomView = null");
        }
    }

    /**
     * Registers the view with the selection and role controllers, then reapplies disable state so
     * a new bar matches current flags.
     */
    public final void setupBarView(CarSystemBarView barView,
                                      ArraySet statusBarWindowTouchListeners,
                                      QSPanelState qsPanelState) {
        barView.setStatusBarWindowTouchListeners(statusBarWindowTouchListeners);
        barView.setQSPanelController(qsPanelState);
        buttonSelectionStateController.registerViews(barView);
        buttonRoleRegistry.registerButtons(barView);
        setDisableSystemBar();
    }

    /**
     * Of the colors read, only the disable color is stored.
     */
    public final void loadColors() {
        Context context = this.context;
        context.getColor(R.color.bottom_bar_color_with_alpha);
        context.getColor(R.color.bottom_bar_color_without_alpha);
        new ColorDrawable(0);
        mDisableColor = context.getColor(R.color.system_bar_disable_color);
    }
}
