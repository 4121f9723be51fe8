/*
 * Keeps the remote data service's interface and delivers payloads to it. send first tries sendData
 * on the held interface; if that fails it unbinds the earlier connection and binds the service
 * again with a fresh DataServiceConnection. That connection stores the new interface and runs a
 * ReinitializeCallback, which calls sendData once more. DataServiceConnection writes dataService
 * on connect and clears it on disconnect.
 */
package app.bind;

import app.climate.StringUtils;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.log.LogUtils;

import com.alnovia.auto.data.IDataServiceInterface;
import com.alnovia.auto.data.ISendPayloadCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;

public final class RemoteBindManager {

    /**
     * Held as Object and cast to IDataServiceInterface on each use.
     */
    public Object dataService;
    public final int kind;
    // The binding made by the last send that found no live service; a new one replaces it.
    public DataServiceConnection connection;

    public RemoteBindManager() {
        // kind is final and set to 0 here, so toString takes its default case.
        kind = 0;
    }

    /**
     * Returns true once the binder is alive and answers a ping, after handing the payloads and
     * this app's package name to the service's send. A null interface or a dead or silent binder
     * gives false, and so does any Throwable, whose message is logged.
     */
    public final boolean sendData(Context context, long timestamp, ArrayList payloads, ISendPayloadCallback callback) {
        boolean result = false;
        try {
            boolean isAlive = false;
            IDataServiceInterface service = (IDataServiceInterface) dataService;
            if (service != null) {
                IBinder iBinder = service.asBinder();
                if (iBinder != null) {
                    boolean isBinderAlive = iBinder.isBinderAlive();
                    if (isBinderAlive) {
                        isAlive = true;
                    }
                }
            }
            if (isAlive) {
                boolean isPing = false;
                IDataServiceInterface pingService = (IDataServiceInterface) dataService;
                if (pingService != null) {
                    IBinder serviceBinder = pingService.asBinder();
                    if (serviceBinder != null) {
                        // pingBinder checks that the remote process still answers, which
                        // isBinderAlive alone does not.
                        boolean isBinderPing = serviceBinder.pingBinder();
                        if (isBinderPing) {
                            isPing = true;
                        }
                    }
                }
                if (isPing) {
                    IDataServiceInterface sendService = (IDataServiceInterface) dataService;
                    if (sendService != null) {
                        sendService.send(context.getPackageName(), timestamp, payloads, callback);
                    }
                    LogUtils.logDebug("RemoteBindManager", "onSendData success");
                    result = true;
                    return result;
                }
            }
            LogUtils.logDebug("RemoteBindManager", "onSendData fail, mDataServiceInterface invalid");
        } catch (Throwable e) {
            LogUtils.logError("RemoteBindManager", new StringBuilder("onSendData error, ").append(e.getMessage()).toString());
        }
        return result;
    }

    /**
     * Sends through the bound data service. With no live service it binds the service again, in
     * place of the binding an earlier send made; once the bind finishes, the ReinitializeCallback
     * retries the send.
     */
    public final void send(Context context, long timestamp, ArrayList payloads, ISendPayloadCallback.Stub callback) {
        if (!sendData(context, timestamp, payloads, callback)) {
            // Explicit intent limited to the data service's package, so bindService resolves only
            // within that package.
            Intent intent = new Intent("com.alnovia.auto.data.IDataServiceInterface").setPackage("com.alnovia.auto.data");
            if (connection != null) {
                context.unbindService(connection);
            }
            // The new callback captures this call's arguments for the retry.
            connection = new DataServiceConnection(this, new ReinitializeCallback(this, context, timestamp, payloads, callback));
            // BIND_AUTO_CREATE starts the service if it is not running; the send resumes from
            // DataServiceConnection.onServiceConnected.
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public final String toString() {
        // kind 1 means dataService holds a reflected Field
        switch (kind) {
            case 1:
                return ((Field) dataService).toString();
            default:
                return super.toString();
        }
    }
}
