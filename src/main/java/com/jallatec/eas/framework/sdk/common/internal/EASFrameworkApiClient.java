/*
 * Keeps one registry of SDK requests, keyed by service name, and one connection to whichever
 * backend is installed. connect stores the request, then either answers it at once from a live
 * backend or starts a bind when none is under way. Answers arrive later through
 * frameworkConnection and connectCallback for the framework, or through openAPICallback for the
 * pool. Each answer ends in dispatch, which asks the request's listener and passes its verdict to
 * the Callback, or in lost, which reports false. getFrameworkService and getServicePool only
 * return while the matching binder is alive, so connect must have run first.
 */
package com.jallatec.eas.framework.sdk.common.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ServiceInfo;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.jallatec.eas.framework.sdk.IConnectCallback;
import com.jallatec.eas.sdk.JallaTecApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import config.ClientConfig;
import exception.EASFrameworkException;

/**
 * The process-wide connection to the EAS framework service, or, where that is not installed, to
 * the OpenAPI service pool. Each SDK asks for its service by name through connect; when the
 * framework or the pool reports that service, the SDK's ConnectionListener is called and its
 * answer is handed to the SDK's Callback as onAPIReady.
 */
public final class EASFrameworkApiClient {
    private static final String TAG = "EASFrameworkApiClient";
    /**
     * Intent action that ClientConfig resolves to find the framework service; when nothing
     * resolves, connect falls back to the pool.
     */
    public static final String ACTION_EAS_FRAMEWORK_SERVICE = "jallatec.intent.action.EASFrameworkService";

    /**
     * Told when the service an SDK asked for is reachable; returns whether the SDK is ready.
     */
    public interface ConnectionListener {
        boolean onConnected(String apiName, SdkType sdkType, version.ServiceVersionInfo info, boolean result);

        boolean onConnected(String apiName, SdkType sdkType, boolean result);
    }

    /**
     * State of a bound client (OpenAPIClient) and of the services it reports.
     */
    public interface ClientCallback {
        void onServiceConnected(String serviceName);

        void onServiceDisconnected(String serviceName);

        void onShutdown();

        void onInitialize();

        void onRelease();
    }

    /**
     * One pending SDK request. requests holds one per service name, so a second connect for the
     * same name replaces the earlier callback and listener.
     */
    private static final class Request {
        final JallaTecApiClient.Callback callback;
        final ConnectionListener listener;

        Request(JallaTecApiClient.Callback callback, ConnectionListener listener) {
            this.callback = callback;
            this.listener = listener;
        }
    }

    /**
     * Volatile so the double-checked lock in getInstance cannot hand out a half-built instance.
     */
    private static volatile EASFrameworkApiClient sInstance;

    /**
     * Concurrent because the binder and pool callbacks iterate and read it without the lock that
     * connect holds.
     */
    private final Map<String, Request> requests = new ConcurrentHashMap<>();
    /**
     * Set by the first connect and reused for every later bind and pool client.
     */
    private Context context;
    /**
     * Set when the framework connects. On disconnect it is released rather than cleared, so
     * isAlive is the test to use, not a null check.
     */
    private volatile ServiceBinder frameworkBinder;
    private volatile OpenAPIClient openAPIClient;
    /**
     * True once a bind or pool connect has started successfully; later connects then wait for the
     * callbacks instead of binding again.
     */
    private boolean binding;

    /**
     * Registered with the framework on connect; each service it later reports reaches dispatch or
     * lost by name, and names nobody requested are ignored there.
     */
    private final IConnectCallback connectCallback = new IConnectCallback.Stub() {
        @Override
        public void onConnected(String serviceName) {
            dispatch(serviceName, SdkType.EASFramework, true);
        }

        @Override
        public void onDisconnected(String serviceName, int reason) {
            lost(serviceName);
        }
    };

