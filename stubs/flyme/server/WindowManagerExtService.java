/*
 * Stand-in for the vendor OS window-manager extension service (registered as "window_ext",
 * binder contract flyme.view.IWindowManagerExt). It answers the plug-in's move-to-back call from
 * its own task stack; the other calls, the focused window's layout params among them, keep
 * IWindowManagerExt.Default's empty answers. A host registers it, e.g. under Robolectric with
 * ShadowServiceManager.addBinderService("window_ext", IWindowManagerExt.class, service).
 */
package flyme.server;

import android.os.Bundle;

import flyme.view.IWindowManagerExt;

import java.util.ArrayList;

public class WindowManagerExtService extends IWindowManagerExt.Default {
    /** Task ids, top first. */
    private final ArrayList<Integer> mTasks = new ArrayList<>();

    /** A task comes to the top of the stack. */
    public synchronized void addTask(int taskId) {
        mTasks.remove(Integer.valueOf(taskId));
        mTasks.add(0, taskId);
    }

    /** Task ids, top first. */
    public synchronized ArrayList<Integer> getTasks() {
        return new ArrayList<>(mTasks);
    }

    /** Moves a known task to the bottom of the stack; false for an unknown task. */
    @Override
    public synchronized boolean moveTaskToBack(int taskId, Bundle options) {
        if (!mTasks.remove(Integer.valueOf(taskId))) {
            return false;
        }
        mTasks.add(taskId);
        return true;
    }
}
