package com.alnovia.auto.systemuiplugin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import app.dump.DumpManager;
import app.state.SysUiFlagContainer;

import com.android.systemui.car.systembar.CarSystemBarController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.io.StringWriter;

/** Scratch check of the start path (not part of the project). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CoreStartSmokeTest {
    @Test
    public void startAndHostCalls() {
        Context application = RuntimeEnvironment.getApplication();
        Context context = application.createDisplayContext(application.getSystemService(android.hardware.display.DisplayManager.class).getDisplay(0));
        FlymeAutoPluginImpl plugin = new FlymeAutoPluginImpl();
        plugin.onCreate(context, context);
        ShadowLooper.idleMainLooper();
        CarSystemBarController controller = Dependency.get(CarSystemBarController.class);
        assertNotNull(controller);
        assertSame(controller, Dependency.get(CarSystemBarController.class));
        ViewGroup top = plugin.getTopBar(true);
        ViewGroup bottom = plugin.getBottomBar(true);
        ViewGroup left = plugin.getLeftBar(true);
        ViewGroup right = plugin.getRightBar(true);
        assertNotNull(top);
        assertNotNull(bottom);
        assertNotNull(left);
        assertNotNull(right);
        android.widget.FrameLayout window = new android.widget.FrameLayout(context);
        window.addView(bottom);
        plugin.setSystemBarStates(0x200000, 0);
        plugin.initializeStatusBarMode(true);
        plugin.onStatusBarModeChange(false);
        plugin.onSystemUiStateChanged(2);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.uiMode = Configuration.UI_MODE_TYPE_CAR | Configuration.UI_MODE_NIGHT_YES;
        plugin.onConfigChanged(config);
        plugin.expandAutoPanels(true);
        plugin.collapseAutoPanels(true);
        plugin.removeAll();
        com.alnovia.auto.systemuiplugin.systembar.bareditor.BarEditorPanelViewController panel =
                Dependency.get(com.alnovia.auto.systemuiplugin.systembar.bareditor.BarEditorPanelViewController.class);
        panel.toggle(11);
        ShadowLooper.idleMainLooper();
        org.robolectric.shadows.ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        System.out.println("panel expanded=" + panel.isPanelExpanded() + " visible=" + panel.isPanelVisible());
        panel.toggle(8);
        org.robolectric.shadows.ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        System.out.println("panel expanded=" + panel.isPanelExpanded() + " visible=" + panel.isPanelVisible());
        StringWriter out = new StringWriter();
        plugin.dump(new FileDescriptor(), new PrintWriter(out), new String[] {"a", "b"});
        plugin.dump(new FileDescriptor(), new PrintWriter(out), new String[] {"a", "b", "dumpables", "--list"});
        ShadowLooper.idleMainLooper();
        System.out.println(out);
        assertNotNull(Dependency.get(DumpManager.class));
        Class<?>[] all = {app.dump.DumpManager.class, app.dispatcher.BroadcastDispatcher.class,
                CarSystemBarController.class, com.android.systemui.car.ConfigurationController.class,
                android.os.Handler.class, com.android.internal.logging.MetricsLogger.class,
                SysUiFlagContainer.class, app.dump.DumpHandler.class,
                com.alnovia.auto.systemuiplugin.systembar.smartbar.SmartMediaController.class,
                com.alnovia.auto.systemuiplugin.qs.theme.FlymeStaticThemeManager.class,
                com.alnovia.auto.systemuiplugin.systembar.smartbar.SmartBarController.class,
                com.android.systemui.car.CarServiceProvider.class,
                com.alnovia.auto.systemuiplugin.systembar.AppMonitor.class,
                com.alnovia.auto.systemuiplugin.qs.tilecontroller.PrefLauncherController.class,
                com.alnovia.auto.systemuiplugin.systembar.bareditor.BarEditorPanelViewController.class,
                com.alnovia.auto.systemuiplugin.status.manager.StatusIconManager.class,
                com.alnovia.auto.systemuiplugin.status.defaulticon.accounticon.AutoAccountManager.class,
                com.alnovia.auto.systemuiplugin.status.defaulticon.signalicon.SignalManager.class,
                com.alnovia.auto.systemuiplugin.status.manager.StatusAnimManager.class,
                com.alnovia.auto.systemuiplugin.notification.manager.HeadsUpDataManager.class,
                com.alnovia.auto.systemuiplugin.notification.manager.FlymeAutoNotificationDataManager.class,
                com.alnovia.auto.systemuiplugin.status.manager.StatusDialogManager.class,
                com.alnovia.auto.systemuiplugin.status.manager.StatusPluginManager.class,
                com.alnovia.auto.systemuiplugin.usb.UsbController.class,
                com.alnovia.auto.systemuiplugin.wlanworkshopmode.WlanWorkshopModeManager.class,
                com.alnovia.auto.systemuiplugin.notification.sound.Beeper.class,
                com.alnovia.auto.systemuiplugin.recents.OverviewProxyService.class,
                com.alnovia.auto.systemuiplugin.qs.QSLauncherPrefController.class,
                com.alnovia.auto.systemuiplugin.systembar.bareditor.BarEditorController.class,
                com.alnovia.auto.systemuiplugin.status.defaulticon.permissionicon.FlymeCommandQueue.class,
                app.dock.DockPropertyManager.class,
                com.alnovia.auto.systemuiplugin.status.defaulticon.permissionicon.PermissionController.class,
                com.alnovia.auto.systemuiplugin.guide.GuideHandlerController.class,
                com.alnovia.auto.systemuiplugin.systembar.TopTaskTracker.class,
                com.alnovia.auto.systemuiplugin.qs.QSProxy.class};
        for (Class<?> cls : all) {
            assertNotNull(cls.getName(), Dependency.get(cls));
        }
        Dependency.get(com.alnovia.auto.systemuiplugin.status.defaulticon.permissionicon.FlymeCommandQueue.class).disable(0, 0x74000, false);
        ShadowLooper.idleMainLooper();
        System.out.println("flags after disable=0x" + Integer.toHexString(Dependency.get(SysUiFlagContainer.class).flags));
        assertNotNull(plugin.getTopBar(false));
        assertNotNull(plugin.getLeftBar(false));
        try { Thread.sleep(1000); } catch (InterruptedException e) { }
        System.out.println("usage reporter=" + app.analytics.UsageEvents.reporter
                + " session=" + (app.session.SessionController.current != null));
        boolean tracked = app.analytics.UsageEvents.track(RuntimeEnvironment.getApplication(), "smoke", new java.util.HashMap<String, Object>());
        System.out.println("tracked=" + tracked + " stored=" + (app.analytics.UsageEvents.reporter != null
                ? app.analytics.UsageEvents.reporter.getConfig().loadPayloads().size() : -1));
        final int[] received = {0};
        android.content.BroadcastReceiver receiver = new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context c, android.content.Intent intent) {
                received[0]++;
            }
        };
        Dependency.get(app.dispatcher.BroadcastDispatcher.class).registerReceiver(receiver,
                new android.content.IntentFilter("core.smoke.ACTION"), android.os.UserHandle.ALL);
        try { Thread.sleep(500); } catch (InterruptedException e) { }
        context.sendBroadcast(new android.content.Intent("core.smoke.ACTION"));
        for (int i = 0; i < 10; i++) {
            try { Thread.sleep(100); } catch (InterruptedException e) { }
            for (android.os.Looper l : ShadowLooper.getAllLoopers()) {
                org.robolectric.Shadows.shadowOf(l).idle();
            }
        }
        System.out.println("broadcast received=" + received[0]);
        StringWriter out2 = new StringWriter();
        plugin.dump(new FileDescriptor(), new PrintWriter(out2), new String[] {"a", "b", "buffers"});
        System.out.println(out2);
        System.out.println("flags=" + Dependency.get(SysUiFlagContainer.class).flags);
    }
}
