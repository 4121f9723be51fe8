package flyme.view;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;
import android.view.WindowManager;

/**
 * Client of the vendor OS window-manager extension service (IWindowManagerExt). Without that
 * service every query answers null or false.
 */
public final class WindowManagerExt {
    private static final String TAG = "WindowManagerExt";
    /** Name the vendor service is registered under in ServiceManager. */
    public static final String SERVICE_NAME = "window_ext";

    private static WindowManagerExt sInstance;
    private final IWindowManagerExt mService;

    private WindowManagerExt(IWindowManagerExt service) {
        mService = service;
    }

    /** The shared client; it looks the service up again while it is missing. */
    public static synchronized WindowManagerExt getInstance(Context context) {
        if (sInstance == null || sInstance.mService == null) {
            IBinder binder = ServiceManager.getService(SERVICE_NAME);
            sInstance = new WindowManagerExt(IWindowManagerExt.Stub.asInterface(binder));
        }
        return sInstance;
    }

    /** Layout params of the focused window on {@code displayId}, or null. */
    public WindowManager.LayoutParams getFocusedWindowLayoutParams(int displayId) {
        if (mService == null) {
            return null;
        }
        try {
            return mService.getFocusedWindowLayoutParams(displayId);
        } catch (RemoteException e) {
            Log.w(TAG, "getFocusedWindowLayoutParams failed", e);
            return null;
        }
    }

    /** Moves the task to the back of its stack; true when the service did. */
    public boolean moveTaskToBack(int taskId) {
        if (mService == null) {
            return false;
        }
        try {
            return mService.moveTaskToBack(taskId, null);
        } catch (RemoteException e) {
            Log.w(TAG, "moveTaskToBack failed", e);
            return false;
        }
    }
}
