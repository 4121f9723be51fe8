/*
 * Keeps the ordered dock shortcut list for the system bar and builds a view for each entry; an
 * entry is either an HVAC widget (type 1) or a launcher app (type 2). The list is stored per user
 * in a secure setting as comma-joined names. Resource defaults are used when that setting is
 * absent. Names are resolved against the app list that AppMonitor delivers through onLoad and
 * against the HVAC widget config, and the list is trimmed to a budget of four cell spans. Add,
 * remove and move calls from the drag layout write the list back and update an in-memory snapshot
 * string that later reads prefer over the setting. The first load also fills the static backup
 * position map and reports an exposure event.
 */
package com.alnovia.auto.systemuiplugin.systembar;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.systemui.car.settings.CarUserTracker;
import com.android.systemui.car.systembar.CarSystemBarButton;
import com.alnovia.auto.hvacapi.WidgetInfo;
import com.alnovia.auto.hvacapi.widget.BaseHvacWidget;
import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.qs.tilecontroller.PrefLauncherController;
import com.alnovia.auto.systemuiplugin.recents.OverviewProxyService;
import com.alnovia.auto.systemuiplugin.utils.GsonUtil;
import com.alnovia.auto.systemuiplugin.utils.UsageStatusHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import app.climate.StringUtils;
import app.hvac.HvacApiManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.systembar.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import settings.SecureSettings;
import toast.CustomToast;

public class ShortcutAdapter implements HorizontalDragLayout.OnItemChangeListener, AppMonitor.onLoadCallback {
    private static final int HVACFAN_SPEED_CELLSPAN = 2;
    /**
     * Static map from configured component-name strings to dock icon drawables; initDefaultIcon
     * fills it on every construction, and later puts overwrite earlier ones.
     */
    private static final HashMap<String, Integer> sAppToCustomIcon = new HashMap<>();
    /**
     * Position of each shortcut taken at the first exposure report or at reset. The key is the
     * widget id as a string for HVAC entries and the name for app entries, as built by
     * setBackupOrChangedShortcutsMap.
     */
    private static Map<String, Integer> sBackupShortcutMap = new LinkedHashMap<>();
    /**
     * Same key scheme as the backup map, refreshed after each single add, remove or position
     * change.
     */
    private static Map<String, Integer> sChangeShortcutMap = new LinkedHashMap<>();
    private final AppMonitor mAppMonitor;
    /**
     * Launcher apps of the user in mUserIdOfCurrentAppData; onLoad replaces the list, and app
     * names are resolved against it.
     */
    private ArrayList<AppMetaData> mAppMetaData = new ArrayList<>();
    private AtomicBoolean carIsReady = new AtomicBoolean(false);
    private AtomicBoolean needReload = new AtomicBoolean(false);
    private int mCurrentUserId;
    private ShortcutChangeObserver mDataSetObserver;
    private Handler mMainHandler;
    private final Context mContext;
    private dragStateCallback mDragStateCallback;
    private HorizontalDragLayout.DragItem dragItem;
    private final SecureSettings mSecureSettings;
    /**
     * Last comma-joined list written by saveShortcutsToSettings. getShortcutsList reads it in
     * place of the secure setting while it is non-empty, and onLoad clears it when the user
     * changes.
     */
    private String mShortcutSettingSnapshot;
    private updateInstalledCallback mUpdateCallback;
    /**
     * User whose apps are in mAppMetaData; loads are refused unless it equals the foreground user,
     * and saves are written for this user.
     */
    private int mUserIdOfCurrentAppData;
    /**
     * Live ordered dock entries; the load and add paths keep their cellSpan sum within 4.
     */
    private final List<ShortcutMetaData> mShortcutMetaData = new ArrayList();
    /**
     * Resource ids of toasts still on screen, used so the same message is not stacked.
     */
    private HashSet<Integer> mShowToastResId = new HashSet<>();
    /**
     * Makes the exposure report and the backup-map fill happen once per adapter instance.
     */
    private boolean mIsFirstUp = true;

