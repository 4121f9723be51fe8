/*
 * Stand-in for the usage-data service that uploads the SDK's payloads, which is not part of this
 * project. It keeps every batch it is sent and reports each send as done, echoing the caller's
 * send time as the real service does.
 */
package com.alnovia.auto.data.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.alnovia.auto.data.IDataServiceInterface;
import com.alnovia.auto.data.ISendPayloadCallback;

import java.util.ArrayList;
import java.util.List;

public final class DataService extends Service {

    /** One received send call. */
    public static final class Batch {
        public final String packageName;
        public final long sendTimeMillis;
        public final List payloads;

        Batch(String packageName, long sendTimeMillis, List payloads) {
            this.packageName = packageName;
            this.sendTimeMillis = sendTimeMillis;
            this.payloads = payloads;
        }
    }

    private static final List<Batch> sBatches = new ArrayList<>();

    public static final IDataServiceInterface.Stub BINDER = new IDataServiceInterface.Stub() {
        @Override
        public void send(String packageName, long sendTimeMillis, List payloads, ISendPayloadCallback callback) throws RemoteException {
            synchronized (sBatches) {
                sBatches.add(new Batch(packageName, sendTimeMillis, payloads == null ? new ArrayList() : new ArrayList(payloads)));
            }
            if (callback != null) {
                callback.onResult(true, null, sendTimeMillis);
            }
        }
    };

    public static List<Batch> getBatches() {
        synchronized (sBatches) {
            return new ArrayList<>(sBatches);
        }
    }

    public static void reset() {
        synchronized (sBatches) {
            sBatches.clear();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return BINDER;
    }
}
