package flyme.server;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.SparseArray;
import android.view.WindowManager;

import java.util.ArrayList;

/**
 * Stand-in for the vendor OS window-manager extension service ("window_ext", binder contract
 * flyme.view.IWindowManagerExt). It answers the two calls the plug-in makes, from its own state:
 * the focused window's layout params per display (getFocusedWindowLayoutParams, code 34) and a
 * task stack whose entries can be moved to the back (moveTaskToBack, code 31).
 */
public class WindowManagerExtService extends Binder {
    private static final String DESCRIPTOR = "flyme.view.IWindowManagerExt";
    private static final int TRANSACTION_moveTaskToBack = 31;
    private static final int TRANSACTION_getFocusedWindowLayoutParams = 34;

    private final SparseArray<WindowManager.LayoutParams> mFocused = new SparseArray<>();
    /** Task ids, top first. */
    private final ArrayList<Integer> mTasks = new ArrayList<>();

    /** Registers a new service under "window_ext" and returns it. */
    public static WindowManagerExtService install() {
        WindowManagerExtService service = new WindowManagerExtService();
        ServiceManager.addService("window_ext", service);
        return service;
    }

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

    synchronized boolean moveTaskToBack(int taskId, Bundle options) {
        if (!mTasks.remove(Integer.valueOf(taskId))) {
            return false;
        }
        mTasks.add(taskId);
        return true;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case TRANSACTION_getFocusedWindowLayoutParams: {
                data.enforceInterface(DESCRIPTOR);
                int displayId = data.readInt();
                WindowManager.LayoutParams params;
                synchronized (this) {
                    params = mFocused.get(displayId);
                }
                reply.writeNoException();
                if (params != null) {
                    reply.writeInt(1);
                    params.writeToParcel(reply, 0);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_moveTaskToBack: {
                data.enforceInterface(DESCRIPTOR);
                int taskId = data.readInt();
                Bundle options = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                boolean moved = moveTaskToBack(taskId, options);
                reply.writeNoException();
                reply.writeInt(moved ? 1 : 0);
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
