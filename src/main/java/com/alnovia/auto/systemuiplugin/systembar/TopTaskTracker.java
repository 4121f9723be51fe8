/*
 * Keeps a cache of running tasks for each display and refreshes it when displays, the current user
 * or the task stack change. Each refresh copies the known displays on the calling thread, queries
 * tasks on a worker thread, and posts the result to the main thread. There dispatchRefresh
 * replaces the whole cache and notifies callbacks, which are held by weak reference. The refresh
 * type decides which callback method fires: resumed and app-switch events carry their event
 * bundle, and every other type triggers onTopTasksChanged. Readers get copies of the cached lists,
 * with index 0 as the top task.
 */
package com.alnovia.auto.systemuiplugin.systembar;

import app.systembar.CommonUtils;

import android.app.ActivityManager;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.view.Display;

import com.android.systemui.car.Dumpable;
import com.android.systemui.car.settings.CarUserTracker;

import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import app.dump.DumpManager;
import android.car.user.CarUserManager.UserLifecycleEvent;
import task.TaskManagerProxy;
import task.TaskStackChangeListener;

public class TopTaskTracker implements Dumpable {
    private static final String TAG = "RunningTaskTracker";

    /**
     * These numbers are used only for logging and for choosing the callback method in
     * notifyCallback.
     */
    private static final int REFRESH_TYPE_INIT = 1;
    private static final int REFRESH_TYPE_DISPLAY_ADDED = 2;
    private static final int REFRESH_TYPE_DISPLAY_REMOVED = 3;
    private static final int REFRESH_TYPE_USER_CHANGED = 4;
    private static final int REFRESH_TYPE_TASK_STACK_CHANGED = 5;
    private static final int REFRESH_TYPE_TASK_DISPLAY_CHANGED = 6 ;
    private static final int REFRESH_TYPE_TASK_MOVED_TO_FRONT = 7;
    private static final int REFRESH_TYPE_ACTIVITY_RESUMED = 8;
    private static final int REFRESH_TYPE_APP_SWITCH_STATE_CHANGE = 9;

    private final Handler mMainHandler;
    private final Context mContext;
    private final CarUserTracker mUserTracker;
    private final TaskManagerProxy mActivityManager;
    private final DisplayManager mDisplayManager;
    /**
     * Maps display id to task list. It is written only in dispatchRefresh, on the main thread.
     */
    private final SparseArray<List<ActivityManager.RunningTaskInfo>> mRunningTasksOnDisplay;
    private final SparseArray<Display> mDisplays;
    /**
     * Weak references, so a registered callback does not keep its owner alive. This is a plain
     * ArrayList that dispatchRefresh iterates on the main thread.
     */
    private final List<WeakReference<Callback>> mCallbacks;
    private int mCurrentUser;
    private static final int RUNNING_TASK_MAX_NUM = 3;

