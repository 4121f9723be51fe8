package com.alnovia.auto.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.alnovia.auto.data.sdk.remote.SendCurrentPayloadCallback;
import com.alnovia.auto.data.sdk.remote.SendHistoryPayloadsCallback;
import com.alnovia.auto.data.sdk.utils.shared.ShareMap;
import com.alnovia.auto.data.service.DataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.bind.RemoteBindManager;
import app.rpc.EventReporter;
import app.session.SessionController;
import payload.Payload;
import talrivex.LocalTalriVex;
import talrivex.PayloadDbHelper;

/** The usage-data SDK: the session id in the shared provider, the upload binder call, the payload store. */
@RunWith(RobolectricTestRunner.class)
public class UsageDataSdkTest {

    @Test
    public void sessionIdIsSharedThroughTheProviderAndRefreshedByBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(ShareMap.class, app.getPackageName() + ".usage.stats.share.provider");
        SessionController first = new SessionController();
        first.init(app);
        String id = first.getSessionId();
        assertNotNull(id);
        SessionController second = new SessionController();
        second.init(app);
        assertEquals(id, second.getSessionId());

        // clearSession removes the stored id and broadcasts SHARE_DATA; every SessionReceiver re-reads it.
        first.clearSession();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(second.sessionId);
    }

    @Test
    public void sendDataReachesTheServiceWithItsArguments() {
        Application app = RuntimeEnvironment.getApplication();
        DataService.reset();
        RemoteBindManager manager = new RemoteBindManager();
        // A Proxy over the service's binder parcels the call, as it does from another process.
        manager.dataService = new IDataServiceInterface.Stub.Proxy(DataService.BINDER);
        ArrayList<Object> payloads = new ArrayList<>();
        payloads.add("{\"name\":\"dock_app_click\"}");
        Bundle bundle = new Bundle();
        bundle.putString("name", "gesture_back");
        payloads.add(bundle);
        long[] echoed = {0};
        assertTrue(manager.sendData(app, 1234L, payloads, new ISendPayloadCallback.Stub() {
            @Override
            public void onResult(boolean result, String exception, long sendTimeMillis) {
                echoed[0] = result ? sendTimeMillis : -1;
            }
        }));

        DataService.Batch batch = DataService.getBatches().get(0);
        assertEquals(app.getPackageName(), batch.packageName);
        assertEquals(1234L, batch.sendTimeMillis);
        assertEquals("{\"name\":\"dock_app_click\"}", batch.payloads.get(0));
        assertEquals("gesture_back", ((Bundle) batch.payloads.get(1)).getString("name"));
        assertEquals(1234L, echoed[0]);
    }

    @Test
    public void failedSendIsStoredAndSentRowsAreDeleted() {
        Application app = RuntimeEnvironment.getApplication();
        LocalTalriVex store = new LocalTalriVex();
        store.database = new PayloadDbHelper(app, "upload_test.db").getWritableDatabase();
        EventReporter reporter = new EventReporter();
        reporter.setConfig(store);
        // The service echoed another send time: the payload is kept for a later send.
        new SendCurrentPayloadCallback(5L, reporter, app, new Payload(-1, "p1")).onResult(true, null, 6L);
        List<Payload> stored = store.loadPayloads();
        assertEquals(1, stored.size());
        assertEquals("p1", stored.get(0).getBody());
        new SendHistoryPayloadsCallback(7L, reporter, stored, app).onResult(true, null, 7L);
        assertEquals(0, store.loadPayloads().size());
    }
}