    private static final String TAG = "ShortcutAdapter";
    private static final String SHORTCUT_SETTING = "sysui_plugin_shortcut_settings";
    private static final String REGEX = ",";
    /**
     * Any name containing this substring is handled as an HVAC widget class, not an app component.
     */
    private static final String PKG_HVAC = "com.alnovia.auto.hvacapi.widget";

    public interface dragStateCallback {
        void dragStateChange(boolean isDragging);
    }

    public interface updateInstalledCallback {
        void updateCallback();
    }

    public void updateView(int position, View view) {
    }

    /**
     * Registers for AppMonitor loads before copying its current apps, so a later load replaces
     * this copy. No shortcuts are loaded here; the list stays empty until onLoad with a non-zero
     * flag or reset. HvacApiManager is initialised here because getView and getShortcutMetaData
     * depend on it.
     */
    public ShortcutAdapter(Context context, SecureSettings secureSettings, CarUserTracker carUserTracker, AppMonitor appMonitor, Handler handler) {
        this.mContext = context;
        this.mSecureSettings = secureSettings;
        initDefaultIcon();
        this.mAppMonitor = appMonitor;
        appMonitor.addOnLoadCallback(this);
        HvacApiManager.getInstance().init(this.mContext);
        this.mAppMetaData.clear();
        this.mAppMetaData.addAll(this.mAppMonitor.getLauncherApps());
        this.mUserIdOfCurrentAppData = this.mAppMonitor.getUserIdOfCurrentAppsData();
        this.mMainHandler = handler;
    }

    private synchronized boolean shouldSyncSignalAndNeedReenter() {
        return false;
    }

    private synchronized void syncCarServiceReady() {
        this.carIsReady.set(true);
        // A reload requested before the car service was ready runs now on the main thread.
        if (this.needReload.get()) {
            this.needReload.set(false);
            this.mMainHandler.post(() -> reLoad());
        }
    }

    private void initDefaultIcon() {
        sAppToCustomIcon.put(this.mContext.getString(R.string.config_music_ComponentName), Integer.valueOf(R.drawable.shortcut_icon_com_alnovia_auto_music));
        sAppToCustomIcon.put(this.mContext.getString(R.string.config_avm_ComponentName), Integer.valueOf(R.drawable.shortcut_icon_com_geely_avm_app));
        sAppToCustomIcon.put(this.mContext.getString(R.string.config_dialer_ComponentName), Integer.valueOf(R.drawable.shortcut_icon_com_android_dialer));
        sAppToCustomIcon.put(this.mContext.getString(R.string.config_energy_ComponentName), Integer.valueOf(R.drawable.shortcut_icon_com_alnovia_auto_energy));
    }

    /**
     * The observer gets 1 here and 0 from reset. It is notified even when
     * loadShortcutsFromSettings returns early because of a user mismatch.
     */
    private void reLoad() {
        if (shouldSyncSignalAndNeedReenter()) {
            return;
        }
        loadShortcutsFromSettings();
        ShortcutChangeObserver shortcutChangeObserver = this.mDataSetObserver;
        if (shortcutChangeObserver != null) {
            shortcutChangeObserver.onChanged(1);
        }
    }

    /**
     * True only when the positions differ and no third entry shares a name with either of them.
     * Example: names [A,B,A], swap 0 and 1; i=2 has name A, which equals the entry at 0, so the
     * result is false.
     */
    private boolean checkSwap(int before, int after) {
        if (before == after) {
            return false;
        }
        for (int i = 0; i < this.mShortcutMetaData.size(); i++) {
            if (i != before && i != after) {
                if (this.mShortcutMetaData.get(i).name.equals(this.mShortcutMetaData.get(before).name) || this.mShortcutMetaData.get(i).name.equals(this.mShortcutMetaData.get(after).name)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Maps each key to its index, which the caller's list order defines. Example: [widget id 7,
     * app "a/b"] gives {"7":0, "a/b":1}. A repeated key keeps its first insertion slot but holds
     * the later index.
     */
    public static void setBackupOrChangedShortcutsMap(boolean isBackup, List<ShortcutMetaData> list) {
        Map<String, Integer> map = isBackup ? sBackupShortcutMap : sChangeShortcutMap;
        map.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).type == 1) {
                map.put(String.valueOf(list.get(i).id), Integer.valueOf(i));
            } else {
                map.put(list.get(i).name, Integer.valueOf(i));
            }
        }
    }

