/*
 * Reads activity and window state directly from hidden framework fields of an app process, so
 * callers need access to those fields. findTopActivity picks one activity from the thread's
 * activity records and prefers a resumed one. getWindowingMode uses that activity when none is
 * passed. It then prefers the windowing mode last seen by the decor view's root over the mode in
 * the activity's current configuration.
 */
package app.activity;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.res.Configuration;
import android.os.IBinder;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewRootImpl;
import android.view.Window;

public final class ActivityUtils {
    /**
     * Returns the activity's current configuration field as it is; it can be null, which
     * getWindowingMode checks for.
     */
    public static Configuration getConfiguration(Activity activity) {
        return activity.mCurrentConfig;
    }

    /**
     * The last record is checked first and wins if its activity is resumed. Otherwise records 0 to
     * size-1 are scanned in order and the first resumed one is returned, falling back to the last
     * record's activity. For example, with three records where only index 1 is resumed, the scan
     * rejects 0 and returns 1. The result is null when the map is empty or the last record is
     * null.
     */
    public static Activity findTopActivity(ActivityThread activityThread) {
        ArrayMap<IBinder, ActivityThread.ActivityClientRecord> arrayMap = activityThread.mActivities;
        Activity activity = null;
        if (arrayMap.size() > 0) {
            int size = arrayMap.size() - 1;
            if (arrayMap.valueAt(size) != null) {
                Activity activity2 = arrayMap.valueAt(size).activity;
                if (activity2.isResumed()) {
                    activity = activity2;
                } else {
                    int i = 0;
                    while (true) {
                        if (i >= size) {
                            activity = activity2;
                            break;
                        }
                        Activity activity3 = arrayMap.valueAt(i).activity;
                        if (activity3.isResumed()) {
                            activity = activity3;
                            break;
                        }
                        i++;
                    }
                }
            }
        }
        return activity;
    }

    public static int getWindowingMode(ActivityThread activityThread, Activity activity) {
        // activityThread may be null only when activity is not; the thread is then taken from the
        // activity.
        if (activityThread == null) {
            activityThread = activity.mMainThread;
        }
        ViewRootImpl viewRootImpl = null;
        // In the system process only the activity's configuration is consulted, and a null
        // activity gives 0 without any top-activity lookup.
        if (activityThread.mSystemThread) {
            if (activity != null) {
                Configuration configuration = activity.mCurrentConfig;
                if (configuration != null) {
                    return configuration.windowConfiguration.getWindowingMode();
                }
                return 0;
            }
            return 0;
        }
        if (activity == null) {
            activity = findTopActivity(activityThread);
        }
        if (activity != null) {
            Configuration configuration2 = activity.mCurrentConfig;
            int i = configuration2 != null ? configuration2.windowConfiguration.getWindowingMode() : 0;
            Window window = activity.getWindow();
            if (window != null) {
                View peekDecorView = window.peekDecorView();
                if (peekDecorView != null) {
                    viewRootImpl = peekDecorView.getViewRootImpl();
                }
                // The view root's last window mode takes precedence, and the configuration mode i
                // is the fallback when there is no window, decor view or view root.
                if (viewRootImpl != null) {
                    return viewRootImpl.mLastWindowMode;
                }
                return i;
            }
            return i;
        }
        return 0;
    }
}
