package com.alnovia.auto.systemuiplugin.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.systembar.smartbar.SmartMediaController;
import com.jallatec.eas.framework.sdk.navi.NaviApiStub;
import com.jallatec.eas.framework.sdk.navi.NaviProxy;
import com.jallatec.sdk.navi.INaviAPICallback;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.base.NaviErrorModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The smart bar through the running plug-in: its media card and its navigation client. */
@RunWith(RobolectricTestRunner.class)
public class SmartBarJobsTest {
    private final SystemUiHost host = new SystemUiHost();

    @Before
    public void setUp() throws Exception {
        host.start();
    }

    @Test
    public void mediaCardShowsWhatPlaysAndItsButtonPauses() {
        ViewSwitcher songInfo = host.bottomBar.findViewById(R.id.song_info);
        assertEquals("Song", ((TextView) songInfo.getCurrentView().findViewById(R.id.song_name)).getText().toString());

        host.bottomBar.findViewById(R.id.actionPlayPause).performClick();
        SystemUiHost.idle();
        assertFalse(Dependency.get(SmartMediaController.class).isPlaying());
    }

    @Test
    public void launchMapOpensTheNavigationAppThroughTheNaviService() {
        final NaviBaseModel[] answer = {null};
        ((NaviApiStub) NaviProxy.FACTORY.get()).launchMap(new INaviAPICallback<NaviBaseModel>() {
            @Override
            public void onSuccess(NaviBaseModel model) {
                answer[0] = model;
            }

            @Override
            public void onFail(NaviErrorModel errorModel) {
                fail("launchMap failed: " + errorModel);
            }
        });
        assertEquals(3003, answer[0].getProtocolID());
        assertEquals("jallatec.naviservice",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());
    }
}
