/*
 * Keeps one binding to the remote framework service and hands each registered connection callback
 * the first service name it accepts. connect records the callback with its RemoteCallback in
 * requests, then either offers services at once over a live binder or starts a bind. When the bind
 * completes, onServiceConnected wraps the binder and offers services to every recorded callback.
 * onServiceDisconnected releases the binder, clears serviceMap and tells each callback and
 * RemoteCallback that the link is gone. offer reports through onAPIReady whether a service was
 * taken, passing either that service name or a reason text.
 */
package com.jallatec.eas.framework.sdk.common.internal.remote;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.jallatec.eas.framework.sdk.ClientCreator;
import com.jallatec.eas.framework.sdk.common.internal.ServiceBinder;
import com.jallatec.eas.sdk.JallaTecApiClient;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import config.ClientConfig;
import device.DevicesInfo;
import exception.EASFrameworkException;

/**
 * The process-wide connection to the remote framework service. connect binds it once; when it is
 * bound, each service it offers is handed to the connection callbacks, and the first one that takes
 * a service makes the SDK ready. serviceMap keeps, per service name, the callback that took it.
 */
public final class RemoteServiceManager {
    private static final String TAG = "RemoteServiceManager";
    public static final String ACTION_REMOTE_SERVICE = "jallatec.intent.action.EASFrameworkRemoteService";

    /**
     * Static, so it is shared across instances; offer fills it and a disconnect empties it, so a
     * name maps to a callback only while the binding that offered it lasts.
     */
    public static final ConcurrentHashMap<String, RemoteConnectionCallback> serviceMap = new ConcurrentHashMap<>();

    /**
     * The constructor is private, so create is the only place an instance is built.
     */
    public static final ClientCreator<RemoteServiceManager> instanceHolder = new ClientCreator<RemoteServiceManager>() {
        @Override
        protected RemoteServiceManager create() {
            return new RemoteServiceManager();
        }
    };

    public volatile Context context;
    public volatile ServiceBinder binder;
    private volatile DevicesInfo devicesInfo;
    /**
     * Holds every callback ever passed to connect, paired with its RemoteCallback; entries are
     * never removed here, so after a reconnect each one is offered services again.
     */
    private final ConcurrentHashMap<RemoteConnectionCallback, JallaTecApiClient.RemoteCallback> requests = new ConcurrentHashMap<>();
    /**
     * True from a successful bindService until disconnect; it stops a second connect from binding
     * again while the first bind is still pending.
     */
    private boolean binding;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // binder must be set before the loop because offer reads it; each callback recorded
            // while the bind was pending is offered services now.
            binder = new ServiceBinder(service, IEASFrameworkRemoteService.Stub.asInterface(service));
            for (RemoteConnectionCallback callback : requests.keySet()) {
                offer(callback);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            ServiceBinder old = binder;
            if (old != null) {
                old.release();
            }
            // Reset so that the next connect binds again instead of waiting on a binding that is
            // gone.
            binding = false;
            serviceMap.clear();
            for (RemoteConnectionCallback callback : requests.keySet()) {
                // A null service with false tells the callback that the link is lost.
                callback.onConnected(null, devicesInfo, false);
                JallaTecApiClient.RemoteCallback remoteCallback = requests.get(callback);
                if (remoteCallback != null) {
                    remoteCallback.onAPIReady(false, "remote service disconnected");
                }
            }
        }
    };

    private RemoteServiceManager() {
    }

    /**
     * Binds the remote framework service (once) and offers its services to connectionCallback.
     *
     * @throws EASFrameworkException when no remote framework service is installed
     */
    public synchronized void connect(Context ctx, JallaTecApiClient.RemoteCallback remoteCallback,
                                     RemoteConnectionCallback connectionCallback) throws EASFrameworkException {
        // Only the first context is kept, preferring the application context, so later calls keep
        // using the same one.
        if (context == null) {
            Context app = ctx.getApplicationContext();
            context = app != null ? app : ctx;
        }
        requests.put(connectionCallback, remoteCallback);
        ServiceBinder current = binder;
        // With a live binder there is nothing to bind; the new callback is offered services at
        // once and hears the result through onAPIReady.
        if (current != null && !current.isReleased() && !current.isDead()) {
            offer(connectionCallback);
            return;
        }
        // A bind is still pending; the callback is already in requests and will be offered
        // services when onServiceConnected runs.
        if (binding) {
            return;
        }
        Intent intent = new Intent(ACTION_REMOTE_SERVICE);
        ServiceInfo info = new ClientConfig(context).resolveService(intent);
        if (info == null) {
            throw new EASFrameworkException(-1, "no remote framework service installed");
        }
        // Kept for every later offer and disconnect notice.
        devicesInfo = new DevicesInfo(info.packageName, info.name);
        intent.setComponent(new ComponentName(info.packageName, info.name));
        binding = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        if (!binding) {
            throw new EASFrameworkException(-1, "remote framework service refused the binding");
        }
    }

    private void offer(RemoteConnectionCallback callback) {
        JallaTecApiClient.RemoteCallback remoteCallback = requests.get(callback);
        String taken = null;
        try {
            List<String> services = ((IEASFrameworkRemoteService) binder.getService()).getAvailableServices();
            if (services != null) {
                for (String service : services) {
                    // Services are tried in the order the remote lists them, and only the first
                    // one the callback accepts is taken; for [a, b, c] with b accepted, c is never
                    // offered.
                    if (callback.onConnected(service, devicesInfo, true)) {
                        serviceMap.put(service, callback);
                        taken = service;
                        break;
                    }
                }
            }
        } catch (RemoteException e) {
            // A failed remote call leaves taken null, so onAPIReady reports failure rather than
            // the exception reaching the caller.
            Log.e(TAG, "getAvailableServices failed", e);
        }
        if (remoteCallback != null) {
            remoteCallback.onAPIReady(taken != null, taken != null ? taken : "no matching remote service");
        }
    }
}
