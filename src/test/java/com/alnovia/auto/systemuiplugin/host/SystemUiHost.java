package com.alnovia.auto.systemuiplugin.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.StatusBarManager;
import android.car.ICar;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IncrementalStatesInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;
import android.provider.Settings;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.hvac.CarControlManager;
import app.analytics.UsageEvents;
import app.hvac.HvacApiManager;
import app.state.StateFlags;

import com.alnovia.auto.data.service.DataService;
import com.alnovia.auto.hvac.standin.HvacService;
import com.alnovia.auto.launcher.quickstep.OverviewService;
import com.alnovia.auto.launcher.smartbar.NaviSmartBarPlugin;
import com.alnovia.auto.launcher.statusbar.ConnectionPanelPlugin;
import com.alnovia.auto.plugin.systemui.SmartBarPlugin;
import com.alnovia.auto.plugin.systemui.StatusBarPlugin;
import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.FlymeAutoPluginImpl;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.SystemUIPlugin;
import com.alnovia.auto.systemuiplugin.notification.listener.FlymeAutoNotificationListener;
import com.alnovia.auto.systemuiplugin.utils.ClickUtils;
import com.alnovia.auto.systemuiplugin.wake.WakeUpCarExhibit;
import com.alnovia.auto.weather.aidl.client.WeatherManager;
import com.alnovia.auto.weather.aidl.client.request.RealIpcService;
import com.alnovia.auto.weather.service.provider.WeatherProvider;
import com.android.systemui.car.CarServiceProvider;
import com.android.car.ICarImpl;
import com.geely.controlcenter.ControlCenterService;
import com.geely.dhu.wifidiagapp.WifiDiagProvider;
import com.jallatec.eas.framework.EASFrameworkRemoteService;
import com.jallatec.eas.framework.EASFrameworkService;
import com.jallatec.eas.framework.sdk.ClientCreator;
import com.jallatec.eas.framework.sdk.common.internal.EASFrameworkApiClient;
import com.jallatec.eas.framework.sdk.common.internal.remote.RemoteServiceManager;
import com.jallatec.eas.framework.sdk.navi.NaviProxy;
import com.jallatec.eas.sdk.mediacenter.MediaCenterAPIProvider;
import com.jallatec.sdk.sense.remote.selector.SenseCameraParameters;
import com.jallatec.sdk.sense.remote.selector.SenseProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.List;

import jallatec.xsf.mediacenter.IMediaCenterService;
import jallatec.xsf.mediacenter.MediaCenterService;
import jallatec.xsf.mediacenter.session.MediaItem;
import jallatec.xsf.mediacenter.session.PlaybackInfo;
import jallatec.xsf.mediacenter.session.PlaybackState;

import meizu.statusbar.FlymeStatusBarService;
import meizu.statusbar.IFlymeStatusBarService;

