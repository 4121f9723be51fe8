/*
 * Client for the OpenAPI SDK type built on BaseApiClient. It supplies an intent action string and
 * converts the service binder through ServicePoolImpl.asInterface. Its registerCallback adds
 * connectionCallback to that pool, so service connect and disconnect events reach stateListener
 * whenever one is set. The lifecycle methods forward directly to stateListener.
 */
package com.jallatec.eas.framework.sdk.common.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import config.ClientConfig;

public final class OpenAPIClient extends BaseApiClient {
    /**
     * Both handlers return early when stateListener is null. Only the service name is passed on;
     * the binder and the disconnect reason are dropped.
     */
    public final ConnectionCallback connectionCallback = new ConnectionCallback() {
        @Override
        public void onConnected(String serviceName, IBinder serviceBinder) {
            if (OpenAPIClient.this.stateListener == null) {
                return;
            }
            OpenAPIClient.this.stateListener.onServiceConnected(serviceName);
        }

        @Override
        public void onDisconnected(String serviceName, int reason) {
            if (OpenAPIClient.this.stateListener == null) {
                return;
            }
            OpenAPIClient.this.stateListener.onServiceDisconnected(serviceName);
        }
    };

    public OpenAPIClient(Context context, ClientConfig config, EASFrameworkApiClient.ClientCallback callback) {
        super(context, config, callback);
    }

    @Override
    public final void shutdown() {
        // These lifecycle methods call stateListener with no null check, so it must be set before
        // any of them runs.
        stateListener.onShutdown();
    }

    @Override
    public final void initialize() {
        stateListener.onInitialize();
    }

    @Override
    public final void release() {
        stateListener.onRelease();
    }

    @Override
    public final SdkType getClientType() {
        return SdkType.OpenAPI;
    }

    @Override
    public final void registerCallback() {
        // The cast relies on getServiceInterface returning what asServiceInterface produced. Any
        // failure, including a ClassCastException, is only printed and swallowed, so the caller is
        // not told whether registration took place.
        try {
            ((IServicePool) getServiceInterface()).addRemoteServiceCallback(connectionCallback);
        } catch (final RemoteException ex) {
            ex.printStackTrace();
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final String getServiceAction() {
        return "jallatec.intent.action.OpenAPIService";
    }

    @Override
    public final IInterface asServiceInterface(IBinder serviceBinder) {
        return ServicePoolImpl.asInterface(serviceBinder);
    }
}
