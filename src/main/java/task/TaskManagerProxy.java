/*
 * Serves as the single access point to the task stack through INSTANCE. The first successful
 * registerTaskStackListener registers one framework listener and records the front activity. Each
 * framework callback then posts to the main looper, where the registered listeners are called in
 * order. Stack changes and moves to front also pass through checkTopActivityChanged, which raises
 * the resumed and app-switch events only when the front activity differs from the last one
 * recorded.
 */
package task;

import android.app.ActivityManager;
import android.app.ActivityTaskManager;
import android.app.TaskStackListener;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.window.WindowContainerTransaction;
import android.window.WindowOrganizer;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The plug-in's one hub for the activity task stack (the vendor's task manager proxy). It reads
 * the running tasks from ActivityTaskManager, and registers one framework TaskStackListener on
 * the first registerTaskStackListener call. Framework events are handed to the listeners on the
 * main thread; when the task in front changes, the vendor events onActivityResumed and
 * onAppSwitchStateChange are raised too, with their Bundles built from the previous and the new
 * top activity.
 */
public final class TaskManagerProxy {
    private static final String TAG = "TaskManagerProxy";

    public static final TaskManagerProxy INSTANCE = new TaskManagerProxy();

    public final TaskManager taskManager = new TaskManager();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write lets the main-thread loops iterate while other threads add or remove
     * listeners.
     */
    private final List<TaskStackChangeListener> mListeners = new CopyOnWriteArrayList<>();
    private final FrameworkListener mFrameworkListener = new FrameworkListener();
    /**
     * Set only when framework registration succeeds, so a failed attempt is retried on the next
     * registration call.
     */
    private boolean mRegistered;
    private ComponentName mLastTopActivity;

    private TaskManagerProxy() {
    }

    /** Moves tasks to the back of their display. */
    public final class TaskManager {
        public void moveTaskToBack(int taskId) {
            // Searches the running tasks of all displays for the id; a match without a window
            // token is skipped because it cannot be reordered.
            for (ActivityManager.RunningTaskInfo info : getRunningTasks(Integer.MAX_VALUE, Display.INVALID_DISPLAY)) {
                if (info.taskId == taskId && info.token != null) {
                    WindowContainerTransaction wct = new WindowContainerTransaction();
                    // With onTop false, the task's container moves to the bottom of its parent.
                    wct.reorder(info.token, false);
                    // A runtime failure of the transaction is only logged; once the id has
                    // matched, the method returns either way.
                    try {
                        new WindowOrganizer().applyTransaction(wct);
                    } catch (RuntimeException e) {
                        Log.e(TAG, "moveTaskToBack failed, taskId=" + taskId, e);
                    }
                    return;
                }
            }
            Log.w(TAG, "moveTaskToBack: no running task " + taskId);
        }
    }

    public synchronized void registerTaskStackListener(TaskStackChangeListener listener) {
        // A listener already present is not added again, so each event reaches it once.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
        if (!mRegistered) {
            try {
                ActivityTaskManager.getService().registerTaskStackListener(mFrameworkListener);
                mRegistered = true;
                // Seeding the last front activity stops the first later stack change from raising
                // the vendor events unless the front has really changed.
                mLastTopActivity = topActivityOf(getRunningTaskInfo());
            } catch (Exception e) {
                Log.e(TAG, "registerTaskStackListener failed", e);
            }
        }
    }

    public void unregisterTaskStackListener(TaskStackChangeListener listener) {
        mListeners.remove(listener);
    }

    /** Up to max running tasks of the display, the front one first; INVALID_DISPLAY means all. */
    public List<ActivityManager.RunningTaskInfo> getRunningTasks(int max, int displayId) {
        // A null list or any exception, remote failures included, yields an empty list, so callers
        // never get null.
        try {
            List<ActivityManager.RunningTaskInfo> tasks = ActivityTaskManager.getInstance().getTasks(max, false, false, displayId);
            return tasks != null ? tasks : Collections.emptyList();
        } catch (Exception e) {
            Log.e(TAG, "getRunningTasks failed", e);
            return Collections.emptyList();
        }
    }