    public TopTaskTracker(
            Context context,
            CarUserTracker userTracker,
            DumpManager dumpManager
    ) {
        // Display events are delivered on this main-thread handler.
        this.mMainHandler = new Handler(Looper.getMainLooper());
        this.mRunningTasksOnDisplay = new SparseArray<>();
        this.mDisplays = new SparseArray<>();
        this.mCallbacks = new ArrayList<>();
        this.mContext = context;
        this.mUserTracker = userTracker;
        this.mActivityManager = TaskManagerProxy.INSTANCE;
        this.mDisplayManager = (DisplayManager) context.getSystemService((Class) DisplayManager.class);
        // Used only in dump and log output. It does not filter tasks.
        this.mCurrentUser = userTracker.getUserId();
        // 1. init displays
        Arrays.asList(mDisplayManager.getDisplays()).forEach(
                display -> mDisplays.put(display.getDisplayId(), display));
        // 2. watch for displays
        mDisplayManager.registerDisplayListener(new DisplayManager.DisplayListener() {
            @Override
            public void onDisplayAdded(int displayId) {
                // getDisplay may return null for a display that is already gone; asList drops null
                // entries before the worker thread sees them.
                mDisplays.put(displayId, mDisplayManager.getDisplay(displayId));
                refreshRunningTaskInfo(REFRESH_TYPE_DISPLAY_ADDED, new Bundle());
            }

            @Override
            public void onDisplayChanged(int displayId) {
                // Only the Display object is refreshed; no task query runs for this event.
                mDisplays.put(displayId, mDisplayManager.getDisplay(displayId));
            }

            @Override
            public void onDisplayRemoved(int displayId) {
                mDisplays.remove(displayId);
                refreshRunningTaskInfo(REFRESH_TYPE_DISPLAY_REMOVED, new Bundle());
            }
        }, mMainHandler);
        // 3. watch for user changes
        userTracker.addCallback(new CarUserTracker.UserTrackerCallback() {
            @Override
            public void onHandleUserLifecycleEvent(UserLifecycleEvent event) {}

            @Override
            public void onProfilesChanged(List profiles) {}

            @Override
            public void onUserChanged(int newUser, Context userContext) {
                mCurrentUser = newUser;
                refreshRunningTaskInfo(REFRESH_TYPE_USER_CHANGED, new Bundle());
            }

        }, context.getMainExecutor());
        // 4. watch for task state changes
        mActivityManager.registerTaskStackListener(new TaskStackListenerImpl());
        // Registered before the first refresh, so a dump can show an empty cache while the initial
        // query is still pending.
        dumpManager.registerDumpable(TAG, this);

        // 5. init top tasks
        refreshRunningTaskInfo(REFRESH_TYPE_INIT, new Bundle());
    }

    /**
     * 添加 Callback。最近任务变化时，所有已添加的 Callback 将被回调的 {@link Callback#onTopTasksChanged()} 方法。
     */
    public void addWeakCallback(Callback callback) {
        // Cleared references are pruned on every add, so the list does not keep growing with dead
        // entries. Adding the same callback twice gives it two notifications.
        mCallbacks.removeIf(c -> isClearedReference(c));
        mCallbacks.add(new WeakReference<>(callback));
    }

    /**
     * 移除 Callback
     */
    public void removeWeakCallback(Callback callback) {
        // Matches by identity. Passing null removes every cleared reference.
        mCallbacks.removeIf(c -> isReferenceTo(callback, (WeakReference) c));
    }

    @Override
    public void dump(PrintWriter writer, String[] args) {
        writer.println("TopTaskTracker: ");
        writer.println("  mCurrentUser=" + mCurrentUser);
        writer.println("  mDisplays=" + mDisplays);
        writer.println("  mRunningTasksOnDisplay=" + mRunningTasksOnDisplay);
        writer.println("  mCallbacks=" + mCallbacks);
        writer.println("  ");
    }

    /**
     * 根据传入的 displayId 找到任务栈顶的任务。
     */
    public ActivityManager.RunningTaskInfo getTopTask(int displayId) {
        // Returns null when the display is unknown or has no tasks.
        return getTopTasks(displayId).stream().findFirst().orElse(null);
    }

    /**
     * 根据传入的 displayId 找到对应的所有的任务，下标为 0 的元素代表任务栈顶的元素。
     */
    public List<ActivityManager.RunningTaskInfo> getTopTasks(int displayId) {
        // Returns a copy, so callers can change it without touching the cache.
        List<ActivityManager.RunningTaskInfo> topTasks = mRunningTasksOnDisplay.get(displayId);
        return topTasks == null ? Collections.emptyList() : new ArrayList<>(topTasks);
    }

    /**
     * Keeps only non-null values, in key order.
     */
    private static <E> List<E> asList(SparseArray<E> array) {
        List<E> list = new ArrayList<>();
        for (int i = 0, size = array.size(); i < size; i++) {
            int key = array.keyAt(i);
            E value = array.get(key);
            if (value != null) {
                list.add(value);
            }
        }
        return list;
    }

