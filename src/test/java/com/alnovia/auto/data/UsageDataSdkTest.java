package com.alnovia.auto.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ServiceConnection;
import android.os.Looper;
import android.view.ViewGroup;

import com.alnovia.auto.data.sdk.utils.shared.ShareMap;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.host.SystemUiHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.analytics.UsageEvents;
import app.bind.DataServiceConnection;
import app.executor.ScheduledExecutor;
import app.session.SessionController;
import talrivex.LocalTalriVex;

/** The usage-data SDK: the session id in the shared provider; tracked events sent to the data service and then deleted. */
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
    public void trackedEventsReachTheDataServiceAndLeaveTheStoreOnceItConfirms() throws Exception {
        SystemUiHost host = new SystemUiHost();
        host.start();
        // The first send finds no service and binds it; once bound, the send is retried.
        settle();
        LocalTalriVex store = UsageEvents.reporter.getConfig();
        assertEquals(0, store.loadPayloads().size());

        // The data app restarts: its connection drops, so the next send binds it again.
        for (ServiceConnection connection : shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()) {
            if (connection instanceof DataServiceConnection) {
                connection.onServiceDisconnected(null);
            }
        }
        // A tap on the dock's seat-heating button records an event, which is sent and confirmed.
        ViewGroup dock = host.bottomBar.findViewById(R.id.drag_layout);
        assertTrue(((ViewGroup) dock.getChildAt(3)).getChildAt(0).performClick());
        settle();
        assertTrue(host.dataService.getPayloads().toString().contains("dk_seatHeating_ev"));
        assertEquals(0, store.loadPayloads().size());
        // The new binding took the place of the dropped one.
        int bindings = 0;
        for (ServiceConnection connection : shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()) {
            bindings += connection instanceof DataServiceConnection ? 1 : 0;
        }
        assertEquals(1, bindings);

        // The data app restarts again and every connection made so far is connected anew: nothing is sent twice.
        int sent = host.dataService.getPayloads().size();
        for (ServiceConnection connection : shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()) {
            if (connection instanceof DataServiceConnection) {
                connection.onServiceConnected(null, host.dataService.onBind(null));
            }
        }
        settle();
        assertEquals(sent, host.dataService.getPayloads().size());
    }

    /** Runs the SDK's executor, then the main looper (where the service connects), then the executor. */
    private static void settle() throws Exception {
        ScheduledExecutor.instance.submit(() -> { }).get();
        ShadowLooper.idleMainLooper();
        ScheduledExecutor.instance.submit(() -> { }).get();
    }
}
