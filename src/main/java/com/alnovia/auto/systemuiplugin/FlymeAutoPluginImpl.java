/*
 * Plug-in entry point that the host system UI calls to build the car system bars, pass on bar and
 * panel state, and forward configuration, dark-mode and dump requests. onCreate must run first,
 * because it stores the PluginContext, the system context and the CarSystemBarController that the
 * other methods read. The bar getters create views through that shared controller and wire its
 * listeners into them. getTopBar also keeps the top bar as a StatusLayout, so later dark-mode
 * changes can reach it. onConfigChanged dispatches to ConfigurationController listeners, calling
 * each kind only when its part of the configuration differs from the values stored on that
 * controller, and dump parses its arguments and routes them to the DumpHandler.
 */
package com.alnovia.auto.systemuiplugin;

import app.analysis.AnalysisHelper;
import app.analysis.VinRegistrationListener;
import app.climate.StringUtils;
import app.systembar.ButtonRoleRegistry;
import app.systembar.CarSystemBarViewFactory;

import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.os.ServiceManager;
import android.os.SystemClock;
import android.os.Trace;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.android.systemui.car.CarServiceProvider;
import com.android.systemui.car.ConfigurationController;
import com.android.systemui.car.systembar.CarSystemBarController;
import com.android.systemui.car.systembar.CarSystemBarView;
import com.android.systemui.car.systembar.CarSystemBarWindowStatusListener;
import com.android.systemui.plugins.FlymeAutoPlugin;
import com.android.systemui.plugins.annotations.Requires;
import com.alnovia.auto.systemuiplugin.dragger.SystemUIFactory;
import com.alnovia.auto.systemuiplugin.guide.GuideHandlerController;
import com.alnovia.auto.systemuiplugin.other.VoiceManager;
import com.alnovia.auto.systemuiplugin.qs.QSProxy;
import com.alnovia.auto.systemuiplugin.status.StatusLayout;
import com.alnovia.auto.systemuiplugin.status.defaulticon.permissionicon.FlymeCommandQueue;
import com.alnovia.auto.systemuiplugin.systembar.AppMonitor;
import com.alnovia.auto.systemuiplugin.systembar.bareditor.BarEditorPanelViewController;
import com.alnovia.auto.systemuiplugin.utils.UsageStatusHelper;
import com.alnovia.auto.systemuiplugin.utils.Utils;
import com.evralio.statusbridge.BottomBarBridge;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import app.text.StringExtKt;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import meizu.statusbar.IFlymeStatusBarService;

import org.json.JSONException;
import org.json.JSONObject;

import app.dump.ArgException;
import app.dump.DumpArgs;
import app.dump.DumpHandler;
import app.dump.DumpManager;
import app.dump.DumpableEntry;

import app.state.SysUiFlagContainer;

import kotlin.jvm.internal.Intrinsics;

@Requires(target = FlymeAutoPlugin.class, version = 1)
public class FlymeAutoPluginImpl implements FlymeAutoPlugin {
    /**
     * Log tag for this class; the performance logs in onCreate and the bar getters use their own
     * tag instead.
     */
    private static final String TAG = "FlymeAutoPluginImpl";
    /**
     * Settings.Global key that both dark-mode methods write, as "1" for dark and "0" for light.
     */
    private static final String KEY_IS_STATUS_BAR_DARK = "is_statusbar_dark";
    private FlymeCommandQueue mFlymeCommandQueue;
    private StatusLayout mStatusLayout;
    /**
     * Built in onCreate from both contexts; its theme is reset on every configuration change.
     */
    private PluginContext mPluginContext;
    private CarSystemBarController mCarSystemBarController;
    private ConfigurationController mConfigurationControllerImpl;
    private Context mSystemContext;
    /**
     * Last dark-mode value received; it starts as false and is applied to the top bar when
     * getTopBar creates a StatusLayout.
     */
    private boolean mIsDark;
    /**
     * Fetched from Dependency on the first dump and reused afterwards.
     */
    private DumpHandler mDumpHandler;

