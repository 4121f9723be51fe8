/*
 * Stand-in for the SensorsData SDK's broadcast auto-track hook (calls its bytecode plug-in left in
 * every onReceive). It records the received action; nothing is sent.
 */
package com.sensorsdata.analytics.android.sdk.aop.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushAutoTrackHelper {
    private static volatile String sLastAction;

    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
        sLastAction = intent != null ? intent.getAction() : null;
    }

    public static String getLastAction() {
        return sLastAction;
    }
}