    private void refreshRunningTaskInfo(
            final int refreshType,
            final Bundle bundle) {
        // The display list is copied on the calling thread so the worker never reads the
        // SparseArray itself.
        List<Display> displays = asList(mDisplays);
        CommonUtils.runOnWorkerThread(() -> {
            List<Pair<Integer, List<ActivityManager.RunningTaskInfo>>> allTopTasks = displays
                    .stream()
                    .map(display -> {
                        // Passes 3 as the task count for each display.
                        List<ActivityManager.RunningTaskInfo> tasks = mActivityManager.getRunningTasks(3, display.getDisplayId());
                        return new Pair<>(display.getDisplayId(), tasks);
                    })
                    .collect(Collectors.toList());
            Runnable dispatch = () -> dispatchRefresh(refreshType,
                    bundle,
                    TopTaskTracker.this,
                    allTopTasks
            );
            // results are applied on the main thread
            if (CommonUtils.sMainHandler == null) {
                CommonUtils.sMainHandler = new Handler(Looper.getMainLooper());
            }
            // The shared static main handler is created on first use. Each refresh posts its own
            // result, and whichever post runs last decides the cache contents.
            CommonUtils.sMainHandler.post(dispatch);
        });
    }

    private static String refreshTypeToString(int refreshType) {
        if (refreshType == REFRESH_TYPE_INIT) {
            return "REFRESH_TYPE_INIT";
        } else if (refreshType == REFRESH_TYPE_DISPLAY_ADDED) {
            return "REFRESH_TYPE_DISPLAY_ADDED";
        } else if (refreshType == REFRESH_TYPE_DISPLAY_REMOVED) {
            return "REFRESH_TYPE_DISPLAY_REMOVED";
        } else if (refreshType == REFRESH_TYPE_USER_CHANGED) {
            return "REFRESH_TYPE_USER_CHANGED";
        } else if (refreshType == REFRESH_TYPE_TASK_STACK_CHANGED) {
            return "REFRESH_TYPE_TASK_STACK_CHANGED";
        } else if (refreshType == REFRESH_TYPE_TASK_DISPLAY_CHANGED) {
            return "REFRESH_TYPE_TASK_DISPLAY_CHANGED";
        } else if (refreshType == REFRESH_TYPE_TASK_MOVED_TO_FRONT) {
            return "REFRESH_TYPE_TASK_MOVED_TO_FRONT";
        } else if (refreshType == REFRESH_TYPE_ACTIVITY_RESUMED) {
            return "REFRESH_TYPE_ACTIVITY_RESUMED";
        } else if (refreshType == REFRESH_TYPE_APP_SWITCH_STATE_CHANGE) {
            return "REFRESH_TYPE_APP_SWITCH_STATE_CHANGE";
        }
        // Unknown values keep the number, for example REFRESH_TYPE_UNKNOWN(42).
        return "REFRESH_TYPE_UNKNOWN(" + refreshType + ")";
    }

    private static boolean isClearedReference(
            WeakReference c) {
        return c.get() == null;
    }

    private static boolean isReferenceTo(
            Callback callback,
            WeakReference c) {
        return c.get() == callback;
    }

    private static void dispatchRefresh(
            final int refreshType,
            final Bundle bundle,
            TopTaskTracker tracker,
            List<Pair<Integer, List<ActivityManager.RunningTaskInfo>>> allTopTasks) {
        Log.d(TAG, "refreshRunningTaskInfo: refreshType = ["
                + refreshTypeToString(refreshType)
                + "]");
        // The cache is cleared before it is refilled, so displays missing from this snapshot lose
        // their entries.
        tracker.mRunningTasksOnDisplay.clear();
        allTopTasks.forEach(pair -> {
            int displayId = pair.first;
            List<ActivityManager.RunningTaskInfo> topTasks = pair.second;
            tracker.mRunningTasksOnDisplay.put(displayId, topTasks);
        });
        // Callbacks are notified only after the cache is fully replaced, so they read the new
        // tasks.
        tracker.mCallbacks.forEach(c -> notifyCallback(refreshType, bundle, c));
    }

