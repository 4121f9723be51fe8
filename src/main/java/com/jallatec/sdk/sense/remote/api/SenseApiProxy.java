/*
 * Implements the proxy behind SenseAPI.get(). initRemote connects through the shared
 * RemoteServiceManager. When the connection callback sees the "sense_remote" service connected,
 * with device info present and a live binder, it initialises the implementation with the remote
 * service and stores it in senseApi. Until then, ensureInitialized fails with code -100, so
 * callers must wait for the connection before asking for the monitor client. The volatile field
 * carries the ready implementation from the connecting thread to callers.
 */
package com.jallatec.sdk.sense.remote.api;

import android.content.Context;
import android.util.Log;

import com.jallatec.eas.framework.sdk.ClientCreator;
import com.jallatec.eas.framework.sdk.common.internal.NaviServiceDelegate;
import com.jallatec.eas.framework.sdk.common.internal.ServiceBinder;
import com.jallatec.eas.framework.sdk.common.internal.remote.IEASFrameworkRemoteService;
import com.jallatec.eas.framework.sdk.common.internal.remote.RemoteConnectionCallback;
import com.jallatec.eas.framework.sdk.common.internal.remote.RemoteServiceManager;
import com.jallatec.eas.sdk.JallaTecApiClient;
import com.jallatec.sdk.sense.remote.common.EASSenseException;
import com.jallatec.sdk.sense.remote.impl.SenseEasApiImpl;

import device.DevicesInfo;
import exception.EASFrameworkException;

import java.util.concurrent.ConcurrentHashMap;

final class SenseApiProxy extends SenseAPI {
    /**
     * Factory handed to ClientCreator, and getInstance returns whatever gProxy.get() yields, cast
     * to SenseAPI.
     */
    private static final ClientCreator<SenseAPI> gProxy = new ClientCreator<SenseAPI>() {
        @Override
        public SenseAPI create() {
            return new SenseApiProxy();
        }
    };
    private static final String TAG = "SenseAPIProxy";
    /**
     * Returns true only when the service name is "sense_remote", isConnected is set, device info
     * is non-null and a remote service could be obtained. Every other path, including any
     * Throwable, returns false and leaves senseApi unchanged.
     */
    private final RemoteConnectionCallback connectionCallback = new RemoteConnectionCallback() {
        @Override
        public boolean onConnected(String service, DevicesInfo devicesInfo, boolean isConnected) {
            Log.d("SenseAPIProxy", "onConnected() called with: service = [" + service + "], devicesInfo = [" + devicesInfo + "], isConnected = [" + isConnected + "]");

            try {
                if ("sense_remote".equals(service) && isConnected && devicesInfo != null) {
                    ConcurrentHashMap serviceMap = RemoteServiceManager.serviceMap;
                    RemoteServiceManager manager;
                    // Reads the manager under the RemoteServiceManager class lock, the same way
                    // initRemote does.
                    synchronized (RemoteServiceManager.class) {
                        manager = (RemoteServiceManager) RemoteServiceManager.instanceHolder.get();
                    }
                    ServiceBinder binder = manager.binder;
                    IEASFrameworkRemoteService easFrameworkRemoteService;
                    // only ask a live binder for the remote service
                    if (binder != null && !binder.isReleased() && !manager.binder.isDead()) {
                        try {
                            // A failing getService is printed and then treated like a dead binder,
                            // so the callback returns false instead of throwing.
                            easFrameworkRemoteService = (IEASFrameworkRemoteService) manager.binder.getService();
                        } catch (Exception e) {
                            e.printStackTrace();
                            easFrameworkRemoteService = null;
                        }
                    } else {
                        easFrameworkRemoteService = null;
                    }
                    if (easFrameworkRemoteService == null) {
                        return false;
                    } else {
                        // init runs before the implementation is stored in senseApi, so any thread
                        // that reads a non-null senseApi gets one that init has already run on.
                        ISenseAPI api = SenseEasApiImpl.getInstance();
                        ((NaviServiceDelegate) api).init(easFrameworkRemoteService);
                        SenseApiProxy.this.senseApi = api;
                        return true;
                    }
                } else {
                    Log.d("SenseAPIProxy", "onConnected() return");
                    return false;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                return false;
            }
        }
    };
    /**
     * Stays null until a successful connection, and volatile makes a value set in the connection
     * callback visible to threads calling getMonitorClientAPI.
     */
    volatile ISenseAPI senseApi;

    public SenseApiProxy() {
    }

    public static SenseAPI getInstance() {
        return (SenseAPI)gProxy.get();
    }

    private void ensureInitialized() throws EASSenseException {
        if (this.senseApi == null) {
            Log.e("SenseAPIProxy", ">> please wait for sense int success!!! <<");
            // Uses the same -100 as ErrorConstants.FAIL_SDK_NOT_INIT.
            throw new EASSenseException(-100, "please wait sense int success");
        }
    }

    @Override
    public IMonitorClientAPI getMonitorClientAPI() throws EASSenseException {
        this.ensureInitialized();
        return this.senseApi.getMonitorClientAPI();
    }

    @Override
    public void initRemote(Context context, JallaTecApiClient.RemoteCallback remoteCallback) {
        super.initRemote(context, remoteCallback);

        try {
            Log.d("SenseAPIProxy", "initRemote() called");
            ConcurrentHashMap serviceMap = RemoteServiceManager.serviceMap;
            RemoteServiceManager manager;
            synchronized (RemoteServiceManager.class) {
                manager = (RemoteServiceManager) RemoteServiceManager.instanceHolder.get();
            }
            manager.connect(context, remoteCallback, this.connectionCallback);
        } catch (EASFrameworkException e) {
            e.printStackTrace();
        }
    }
}
