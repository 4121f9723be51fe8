/*
 * Boots the host and taps two bar buttons, the first dock icon and the left bar's Home button. It
 * then reads the activities that Robolectric records as started. The dock tap is also checked on
 * the fake launcher's overview service. That service must have seen the same component and must
 * hold at least as many dock icons as the dock shows.
 */
package com.alnovia.auto.systemuiplugin.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alnovia.auto.systemuiplugin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * A tap on a dock icon or on the left bar's Home button opens its app (the launcher is in front); the launcher's
 * overview service gets the dock tap and starts the app.
 */
@RunWith(RobolectricTestRunner.class)
public class BarButtonTapTest {
    @Test
    public void tappingABarButtonStartsItsApp() throws Exception {
        SystemUiHost host = new SystemUiHost();
        host.start();

        ViewGroup dock = host.bottomBar.findViewById(R.id.drag_layout);
        View musicIcon = ((ViewGroup) dock.getChildAt(0)).getChildAt(0);
        // performClick returns true only when a click listener ran.
        assertTrue(musicIcon.performClick());
        SystemUiHost.idle();
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.alnovia.auto.music", started.getComponent().getPackageName());
        // The started intent must carry source bounds.
        assertNotNull(started.getSourceBounds());
        assertEquals(started.getComponent(), host.launcher.getLastClick().getComponent());
        assertTrue(host.launcher.getDockIcons().size() >= dock.getChildCount());

        // The clock moves 500 ms past the dock tap before Home is tapped.
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        assertTrue(host.leftBar.findViewById(R.id.home).performClick());
        SystemUiHost.idle();
        started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(started.hasCategory(Intent.CATEGORY_HOME));
    }
}
