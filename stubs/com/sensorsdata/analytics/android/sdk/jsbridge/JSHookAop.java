/*
 * Stand-in for the SensorsData SDK's WebView hook, the call its bytecode plug-in leaves after
 * loadUrl. Nothing is injected or sent.
 */
package com.sensorsdata.analytics.android.sdk.jsbridge;

import android.view.View;

public class JSHookAop {
    public static void loadUrl(View webView, String url) {
    }
}
