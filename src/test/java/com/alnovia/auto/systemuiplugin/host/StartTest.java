package com.alnovia.auto.systemuiplugin.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import app.systembar.CarSystemBarViewFactory;

import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.SystemUIPlugin;
import com.alnovia.auto.systemuiplugin.status.StatusLayout;
import com.alnovia.auto.weather.aidl.bean.CityInfoIpcBean;
import com.alnovia.auto.weather.aidl.client.WeatherManager;
import com.android.car.ICarImpl;
import com.android.systemui.car.CarServiceProvider;
import com.android.systemui.car.systembar.CarSystemBarController;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, through the host example: the plug-in starts, builds its bars, joins the car and the host, and
 * loads the navigation app's smart bar; a later start in the same process starts clean.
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
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, RuntimeEnvironment.getApplication()
                .getPackageManager().getComponentEnabledSetting(
                new ComponentName(SystemUIPlugin.componentPkg, SystemUIPlugin.componentCls)));
        // The appearance bridge, with no colours set, leaves the bar's own divider as it is.
        assertEquals(0x1F000000, ((ColorDrawable) host.bottomBar.findViewById(R.id.m_right_devide).getBackground()).getColor());
    }

    /** Each start here follows another in this JVM (and a tap): weather lookups and dock taps still work. */
    @Test
    public void aSecondStartLooksUpWeatherAndStartsADockApp() throws Exception {
        assertNotNull(tapMusic(new SystemUiHost()));
        SystemUiHost host = new SystemUiHost();
        host.weather.setLocatedCity(new CityInfoIpcBean(101, "中国", "浙江", "杭州", "西湖"));
        assertNotNull(tapMusic(host));
        assertEquals(0, WeatherManager.getCityId(null).code);
    }

    /** Starts the host and taps the dock's first icon; answers the activity that the tap started. */
    private static Intent tapMusic(SystemUiHost host) throws Exception {
        host.start();
        ViewGroup dock = host.bottomBar.findViewById(R.id.drag_layout);
        ((ViewGroup) dock.getChildAt(0)).getChildAt(0).performClick();
        SystemUiHost.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
