/*
 * Static lookups of framework services. Most take the Context passed in and return what the
 * Context gives at call time, with no caching in this class. The status-bar service is the
 * exception: it is looked up by name in ServiceManager. Each call repeats its lookup.
 */
package com.alnovia.auto.systemuiplugin.dragger;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.ServiceManager;
import android.os.UserManager;
import android.view.WindowManager;

import com.android.internal.statusbar.IStatusBarService;

/** The framework services of the process, taken from the plug-in context. */
public class FrameworkServicesModule {
    static ContentResolver provideContentResolver(Context context) {
        return context.getContentResolver();
    }

    static UserManager provideUserManager(Context context) {
        // getSystemService(Class) returns null when this Context has no service registered for
        // that class, and the same holds for the other class-based lookups here.
        return context.getSystemService(UserManager.class);
    }

    static PackageManager providePackageManager(Context context) {
        return context.getPackageManager();
    }

    static NotificationManager provideNotificationManager(Context context) {
        return context.getSystemService(NotificationManager.class);
    }

    static Resources provideResources(Context context) {
        return context.getResources();
    }

    static WindowManager provideWindowManager(Context context) {
        return context.getSystemService(WindowManager.class);
    }

    static ActivityManager provideActivityManager(Context context) {
        return context.getSystemService(ActivityManager.class);
    }

    static AudioManager provideAudioManager(Context context) {
        return context.getSystemService(AudioManager.class);
    }

    /** Null when the process has no "statusbar" service (then the consumers go without it). */
    static IStatusBarService provideIStatusBarService() {
        // ServiceManager returns the raw binder, and Stub.asInterface turns it into a proxy, or
        // into null when the binder is null.
        return IStatusBarService.Stub.asInterface(ServiceManager.getService(Context.STATUS_BAR_SERVICE));
    }
}