    /**
     * Names that do not resolve are left out of both the reported sequence and the backup map. The
     * same display names go to UsageStatusHelper (with the launcher preference state) and, as a
     * JSON string, to SensorsDataAPI.
     */
    private void upDockAppExposeEvent(List<String> list) {
        if (!this.mIsFirstUp) {
            Log.i(TAG, "Not for the first time, it has already been reported");
            return;
        }
        List appNames = new ArrayList();
        List shortcuts = new ArrayList();
        for (String name : list) {
            ShortcutMetaData shortcutMetaData = getShortcutMetaData(name);
            if (shortcutMetaData != null) {
                shortcuts.add(shortcutMetaData);
                if (shortcutMetaData.type != 1) {
                    getSplitAppPackageName(name);
                }
                appNames.add(shortcutMetaData.appName);
            }
        }
        int dockAppInfo = Dependency.get(PrefLauncherController.class).getLauncherPrefState();
        HashMap eventParams = new HashMap();
        eventParams.put("sequence", appNames);
        eventParams.put("desktop_type", Integer.valueOf(dockAppInfo));
        UsageStatusHelper.onBaseEvent("dock_app_expose", eventParams);
        Log.d("AnalysisHelper", "trackInitBottomBarEvent() called with: event = [ModuleCurrentState_ev], list = [" + appNames.toString() + "]");
        String moduleDetail = GsonUtil.getInstance().toJson(appNames);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("module_name", "dock\u680f");
            jsonObject.put("module_detail", moduleDetail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("ModuleCurrentState_ev", jsonObject);
        setBackupOrChangedShortcutsMap(true, shortcuts);
        this.mIsFirstUp = false;
    }

    /**
     * Returns the text before the first slash: "com.a/.B" gives "com.a". Null or slash-free input
     * comes back unchanged, and "/" alone also comes back unchanged, because split drops trailing
     * empties and yields an empty array.
     */
    public static String getSplitAppPackageName(String componentName) {
        if (componentName != null && componentName.contains("/")) {
            String[] split = componentName.split("/");
            if (split.length > 0) {
                return split[0];
            }
        }
        return componentName;
    }

    /**
     * App names can only be resolved against the foreground user's apps, so other users are
     * refused. The exposure report runs before the list rebuild, and the dock-location notice is
     * posted to the main handler.
     */
    private void loadShortcutsFromSettings() {
        int currentUser = ActivityManager.getCurrentUser();
        if (this.mUserIdOfCurrentAppData != currentUser) {
            Log.w(TAG, "loadShortcutsFromSettings failed ,because userid is no same " + currentUser + "--" + this.mUserIdOfCurrentAppData);
            return;
        }
        List<String> shortcutsList = getShortcutsList(currentUser);
        upDockAppExposeEvent(shortcutsList);
        updateShortcutMetaData(shortcutsList);
        Log.i(TAG, "loadShortcutsFromSettings end, call notifyDockIconLocationChanged");
        this.mMainHandler.post(() -> {
            Dependency.get(OverviewProxyService.class).notifyDockIconLocationChanged();
        });
    }

    /**
     * The snapshot is set in the same step as the write, so the next getShortcutsList reads this
     * exact string without querying settings.
     */
    private void saveShortcutsToSettings(List<ShortcutMetaData> list) {
        List names = new ArrayList();
        for (ShortcutMetaData shortcutMetaData : list) {
            names.add(shortcutMetaData.name);
        }
        String joins = TextUtils.join(",", names);
        this.mShortcutSettingSnapshot = joins;
        this.mSecureSettings.putShortcutSettings(joins, this.mUserIdOfCurrentAppData);
        Log.i(TAG, "saveShortcutsToSettings = " + this.mShortcutSettingSnapshot);
    }

    /**
     * Returns a fresh entry or null. HVAC names match a widget config entry by class, taking its
     * span, id and name; a null config or no match gives null. App names must equal a flattened
     * component name in mAppMetaData and always span 1.
     */
    private ShortcutMetaData getShortcutMetaData(String name) {
        Log.i(TAG, "getShortcutMetaData  name = " + name);
        if (name != null && !name.isEmpty()) {
            ShortcutMetaData shortcutMetaData = new ShortcutMetaData();
            if (name.contains(PKG_HVAC)) {
                shortcutMetaData.type = 1;
                shortcutMetaData.name = name;
                List<WidgetInfo> widgetInfos = getWidgetInfos();
                if (widgetInfos == null) {
                    Log.w(TAG, "can not get all hvac widget!!!! ");
                    return null;
                }
                for (WidgetInfo widgetInfo : widgetInfos) {
                    if (name.equals(widgetInfo.getClazz())) {
                        shortcutMetaData.cellSpan = widgetInfo.getTargetCellWidth();
                        shortcutMetaData.id = widgetInfo.getId();
                        shortcutMetaData.appName = widgetInfo.getName();
                        return shortcutMetaData;
                    }
                }
                return null;
            }
            Iterator<AppMetaData> it = this.mAppMetaData.iterator();
            while (true) {
                if (!it.hasNext()) {
                    return null;
                }
                AppMetaData appMetaData = it.next();
                if (name.equals(appMetaData.getComponentName().flattenToString())) {
                    shortcutMetaData.type = 2;
                    shortcutMetaData.name = name;
                    shortcutMetaData.cellSpan = 1;
                    shortcutMetaData.intent = appMetaData.getLaunchIntent();
                    shortcutMetaData.customIcon = appMetaData.mCustomIcon;
                    shortcutMetaData.icon = appMetaData.getIcon();
                    shortcutMetaData.appName = appMetaData.getDisplayName();
                    break;
                }
            }
            return shortcutMetaData;
        }
        return null;
    }

    /**
     * Parses the widget config on every call, so config changes are seen on the next lookup.
     */
    private List<WidgetInfo> getWidgetInfos() {
        List<WidgetInfo> list = (List) new Gson().fromJson(StringUtils.readWidgetConfig(this.mContext), TypeToken.get(new TypeToken<List<WidgetInfo>>() {
        }.getType()));
        return list;
    }

    /**
     * Uses the high default array only if every entry is either an HVAC name, which is accepted
     * without a config check, or a resolvable app. Example: if one app in it is not installed, the
     * whole basic array is used instead. The returned list is fixed-size.
     */
    private List<String> loadDefaultSettings() {
        Context context = this.mContext;
        String[] stringArray = context.getResources().getStringArray(R.array.config_dock_high_default_settings);
        // Fall back to the basic defaults when any entry of the high defaults is not available.
        boolean allAvailable = true;
        for (String shortcut : stringArray) {
            if (!(shortcut.contains(PKG_HVAC) || getShortcutMetaData(shortcut) != null)) {
                Log.d("ConfigModelFactory", "not include  " + shortcut + ",return config_dock_default_settings");
                allAvailable = false;
                break;
            }
        }
        if (!allAvailable) {
            stringArray = context.getResources().getStringArray(R.array.config_dock_default_settings);
            Log.d("ConfigModelFactory", "end  stringArray " + stringArray.toString());
        }
        List<String> list = Arrays.asList(stringArray);
        Log.d(TAG, "loadDefaultSettings " + list);
        return list;
    }

    /**
     * Three cases. A null setting gives the resource defaults. An empty string gives an empty
     * list, meaning the dock was saved empty. Otherwise the value is split on commas: "a/b,c/d"
     * becomes [a/b, c/d].
     */
    private List<String> getShortcutsList(int userId) {
        String setting;
        if (TextUtils.isEmpty(this.mShortcutSettingSnapshot)) {
            setting = this.mSecureSettings.getStringForUser(userId, SHORTCUT_SETTING);
        } else {
            setting = this.mShortcutSettingSnapshot;
        }
        Log.i(TAG, "getShortcutsList mSecureSettings = " + setting);
        ArrayList arrayList = new ArrayList();
        List list = arrayList;
        if (setting == null) {
            list = loadDefaultSettings();
        } else if (!TextUtils.isEmpty(setting)) {
            arrayList.addAll(Arrays.asList(setting.split(REGEX)));
        }
        Log.i(TAG, "getShortcutsList userId = " + userId + "--" + list.toString());
        return list;
    }

    /**
     * An empty input leaves the current entries untouched. Each name is resolved and kept only if
     * its span still fits the budget of 4.
     */
    private void updateShortcutMetaData(List<String> list) {
        if (list.size() <= 0) {
            return;
        }
        this.mShortcutMetaData.clear();
        int usedSpan = 0;
        for (String name : list) {
            Log.i(TAG, "updateShortcutMetaData  shortcut = " + name);
            ShortcutMetaData shortcutMetaData = getShortcutMetaData(name);
            // Resolution happens before this check, and once the budget is used up the remaining
            // names are skipped. Example: spans [2,1,2,1] keep the first, second and fourth
            // entries, for a total of 4.
            if (usedSpan >= 4) {
                Log.e(TAG, "load shortcut error !!!! the old MAX_SPAN_COUNT is not equal to the new MAX_SPAN_COUNT");
                break;
            } else if (shortcutMetaData != null) {
                int cellSpan = shortcutMetaData.cellSpan;
                if (4 - usedSpan >= cellSpan) {
                    usedSpan += cellSpan;
                    this.mShortcutMetaData.add(shortcutMetaData);
                }
            }
        }
        // When names were dropped, the trimmed list is saved only if AppMonitor's source is ready,
        // so apps not yet loaded are not erased from the setting. When every name was kept, it is
        // saved only if the stored setting is empty or absent, so that defaults get persisted.
        if (list.size() != this.mShortcutMetaData.size()) {
            Log.w(TAG, "load shortcut error !!!! " + list.size() + "--" + this.mShortcutMetaData.size() + "--" + this.mAppMetaData.size());
            if (!this.mAppMonitor.isSourceReady()) {
                Log.e(TAG, "load shortcut error !!!! AppMonitor data un ready");
                return;
            }
        } else if (!TextUtils.isEmpty(this.mSecureSettings.getStringForUser(this.mUserIdOfCurrentAppData, SHORTCUT_SETTING))) {
            return;
        }
        saveShortcutsToSettings(this.mShortcutMetaData);
    }

    public int getCount() {
        return this.mShortcutMetaData.size();
    }

    /**
     * Returns null instead of throwing for an index outside the list.
     */
    public ShortcutMetaData getItem(int position) {
        if (position >= this.mShortcutMetaData.size() || position < 0) {
            Log.e(TAG, "getItem index out of range, i=" + position + " size=" + this.mShortcutMetaData.size());
            return null;
        }
        return this.mShortcutMetaData.get(position);
    }

    public boolean isDraggable(int position) {
        return true;
    }

    /**
     * HVAC entries become widgets created by class name; a failure shows the add-failed toast and
     * returns null. An explicit iconResId wins for apps. Custom icons are tinted with AppMonitor's
     * tint color, using a drawable from the constant state when one exists, otherwise the stored
     * icon itself. Unknown types give null.
     */
    public ShortcutView getView(int position, ViewGroup viewGroup) {
        Drawable drawable;
        ShortcutMetaData shortcutMetaData = this.mShortcutMetaData.get(position);
        if (shortcutMetaData.type == 1) {
            BaseHvacWidget widget = HvacApiManager.getInstance().createWidget(shortcutMetaData.name);
            if (widget == null) {
                Log.w(TAG, "can not create hvac view, name = " + shortcutMetaData);
                showToast(R.string.shortcut_add_fail);
                return null;
            }
            return new ShortcutView(this.mContext, widget, false);
        } else if (shortcutMetaData.type == 2) {
            CarSystemBarButton carSystemBarButton = new CarSystemBarButton(this.mContext, null);
            int iconResId = shortcutMetaData.iconResId;
            if (iconResId != 0) {
                carSystemBarButton.setAppIconResId(iconResId);
            } else {
                if (shortcutMetaData.customIcon) {
                    Drawable.ConstantState constantState = shortcutMetaData.icon.getConstantState();
                    if (constantState != null) {
                        drawable = constantState.newDrawable();
                    } else {
                        drawable = shortcutMetaData.icon;
                    }
                    drawable.setTint(this.mAppMonitor.getTintColor());
                } else {
                    drawable = shortcutMetaData.icon;
                }
                carSystemBarButton.setAppIcon(drawable);
            }
            carSystemBarButton.setIntent(shortcutMetaData.intent);
            carSystemBarButton.setSelectionState(true);
            return new ShortcutView(this.mContext, carSystemBarButton, !shortcutMetaData.customIcon);
        } else {
            return null;
        }
    }

    public HorizontalDragLayout.DragItem getDragItem() {
        return this.dragItem;
    }

    public void updateDragItem(HorizontalDragLayout.DragItem dragItem) {
        this.dragItem = dragItem;
    }

    public void updateDragState(boolean isDragging) {
        dragStateCallback callback = this.mDragStateCallback;
        if (callback != null) {
            callback.dragStateChange(isDragging);
        }
    }

    public void setDataSetObserver(ShortcutChangeObserver shortcutChangeObserver) {
        this.mDataSetObserver = shortcutChangeObserver;
    }

    /**
     * The data-set observer must already be set, because it is called here without a null check.
     */
    public void removeItem(int position) {
        onRemoveItem(position);
        this.mDataSetObserver.onChanged();
    }

    /**
     * A duplicate name returns false with no toast. A list of 4 items, a used span of 4, or too
     * little span left shows the full toast. Example: with 3 spans used, a widget of span 2 fails
     * because 4-3=1<2. The name must still resolve, and it is appended at the end; after that come
     * the observer and the update callback.
     */
    public boolean addItem(ShortcutMetaData shortcutInfo) {
        int usedSpan = 0;
        for (ShortcutMetaData shortcutMetaData : this.mShortcutMetaData) {
            usedSpan += shortcutMetaData.cellSpan;
            if (shortcutInfo.name.equals(shortcutMetaData.name)) {
                return false;
            }
        }
        if (this.mShortcutMetaData.size() >= 4) {
            showToast(R.string.shortcut_add_full);
            return false;
        } else if (usedSpan >= 4) {
            showToast(R.string.shortcut_add_full);
            return false;
        } else if (4 - usedSpan < shortcutInfo.cellSpan) {
            showToast(R.string.shortcut_add_full);
            return false;
        } else {
            int size = this.mShortcutMetaData.size();
            String name = shortcutInfo.name;
            for (ShortcutMetaData shortcutMetaData : this.mShortcutMetaData) {
                if (Objects.equals(shortcutMetaData.name, name)) {
                    Log.w(TAG, "can not Repeat addition ！！！ ");
                    return false;
                }
            }
            if (getShortcutMetaData(name) != null) {
                onAddItem(size, shortcutInfo.name);
                this.mDataSetObserver.onChanged();
                onFinished();
                return true;
            }
            showToast(R.string.shortcut_add_fail);
            Log.w(TAG, "can not addItem, name = " + shortcutInfo);
            return false;
        }
    }

    @Override
    public boolean onAddItem(int position, String name) {
        Log.i(TAG, "onAddItem " + position + " " + name);
        Iterator<ShortcutMetaData> it = this.mShortcutMetaData.iterator();
        while (it.hasNext()) {
            if (Objects.equals(it.next().name, name)) {
                Log.w(TAG, "can not Repeat addition ！！！ ");
                return false;
            }
        }
        if (position < 0 || position > this.mShortcutMetaData.size()) {
            return false;
        }
        this.mShortcutMetaData.add(position, getShortcutMetaData(name));
        saveShortcutsToSettings(this.mShortcutMetaData);
        setBackupOrChangedShortcutsMap(false, this.mShortcutMetaData);
        return true;
    }

    @Override
    public void onRemoveItem(int position) {
        if (position >= 0 && position < this.mShortcutMetaData.size()) {
            CommonUtils.logDebugInt("onRemoveItem ", position, TAG);
            this.mShortcutMetaData.remove(position);
            saveShortcutsToSettings(this.mShortcutMetaData);
            setBackupOrChangedShortcutsMap(false, this.mShortcutMetaData);
        }
    }

    @Override
    public void onItemPositionChange(int before, int after) {
        Log.i(TAG, "onItemPositionChange " + before + " " + after);
        if (before < 0 || before >= this.mShortcutMetaData.size()) {
            Log.w(TAG, "onItemPositionChange index out of range, before=" + before + ", after=" + after);
        } else if (after < 0 || after >= this.mShortcutMetaData.size()) {
            Log.w(TAG, "onItemPositionChange index out of range, before=" + before + ", after=" + after);
        } else {
            if (!checkSwap(before, after)) {
                Log.w(TAG, "swap is invalid, after swap duplicate shortcut exists!");
            }
            Collections.swap(this.mShortcutMetaData, before, after);
            saveShortcutsToSettings(this.mShortcutMetaData);
            setBackupOrChangedShortcutsMap(false, this.mShortcutMetaData);
        }
    }

    public void setUpdateShortcutCallback(updateInstalledCallback callback) {
        this.mUpdateCallback = callback;
    }

    public void setUpdateDragStateCallback(dragStateCallback callback) {
        this.mDragStateCallback = callback;
    }

    @Override
    public void onFinished() {
        updateInstalledCallback callback = this.mUpdateCallback;
        if (callback != null) {
            callback.updateCallback();
        }
    }

    /**
     * Returns the live list, so callers see later changes and can modify the adapter's state
     * directly.
     */
    public List<ShortcutMetaData> getInstalledShortcut() {
        return this.mShortcutMetaData;
    }

    @Override
    public boolean isVaild(String name) {
        return getShortcutMetaData(name) != null;
    }

    /**
     * Unlike a normal load, this saves the result and resets the backup map unconditionally. If
     * the defaults are empty, updateShortcutMetaData leaves the current list as it is, and that
     * list is what gets saved.
     */
    public void reset() {
        updateShortcutMetaData(loadDefaultSettings());
        saveShortcutsToSettings(this.mShortcutMetaData);
        setBackupOrChangedShortcutsMap(true, this.mShortcutMetaData);
        ShortcutChangeObserver shortcutChangeObserver = this.mDataSetObserver;
        if (shortcutChangeObserver != null) {
            shortcutChangeObserver.onChanged(0);
        }
        onFinished();
    }

    public static Map<String, Integer> getBackUpShortcutsMap() {
        return sBackupShortcutMap;
    }

    public static Map<String, Integer> getChangeShortcutMap() {
        return sChangeShortcutMap;
    }

    /**
     * A message with the same resource id is suppressed while its toast is shown. The id is
     * released from the hidden callback, and duration 0 is the short toast length.
     */
    public void showToast(final int resId) {
        if (this.mShowToastResId.contains(Integer.valueOf(resId))) {
            return;
        }
        CustomToast toast = new CustomToast(new ContextThemeWrapper(this.mContext, this.mContext.getTheme()), resId);
        toast.setDuration(0);
        toast.addCallback(new Toast.Callback() {
            @Override
            public void onToastHidden() {
                super.onToastHidden();
                ShortcutAdapter.this.mShowToastResId.remove(Integer.valueOf(resId));
            }
        });
        toast.show();
        this.mShowToastResId.add(Integer.valueOf(resId));
    }

    @Override
    public void onLoad(ArrayList<AppMetaData> apps, int flag) {
        this.mAppMetaData.clear();
        this.mAppMetaData.addAll(apps);
        Log.i(TAG, "onLoad flag=" + flag + "-" + (flag == 0 ? "uiMode" : "not uiMode") + ",size=" + apps.size());
        if (this.mAppMonitor.getUserIdOfCurrentAppsData() != this.mUserIdOfCurrentAppData) {
            // The snapshot holds the previous user's dock; the new user's setting is read instead.
            this.mShortcutSettingSnapshot = null;
        }
        this.mUserIdOfCurrentAppData = this.mAppMonitor.getUserIdOfCurrentAppsData();
        if (flag != 0) {
            reLoad();
        }
    }

    @Override
    public void onRemoveItems(ArrayList<ShortcutMetaData> removeItemList) {
        this.mShortcutMetaData.removeAll(removeItemList);
        saveShortcutsToSettings(this.mShortcutMetaData);
        onFinished();
    }
}