    /** The task in front, or null when there is none. */
    public ActivityManager.RunningTaskInfo getRunningTaskInfo() {
        List<ActivityManager.RunningTaskInfo> tasks = getRunningTasks(1, Display.INVALID_DISPLAY);
        return tasks.isEmpty() ? null : tasks.get(0);
    }

    private static ComponentName topActivityOf(ActivityManager.RunningTaskInfo info) {
        if (info == null) {
            return null;
        }
        // Falls back to the task's base activity when no top activity is reported; null comes back
        // if both are missing.
        return info.topActivity != null ? info.topActivity : info.baseActivity;
    }

    /** On the main thread: raises the vendor events when the activity in front has changed. */
    private void checkTopActivityChanged(ActivityManager.RunningTaskInfo info) {
        ComponentName top = topActivityOf(info);
        ComponentName last = mLastTopActivity;
        // Nothing is raised when the front cannot be resolved or has the same package and class as
        // before, for example when two tasks of one activity swap places.
        if (top == null || top.equals(last)) {
            return;
        }
        mLastTopActivity = top;
        Bundle resumed = new Bundle();
        resumed.putBoolean("fillsParent", true);
        for (TaskStackChangeListener listener : mListeners) {
            listener.onActivityResumed(top.getPackageName(), top.getClassName(), resumed, info);
        }
        Bundle appSwitch = new Bundle();
        appSwitch.putBoolean("fillsParent", true);
        if (last != null) {
            appSwitch.putString("back_packageName", last.getPackageName());
            appSwitch.putString("back_className", last.getClassName());
        }
        // True only when a previous front exists in another package: com.a/X followed by com.b/Y
        // gives true, while com.a/X followed by com.a/Z, or no previous activity, gives false.
        appSwitch.putBoolean("needShowBack", last != null && !last.getPackageName().equals(top.getPackageName()));
        for (TaskStackChangeListener listener : mListeners) {
            listener.onAppSwitchStateChange(top.getPackageName(), top.getClassName(), appSwitch);
        }
    }

    private final class FrameworkListener extends TaskStackListener {
        @Override
        public void onTaskStackChanged() {
            // The front task is read on the callback's own thread before posting, so listeners get
            // the state as it was when the event arrived.
            final ActivityManager.RunningTaskInfo info = getRunningTaskInfo();
            mMainHandler.post(() -> {
                for (TaskStackChangeListener listener : mListeners) {
                    listener.onTaskStackChanged(info);
                }
                // Runs after the stack-change loop, so listeners hear onTaskStackChanged before
                // the resumed and app-switch events.
                checkTopActivityChanged(info);
            });
        }

        @Override
        public void onTaskCreated(int taskId, ComponentName componentName) {
            mMainHandler.post(() -> {
                for (TaskStackChangeListener listener : mListeners) {
                    listener.onTaskCreated(taskId, componentName);
                }
            });
        }

        @Override
        public void onTaskRemoved(int taskId) {
            final ActivityManager.RunningTaskInfo info = getRunningTaskInfo();
            mMainHandler.post(() -> {
                for (TaskStackChangeListener listener : mListeners) {
                    listener.onTaskRemoved(taskId, info);
                }
            });
        }

        @Override
        public void onTaskMovedToFront(ActivityManager.RunningTaskInfo taskInfo) {
            mMainHandler.post(() -> {
                for (TaskStackChangeListener listener : mListeners) {
                    listener.onTaskMovedToFront(taskInfo);
                }
                // Decides whether the front changed from the task info the framework supplied, not
                // from a fresh query.
                checkTopActivityChanged(taskInfo);
            });
        }

        @Override
        public void onTaskDisplayChanged(int taskId, int newDisplayId) {
            mMainHandler.post(() -> {
                for (TaskStackChangeListener listener : mListeners) {
                    listener.onTaskDisplayChanged(taskId, newDisplayId);
                }
            });
        }
    }
}
