/*
 * Keeps the selected state of system bar buttons and HVAC widgets in step with the foreground
 * task. registerViews walks a view tree and indexes buttons that have a selection state by
 * category, package and component. Detach listeners remove them again. Task callbacks feed
 * handleTaskChanged, which filters out some components and calls updateSelectedButtons to deselect
 * everything and select the matching buttons. A Settings.Global observer tracks the HVAC page
 * value in mHvacSeatState, which decides whether HVAC seat widgets may be selected. Everything
 * runs on the main looper, and the collections are not synchronized.
 */
package app.systembar;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.dump.DumpManager;
import task.TaskStackChangeListener;
import task.TaskManagerProxy;

import com.android.systemui.car.systembar.CarSystemBarButton;
import com.alnovia.auto.hvacapi.widget.BaseHvacWidget;
import com.alnovia.auto.hvacapi.widget.HvacSeatWidget;
import com.alnovia.auto.systemuiplugin.R;

import java.io.PrintWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class ButtonSelectionStateController extends TaskStackChangeListener implements com.android.systemui.car.Dumpable {
    /**
     * Package and flattened name of the last base activity accepted by handleTaskChanged, kept for
     * dump output.
     */
    public String mCurrentPkgName;
    public final ContentResolver mContentResolver;
    public final Context mContext;
    public String mFlattenString;
    /**
     * Last value read from the HVAC page setting; 0 is both the default and the value for which
     * refreshHvacSeatState does nothing.
     */
    public int mHvacSeatState;
    /**
     * When true, updateSelectedButtons still deselects everything but selects nothing.
     */
    public boolean mNotifyPaused;
    /**
     * Flattened component names from a resource array; tasks whose base activity matches one leave
     * the selection unchanged.
     */
    public final List<String> mRestrictedActivities;
    public final HashSet<CarSystemBarButton> mSelectedButtons;
    public final ButtonDetachListener mButtonDetachedListener = new ButtonDetachListener();
    /**
     * Registration set that the three lookup maps below mirror; a button is added only once.
     */
    public final HashSet<CarSystemBarButton> mButtonsWithSelectionState = new HashSet<>();
    public final HashSet<BaseHvacWidget> mRegisteredHvacViews = new HashSet<>();
    /**
     * Each map goes from a category, package or component string to every registered button
     * declaring it, and a key is removed when its set becomes empty.
     */
    public final ButtonMultiMap mButtonsByCategory = new ButtonMultiMap();
    public final ButtonMultiMap mButtonsByPackage = new ButtonMultiMap();
    public final ButtonMultiMap mButtonsByComponentName = new ButtonMultiMap();
    /**
     * Gates verbose task logging; dump sets it to true.
     */
    public boolean mLogTaskChanges = true;
    public ActivityManager.RunningTaskInfo mRunningTask;

    /**
     * Multimap built on HashMap whose values are sets, so adding the same button under the same
     * key twice keeps one entry.
     */
    public static final class ButtonMultiMap extends HashMap<String, HashSet<CarSystemBarButton>> {
        /**
         * Creates the set on the first use of a key and adds to the existing set afterwards.
         */
        public void addButton(CarSystemBarButton carSystemBarButton, String key) {
            if (!containsKey(key)) {
                HashSet<CarSystemBarButton> hashSet = new HashSet<>();
                hashSet.add(carSystemBarButton);
                put(key, hashSet);
                return;
            }
            get(key).add(carSystemBarButton);
        }
    }

    /** Drops a detached button from every lookup it was registered in. */
    public final class ButtonDetachListener implements View.OnAttachStateChangeListener {
        @Override // android.view.View.OnAttachStateChangeListener
        public void onViewAttachedToWindow(View view) {
        }

        @Override // android.view.View.OnAttachStateChangeListener
        public void onViewDetachedFromWindow(View view) {
            // The detached button is removed from the registration set first, then from each map
            // under every key it declares.
            mButtonsWithSelectionState.remove(view);
            CarSystemBarButton button = (CarSystemBarButton) view;
            for (String componentName : button.getComponentName()) {
                HashSet<CarSystemBarButton> buttons = mButtonsByComponentName.get(componentName);
                if (buttons != null) {
                    buttons.remove(button);
                    // Dropping empty sets keeps a missing key and an absent button equivalent for
                    // the lookups in updateSelectedButtons.
                    if (buttons.size() == 0) {
                        mButtonsByComponentName.remove(componentName);
                    }
                }
            }
            for (String category : button.getCategories()) {
                HashSet<CarSystemBarButton> buttons = mButtonsByCategory.get(category);
                if (buttons != null) {
                    buttons.remove(button);
                    if (buttons.size() == 0) {
                        mButtonsByCategory.remove(category);
                    }
                }
            }
            for (String packageName : button.getPackages()) {
                HashSet<CarSystemBarButton> buttons = mButtonsByPackage.get(packageName);
                if (buttons != null) {
                    buttons.remove(button);
                    if (buttons.size() == 0) {
                        mButtonsByPackage.remove(packageName);
                    }
                }
            }
        }
    }

    public ButtonSelectionStateController(Context context, DumpManager dumpManager) {
        this.mHvacSeatState = 0;
        this.mContext = context;
        this.mContentResolver = context.getApplicationContext().getContentResolver();
        this.mSelectedButtons = new HashSet<>();
        // Loaded once at construction, so resource changes after that are not seen.
        this.mRestrictedActivities = Arrays.asList(context.getResources().getStringArray(R.array.bigcards_blocking_activities));
        ContentObserver hvacPageObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override // android.database.ContentObserver
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                if (!ButtonSelectionStateController.this.checkHvacStateChanged()) {
                    return;
                }
                ButtonSelectionStateController.this.refreshHvacSeatState();
            }
        };
        ContentResolver contentResolver = this.mContentResolver;
        contentResolver.unregisterContentObserver(hvacPageObserver);
        // The current HVAC page value is read and applied before the observer is registered, so
        // the initial state does not depend on a first change event.
        checkHvacStateChanged();
        refreshHvacSeatState();
        // Observes the setting for all users, and changes run on the main looper handler above.
        contentResolver.registerContentObserver(Settings.Global.getUriFor("key_current_page_of_hvac"), false, hvacPageObserver, UserHandle.USER_ALL);
        dumpManager.registerDumpable("ButtonSelectionStateController", this);
    }

    /**
     * Recursively indexes a view tree: selectable buttons go into the lookup maps, HVAC widgets
     * with an intent component go into mRegisteredHvacViews, and groups are descended into. Views
     * already registered are skipped, so calling this again on the same tree is harmless.
     */
    public void registerViews(View view) {
        if (view instanceof CarSystemBarButton) {
            CarSystemBarButton carSystemBarButton = (CarSystemBarButton) view;
            CommonUtils.logInfoBool(new StringBuilder("addAllButtonsWithSelectionState hasSelectionState="), carSystemBarButton.hasSelectionState, "ButtonSelectionStateController");
            if (carSystemBarButton.hasSelectionState && !this.mButtonsWithSelectionState.contains(carSystemBarButton)) {
                for (String category : carSystemBarButton.getCategories()) {
                    this.mButtonsByCategory.addButton(carSystemBarButton, category);
                }
                for (String packageName : carSystemBarButton.getPackages()) {
                    this.mButtonsByPackage.addButton(carSystemBarButton, packageName);
                }
                for (String componentName : carSystemBarButton.getComponentName()) {
                    this.mButtonsByComponentName.addButton(carSystemBarButton, componentName);
                }
                this.mButtonsWithSelectionState.add(carSystemBarButton);
                // The shared detach listener removes the button from every map, so a button must
                // be registered here to be cleaned up later.
                carSystemBarButton.addOnAttachStateChangeListener(this.mButtonDetachedListener);
            }
        } else if (view instanceof BaseHvacWidget) {
            BaseHvacWidget baseHvacWidget = (BaseHvacWidget) view;
            // A widget without an intent component could never match a task in
            // updateSelectedButtons, so it is not registered.
            if (baseHvacWidget.getIntent() == null || baseHvacWidget.getIntent().getComponent() == null || this.mRegisteredHvacViews.contains(baseHvacWidget)) {
                return;
            }
            this.mRegisteredHvacViews.add(baseHvacWidget);
            baseHvacWidget.addOnAttachStateChangeListener(new HvacWidgetAttachListener(this));
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                registerViews(childAt);
            }
        }
    }

    /**
     * Returns true when the HVAC page setting differs from the stored value and stores the new
     * value; a missing setting reads as 0.
     */
    public boolean checkHvacStateChanged() {
        try {
            int i = Settings.Global.getInt(this.mContentResolver, "key_current_page_of_hvac", 0);
            if (this.mHvacSeatState == i) {
                Log.i("ButtonSelectionStateController", "isHvacSeatStateChange notify false value -> " + this.mHvacSeatState);
                return false;
            }
            this.mHvacSeatState = i;
        } catch (Exception e) {
            e.printStackTrace();
        }
        CommonUtils.logInfoInt(new StringBuilder("isHvacSeatStateChange notify true value -> "), this.mHvacSeatState, "ButtonSelectionStateController");
        return true;
    }

    /**
     * Empties every lookup without removing detach listeners from views.
     */
    public void clearAll() {
        this.mButtonsByCategory.clear();
        this.mButtonsByPackage.clear();
        this.mButtonsByComponentName.clear();
        this.mSelectedButtons.clear();
        this.mButtonsWithSelectionState.clear();
        this.mRegisteredHvacViews.clear();
    }

    /**
     * Only the registration sets are changed here; button entries in the lookup maps are removed
     * by the detach listener.
     */
    public void unregisterView(View view) {
        if (view instanceof CarSystemBarButton) {
            if (!((CarSystemBarButton) view).hasSelectionState || !this.mButtonsWithSelectionState.contains(view)) {
                return;
            }
            this.mButtonsWithSelectionState.remove(view);
        } else if (!(view instanceof BaseHvacWidget)) {
            if (!(view instanceof ViewGroup)) {
                return;
            }
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                unregisterView(viewGroup.getChildAt(i));
            }
        } else {
            this.mRegisteredHvacViews.remove(view);
        }
    }

    @Override // com.android.systemui.car.Dumpable
    public void dump(PrintWriter printWriter, String[] args) {
        // Dumping also turns task logging back on.
        this.mLogTaskChanges = true;
        printWriter.println("  ButtonSelectionStateController  ");
        printWriter.println("  mCurrentPkgName = " + this.mCurrentPkgName);
        printWriter.println("  mSelectedButtons = " + this.mSelectedButtons);
        printWriter.println("  mFlattenString = " + this.mFlattenString);
        printWriter.println("  mButtonsByComponentName = " + this.mButtonsByComponentName);
        printWriter.println("  mButtonsByPackage = " + this.mButtonsByPackage);
        printWriter.println("  mButtonsByCategory = " + this.mButtonsByCategory);
    }

    /**
     * Central task handler for all callbacks. A null task or base activity is stored but ignored.
     * Tasks from the media control package are skipped entirely. Other tasks update
     * mCurrentPkgName and mFlattenString before the blocking check, so dump shows them even when
     * the selection is left alone.
     */
    public void handleTaskChanged(ActivityManager.RunningTaskInfo runningTaskInfo) {
        Log.i("ButtonSelectionStateController", "taskChanged,task=" + runningTaskInfo);
        this.mRunningTask = runningTaskInfo;
        if (runningTaskInfo == null || runningTaskInfo.baseActivity == null) {
            return;
        }
        if (this.mLogTaskChanges) {
            Log.i("ButtonSelectionStateController", "taskChanged ----" + this.mRunningTask.baseActivity.getPackageName() + ",baseActivity" + this.mRunningTask.baseActivity.flattenToString());
        }
        String packageName = this.mRunningTask.baseActivity.getPackageName();
        if ("com.alnovia.auto.mediacontrol".equals(packageName)) {
            return;
        }
        this.mCurrentPkgName = packageName;
        this.mFlattenString = this.mRunningTask.baseActivity.flattenToString();
        List<String> list = this.mRestrictedActivities;
        // One hard-coded component and any entry of mRestrictedActivities leave the current
        // selection unchanged.
        if ("com.netease.cloudmusic.iot/com.geely.auto.music.ui.activity.MusicRecommendBubbleActivity".equals(this.mFlattenString) || (list != null && list.contains(this.mFlattenString))) {
            return;
        }
        ActivityManager.RunningTaskInfo runningTask = this.mRunningTask;
        // The top activity is preferred, with the base activity as the fallback when it is null.
        ComponentName componentName = runningTask.topActivity;
        if (componentName == null) {
            componentName = runningTask.baseActivity;
        }
        Log.i("ButtonSelectionStateController", "taskChanged running componentName:" + componentName);
        updateSelectedButtons(componentName);
    }

    /**
     * Reapplies the selection after an HVAC page change, but only when the page value is nonzero
     * and the running task's base activity is in the HVAC package.
     */
    public void refreshHvacSeatState() {
        if (this.mRunningTask == null || this.mRunningTask.baseActivity == null || this.mHvacSeatState == 0) {
            return;
        }
        String packageName = this.mRunningTask.baseActivity.getPackageName();
        if ("com.alnovia.auto.hvac".equals(packageName)) {
            this.mCurrentPkgName = packageName;
            ActivityManager.RunningTaskInfo runningTaskInfo = this.mRunningTask;
            ComponentName componentName = runningTaskInfo.topActivity;
            if (componentName == null) {
                componentName = runningTaskInfo.baseActivity;
            }
            Log.i("ButtonSelectionStateController", "updateHvacSeatState running componentName:" + componentName);
            updateSelectedButtons(componentName);
        }
    }

    /**
     * Finds the buttons for a component, deselects all registered buttons through
     * ButtonDeselector, clears mSelectedButtons and passes the matches to
     * ButtonSelectionDispatcher. It then applies the same deselect and select pass to HVAC
     * widgets.
     */
    public void updateSelectedButtons(ComponentName componentName) {
        HashSet<CarSystemBarButton> buttons;
        int displayId = this.mContext.getDisplay().getDisplayId();
        String packageName = componentName.getPackageName();
        String flattenToString = componentName.flattenToString();
        // For this package, two runtime activities are mapped onto the component names that
        // buttons register, and only an exact full-name lookup is tried.
        if ("com.alnovia.auto.scenedirector".equals(packageName)) {
            if ("com.alnovia.auto.scenedirector/com.alnovia.auto.scenedirector.activities.nap.RealRestActivity".equals(flattenToString)) {
                flattenToString = "com.alnovia.auto.scenedirector/com.alnovia.auto.scenedirector.activities.nap.RestActivity";
            } else if ("com.alnovia.auto.scenedirector/com.alnovia.auto.scenedirector.activities.camping.RealCampingActivity".equals(flattenToString)) {
                flattenToString = "com.alnovia.auto.scenedirector/com.alnovia.auto.scenedirector.activities.camping.CampingActivity";
            }
            buttons = this.mButtonsByComponentName.get(flattenToString);
        } else {
            // Lookup order for other packages: for com.example.app/com.example.app.MainActivity,
            // first the short form com.example.app/.MainActivity, then the full name, then every
            // button registered for com.example.app.
            buttons = this.mButtonsByComponentName.get(componentName.flattenToShortString());
            if (buttons == null) {
                buttons = this.mButtonsByComponentName.get(componentName.flattenToString());
            }
            if (buttons == null) {
                Log.w("ButtonSelectionStateController", "cant find certain component," + flattenToString);
                // Components containing this string never fall back to a package match, so all
                // buttons end up deselected.
                if (flattenToString.contains("com.alnovia.linkUnion")) {
                    Log.w("ButtonSelectionStateController", "not need refresh ui select status");
                    buttons = null;
                } else {
                    buttons = this.mButtonsByPackage.get(packageName);
                }
            }
        }
        // Deselection runs before selection, and the matched set is passed in as well.
        this.mButtonsWithSelectionState.forEach(new ButtonDeselector(displayId, this, buttons));
        this.mSelectedButtons.clear();
        if (buttons != null && !this.mNotifyPaused) {
            buttons.forEach(new ButtonSelectionDispatcher(this, displayId));
        }
        if (this.mRegisteredHvacViews.isEmpty()) {
            Log.i("ButtonSelectionStateController", "mRegisteredHvacViews empty ");
            return;
        }
        HashSet<BaseHvacWidget> selectedHvacViews = new HashSet<>();
        for (BaseHvacWidget baseHvacWidget : this.mRegisteredHvacViews) {
            // A widget is selected only if it is a seat widget, its intent component equals the
            // running component, and the stored HVAC page value is 2.
            if (baseHvacWidget.getIntent() != null && (baseHvacWidget instanceof HvacSeatWidget) && componentName.equals(baseHvacWidget.getIntent().getComponent()) && 2 == this.mHvacSeatState) {
                selectedHvacViews.add(baseHvacWidget);
            }
        }
        Log.d("ButtonSelectionStateController", "ChangeSelectButton -> selectedHvacViews -> " + selectedHvacViews);
        this.mRegisteredHvacViews.forEach(new WidgetDeselector(displayId, this, selectedHvacViews));
        // Widgets are deselected even when none match or selection is paused.
        if (selectedHvacViews.isEmpty() || this.mNotifyPaused) {
            return;
        }
        selectedHvacViews.forEach(new WidgetSelector(displayId, 0, this));
    }

    @Override // CallResult
    public void onActivityResumed(String packageName, String activityName, Bundle bundle, ActivityManager.RunningTaskInfo runningTaskInfo) {
        Log.i("ButtonSelectionStateController", "onActivityResumed " + activityName);
        try {
            handleTaskChanged(runningTaskInfo);
        } catch (Exception e) {
            Log.e("ButtonSelectionStateController", "Getting StackInfo from activity manager failed", e);
        }
    }

    @Override // CallResult
    public void onAppSwitchStateChange(String fromState, String toState, Bundle bundle) {
        Log.i("ButtonSelectionStateController", "onAppSwitchStateChange " + fromState + "--" + toState);
        // Unlike the other callbacks, this one fetches the running task from TaskManagerProxy and
        // does not catch exceptions.
        handleTaskChanged(TaskManagerProxy.INSTANCE.getRunningTaskInfo());
    }

    @Override // CallResult
    public void onTaskStackChanged(ActivityManager.RunningTaskInfo runningTaskInfo) {
        try {
            handleTaskChanged(runningTaskInfo);
        } catch (Exception e) {
            Log.e("ButtonSelectionStateController", "Getting StackInfo from activity manager failed", e);
        }
    }

    @Override // CallResult
    public void onTaskRemoved(int taskId, ActivityManager.RunningTaskInfo runningTaskInfo) {
        // The superclass is notified first; the task passed in is then treated as the new current
        // task.
        super.onTaskRemoved(taskId, runningTaskInfo);
        try {
            handleTaskChanged(runningTaskInfo);
        } catch (Exception e) {
            Log.e("ButtonSelectionStateController", "Getting StackInfo from activity manager failed", e);
        }
    }
}
