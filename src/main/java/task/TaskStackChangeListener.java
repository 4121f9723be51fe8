package task;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.os.Bundle;

/**
 * The task events TaskManagerProxy hands out, on the main thread. Besides the framework's task
 * events it reports the vendor ones: onActivityResumed (its Bundle holds "fillsParent") and
 * onAppSwitchStateChange (its Bundle holds "back_packageName", "back_className", "fillsParent"
 * and "needShowBack"). Every method does nothing unless overridden.
 */
public abstract class TaskStackChangeListener {
    public void onActivityResumed(String packageName, String className, Bundle bundle, ActivityManager.RunningTaskInfo runningTaskInfo) {
    }

    public void onAppSwitchStateChange(String packageName, String className, Bundle bundle) {
    }

    public void onTaskStackChanged(ActivityManager.RunningTaskInfo runningTaskInfo) {
    }

    public void onTaskCreated(int taskId, ComponentName componentName) {
    }

    public void onTaskRemoved(int taskId, ActivityManager.RunningTaskInfo runningTaskInfo) {
    }

    public void onTaskMovedToFront(ActivityManager.RunningTaskInfo runningTaskInfo) {
    }

    public void onTaskDisplayChanged(int taskId, int newDisplayId) {
    }
}
