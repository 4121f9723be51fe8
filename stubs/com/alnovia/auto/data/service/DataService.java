/*
 * Stand-in for the usage-data service that uploads the SDK's payloads, which is not part of this
 * project. It keeps every payload it is sent and reports each send as done, echoing the caller's
 * send time, which the caller's callback compares with its own.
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
    private final List<Object> mPayloads = new ArrayList<>();

    private final IDataServiceInterface.Stub mBinder = new IDataServiceInterface.Stub() {
        @Override
        public void send(String packageName, long sendTimeMillis, List payloads, ISendPayloadCallback callback) throws RemoteException {
            synchronized (mPayloads) {
                mPayloads.addAll(payloads);
            }
            callback.onResult(true, null, sendTimeMillis);
        }
    };

    /** The payloads received so far, in the order they came. */
    public List<Object> getPayloads() {
        synchronized (mPayloads) {
            return new ArrayList<>(mPayloads);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
