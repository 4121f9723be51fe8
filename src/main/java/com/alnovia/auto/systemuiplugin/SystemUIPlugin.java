/*
 * Car system UI module. Construction attaches slow-message printers to whichever loopers are
 * supplied, initializes the notification, app-data, status-icon, status-dialog and status-plugin
 * managers, and installs a dispatch timing printer on the main looper. start() then fetches the
 * shared flag container and overview proxy from Dependency, creates and attaches the edge
 * back-gesture handler, and disables a splash activity of a fixed package for user 0. dump()
 * prints state from objects that only start() creates, so it must be called after start().
 */
package com.alnovia.auto.systemuiplugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.UserHandle;
import android.util.Log;

import app.thread.JankDebugPrinter;
import app.analysis.DispatchTimingPrinter;
import app.analysis.PerformanceTracker;
import app.log.LogTask;

import com.android.systemui.car.CarBaseModule;
import com.android.systemui.car.CarServiceProvider;
import com.android.systemui.car.UserSetupChecker;
import com.android.systemui.car.settings.CarUserTracker;
import com.alnovia.auto.systemuiplugin.gesture.EdgeBackGestureHandler;
import com.alnovia.auto.systemuiplugin.notification.manager.FlymeAutoAppDataManager;
import com.alnovia.auto.systemuiplugin.notification.manager.FlymeAutoNotificationDataManager;
import com.alnovia.auto.systemuiplugin.notification.manager.HeadsUpDataManager;
import com.alnovia.auto.systemuiplugin.recents.OverviewProxyService;
import com.alnovia.auto.systemuiplugin.status.manager.StatusDialogManager;
import com.alnovia.auto.systemuiplugin.status.manager.StatusIconManager;
import com.alnovia.auto.systemuiplugin.status.manager.StatusPluginManager;
import com.alnovia.auto.systemuiplugin.utils.UsageStatusHelper;

import java.io.PrintWriter;

import app.state.SysUiFlagContainer;

public class SystemUIPlugin extends CarBaseModule {
    private static final String TAG = "SystemUIPlugin";
    public static final String componentPkg = "com.geely.dxapp";
    public static final String componentCls = "com.geely.dxapp.ui.SplashActivity";
    private SysUiFlagContainer mSysUiFlagContainer;
    private EdgeBackGestureHandler mEdgeBackGestureHandler;
    private OverviewProxyService mOverviewProxyService;
    private final CarUserTracker mUserTracker;
    private UserSetupChecker mCarDeviceProvisionedController;

    public SystemUIPlugin(Context context,
                          FlymeAutoNotificationDataManager mNotificationDataManager,
                          FlymeAutoAppDataManager mAppDataManager,
                          StatusIconManager mStatusIconManager,
                          HeadsUpDataManager mHeadsUpDataManager,
                          UserSetupChecker carDeviceProvisionedController,
                          CarUserTracker userTracker,
                          Looper mainLooper,
                          Looper bgLooper,
                          Looper qsBgLooper,
                          Looper userBgLooper) {
        super(context);
        Log.i(TAG, "SystemUIPlugin create start");
        // Each looper is optional: a null one is skipped and gets no printer, and construction
        // carries on.
        if (mainLooper != null) {
            mainLooper.setMessageLogging(new JankDebugPrinter(32, "MainLooper"));
        }
        if (bgLooper != null) {
            bgLooper.setMessageLogging(new JankDebugPrinter(200, "BgLooper"));
        }
        if (qsBgLooper != null) {
            qsBgLooper.setMessageLogging(new JankDebugPrinter(200, "QSBgLooper"));
        }
        if (userBgLooper != null) {
            userBgLooper.setMessageLogging(new JankDebugPrinter(200, "UserBgLooper"));
        }
        // The injected managers are initialized before the two managers that are pulled from
        // Dependency, so any later lookups see managers that are already set up.
        mNotificationDataManager.initialize();
        mAppDataManager.initialize();
        mStatusIconManager.initialize();
        Dependency.get(StatusDialogManager.class).initialize(context);
        Dependency.get(StatusPluginManager.class).initialize();
        mCarDeviceProvisionedController = carDeviceProvisionedController;
        mUserTracker = userTracker;
        PerformanceTracker tracker = new PerformanceTracker();
        Log.d("PerformanceUtils", "start() called");
        // A Looper keeps a single message printer. When mainLooper is the process main looper,
        // this call replaces the JankDebugPrinter set on it above.
        Looper.getMainLooper().setMessageLogging(new DispatchTimingPrinter(tracker));
        Log.i(TAG, "SystemUIPlugin create end");
    }

    public static void runStartAction() {
        // Intentionally empty.
    }

    /**
     * Gets the PackageManager through a package context created for the target package as user 0,
     * so the enabled-state change is made for that user.
     */
    private void hideApp(Context context) {
        Log.i(TAG, "hideApp: ");
        try {
            PackageManager pm = context.createPackageContextAsUser(componentPkg, 0,
                            UserHandle.of(0)).getPackageManager();
            ComponentName cmpNm = new ComponentName(componentPkg, componentCls);
            pm.setComponentEnabledSetting(cmpNm,
                    2,
                    1);
        } catch (Exception e) {
            // Any failure, such as the target package not being installed, is logged and swallowed
            // here, so start() still completes.
            Log.e(TAG, "disableSplashActivity:" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void dump(PrintWriter writer, String[] args) {
        super.dump(writer, args);
        // Both of these fields are assigned only in start(). If dump runs before start(), this
        // line throws a NullPointerException.
        mEdgeBackGestureHandler.dump(writer);
        mOverviewProxyService.dump(writer, args);
        UsageStatusHelper.dump(writer);
        writer.println("  CurrentGear  = " + Dependency.get(CarServiceProvider.class).getCurrentGear());
    }

    @Override
    public void start() {
        Log.i(TAG, "SystemUIPlugin start.....");
        // The flag container must be fetched first, because the gesture handler below is
        // constructed from it.
        mSysUiFlagContainer = Dependency.get(SysUiFlagContainer.class);
        mEdgeBackGestureHandler = new EdgeBackGestureHandler(mContext, mSysUiFlagContainer, mUserTracker, new LogTask(1));
        mEdgeBackGestureHandler.onNavBarAttached();
        mOverviewProxyService = Dependency.get(OverviewProxyService.class);
        // Runs last, after the gesture handler is attached. Exceptions inside hideApp are caught
        // there and never reach the caller.
        hideApp(mContext);
    }

}