import task.TaskManagerProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * SystemUI's part, as the car's SystemUI plays it, and the device's: it runs the services the plug-in
 * binds to (stand-ins) and installs the apps and services the car has, loads the plug-in, puts its four
 * bars in windows, sends the unlock broadcast a booted car sends and makes the host calls once each. Run
 * it with the README's start command; it prints each bar's view tree and the dump and writes a picture
 * of each bar under target/bars/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SystemUiHost {
    static final int DISABLE_HOME = StatusBarManager.DISABLE_HOME;
    private static final int WIDTH = 1920;
    private static final String NAVI = EASFrameworkService.NAVI_PACKAGE;
    private static final String EAS = "com.jallatec.eas.framework";

    public final ICarImpl car = new ICarImpl("LSJWH4098PN000001");
    public final FlymeStatusBarService statusBarService = new FlymeStatusBarService();
    public final EASFrameworkService easFramework = Robolectric.setupService(EASFrameworkService.class);
    public final EASFrameworkRemoteService senseRemote = Robolectric.setupService(EASFrameworkRemoteService.class);
    public final MediaCenterService mediaCenter = Robolectric.setupService(MediaCenterService.class);
    public final HvacService hvacService = Robolectric.setupService(HvacService.class);
    public final ControlCenterService controlCenter = Robolectric.setupService(ControlCenterService.class);
    public final DataService dataService = Robolectric.setupService(DataService.class);
    public final WeatherProvider weather =
            Robolectric.setupContentProvider(WeatherProvider.class, WeatherProvider.AUTHORITY);
    // Under the authority the plug-in's query reaches here: it keeps the user prefix ("0@") that the device strips.
    public final WifiDiagProvider wifiDiag =
            Robolectric.setupContentProvider(WifiDiagProvider.class, "0@" + WifiDiagProvider.AUTHORITY);
    public final OverviewService launcher = Robolectric.setupService(OverviewService.class);
    public FlymeAutoPluginImpl plugin;
    public ViewGroup topBar;
    public ViewGroup bottomBar;
    public ViewGroup leftBar;
    public ViewGroup rightBar;

    /**
     * Plays the booted car: its services and apps, then SystemUI loading the plug-in and putting its
     * bars in windows, then the unlock broadcast.
     */
    public void start() throws Exception {
        newProcess();
        ShadowServiceManager.addBinderService("car_service", ICar.class, car);
        installService("android.car.ICar", "com.android.car", "com.android.car.CarService", car);
        ShadowServiceManager.addBinderService("flyme_statusbar", IFlymeStatusBarService.class, statusBarService);
        Application application = RuntimeEnvironment.getApplication();
        // The car is provisioned and its user has finished setup.
        Settings.Global.putInt(application.getContentResolver(), "device_provisioned", 1);
        Settings.Secure.putInt(application.getContentResolver(), "user_setup_complete", 1);
        for (String app : application.getResources().getStringArray(R.array.config_dock_high_default_settings)) {
            ComponentName component = ComponentName.unflattenFromString(app);
            if (component != null) {
                installApp(component);
            }
        }
        // The home launcher is in front. Its package carries the navigation app's smart-bar plug-in, whose
        // classes are on this process's class path; the map app does not navigate.
        ComponentName home = new ComponentName("com.alnovia.auto.launcher", "com.alnovia.auto.launcher.Launcher");
        installApp(home).applicationInfo.sourceDir = application.getApplicationInfo().sourceDir;
        installService(SmartBarPlugin.ACTION, home.getPackageName(), NaviSmartBarPlugin.class.getName(), null);
        // It also carries the status-bar plug-ins of the Wi-Fi, Bluetooth and hotspot panels, and its overview service.
        for (Class<?> panel : new Class<?>[] {ConnectionPanelPlugin.Wifi.class, ConnectionPanelPlugin.Bluetooth.class,
                ConnectionPanelPlugin.Hotspot.class}) {
            installService(StatusBarPlugin.ACTION, home.getPackageName(), panel.getName(), null);
        }
        installService(OverviewService.ACTION, home.getPackageName(), OverviewService.class.getName(),
                launcher.onBind(null));
        NaviSmartBarPlugin.setNavigating(false, null);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.taskId = 1;
        task.baseActivity = task.topActivity = home;
        ShadowActivityTaskManager.TASKS.add(task);
        // The vendor app whose splash activity the plug-in disables.
        installApp(new ComponentName(SystemUIPlugin.componentPkg, SystemUIPlugin.componentCls));
        // The navigation app: its map, its EAS support, and "navi" served through the EAS framework.
        installApp(new ComponentName(NAVI, NAVI + ".MapActivity"))
                .applicationInfo.metaData.putInt("SupportServiceVersion", 100);
        installService(NAVI + ".intent.action.EAS_SUPPORT_SERVICE", NAVI, NAVI + ".EasSupportService", null);
        installService(EASFrameworkService.ACTION, EAS, EASFrameworkService.class.getName(), easFramework.onBind(null));
        // The remote EAS framework with "sense_remote" and the DMS camera, which sees the OK and wave-away gestures.
        installService(EASFrameworkRemoteService.ACTION, EAS, EASFrameworkRemoteService.class.getName(),
                senseRemote.onBind(null));
        senseRemote.addCamera(new SenseCameraParameters(0, 1, 0, 0, 0));
        senseRemote.addProvider(new SenseProvider("dms", "DMS"),
                Collections.singletonMap(33554432, new int[] {33554949, 33554947}));
        installService(IMediaCenterService.ACTION, "jallatec.xsf.mediacenter", MediaCenterService.class.getName(),
                mediaCenter.onBind(null));
        installService("com.alnovia.auto.HVAC_SERVICE", "com.alnovia.auto.hvac", HvacService.class.getName(),
                hvacService.onBind(null));
        installService(ControlCenterService.ACTION, "com.geely.controlcenter", ControlCenterService.class.getName(),
                controlCenter.onBind(null));
        installService("com.alnovia.auto.data.IDataServiceInterface", "com.alnovia.auto.data",
                DataService.class.getName(), dataService.onBind(null));
        // The services the plug-in keeps bound.
        installService(null, "com.alnovia.auto.car3d", "com.alnovia.auto.car3d.carservice.Car3DService", new Binder());
        installService(null, "com.alnovia.auto.scenedirector",
                "com.alnovia.auto.scenedirector.service.ExceptionService", new Binder());
        installService(null, WakeUpCarExhibit.PACKAGE_EXHIBIT, WakeUpCarExhibit.SERVICE_EXHIBIT, new Binder());
        // SystemUI's context is tied to the default display, and so is the context it makes for a plug-in.
        Context sysuiContext = application.createDisplayContext(
                application.getSystemService(DisplayManager.class).getDisplay(Display.DEFAULT_DISPLAY));
        Context pluginContext = sysuiContext.createPackageContext(sysuiContext.getPackageName(),
                Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
        plugin = new FlymeAutoPluginImpl();
        plugin.onCreate(sysuiContext, pluginContext);
        awaitCar();
        plugin.initializeStatusBarMode(false);
        topBar = plugin.getTopBar(true);
        bottomBar = plugin.getBottomBar(true);
        leftBar = plugin.getLeftBar(true);
        rightBar = plugin.getRightBar(true);
        addWindow(sysuiContext, topBar, "StatusBar", WIDTH, 72);
        addWindow(sysuiContext, bottomBar, "BottomCarSystemBar", WIDTH, 128);
        addWindow(sysuiContext, leftBar, "LeftCarSystemBar", 96, 880);
        addWindow(sysuiContext, rightBar, "RightCarSystemBar", 96, 880);
        application.sendBroadcast(new Intent(Intent.ACTION_USER_UNLOCKED));
        // Once the plug-in listens to the media center, the music app plays a song through its media session.
        for (int i = 0; i < 250 && mediaCenter.getClientCount() == 0; i++) {
            Thread.sleep(20);
            idle();
        }
        mediaCenter.setPlaybackInfo(new PlaybackInfo.Builder().pkgName("com.alnovia.auto.music").appName("Music")
                .mediaItem(new MediaItem.Builder().id("1").title("Song").artist("Band").sourceType(6).build()).build());
        mediaCenter.setPlaybackState(new PlaybackState.Builder().state(MediaCenterService.STATE_PLAYING).itemId("1")
                .build());
        idle();
    }

    /** The host calls after the bars are up, once each, as SystemUI makes them. */
    public String hostCalls() {
        plugin.setSystemBarStates(DISABLE_HOME, 0);
        Configuration night = new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        night.uiMode = Configuration.UI_MODE_TYPE_CAR | Configuration.UI_MODE_NIGHT_YES;
        RuntimeEnvironment.setQualifiers("+night");
        plugin.onConfigChanged(night);
        plugin.onStatusBarModeChange(true);
        plugin.onSystemUiStateChanged(0);
        plugin.expandAutoPanels(false);
        plugin.collapseAutoPanels(true);
        idle();
        StringWriter dump = new StringWriter();
        plugin.dump(null, new PrintWriter(dump), new String[] {"SystemUI", "FlymeAutoPlugin", "dumpables"});
        return dump.toString();
    }

    @Test
    public void run() throws Exception {
        start();
        String[] names = {"top", "bottom", "left", "right"};
        ViewGroup[] bars = {topBar, bottomBar, leftBar, rightBar};
        View[] windows = new View[bars.length];
        File dir = new File("target/bars");
        dir.mkdirs();
        for (int i = 0; i < bars.length; i++) {
            System.out.println("== " + names[i] + " bar");
            System.out.print(tree(bars[i], ""));
            windows[i] = (View) bars[i].getParent();
            File png = new File(dir, names[i] + ".png");
            writePng(windows[i], png);
            System.out.println("picture: " + png.getAbsolutePath());
        }
        System.out.println("== dump");
        System.out.println(hostCalls());
        // After the host calls: night mode, home disabled, the bars' windows as they are now.
        for (int i = 0; i < windows.length; i++) {
            writePng(windows[i], new File(dir, names[i] + "-night.png"));
        }
        System.out.println("hvac service bound=" + (HvacApiManager.getInstance().connection.service != null));
        System.out.println(SystemUIPlugin.componentCls + " disabled=" + (PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                == RuntimeEnvironment.getApplication().getPackageManager().getComponentEnabledSetting(
                new ComponentName(SystemUIPlugin.componentPkg, SystemUIPlugin.componentCls))));
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the plug-in's car connection thread has reached the car service. */
    static void awaitCar() throws InterruptedException {
        CarServiceProvider provider = Dependency.get(CarServiceProvider.class);
        for (int i = 0; i < 250 && provider.carPropertyManager == null; i++) {
            Thread.sleep(20);
            idle();
        }
        idle();
    }

    /** An app of the device, with its launcher activity, labelled by its package's last part ("Music"). */
    private static PackageInfo installApp(ComponentName component) {
        Application application = RuntimeEnvironment.getApplication();
        ShadowPackageManager packageManager = shadowOf(application.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = component.getPackageName();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.metaData = new Bundle();
        String name = info.packageName.substring(info.packageName.lastIndexOf('.') + 1);
        info.applicationInfo.nonLocalizedLabel = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        packageManager.installPackage(info);
        packageManager.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(component, filter);
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = component.getPackageName();
        activity.name = component.getClassName();
        activity.applicationInfo = info.applicationInfo;
        LauncherActivityInfo launcherActivity = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, application),
                ClassParameter.from(LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(activity,
                        new IncrementalStatesInfo(false, 1f, 0), Process.myUserHandle())));
        shadowOf(application.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(), launcherActivity);
        return packageManager.getInternalMutablePackageInfo(info.packageName);
    }

    /** A service of the device, under its action if it has one; a bind by package or by component gets binder. */
    private static void installService(String action, String packageName, String className, IBinder binder) {
        ComponentName component = new ComponentName(packageName, className);
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addServiceIfNotPresent(component);
        if (action != null) {
            packageManager.addIntentFilterForService(component, new IntentFilter(action));
        }
        if (binder != null) {
            for (Intent bind : new Intent[] {new Intent(action).setPackage(packageName),
                    new Intent(action).setComponent(component)}) {
                shadowOf(RuntimeEnvironment.getApplication())
                        .setComponentNameAndServiceForBindServiceForIntent(bind, component, binder);
            }
        }
    }

    /**
     * SystemUI runs the plug-in in a new process: the plug-in's process-wide clients start unbound and no dock
     * click has been taken yet.
     */
    private static void newProcess() throws ClassNotFoundException {
        HvacApiManager.instance = null;
        CarControlManager.instance = null;
        if (WeatherManager.appContext != null) {
            // The weather client's connection. Its holder connects when first used, which needs the client's
            // context, so it is touched only after a start gave the client one.
            ReflectionHelpers.setStaticField(RealIpcService.IpcEventBus.class, "binder", null);
        }
        WeatherManager.appContext = null;
        UsageEvents.reporter = null;
        StateFlags.flag.set(false);
        ReflectionHelpers.setStaticField(FlymeAutoNotificationListener.class, "sListener", null);
        ReflectionHelpers.setStaticField(EASFrameworkApiClient.class, "sInstance", null);
        ReflectionHelpers.setStaticField(MediaCenterAPIProvider.class, "sInstance", null);
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setField(TaskManagerProxy.INSTANCE, "mRegistered", false);
        ((List<?>) ReflectionHelpers.getField(TaskManagerProxy.INSTANCE, "mListeners")).clear();
        for (ClientCreator<?> client : new ClientCreator<?>[] {NaviProxy.FACTORY, RemoteServiceManager.instanceHolder,
                ReflectionHelpers.getStaticField(
                Class.forName("com.jallatec.sdk.sense.remote.api.SenseApiProxy"), "gProxy")}) {
            ReflectionHelpers.setField(client, "instance", null);
        }
    }

    /** Each bar goes into its own window's container, titled as SystemUI's bar windows are. */
    private static void addWindow(Context context, View bar, String title, int width, int height) {
        FrameLayout container = new FrameLayout(context);
        container.addView(bar, new FrameLayout.LayoutParams(width, height));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(width, height,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0, PixelFormat.TRANSLUCENT);
        lp.setTitle(title);
        context.getSystemService(WindowManager.class).addView(container, lp);
        container.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, width, height);
    }

    static String tree(View view, String indent) {
        StringBuilder out = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        out.append(view.getVisibility() == View.VISIBLE ? "" : " (hidden)").append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(tree(group.getChildAt(i), indent + "  "));
            }
        }
        return out.toString();
    }

    private static void writePng(View bar, File file) throws IOException {
        bar.measure(View.MeasureSpec.makeMeasureSpec(bar.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(bar.getHeight(), View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, bar.getWidth(), bar.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, bar.getWidth()), Math.max(1, bar.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // What shows behind a bar window on the car: an app, light by day and dark at night.
        canvas.drawColor(bar.getResources().getConfiguration().isNightModeActive() ? Color.rgb(0x20, 0x21, 0x24)
                : Color.WHITE);
        bar.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
