/*
 * Each test starts the plug-in through SystemUiHost and works the smart bar's jobs. The media test
 * reads the card that start fills with a playing "Song", clicks play/pause, and drains both the
 * controller's background looper and the main looper. The navigation test calls launchMap on the
 * proxy's client and checks the model and the activity it started. The last test makes the media
 * center unbindable before start, then steps the main looper and checks that the retries never
 * pile up on the background queue.
 */
package com.alnovia.auto.systemuiplugin.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Looper;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import jallatec.xsf.mediacenter.MediaCenterService;

/**
 * The smart bar through the running plug-in: its media card, which waits for a missing media center
 * one retry at a time, and its navigation client.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartBarJobsTest {
    /**
     * Start is called inside each test, not in a setup method, because the last test must block
     * the media center's bind first.
     */
    private final SystemUiHost host = new SystemUiHost();

    @Test
    public void mediaCardShowsWhatPlaysAndItsButtonPauses() throws Exception {
        host.start();
        ViewSwitcher songInfo = host.bottomBar.findViewById(R.id.song_info);
        // "Song" is the title start gives the playing item, so the card shows the live playback
        // info.
        assertEquals("Song", ((TextView) songInfo.getCurrentView().findViewById(R.id.song_name)).getText().toString());

        SmartMediaController controller = Dependency.get(SmartMediaController.class);
        host.bottomBar.findViewById(R.id.actionPlayPause).performClick();
        // The command runs on the controller's background looper, a thread of its own.
        shadowOf(ReflectionHelpers.<Handler>getField(controller, "mBgHandler").getLooper()).idle();
        // The background looper is drained first, where the command runs, and then the main
        // looper.
        SystemUiHost.idle();
        assertFalse(controller.isPlaying());
    }

    @Test
    public void launchMapOpensTheNavigationAppThroughTheNaviService() throws Exception {
        host.start();
        // A one-element array lets the anonymous callback store the model. The assert comes right
        // after launchMap with no idle, so the callback must run inside that call.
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

    @Test
    public void withoutAMediaCenterOneRetryAtATimeWaitsOnTheSharedLooper() throws Exception {
        // Binds to this component now fail, so the media card never finds its media center.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName("jallatec.xsf.mediacenter", MediaCenterService.class.getName()));
        host.start();
        // The background looper is read by reflection from the controller's private handler.
        Looper bg = ReflectionHelpers.<Handler>getField(Dependency.get(SmartMediaController.class), "mBgHandler").getLooper();
        // Two minutes: the media card retries every 3 s, and the queue it shares stays short.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            shadowOf(bg).idle();
            // After every round at most one message may wait, so the retries stay one at a time.
            assertTrue(((ShadowPausedMessageQueue) shadowOf(bg.getQueue())).internalGetSize() <= 1);
        }
    }
}
