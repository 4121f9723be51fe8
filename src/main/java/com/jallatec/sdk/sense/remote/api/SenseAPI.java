/*
 * Abstract public entry point whose static get() returns the shared proxy from
 * SenseApiProxy.getInstance().
 */
package com.jallatec.sdk.sense.remote.api;

import com.jallatec.eas.framework.sdk.EASFrameworkAPI;

public abstract class SenseAPI extends EASFrameworkAPI implements ISenseAPI {
    public SenseAPI() {
    }

    public static SenseAPI get() {
        return SenseApiProxy.getInstance();
    }
}