    /**
     * Resolves colorLabelLevel1 two ways, directly through the theme and through Utils, and logs
     * both in hex so they can be compared.
     */
    private void getColorAttr() {
        TypedValue backgroundColorType = new TypedValue();
        mPluginContext.getTheme().resolveAttribute(R.attr.colorLabelLevel1, backgroundColorType, true);
        int backgroundColor = mPluginContext.getColor(backgroundColorType.resourceId);
        int backgroundColor1 = Utils.getColorAttrDefaultColor(mPluginContext, R.attr.colorLabelLevel1);
        Log.i(TAG, "getColor = " + Integer.toHexString(backgroundColor) + "----" + Integer.toHexString(backgroundColor1));
    }

    /**
     * Set-up order matters here: the PluginContext and the SystemUIFactory are initialised before
     * any Dependency.get call below, and the controller field is filled before any bar getter can
     * use it.
     */
    public void onCreate(Context sysuiContext, Context pluginContext) {
        BottomBarBridge.start(sysuiContext);
        Log.i("FlymeAutoPluginImpl_PERF_FLYME_SYSTEMUI", "FlymeAutoPluginImpl#onCreate");
        mPluginContext = new PluginContext(sysuiContext, pluginContext);
        mSystemContext = sysuiContext;

        SystemUIFactory.getInstance().init(mPluginContext, false);
        mCarSystemBarController = Dependency.get(CarSystemBarController.class);
        AnalysisHelper analysisHelper = AnalysisHelper.getInstance();
        Context applicationContext = sysuiContext.getApplicationContext();
        // AnalysisHelper is a shared instance, so the car service provider and app monitor stored
        // on it are seen by its other users.
        analysisHelper.systemUi = Dependency.get(CarServiceProvider.class);
        analysisHelper.appMonitor = Dependency.get(AppMonitor.class);
        SensorsDataAPI.startWithConfigOptions(applicationContext, new SAConfigOptions("https://analytics.example/sa?project=default").enableLog(false).enableTrackAppCrash());

        // Super properties are attached by the analytics SDK to each event it sends afterwards; a
        // JSONException only skips the remaining puts, and whatever was added is still registered.
        JSONObject superProperties = new JSONObject();
        try {
            superProperties.put("$model", Build.MODEL);
            superProperties.put("$os_version", Build.ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
        // The usage-data SDK (sessions and usage events for the data service) starts with the plug-in.
        UsageStatusHelper.init((Application) applicationContext);
        VinRegistrationListener vinListener = new VinRegistrationListener(analysisHelper);
        // While holding the provider lock, an already connected car property manager has its
        // identification delivered at once, with null turned into an empty string. The listener is
        // then added to stringListeners so that later identification updates also reach it.
        synchronized (analysisHelper.systemUi.lock) {
            if (analysisHelper.systemUi.carPropertyManager != null) {
                String carIdentification = analysisHelper.systemUi.getCarIdentification();
                if (carIdentification == null) {
                    carIdentification = "";
                }
                vinListener.onCarIdentified(carIdentification);
            }
        }
        synchronized (analysisHelper.systemUi.stringListeners) {
            analysisHelper.systemUi.stringListeners.add(vinListener);
        }
        // The account manager is stored in a static field so StringUtils can reach it without a
        // context.
        AccountManager accountManager = AccountManager.get((Application) sysuiContext.getApplicationContext());
        StringUtils.accountManager = accountManager;
        registerFlymeStatusBarClient();
        Log.i("FlymeAutoPluginImpl_PERF_FLYME_SYSTEMUI", "systemuiplugin version  = FlymeAuto.2.3.0.ota1.(AutoSystemUIPlugin)(e02_fs11-a5)(26042718)(4047638)");
        // Posted to the main looper, so VoiceManager is initialised on the main thread once the
        // current message finishes, not inline during onCreate.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                Log.i(TAG, "VoiceManager init");
                VoiceManager.Holder.instance.init(sysuiContext, FlymeAutoPluginImpl.this);
            }
        });
        // Called only to create the GuideHandlerController instance; the returned value is not
        // kept.
        Dependency.get(GuideHandlerController.class);
    }

    /**
     * The callback is added before the queue is registered with the service, so disable calls that
     * arrive right after registration already have a receiver. If the service lookup returns null,
     * the callback stays added but nothing is registered.
     */
    private void registerFlymeStatusBarClient() {
        mFlymeCommandQueue = Dependency.get(FlymeCommandQueue.class);
        mFlymeCommandQueue.addCallback(new FlymeCommandQueue.Callbacks() {
            @Override
            public void disable(int displayId, int state1, boolean animate) {
                Log.d(TAG, "disable: displayId = [" + displayId + "], state1 = [0x" + Integer.toHexString(state1) + "], animate = [" + animate + "]");

                // Each disable bit is copied to a higher flag in the shared container: 0x4000 to
                // 1<<27, 0x10000 to 1<<28, 0x20000 to 1<<29 and 0x40000 to 1<<30. For example,
                // state1 = 0x14000 sets the first two flags and clears the last two, and then a
                // single commit applies them for that display.
                boolean disable_focus = (state1 & 0x4000) != 0;
                boolean disable_altEnter = (state1 & 0x10000) != 0;
                boolean disable_additional_shortcut = (state1 & 0x20000) != 0;
                boolean disable_search1 = (state1 & 0x40000) != 0;
                SysUiFlagContainer flagContainer = Dependency.get(SysUiFlagContainer.class);
                flagContainer.setFlag(134217728, disable_focus);
                flagContainer.setFlag(268435456, disable_altEnter);
                flagContainer.setFlag(536870912, disable_additional_shortcut);
                flagContainer.setFlag(1073741824, disable_search1);
                flagContainer.commitUpdate(displayId);
            }
        });

        // IFlymeStatusBarService.Stub.asInterface 是由 aidl 生成的
        IFlymeStatusBarService statusBarService = IFlymeStatusBarService.Stub.asInterface(ServiceManager.getService("flyme_statusbar"));
        if (statusBarService != null) {
            try {
                // Failures are only logged, so onCreate continues even when registration throws.
                statusBarService.registerStatusBar(mFlymeCommandQueue);
            } catch (Exception e) {
                Log.w(TAG, "onCreate: registerStatusBar failed!", e);
            }
        }
    }

    /**
     * Must match the version in the Requires annotation on this class.
     */
    public int getVersion() {
        return 1;
    }

    /**
     * The top bar view is rebuilt on each call and stored on the controller, replacing any earlier
     * one.
     */
    public ViewGroup getTopBar(boolean isValid) {
        Log.i("FlymeAutoPluginImpl_PERF_FLYME_SYSTEMUI", "getTopBar() called with: isSetUp = [" + isValid + "]");
        if (isValid) {
            // The factory receives true here in every case, because this branch runs only when
            // isValid is true.
            mCarSystemBarController.topBarView = mCarSystemBarController.viewFactory.getBar(true, CarSystemBarViewFactory.Type.TOP, CarSystemBarViewFactory.Type.TOP_UNPROVISIONED);
        } else {
            // Not set up yet: use an empty bar view
            mCarSystemBarController.topBarView = new CarSystemBarView(mCarSystemBarController.context, null);
            // The controller is told that the top bar is a placeholder for the not-yet-set-up
            // state.
            CarSystemBarController.onEmptyTopBarCreated();
        }
        mCarSystemBarController.topBarView.setWindowStatusListener(new CarSystemBarWindowStatusListener(mCarSystemBarController));
        // The drag-open listeners and panel state of QSPanelViewMediator, as setupBarView gives the other bars.
        mCarSystemBarController.topBarView.setStatusBarWindowTouchListeners(mCarSystemBarController.viewStateListeners);
        mCarSystemBarController.topBarView.setQSPanelController(mCarSystemBarController.qsPanelState);
        // Only a StatusLayout is kept; otherwise mStatusLayout keeps its previous value, which may
        // be null. The current mIsDark is applied at once so the icons match any mode set before
        // the bar existed.
        CarSystemBarView topBarView = mCarSystemBarController.topBarView;
        if (topBarView instanceof StatusLayout) {
            mStatusLayout = (StatusLayout) topBarView;
            mStatusLayout.setStatusIconMode(mIsDark);
        }
        Log.i("FlymeAutoPluginImpl_PERF_FLYME_SYSTEMUI", "getTopBar() called end");
        return topBarView;
    }

    /**
     * Unlike the top bar, the side bars go through setupBarView with the controller's
     * touchListeners, and isValid is passed straight to the factory.
     */
    public ViewGroup getLeftBar(boolean isValid) {
        mCarSystemBarController.leftBarView = mCarSystemBarController.viewFactory.getBar(isValid, CarSystemBarViewFactory.Type.LEFT, CarSystemBarViewFactory.Type.LEFT_UNPROVISIONED);
        mCarSystemBarController.setupBarView(mCarSystemBarController.leftBarView, mCarSystemBarController.touchListeners, mCarSystemBarController.qsPanelState);
        return mCarSystemBarController.leftBarView;
    }

    public ViewGroup getRightBar(boolean isValid) {
        mCarSystemBarController.rightBarView = mCarSystemBarController.viewFactory.getBar(isValid, CarSystemBarViewFactory.Type.RIGHT, CarSystemBarViewFactory.Type.RIGHT_UNPROVISIONED);
        mCarSystemBarController.setupBarView(mCarSystemBarController.rightBarView, mCarSystemBarController.touchListeners, mCarSystemBarController.qsPanelState);
        return mCarSystemBarController.rightBarView;
    }

    /**
     * The isValid argument is only logged; the controller decides which bottom bar to return.
     */
    public ViewGroup getBottomBar(boolean isValid) {
        Log.i("FlymeAutoPluginImpl_PERF_FLYME_SYSTEMUI", "getBottomBar() called with: isSetUp = [" + isValid + "]");
        CarSystemBarView bottomBarView = mCarSystemBarController.getBottomBar();
        Log.i("FlymeAutoPluginImpl_PERF_FLYME_SYSTEMUI", "getBottomBar() called end");
        return bottomBarView;
    }

    public void setSystemBarStates(int state1, int state2) {
        // Because ^ binds tighter than |, changed is nonzero when either state has any differing
        // bit. For example, stored 0x10 against new 0x10 with both second states equal gives 0. In
        // that case the bar is refreshed only if the lock-task mode also changed.
        int changed = mCarSystemBarController.statusBarState ^ state1 | mCarSystemBarController.statusBarState2 ^ state2;
        int lockTaskModeState = mCarSystemBarController.context.getSystemService(ActivityManager.class).getLockTaskModeState();
        if (changed == 0 && mCarSystemBarController.lockTaskModeState == lockTaskModeState) {
            if (CarSystemBarController.DEBUG) {
                Log.d("CarSystemBarController", "setSystemBarStates(): status bar states unchanged: state: " + state1 + " state2: " + state2 + " lockTaskMode: " + mCarSystemBarController.lockTaskModeState);
            }
        } else {
            // All three values are stored before the refresh, so refreshSystemBar reads the new
            // state.
            mCarSystemBarController.statusBarState = state1;
            mCarSystemBarController.statusBarState2 = state2;
            mCarSystemBarController.lockTaskModeState = lockTaskModeState;
            mCarSystemBarController.refreshSystemBar();
        }
    }

    /**
     * The bar editor panel is collapsed first, so it is not open while panel 0 of the quick
     * settings expands.
     */
    public void expandAutoPanels(boolean isForce) {
        Log.i(TAG, "expandAutoPanels animate " + isForce);
        Dependency.get(BarEditorPanelViewController.class).collapsePanel(isForce);
        Dependency.get(QSProxy.class).expandPanel(0, isForce, true);
    }

    public void collapseAutoPanels(boolean isUp) {
        Log.i(TAG, "collapseAutoPanels11 animate " + isUp);
        Dependency.get(QSProxy.class).collapsePanel(0, isUp);
    }

    /**
     * Returns null until getTopBar has produced a StatusLayout.
     */
    public StatusLayout getStatusLayout() {
        return mStatusLayout;
    }

    @Override
    public void dump(FileDescriptor fd, PrintWriter pw, String[] args) {
        pw.print("  FlymeAutoPluginImpl....");
        if (this.mDumpHandler == null) {
            this.mDumpHandler = Dependency.get(DumpHandler.class);
        }
        // The first two arguments are dropped. With exactly two arguments, the handler receives
        // the default --dump-priority CRITICAL. For example, ["x", "y", "dumpables", "--list"]
        // becomes ["dumpables", "--list"].
        int length = args.length - 2;
        String[] handlerArgs = new String[length];
        System.arraycopy(args, 2, handlerArgs, 0, length);
        if (args.length == 2) {
            handlerArgs = new String[]{"--dump-priority", "CRITICAL"};
        }
        this.mDumpHandler.getClass();
        // Each return path, including the parse error, closes this trace section once.
        Trace.beginSection("DumpManager#dump()");
        long startTime = SystemClock.uptimeMillis();
        final DumpArgs parsedArgs;
        try {
            // A parse error prints its message and ends the dump without the timing line.
            parsedArgs = DumpHandler.parse(handlerArgs);
        } catch (ArgException e) {
            pw.println(e.getMessage());
            Trace.endSection();
            return;
        }
        handled:
        {
            // A priority given as a command takes precedence over any action or target.
            if (Intrinsics.areEqual(parsedArgs.command, "CRITICAL")) {
                this.mDumpHandler.dumpManager.dumpDumpables(pw, parsedArgs.args);
                pw.println("SystemUiServiceComponents configuration:");
                pw.print("vendor component: ");
            } else if (Intrinsics.areEqual(parsedArgs.command, "NORMAL")) {
                this.mDumpHandler.dumpNormal(pw, parsedArgs);
            } else {
                // A recognised action ends the dump through break handled. An unknown or null
                // action falls through to target matching.
                String action = parsedArgs.action;
                if (action != null) {
                    switch (action) {
                        case "bugreport-normal":
                            this.mDumpHandler.dumpNormal(pw, parsedArgs);
                            break handled;
                        case "bugreport-critical":
                            this.mDumpHandler.dumpManager.dumpDumpables(pw, parsedArgs.args);
                            pw.println("SystemUiServiceComponents configuration:");
                            pw.print("vendor component: ");
                            break handled;
                        case "dumpables": {
                            boolean listOnly = parsedArgs.listOnly;
                            final DumpManager dumpManager = this.mDumpHandler.dumpManager;
                            if (listOnly) {
                                dumpManager.listDumpables(pw);
                                break handled;
                            }
                            dumpManager.dumpDumpables(pw, parsedArgs.args);
                            break handled;
                        }
                        case "help":
                            pw.println("Let <invocation> be:");
                            pw.println("$ adb shell dumpsys activity service com.android.systemui/.SystemUIService");
                            pw.println();
                            pw.println("Most common usage:");
                            pw.println("$ <invocation> <targets>");
                            pw.println("$ <invocation> NotifLog");
                            pw.println("$ <invocation> StatusBar FalsingManager BootCompleteCacheImpl");
                            pw.println("etc.");
                            pw.println();
                            pw.println("Special commands:");
                            pw.println("$ <invocation> dumpables");
                            pw.println("$ <invocation> buffers");
                            pw.println("$ <invocation> bugreport-critical");
                            pw.println("$ <invocation> bugreport-normal");
                            pw.println();
                            pw.println("Targets can be listed:");
                            pw.println("$ <invocation> --list");
                            pw.println("$ <invocation> dumpables --list");
                            pw.println("$ <invocation> buffers --list");
                            pw.println();
                            pw.println("Show only the most recent N lines of buffers");
                            pw.println("$ <invocation> NotifLog --tail 30");
                            break handled;
                        case "config":
                            pw.println("SystemUiServiceComponents configuration:");
                            pw.print("vendor component: ");
                            break handled;
                        case "buffers": {
                            boolean listOnly = parsedArgs.listOnly;
                            final DumpManager dumpManager = this.mDumpHandler.dumpManager;
                            if (listOnly) {
                                dumpManager.listBuffers(pw);
                                break handled;
                            }
                            dumpManager.dumpBuffers(pw, parsedArgs.tail);
                            break handled;
                        }
                        default:
                            break;
                    }
                }
                // Each target is matched against registered dumpables first and then against
                // buffers. Only the first match in each group is dumped, and a target that matches
                // neither prints nothing.
                List<String> targets = parsedArgs.targets;
                if (!targets.isEmpty()) {
                    for (String target : targets) {
                        DumpManager dumpManager = this.mDumpHandler.dumpManager;
                        String[] targetArgs = parsedArgs.args;
                        int tail = parsedArgs.tail;
                        // The dump manager stays locked while its maps are iterated, so the
                        // lookups see a consistent set of entries.
                        synchronized (dumpManager) {
                            // A matching dumpable wins; otherwise fall back to a matching buffer
                            boolean found = false;
                            for (Object value : dumpManager.dumpables.values()) {
                                DumpableEntry entry = (DumpableEntry) value;
                                if (StringExtKt.nameMatches(entry.name, target)) {
                                    DumpManager.dumpDumpable(entry, pw, targetArgs);
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                for (Object value : dumpManager.buffers.values()) {
                                    DumpableEntry entry = (DumpableEntry) value;
                                    if (StringExtKt.nameMatches(entry.name, target)) {
                                        DumpManager.dumpBuffer(entry, pw, tail);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } else if (parsedArgs.listOnly) {
                    pw.println("Dumpables:");
                    this.mDumpHandler.dumpManager.listDumpables(pw);
                    pw.println();
                    pw.println("Buffers:");
                    this.mDumpHandler.dumpManager.listBuffers(pw);
                } else {
                    pw.println("Nothing to dump :(");
                }
            }
        }
        pw.println();
        pw.println("Dump took " + (SystemClock.uptimeMillis() - startTime) + "ms");
        Trace.endSection();
    }

    /**
     * Clears the selection state and every registered button role; the hasButtons flag is reset so
     * the registry reports itself as empty.
     */
    public void removeAll() {
        mCarSystemBarController.buttonSelectionStateController.clearAll();
        ButtonRoleRegistry buttonRoleRegistry = mCarSystemBarController.buttonRoleRegistry;
        buttonRoleRegistry.buttonsByRole.clear();
        if (buttonRoleRegistry.hasButtons) {
            buttonRoleRegistry.hasButtons = false;
        }
    }

    public void refreshSystemBar() {
        mCarSystemBarController.refreshSystemBar();
    }

    @Override
    public void onConfigChanged(Configuration newConfig) {
        Log.d(TAG, "OnConfigChanged: " + newConfig);
        // Switching to 0 first means the AppTheme call is not a repeat of the current theme id.
        mPluginContext.setTheme(0);
        mPluginContext.setTheme(R.style.AppTheme);

        // The controller is looked up lazily on the first configuration change and cached
        // afterwards.
        if (mConfigurationControllerImpl == null) {
            mConfigurationControllerImpl = Dependency.get(ConfigurationController.class);
        }
        ConfigurationController configurationController = mConfigurationControllerImpl;
        configurationController.getClass();
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        // Listeners are called from a copy of the callback list, and each one is checked against
        // the live list first. A listener removed during dispatch is therefore skipped, and one
        // added during dispatch is not called until the next change.
        ArrayList callbacks = configurationController.callbacks;
        ArrayList snapshot = new ArrayList(callbacks);
        for (ConfigurationController.ConfigurationListener listener : (ArrayList<ConfigurationController.ConfigurationListener>)snapshot) {
            if (callbacks.contains(listener)) {
                listener.onConfigChanged(newConfig);
            }
        }
        float fontScale = newConfig.fontScale;
        int densityDpi = newConfig.densityDpi;
        // uiModeChanged is true when the night bits differ from the stored uiMode.
        int uiModeNight = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        boolean uiModeChanged = uiModeNight != configurationController.uiMode;
        // Fires on a density change, any font scale inequality (the three-way compare is nonzero
        // even for NaN), or a night-mode change while in car mode.
        if (densityDpi != configurationController.densityDpi || ((fontScale > configurationController.fontScale ? 1 : (fontScale == configurationController.fontScale ? 0 : -1)) != 0) || (configurationController.inCarMode && uiModeChanged)) {
            Iterator it = snapshot.iterator();
            while (it.hasNext()) {
                ConfigurationController.ConfigurationListener listener = (ConfigurationController.ConfigurationListener) it.next();
                if (callbacks.contains(listener)) {
                    listener.onDensityOrFontScaleChanged();
                }
            }
            // Density and font scale are stored only when the listeners fire, so the next
            // comparison is made against the last values dispatched.
            configurationController.densityDpi = densityDpi;
            configurationController.fontScale = fontScale;
        }
        int smallestScreenWidthDp = newConfig.smallestScreenWidthDp;
        if (smallestScreenWidthDp != configurationController.smallestScreenWidthDp) {
            configurationController.smallestScreenWidthDp = smallestScreenWidthDp;
            Iterator it = snapshot.iterator();
            while (it.hasNext()) {
                ConfigurationController.ConfigurationListener listener = (ConfigurationController.ConfigurationListener) it.next();
                if (callbacks.contains(listener)) {
                    listener.onSmallestScreenWidthChanged();
                }
            }
        }
        // areEqual also handles null locale lists, so two nulls count as unchanged.
        LocaleList locales = newConfig.getLocales();
        if (!Intrinsics.areEqual(locales, configurationController.locales)) {
            configurationController.locales = locales;
            Iterator it = snapshot.iterator();
            while (it.hasNext()) {
                ConfigurationController.ConfigurationListener listener = (ConfigurationController.ConfigurationListener) it.next();
                if (callbacks.contains(listener)) {
                    listener.onLocaleListChanged();
                }
            }
        }
        // The controller theme is reapplied before uiMode is stored and listeners hear
        // onUiModeChanged.
        if (uiModeChanged) {
            configurationController.context.getTheme().applyStyle(configurationController.context.getThemeResId(), true);
            configurationController.uiMode = uiModeNight;
            Iterator it = snapshot.iterator();
            while (it.hasNext()) {
                ConfigurationController.ConfigurationListener listener = (ConfigurationController.ConfigurationListener) it.next();
                if (callbacks.contains(listener)) {
                    listener.onUiModeChanged();
                }
            }
        }
        int layoutDirection = newConfig.getLayoutDirection();
        // The direction is stored before dispatch, and listeners receive the new value.
        if (configurationController.layoutDirection != layoutDirection) {
            configurationController.layoutDirection = layoutDirection;
            Iterator it = snapshot.iterator();
            while (it.hasNext()) {
                ConfigurationController.ConfigurationListener listener = (ConfigurationController.ConfigurationListener) it.next();
                if (callbacks.contains(listener)) {
                    // Passes true when the new direction is View.LAYOUT_DIRECTION_RTL.
                    listener.onLayoutDirectionChanged(configurationController.layoutDirection == View.LAYOUT_DIRECTION_RTL);
                }
            }
        }
        // onThemeChanged fires when the diff holds the changeFlags bit, alone or with other bits.
        if ((newConfig.diff(configurationController.lastConfiguration) & configurationController.changeFlags) != 0) {
            Iterator it = snapshot.iterator();
            while (it.hasNext()) {
                ConfigurationController.ConfigurationListener listener = (ConfigurationController.ConfigurationListener) it.next();
                if (callbacks.contains(listener)) {
                    listener.onThemeChanged();
                }
            }
        }
        // Updated last, so the next theme check compares against this configuration.
        configurationController.lastConfiguration.updateFrom(newConfig);
    }

    @Override
    public void initializeStatusBarMode(boolean isDarkMode) {
        Log.i(TAG, "InitializeStatusBarMode -> " + isDarkMode);
        mIsDark = isDarkMode;
        Settings.Global.putString(mSystemContext.getContentResolver(), KEY_IS_STATUS_BAR_DARK, isDarkMode ? "1" : "0");
        Log.i(TAG, "InitializeStatusBarMode -> isDark " + (isDarkMode ? " 黑色" : " 白色"));
    }

    @Override
    public void onStatusBarModeChange(boolean isDarkMode) {
        // The setting is written before the unchanged check, so it is rewritten even when the mode
        // is the same. The stack trace in the log shows who made the call.
        Settings.Global.putString(mSystemContext.getContentResolver(), KEY_IS_STATUS_BAR_DARK, isDarkMode ? "1" : "0");
        Log.i(TAG, "OnStatusBarModeChange -> " + isDarkMode + "《》isDarkMode = " + (isDarkMode ? " 黑色" : " 白色") + ",call:" + Log.getStackTraceString(new Throwable()));
        if (mIsDark == isDarkMode) {
            Log.i(TAG, "onStatusBarModeChange:  mIsDark == isDark ");
            return;
        }
        mIsDark = isDarkMode;
        // The top bar may not exist yet; in that case getTopBar applies mIsDark when it creates
        // one.
        if (null != mStatusLayout) {
            mStatusLayout.setStatusIconMode(mIsDark);
        }
    }

    @Override
    public void onSystemUiStateChanged(int flags) {
        Log.d(TAG, "onSystemUiStateChanged() called with: flags = [" + flags + "]");
        // Panels count as open when bit 2 is set and bit 27 is clear. For example, flags = 2 gives
        // true, while 2 | (1 << 27) gives false. The result is committed for display 0.
        boolean isPanelsOpen = (flags & 2) != 0 && (flags & (1 << 27)) == 0;
        SysUiFlagContainer flagContainer = Dependency.get(SysUiFlagContainer.class);
        flagContainer.setFlag(2, isPanelsOpen);
        flagContainer.commitUpdate(0);
    }
}
