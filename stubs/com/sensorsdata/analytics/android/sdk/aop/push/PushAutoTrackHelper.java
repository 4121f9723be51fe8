/*
 * Stand-in for the SensorsData SDK's broadcast auto-track hook, the call its bytecode plug-in
 * leaves in every onReceive. It tracks nothing.
 */
package com.sensorsdata.analytics.android.sdk.aop.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushAutoTrackHelper {
    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
    }
}
