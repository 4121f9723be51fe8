/*
 * Stand-in for the SensorsData analytics SDK's SAConfigOptions. It keeps whether logging is on;
 * nothing is sent anywhere and no crash handler is installed.
 */
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {
    public boolean logEnabled;

    public SAConfigOptions(String serverUrl) {
    }

    public SAConfigOptions enableLog(boolean enable) {
        this.logEnabled = enable;
        return this;
    }

    public SAConfigOptions enableTrackAppCrash() {
        return this;
    }
}
