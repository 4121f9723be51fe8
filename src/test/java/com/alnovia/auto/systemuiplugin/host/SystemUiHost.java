package com.alnovia.auto.systemuiplugin.host;

import static org.robolectric.Shadows.shadowOf;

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
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.os.Process;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.alnovia.auto.data.service.DataService;
import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.FlymeAutoPluginImpl;
import com.android.systemui.car.CarServiceProvider;
import com.android.car.ICarImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import meizu.statusbar.FlymeStatusBarService;
import meizu.statusbar.IFlymeStatusBarService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * SystemUI's part, as the car's SystemUI plays it: it runs the car service and the "flyme_statusbar"
 * service (stand-ins), loads the plug-in, puts its four bars in windows and makes the host calls once
 * each. Run it with the README's start command; it prints each bar's view tree and the dump and writes
 * a picture of each bar under target/bars/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SystemUiHost {
    static final int DISABLE_HOME = StatusBarManager.DISABLE_HOME;
    private static final int WIDTH = 1920;
    /** The apps of the default dock (R.array.config_dock_high_default_settings), installed as on the car. */
    private static final String[] DOCK_APPS = {
            "com.alnovia.auto.music/com.alnovia.auto.music.MainActivity",
            "com.alnovia.auto.map/com.alnovia.auto.map.MainActivity",
            "com.android.dialer/com.android.dialer.main.MainActivity"};

    public final ICarImpl car = new ICarImpl("LSJWH4098PN000001");
    public final FlymeStatusBarService statusBarService = new FlymeStatusBarService();
    public final DataService dataService = new DataService();
    public FlymeAutoPluginImpl plugin;
    public ViewGroup topBar;
    public ViewGroup bottomBar;
    public ViewGroup leftBar;
    public ViewGroup rightBar;

    /** Starts the services the device runs, loads the plug-in and puts its bars in windows. */
    public void start() throws Exception {
        ShadowServiceManager.addBinderService("car_service", ICar.class, car);
        ShadowServiceManager.addBinderService("flyme_statusbar", IFlymeStatusBarService.class, statusBarService);
        Application application = RuntimeEnvironment.getApplication();
        Intent dataIntent = new Intent("com.alnovia.auto.data.IDataServiceInterface").setPackage("com.alnovia.auto.data");
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(dataIntent,
                new ComponentName("com.alnovia.auto.data", DataService.class.getName()), dataService.onBind(dataIntent));
        for (String app : DOCK_APPS) {
            installApp(ComponentName.unflattenFromString(app));
        }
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
        addWindow(sysuiContext, topBar, WIDTH, 72);
        addWindow(sysuiContext, bottomBar, WIDTH, 128);
        addWindow(sysuiContext, leftBar, 96, 880);
        addWindow(sysuiContext, rightBar, 96, 880);
        idle();
    }

    /** The host calls after the bars are up, once each, as SystemUI makes them. */
    public String hostCalls() {
        plugin.setSystemBarStates(DISABLE_HOME, 0);
        Configuration night = new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        night.uiMode = Configuration.UI_MODE_TYPE_CAR | Configuration.UI_MODE_NIGHT_YES;
        plugin.onConfigChanged(night);
        plugin.onStatusBarModeChange(true);
        plugin.onSystemUiStateChanged(0);
        plugin.expandAutoPanels(false);
        plugin.collapseAutoPanels(true);
        idle();
        StringWriter dump = new StringWriter();
        plugin.dump(null, new PrintWriter(dump), new String[] {"SystemUI", "FlymeAutoPlugin", "dumpables", "--list"});
        return dump.toString();
    }

    @Test
    public void run() throws Exception {
        start();
        String[] names = {"top", "bottom", "left", "right"};
        ViewGroup[] bars = {topBar, bottomBar, leftBar, rightBar};
        File dir = new File("target/bars");
        dir.mkdirs();
        for (int i = 0; i < bars.length; i++) {
            System.out.println("== " + names[i] + " bar");
            System.out.print(tree(bars[i], ""));
            File png = new File(dir, names[i] + ".png");
            writePng(bars[i], png);
            System.out.println("picture: " + png.getAbsolutePath());
        }
        System.out.println("== dump");
        System.out.println(hostCalls());
    }

    static void idle() {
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

    /** An app of the device, with its launcher activity. */
    private static void installApp(ComponentName component) {
        Application application = RuntimeEnvironment.getApplication();
        ShadowPackageManager packageManager = shadowOf(application.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = component.getPackageName();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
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
    }

    /** Each bar goes into its own window's container, as SystemUI's bar windows hold them. */
    private static void addWindow(Context context, View bar, int width, int height) {
        FrameLayout container = new FrameLayout(context);
        container.addView(bar, new FrameLayout.LayoutParams(width, height));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(width, height,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0, PixelFormat.TRANSLUCENT);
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
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, bar.getWidth()), Math.max(1, bar.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // What shows behind a bar window on the car: a dark wallpaper.
        canvas.drawColor(Color.rgb(0x20, 0x21, 0x24));
        bar.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
