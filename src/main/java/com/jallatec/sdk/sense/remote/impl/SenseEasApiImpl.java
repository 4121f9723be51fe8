/*
 * Process-wide entry point to the sense API, obtained through a ClientCreator factory. It lazily
 * creates a single MonitorClientApiImpl with the current service. When init delivers a new service
 * and the delegate is alive, the existing monitor client is given the service and reconnected,
 * which clears its listeners.
 */
package com.jallatec.sdk.sense.remote.impl;

import android.os.IInterface;

import com.jallatec.eas.framework.sdk.ClientCreator;
import com.jallatec.eas.framework.sdk.common.internal.NaviServiceDelegate;
import com.jallatec.eas.framework.sdk.common.internal.remote.IEASFrameworkRemoteService;
import com.jallatec.sdk.sense.remote.api.IMonitorClientAPI;
import com.jallatec.sdk.sense.remote.api.ISenseAPI;

public class SenseEasApiImpl extends NaviServiceDelegate implements ISenseAPI {
    private static final String logTag = "SenseEasAPIImpl";
    /**
     * Volatile so that the double-checked creation in getMonitorClientAPI publishes a fully
     * initialized instance.
     */
    private volatile MonitorClientApiImpl monitorClientApi;
    private static final ClientCreator<SenseEasApiImpl> instanceFactory = new ClientCreator<SenseEasApiImpl>() {
        @Override
        public final SenseEasApiImpl create() {
            return new SenseEasApiImpl();
        }

        private static SenseEasApiImpl newInstance() {
            return new SenseEasApiImpl();
        }
    };

    private SenseEasApiImpl() {
    }

    public static SenseEasApiImpl getInstance() {
        return instanceFactory.get();
    }

    /**
     * Same steps as init, but it returns early when the delegate is not alive after
     * initialization.
     */
    private void reinit(IEASFrameworkRemoteService service) {
        super.init(service);
        if (this.isNotAlive()) {
            return;
        }

        if (this.monitorClientApi != null) {
            this.monitorClientApi.init(this.mService);
            this.monitorClientApi.reconnect(service);
        }

    }

    @Override
    public IMonitorClientAPI getMonitorClientAPI() {
        // The monitor client is created once under the class lock; later calls return the same
        // instance even if the service has changed since then.
        if (this.monitorClientApi == null) {
            synchronized (SenseEasApiImpl.class) {
                if (this.monitorClientApi == null) {
                    this.monitorClientApi = new MonitorClientApiImpl((IEASFrameworkRemoteService) this.mService);
                    this.monitorClientApi.init(this.mService);
                }
            }
        }

        return this.monitorClientApi;
    }

    @Override
    public void init(IInterface service) {
        IEASFrameworkRemoteService remoteService = (IEASFrameworkRemoteService) service;
        super.init(remoteService);
        // A monitor client that has not been created yet is skipped; it will pick up mService when
        // getMonitorClientAPI first builds it.
        if (!this.isNotAlive() && this.monitorClientApi != null) {
            this.monitorClientApi.init(this.mService);
            this.monitorClientApi.reconnect(remoteService);
        }

    }
}
