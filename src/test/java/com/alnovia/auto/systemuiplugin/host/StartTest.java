package com.alnovia.auto.systemuiplugin.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import app.systembar.CarSystemBarViewFactory;

import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.status.StatusLayout;
import com.android.car.ICarImpl;
import com.android.systemui.car.CarServiceProvider;
import com.android.systemui.car.systembar.CarSystemBarController;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, through the host example: the plug-in starts, builds its bars, joins the car and the host, and
 * loads the navigation app's smart bar.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final int GEAR_DRIVE = 8;

    @Test
    public void pluginStartsBuildsItsBarsAndJoinsTheCarAndTheHost() throws Exception {
        SystemUiHost host = new SystemUiHost();
        host.start();

        CarSystemBarViewFactory factory = Dependency.get(CarSystemBarController.class).viewFactory;
        assertSame(host.topBar, factory.mCachedViewMap.get(CarSystemBarViewFactory.Type.TOP));
        assertSame(host.leftBar, factory.mCachedViewMap.get(CarSystemBarViewFactory.Type.LEFT));
        assertSame(host.rightBar, factory.mCachedViewMap.get(CarSystemBarViewFactory.Type.RIGHT));
        assertSame(host.bottomBar, factory.mCachedViewMap.get(CarSystemBarViewFactory.Type.BOTTOM));
        assertTrue(host.topBar instanceof StatusLayout);
        ViewGroup leftIcons = host.topBar.findViewById(R.id.flyme_auto_car_top_system_bar_left_content_layout);
        ViewGroup rightIcons = host.topBar.findViewById(R.id.flyme_auto_car_top_system_bar_right_content_layout);
        assertEquals(16, leftIcons.getChildCount() + rightIcons.getChildCount());
        assertNotNull(host.bottomBar.findViewById(R.id.smartbar_container));
        assertNotNull(host.bottomBar.findViewById(R.id.hvac_temp_level));
        ViewGroup dock = host.bottomBar.findViewById(R.id.drag_layout);
        assertEquals(4, dock.getChildCount());

        host.car.getPropertyService().injectValue(ICarImpl.CURRENT_GEAR, 0, GEAR_DRIVE);
        SystemUiHost.idle();
        assertEquals(GEAR_DRIVE, Dependency.get(CarServiceProvider.class).getCurrentGear());
        assertNotNull(host.statusBarService.getRegisteredBar());
        // The smart-bar plug-ins load on the plug-in thread after the unlock broadcast.
        StringWriter dump = new StringWriter();
        for (int i = 0; i < 250 && !dump.toString().contains("SMART_BAR_NAVIGATION_ID"); i++) {
            Thread.sleep(20);
            SystemUiHost.idle();
            dump = new StringWriter();
            host.plugin.dump(null, new PrintWriter(dump), new String[] {"SystemUI", "plugin", "dumpables"});
        }
        assertTrue(dump.toString(), dump.toString().contains("SMART_BAR_NAVIGATION_ID"));
    }
}