    /**
     * Callbacks whose referent is gone are skipped here. They are removed from the list only by
     * addWeakCallback or removeWeakCallback(null).
     */
    public static void notifyCallback(
            int refreshType,
            Bundle bundle,
            WeakReference c) {
        Callback callback = (Callback) c.get();
        if (callback != null) {
            if (refreshType == REFRESH_TYPE_ACTIVITY_RESUMED) {
                callback.onActivityResumed(bundle);
            } else if (refreshType == REFRESH_TYPE_APP_SWITCH_STATE_CHANGE) {
                callback.onAppSwitchStateChange(bundle);
            } else {
                callback.onTopTasksChanged();
            }
        }
    }

    /**
     * Only onTopTasksChanged must be implemented; the other two methods default to no-ops.
     */
    public interface Callback {
        void onTopTasksChanged();
        default void onActivityResumed(Bundle bundle) {}
        default void onAppSwitchStateChange(Bundle bundle) {}
    }

    /**
     * Every event logs the current display ids and then triggers a full refresh. Only
     * activity-resumed and app-switch events pass their own bundle on; the rest send an empty one.
     */
    public class TaskStackListenerImpl extends TaskStackChangeListener {

        private TaskStackListenerImpl() {}

        @Override
        public void onActivityResumed(
                String packageName,
                String className,
                Bundle bundle,
                ActivityManager.RunningTaskInfo runningTaskInfo) {
            Log.d(TAG, "onActivityResumed: displayIds = "
                    + asList(mDisplays).stream()
                    .map(display -> display.getDisplayId())
                    .collect(Collectors.toList())
                    + ", packageName = ["
                    + packageName
                    + ", className = ["
                    + className
                    + ", mCurrentUser = ["
                    + mCurrentUser
                    + "]");
            // Resumed events reach callbacks through onActivityResumed, not onTopTasksChanged.
            refreshRunningTaskInfo(REFRESH_TYPE_ACTIVITY_RESUMED, bundle);
        }

        @Override
        public void onAppSwitchStateChange(
                String packageName,
                String className,
                Bundle bundle) {
            Log.d(TAG, "onAppSwitchStateChange: displayIds = "
                    + asList(mDisplays).stream()
                    .map(display -> display.getDisplayId())
                    .collect(Collectors.toList())
                    + ", packageName = ["
                    + packageName
                    + ", className = ["
                    + className
                    + ", mCurrentUser = ["
                    + mCurrentUser
                    + "]");
            refreshRunningTaskInfo(REFRESH_TYPE_APP_SWITCH_STATE_CHANGE, bundle);
        }

        @Override
        public void onTaskDisplayChanged(int taskId, int newDisplayId) {
            Log.d(TAG, "onTaskDisplayChanged: taskId = [" + taskId +
                    "], newDisplayId = [" +
                    newDisplayId +
                    "], displayIds = " +
                    asList(mDisplays).stream()
                            .map(display -> display.getDisplayId())
                            .collect(Collectors.toList()) +
                    ", mCurrentUser = [" + mCurrentUser + "]");
            // The task's new display id is logged only; the refresh re-queries every known
            // display.
            refreshRunningTaskInfo(REFRESH_TYPE_TASK_DISPLAY_CHANGED, new Bundle());
        }

        @Override
        public void onTaskMovedToFront(ActivityManager.RunningTaskInfo taskInfo) {
            Log.d(TAG, "onTaskMovedToFront: " +
                    "displayIds = " +
                    asList(mDisplays).stream()
                            .map(display -> display.getDisplayId())
                            .collect(Collectors.toList()) +
                    ", mCurrentUser = [" + mCurrentUser + "]");
            refreshRunningTaskInfo(REFRESH_TYPE_TASK_MOVED_TO_FRONT, new Bundle());
        }

        @Override
        public void onTaskStackChanged(ActivityManager.RunningTaskInfo taskInfo) {
            Log.d(TAG, "onTaskStackChanged: displayIds = "
                    + asList(mDisplays).stream()
                    .map(display -> display.getDisplayId())
                    .collect(Collectors.toList()) +
                    ", mCurrentUser = [" + mCurrentUser + "]");
            refreshRunningTaskInfo(REFRESH_TYPE_TASK_STACK_CHANGED, new Bundle());
        }

    }
}
