package com.alnovia.auto.data.sdk.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.alnovia.auto.data.sdk.utils.NetworkInfoUtils;

import app.log.LogUtils;

import java.util.concurrent.ThreadLocalRandom;

import app.rpc.EventReporter;

import app.executor.ScheduledExecutor;

public final class ConnectivityChangeReceiver extends BroadcastReceiver {

    public final EventReporter emitter;

    public ConnectivityChangeReceiver(EventReporter emitter) {
        this.emitter = emitter;
    }

    /**
     * On connectivity change, schedules sending of stored payloads after a random delay
     * of 10 to 15 seconds if the network is available.
     *
     * @param context The Context in which the receiver is running.
     * @param intent  The Intent being received.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        // When this check fails, nothing is scheduled; the next connectivity broadcast tries
        // again.
        if (!NetworkInfoUtils.isNetworkAvailable(applicationContext)) {
            LogUtils.logWarn("RemoteEmitter", "Offline network");
            return;
        }

        ScheduledThreadPoolExecutor scheduledExecutor = ScheduledExecutor.instance;
        TimeUnit milliseconds = TimeUnit.MILLISECONDS;
        // The delay is 10000 plus 0 to 4999 ms, so 10000 to 14999 ms; for example, nextInt
        // returning 2500 gives 12500 ms. Every qualifying broadcast schedules its own task, so
        // quick successive changes lead to several sends.
        long random = 10000 + (long) ThreadLocalRandom.current().nextInt(5000);
        ScheduledExecutor.schedule(random, milliseconds, new SendHistoryPayloadsTask(emitter, context));
    }

}
