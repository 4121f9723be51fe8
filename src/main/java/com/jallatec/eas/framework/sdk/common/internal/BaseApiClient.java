/*
 * Manages one bound service for an SDK client. connect resolves the service for getServiceAction
 * through the config and binds it. When the binder arrives, the connection wraps it with
 * asServiceInterface in a ServiceBinder, then calls registerCallback and then initialize. A lost
 * binding releases that ServiceBinder and calls shutdown. disconnect releases it, unbinds if bound
 * and then calls release. serviceBinder and bound are the state these paths share.
 */
package com.jallatec.eas.framework.sdk.common.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.IInterface;

import config.ClientConfig;

/**
 * Binds the service named by getServiceAction and keeps its interface. Once bound it registers its
 * callbacks and calls initialize; when the binding is lost it calls shutdown.
 */
public abstract class BaseApiClient {
    protected final Context context;
    protected final ClientConfig config;
    public EASFrameworkApiClient.ClientCallback stateListener;
    private volatile ServiceBinder serviceBinder;
    private volatile boolean bound;
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The wrapper is stored before registerCallback and initialize run, so both can
            // already reach the service through getServiceInterface.
            serviceBinder = new ServiceBinder(service, asServiceInterface(service));
            registerCallback();
            initialize();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The field is not cleared here, so getServiceInterface also tests isReleased to give
            // null after a lost binding.
            ServiceBinder binder = serviceBinder;
            if (binder != null) {
                binder.release();
            }
            shutdown();
        }
    };

    public BaseApiClient(Context context, ClientConfig config, EASFrameworkApiClient.ClientCallback callback) {
        this.context = context;
        this.config = config;
        this.stateListener = callback;
    }

    public abstract void shutdown();

    public abstract void initialize();

    public abstract void release();

    public abstract SdkType getClientType();

    public abstract void registerCallback();

    public abstract String getServiceAction();

    public abstract IInterface asServiceInterface(IBinder serviceBinder);

    /**
     * Binds the service that answers getServiceAction. False when none is installed or binding
     * is refused.
     */
    public boolean connect() {
        Intent intent = new Intent(getServiceAction());
        ServiceInfo info = config.resolveService(intent);
        if (info == null) {
            return false;
        }
        // Pins the intent to the resolved component so the bind goes to that service and not to
        // another match.
        intent.setComponent(new ComponentName(info.packageName, info.name));
        bound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        return bound;
    }

    public void disconnect() {
        ServiceBinder binder = serviceBinder;
        serviceBinder = null;
        if (binder != null) {
            binder.release();
        }
        if (bound) {
            // Cleared before unbinding so a repeated disconnect skips unbindService for a
            // connection that is no longer registered.
            bound = false;
            context.unbindService(serviceConnection);
        }
        release();
    }

    public ServiceBinder getServiceBinder() {
        return serviceBinder;
    }

    /**
     * The bound interface, or null while not bound.
     */
    public IInterface getServiceInterface() {
        ServiceBinder binder = serviceBinder;
        return binder != null && !binder.isReleased() ? binder.getService() : null;
    }
}
