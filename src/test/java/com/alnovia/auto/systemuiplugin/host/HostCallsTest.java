/*
 * Each test boots a fresh SystemUiHost in setUp and then takes the CarSystemBarController from
 * Dependency. It drives the running plug-in in one of four ways: a gear property on the car, a
 * call on the status-bar service, a direct plug-in call, or a dump. Every asynchronous step is
 * followed by SystemUiHost.idle(), which drains the main looper so the plug-in's callbacks run
 * before the assertions read the controller, the shared flag container, the views or the dump
 * text.
 */
package com.alnovia.auto.systemuiplugin.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.view.ViewGroup;

import app.state.SysUiFlagContainer;
import app.systembar.CarSystemBarViewFactory;

import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.android.car.ICarImpl;
import com.android.systemui.car.systembar.CarSystemBarController;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host's calls and commands after the start, and the reverse gear that goes the same way. */
@RunWith(RobolectricTestRunner.class)
public class HostCallsTest {
    /**
     * Only reverse and one gear that is not reverse are needed, so the return to drive must undo
     * everything reverse set.
     */
    private static final int GEAR_REVERSE = 2;
    private static final int GEAR_DRIVE = 8;
    /**
     * The shared flags are masked with this value, so other bits the plug-in sets do not matter.
     * Reverse must set every bit of the mask, and drive must clear them all.
     */
    private static final int REVERSE_FLAGS = 0x78000000;

    /**
     * JUnit builds a new test object for each method, so each test gets its own host.
     */
    private final SystemUiHost host = new SystemUiHost();
    private CarSystemBarController controller;

    @Before
    public void setUp() throws Exception {
        host.start();
        // Read only after start, so it is the controller as it stands once the plug-in is running.
        controller = Dependency.get(CarSystemBarController.class);
    }

    @Test
    public void reverseGearDisablesBothBarsUntilTheGearLeavesReverse() {
        // The gear reaches the plug-in as a car property event, and idle lets it be handled before
        // the checks.
        host.car.getPropertyService().injectValue(ICarImpl.CURRENT_GEAR, 0, GEAR_REVERSE);
        SystemUiHost.idle();
        assertTrue(controller.disableStatusBar);
        assertTrue(controller.disableNavigationBar);
        assertEquals(REVERSE_FLAGS, Dependency.get(SysUiFlagContainer.class).flags & REVERSE_FLAGS);
        // The launcher hears the flags through its overview service.
        assertEquals(REVERSE_FLAGS, host.launcher.getSysUiStateFlags() & REVERSE_FLAGS);

        host.car.getPropertyService().injectValue(ICarImpl.CURRENT_GEAR, 0, GEAR_DRIVE);
        SystemUiHost.idle();
        assertFalse(controller.disableStatusBar);
        assertFalse(controller.disableNavigationBar);
        assertEquals(0, Dependency.get(SysUiFlagContainer.class).flags & REVERSE_FLAGS);
    }

    @Test
    public void statusBarServiceDisableGreysOnlyTheBarItNames() throws Exception {
        // The test expects this disable call to grey the status bar and leave the navigation bar
        // as it was.
        host.statusBarService.disable(0, 0x10000);
        SystemUiHost.idle();
        assertTrue(controller.disableStatusBar);
        assertFalse(controller.disableNavigationBar);
    }

    @Test
    public void disableHomeGreysTheAppGridButtonAndClearingItRestoresIt() {
        host.plugin.setSystemBarStates(SystemUiHost.DISABLE_HOME, 0);
        // The exact alpha is compared with zero tolerance.
        assertEquals(0.4f, host.bottomBar.findViewById(R.id.grid_nav).getAlpha(), 0f);
        host.plugin.setSystemBarStates(0, 0);
        assertEquals(1f, host.bottomBar.findViewById(R.id.grid_nav).getAlpha(), 0f);
    }

    @Test
    public void nightModeSwapsTheBottomBarInItsWindow() {
        // Taken before the swap, because the swap replaces the bottom bar view that would
        // otherwise lead back to this window.
        ViewGroup window = (ViewGroup) host.bottomBar.getParent();
        Configuration night = new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        night.uiMode = Configuration.UI_MODE_TYPE_CAR | Configuration.UI_MODE_NIGHT_YES;
        // Switches the resource qualifiers too, so the night layout and values resolve along with
        // the new configuration.
        RuntimeEnvironment.setQualifiers("+night");
        host.plugin.onConfigChanged(night);
        SystemUiHost.idle();
        ViewGroup nightBar = controller.viewFactory.mCachedViewMap.get(CarSystemBarViewFactory.Type.BOTTOM_NIGHT);
        assertSame(nightBar, controller.bottomBarView);
        assertSame(window, nightBar.getParent());
        // An index of -1 proves the day bar was removed from the window, not just covered.
        assertEquals(-1, window.indexOfChild(host.bottomBar));
    }

    @Test
    public void dumpListsTheRegisteredDumpables() {
        StringWriter out = new StringWriter();
        host.plugin.dump(null, new PrintWriter(out), new String[] {"SystemUI", "plugin", "dumpables", "--list"});
        // The whole dump is the failure message, so a miss shows what was listed.
        assertTrue(out.toString(), out.toString().contains("SmartBarController"));
        assertTrue(out.toString(), out.toString().contains("FlymeCommandQueue"));
    }
}
