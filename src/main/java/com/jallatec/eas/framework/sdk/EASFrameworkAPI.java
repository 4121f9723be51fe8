package com.jallatec.eas.framework.sdk;

import android.content.Context;

import com.jallatec.eas.sdk.JallaTecApiClient;

/**
 * Base of the SDK entry points (navi, media center, sense). init keeps the context and the ready
 * callback; a subclass then connects its service and reports readiness through the callback.
 */
public abstract class EASFrameworkAPI {
    protected Context context;
    protected JallaTecApiClient.Callback callback;
    protected JallaTecApiClient.RemoteCallback remoteCallback;

    public void init(Context context, JallaTecApiClient.Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void initRemote(Context context, JallaTecApiClient.RemoteCallback remoteCallback) {
        this.context = context;
        this.remoteCallback = remoteCallback;
    }

    public void release() {
        this.callback = null;
        this.remoteCallback = null;
    }

    public Context getContext() {
        return context;
    }
}