    private final ServiceConnection frameworkConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            IEASFrameworkService frameworkService = EASFrameworkServiceImpl.asInterface(service);
            // Stored before the services are offered, because frameworkServices goes through
            // getFrameworkService, which throws DeadObjectException while frameworkBinder is
            // unset; that would yield an empty list and answer nobody.
            frameworkBinder = new ServiceBinder(service, frameworkService);
            try {
                frameworkService.addRemoteServiceCallback(connectCallback);
            } catch (RemoteException e) {
                Log.e(TAG, "framework service failed", e);
            }
            offerFrameworkServices();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Marking it released makes getFrameworkService throw and makes connect's isAlive test
            // see the framework as gone.
            ServiceBinder binder = frameworkBinder;
            if (binder != null) {
                binder.release();
            }
            // Every pending SDK is told its API is not ready.
            for (String apiName : requests.keySet()) {
                lost(apiName);
            }
        }
    };

    private final ClientCallback openAPICallback = new ClientCallback() {
        @Override
        public void onServiceConnected(String serviceName) {
            dispatch(serviceName, SdkType.OpenAPI, true);
        }

        @Override
        public void onServiceDisconnected(String serviceName) {
            lost(serviceName);
        }

        @Override
        public void onShutdown() {
            for (String apiName : requests.keySet()) {
                lost(apiName);
            }
        }

        @Override
        public void onInitialize() {
            // Once the pool is up, requests made before it was ready are answered from its current
            // list.
            List<String> available = poolServices();
            for (String apiName : requests.keySet()) {
                if (available.contains(apiName)) {
                    dispatch(apiName, SdkType.OpenAPI, true);
                }
            }
        }

        @Override
        public void onRelease() {
            // Dropping the client makes getServicePool throw DeadObjectException and stops connect
            // from answering through the pool.
            openAPIClient = null;
        }
    };

    private EASFrameworkApiClient() {
    }

    public static EASFrameworkApiClient getInstance() {
        if (sInstance == null) {
            synchronized (EASFrameworkApiClient.class) {
                if (sInstance == null) {
                    sInstance = new EASFrameworkApiClient();
                }
            }
        }
        return sInstance;
    }

    /**
     * Asks for the service apiName. Binds the framework service (or the OpenAPI pool) on the
     * first request; a later request is answered at once when the service is already there.
     *
     * @throws EASFrameworkException when neither the framework service nor the pool is installed
     */
    public synchronized void connect(Context ctx, JallaTecApiClient.Callback callback, String apiName,
                                     ConnectionListener listener) throws EASFrameworkException {
        // Stored before any early return or exception, so a service reported later still finds the
        // request, even when this call only starts the bind or throws.
        requests.put(apiName, new Request(callback, listener));
        // Only the first context is kept. The application context is preferred so the singleton
        // does not hold ctx itself; ctx is used when it has no application context.
        if (context == null) {
            Context app = ctx.getApplicationContext();
            context = app != null ? app : ctx;
        }
        // The framework is checked first, so it wins when both backends are alive. If it does not
        // list apiName yet, the request waits for connectCallback.
        if (isAlive(frameworkBinder)) {
            if (frameworkServices().contains(apiName)) {
                dispatch(apiName, SdkType.EASFramework, true);
            }
            return;
        }
        if (openAPIClient != null && isAlive(openAPIClient.getServiceBinder())) {
            if (poolServices().contains(apiName)) {
                dispatch(apiName, SdkType.OpenAPI, true);
            }
            return;
        }
        // A bind already under way will answer this request through its callbacks.
        if (binding) {
            return;
        }
        ClientConfig config = new ClientConfig(context);
        Intent intent = new Intent(ACTION_EAS_FRAMEWORK_SERVICE);
        // The pool client is created only when the framework action resolves to no service.
        ServiceInfo info = config.resolveService(intent);
        if (info != null) {
            intent.setComponent(new ComponentName(info.packageName, info.name));
            binding = context.bindService(intent, frameworkConnection, Context.BIND_AUTO_CREATE);
        } else {
            OpenAPIClient client = new OpenAPIClient(context, config, openAPICallback);
            openAPIClient = client;
            binding = client.connect();
        }
        // A false result from bindService or from the pool connect leaves binding false, so the
        // next connect tries again.
        if (!binding) {
            throw new EASFrameworkException(-1, "no EAS framework or OpenAPI service for " + apiName);
        }
    }

    /**
     * Throws DeadObjectException, a RemoteException, when there is no pool client or its binder is
     * released or dead; poolServices catches it and returns an empty list.
     */
    public IServicePool getServicePool() throws DeadObjectException {
        OpenAPIClient client = openAPIClient;
        if (client == null || !isAlive(client.getServiceBinder())) {
            throw new DeadObjectException();
        }
        return (IServicePool) client.getServiceInterface();
    }

    public IEASFrameworkService getFrameworkService() throws DeadObjectException {
        // Read once into a local, so the liveness check and the returned service come from the
        // same binder even if the field changes.
        ServiceBinder binder = frameworkBinder;
        if (!isAlive(binder)) {
            throw new DeadObjectException();
        }
        return (IEASFrameworkService) binder.getService();
    }

    /**
     * Hands each requested service the framework offers to its SDK.
     */
    private void offerFrameworkServices() {
        List<String> available = frameworkServices();
        for (String apiName : requests.keySet()) {
            if (available.contains(apiName)) {
                dispatch(apiName, SdkType.EASFramework, true);
            }
        }
    }

    /** The services the framework offers; those read before a failed call. */
    private List<String> frameworkServices() {
        // Both framework lists are merged; a name in either counts as available, and duplicates do
        // no harm because callers only test contains.
        List<String> available = new ArrayList<>();
        try {
            IEASFrameworkService frameworkService = getFrameworkService();
            addAll(available, frameworkService.getAvailableEASServices());
            addAll(available, frameworkService.getAvailableServices());
        } catch (RemoteException e) {
            Log.e(TAG, "framework service failed", e);
        }
        return available;
    }

    /** The services the open-API service pool offers; those read before a failed call. */
    private List<String> poolServices() {
        List<String> available = new ArrayList<>();
        try {
            addAll(available, getServicePool().getAvailableServices());
        } catch (RemoteException e) {
            Log.e(TAG, "service pool failed", e);
        }
        return available;
    }

    /**
     * Null names and names with no stored request are dropped. A listener that throws a
     * RuntimeException, including a null listener, counts as not ready, so the Callback still
     * receives onAPIReady(false).
     */
    private void dispatch(String apiName, SdkType sdkType, boolean connected) {
        Request request = apiName != null ? requests.get(apiName) : null;
        if (request == null) {
            return;
        }
        boolean ready = false;
        try {
            ready = request.listener.onConnected(apiName, sdkType, connected);
        } catch (RuntimeException e) {
            Log.e(TAG, "onConnected " + apiName, e);
        }
        if (request.callback != null) {
            request.callback.onAPIReady(ready);
        }
    }

    /**
     * Reports not ready without asking the listener. The request stays stored, so a later dispatch
     * for the same name can report ready again.
     */
    private void lost(String apiName) {
        Request request = apiName != null ? requests.get(apiName) : null;
        if (request != null && request.callback != null) {
            request.callback.onAPIReady(false);
        }
    }

    /**
     * Alive means present, not released by a disconnect, and with a remote process that still
     * answers isBinderAlive.
     */
    private static boolean isAlive(ServiceBinder binder) {
        return binder != null && !binder.isReleased() && !binder.isDead();
    }

    /**
     * Remote lists may arrive as null; such a list adds nothing.
     */
    private static void addAll(List<String> into, List<String> from) {
        if (from != null) {
            into.addAll(from);
        }
    }
}
