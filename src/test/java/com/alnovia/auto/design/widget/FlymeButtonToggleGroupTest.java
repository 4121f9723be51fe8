/*
 * Opens the seat-heat pop-up from the dock's seat-heat tile and taps its levels. Exactly one level
 * button must stay checked, and the car's seat temperature must match it. The test boots the whole
 * host and waits for the car link first.
 */
package com.alnovia.auto.design.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import app.hvac.CarControlManager;

import com.alnovia.auto.hvacapi.widget.HvacMainHeatWidget;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.host.SystemUiHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The seat-heat pop-up of the bottom bar keeps one level checked, the one the car holds. */
@RunWith(RobolectricTestRunner.class)
public class FlymeButtonToggleGroupTest {
    /**
     * The property id and area that the seat temperature is written under and read back with.
     */
    private static final int HVAC_SEAT_TEMPERATURE = 356517131;
    private static final int DRIVER = 1;

    @Test
    public void seatHeatPopUpChecksOnlyTheLevelTheCarHolds() throws Exception {
        SystemUiHost host = new SystemUiHost();
        host.start();
        // Polls for up to 250 rounds of an idle and a 20 ms sleep, about 5 seconds, until the car
        // link is ready.
        for (int i = 0; i < 250 && !CarControlManager.getInstance().isReady(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ViewGroup dock = host.bottomBar.findViewById(R.id.drag_layout);
        // The cast makes the test fail at once if the first child of the fourth dock cell is not
        // the seat-heat tile.
        View seatHeat = (HvacMainHeatWidget) ((ViewGroup) dock.getChildAt(3)).getChildAt(0);
        seatHeat.performClick();
        ShadowLooper.idleMainLooper();
        FlymeButtonToggleGroup levels = null;
        // The pop-up is a window of its own, so it is searched for among all window root views.
        // The last toggle group found is kept.
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            levels = window instanceof FlymeButtonToggleGroup ? (FlymeButtonToggleGroup) window : levels;
        }

        // Levels run off, high, mid, low.
        FlymeButton mid = (FlymeButton) levels.getChildAt(2);
        FlymeButton low = (FlymeButton) levels.getChildAt(3);
        mid.performClick();
        // After mid and then low are tapped, the group must uncheck mid and leave only low
        // checked, and the car must hold 1.
        low.performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(mid.isChecked());
        assertTrue(low.isChecked());
        assertEquals(low.getId(), levels.getCheckedButtonId());
        assertEquals(1, host.car.getPropertyService().peekValue(HVAC_SEAT_TEMPERATURE, DRIVER));

        // A re-tap of the checked level keeps it checked.
        low.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(low.isChecked());
        assertEquals(low.getId(), levels.getCheckedButtonId());
    }
}
