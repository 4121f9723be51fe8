package com.jallatec.sdk.sense.remote.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.jallatec.eas.framework.EASFrameworkRemoteService;
import com.jallatec.sdk.sense.remote.common.ClientError;
import com.jallatec.sdk.sense.remote.common.SelectIds;
import com.jallatec.sdk.sense.remote.monitor.MonitorConfig;
import com.jallatec.sdk.sense.remote.monitor.MonitorParameter;
import com.jallatec.sdk.sense.remote.monitor.MonitorResult;
import com.jallatec.sdk.sense.remote.selector.SenseCameraParameters;
import com.jallatec.sdk.sense.remote.selector.SenseProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** J4: a gesture seen by "sense_remote" reaches the monitor client that holds the short focus. */
@RunWith(RobolectricTestRunner.class)
public class SenseAPITest {
    private static final int OK_GESTURE = 33554949;

    @Test
    public void gestureReachesTheFocusHolderOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EASFrameworkRemoteService sense = Robolectric.setupService(EASFrameworkRemoteService.class);
        sense.addCamera(new SenseCameraParameters(0, 1, 0, 0, 0));
        sense.addProvider(new SenseProvider("dms", "DMS"), Collections.singletonMap(33554432, new int[]{OK_GESTURE}));
        ComponentName cn = new ComponentName("com.jallatec.eas.framework", EASFrameworkRemoteService.class.getName());
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(cn);
        shadowOf(app.getPackageManager()).addIntentFilterForService(cn, new IntentFilter(EASFrameworkRemoteService.ACTION));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(EASFrameworkRemoteService.ACTION).setComponent(cn), cn, sense.onBind(null));

        final boolean[] ready = {false};
        SenseAPI.get().initRemote(app, (success, tag) -> ready[0] = success);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ready[0]);
        IMonitorClientAPI monitor = SenseAPI.get().getMonitorClientAPI();
        final List<Object> heard = new ArrayList<>();
        SelectProviderCallback select = new SelectProviderCallback() {
            @Override
            public void onSelectProviderFailed(ClientError error) {
                heard.add(error);
            }

            @Override
            public void onSelectProviderSucceeded(SelectIds ids) {
                heard.add(ids);
            }
        };
        IMonitorClientAPI.MonitorCallback results = new IMonitorClientAPI.MonitorCallback() {
            @Override
            public void onMonitorError(ClientError error) {
                heard.add(error);
            }

            @Override
            public void onMonitorFunctionStateChange(MonitorConfig config) {
            }

            @Override
            public void onMonitorResult(MonitorResult result) {
                heard.add(result);
            }

            @Override
            public void onStartMonitorFailed(ClientError error) {
                heard.add(error);
            }

            @Override
            public void onStartMonitorSucceeded(MonitorParameter parameter) {
                heard.add(parameter);
            }
        };
        IMonitorClientAPI.FocusChangeCallback focus = new IMonitorClientAPI.FocusChangeCallback() {
            @Override
            public void onFocusChange(int result) {
            }

            @Override
            public void onRequestResult(boolean result) {
            }
        };
        monitor.selectProvider(new SelectIds("dms", 0), select);
        monitor.startMonitor(new MonitorParameter(), results);
        assertEquals(new SelectIds("dms", 0), heard.get(0));
        assertEquals("dms", ((MonitorParameter) heard.get(1)).providerId);

        assertFalse(sense.onGesture(OK_GESTURE));
        monitor.requestShortFocus(new int[0], focus);
        assertTrue(sense.onGesture(OK_GESTURE));
        assertEquals(OK_GESTURE, ((MonitorResult) heard.get(2)).monitorGestureDataList.get(0).staticGesture);
        monitor.abandonShortFocus(focus);
        assertFalse(sense.onGesture(OK_GESTURE));
    }
}
