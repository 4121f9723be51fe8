/*
 * Stand-in for the SensorsData SDK's WebView hook (calls its bytecode plug-in left after loadUrl).
 * It records the last URL; nothing is injected or sent.
 */
package com.sensorsdata.analytics.android.sdk.jsbridge;

import android.view.View;

public class JSHookAop {
    private static volatile String sLastUrl;

    public static void loadUrl(View webView, String url) {
        sLastUrl = url;
    }

    public static String getLastUrl() {
        return sLastUrl;
    }
}
