/*
 * Receives the result of binding the remote data service. On connect it stores the binder's
 * interface in the RemoteBindManager and reports success, or a null interface, to its
 * ReinitializeCallback, which retries the pending send. On disconnect it clears the stored
 * interface, so the next send binds again.
 */
package app.bind;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.log.LogUtils;

import com.alnovia.auto.data.IDataServiceInterface;

public final class DataServiceConnection implements ServiceConnection{
    public final RemoteBindManager manager;
    public final ReinitializeCallback callback;
    /**
     * Lets one connection report to its callback at most once, even if the system connects it
     * again later.
     */
    private boolean callbackInvoked;


    public DataServiceConnection(RemoteBindManager manager, ReinitializeCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        LogUtils.logInfo("RemoteBindManager", "onServiceConnected");
        RemoteBindManager remoteBindManager = manager;
        String error = null;
        // Stored before the null check, so a null interface also replaces any earlier one.
        remoteBindManager.dataService = IDataServiceInterface.Stub.asInterface(iBinder);
        boolean connected = true;
        if (remoteBindManager.dataService == null) {
            connected = false;
            LogUtils.logError("RemoteBindManager", "onServiceConnected error, connection interface is null");
            error = "connection interface is null";
        }
        if (callbackInvoked) {
            return;
        }
        callbackInvoked = true;
        callback.invoke(connected, error);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        LogUtils.logError("RemoteBindManager", "onServiceDisconnected, componentName:" + componentName);
        manager.dataService = null;
    }
}
