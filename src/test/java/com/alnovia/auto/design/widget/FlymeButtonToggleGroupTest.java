package com.alnovia.auto.design.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;

import com.alnovia.auto.systemuiplugin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

/** The HVAC option pop-up's button row keeps one button checked and tells its listener. */
@RunWith(RobolectricTestRunner.class)
public class FlymeButtonToggleGroupTest {
    @Test
    public void checkingAButtonUnchecksTheOther() {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        context.setTheme(R.style.AppTheme);
        // The way BaseHvacWidget builds its pop-up: the group from dialog_seat_set, one
        // btn_selector button per option.
        FlymeButtonToggleGroup group = (FlymeButtonToggleGroup) LayoutInflater.from(context).inflate(R.layout.dialog_seat_set, null);
        group.removeAllViews();
        group.setSingleSelection(true);
        AtomicInteger changes = new AtomicInteger();
        group.addOnButtonCheckedListener(changes::incrementAndGet);
        FlymeButton low = (FlymeButton) LayoutInflater.from(context).inflate(R.layout.btn_selector, null);
        FlymeButton high = (FlymeButton) LayoutInflater.from(context).inflate(R.layout.btn_selector, null);
        group.addView(low);
        group.addView(high);

        low.setChecked(true);
        high.setChecked(true);

        assertFalse(low.isChecked());
        assertTrue(high.isChecked());
        assertEquals(high.getId(), group.getCheckedButtonId());
        assertTrue(changes.get() > 0);
    }
}
