package flyme.server;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.WindowManager;

import flyme.view.IWindowManagerExt;

import java.util.ArrayList;

/**
 * Stand-in for the vendor OS window-manager extension service (registered as "window_ext",
 * binder contract flyme.view.IWindowManagerExt). It answers the two calls the plug-in makes from
 * its own state: the focused window's layout params per display, and a task stack whose entries
 * can be moved to the back; the other calls keep IWindowManagerExt.Default's empty answers. A host
 * registers it, e.g. under Robolectric with
 * ShadowServiceManager.addBinderService("window_ext", IWindowManagerExt.class, service).
 */
public class WindowManagerExtService extends IWindowManagerExt.Default {
    private final SparseArray<WindowManager.LayoutParams> mFocused = new SparseArray<>();
    /** Task ids, top first. */
    private final ArrayList<Integer> mTasks = new ArrayList<>();

    /** The window that has focus on {@code displayId} (null: none). */
    public synchronized void setFocusedWindow(int displayId, WindowManager.LayoutParams params) {
        mFocused.put(displayId, params);
    }

    /** A task comes to the top of the stack. */
    public synchronized void addTask(int taskId) {
        mTasks.remove(Integer.valueOf(taskId));
        mTasks.add(0, taskId);
    }

    /** Task ids, top first. */
    public synchronized ArrayList<Integer> getTasks() {
        return new ArrayList<>(mTasks);
    }

    @Override
    public synchronized WindowManager.LayoutParams getFocusedWindowLayoutParams(int displayId) {
        return mFocused.get(displayId);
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
