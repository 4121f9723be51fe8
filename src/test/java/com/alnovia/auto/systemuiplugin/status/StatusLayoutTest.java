/*
 * One host start builds the top bar, and most of the first test works on that same bar. Each step
 * changes an input (a Settings value, car property callbacks, a click, the Wi-Fi diagnosis app's
 * state) and then pumps the looper. Where the work runs on another thread, it polls in 20 ms
 * steps, up to 250 times, before asserting. The other two tests check StatusAnimManager's callback
 * order and StatusIconPositionManager's slot order on their own.
 */
package com.alnovia.auto.systemuiplugin.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimatorSet;
import android.content.Context;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.host.SystemUiHost;
import com.alnovia.auto.systemuiplugin.status.defaulticon.WlanWorkshopModeIconLayout;
import com.alnovia.auto.systemuiplugin.status.manager.StatusAnimManager;
import com.alnovia.auto.systemuiplugin.status.manager.StatusIconPositionManager;
import com.alnovia.auto.systemuiplugin.status.popupwindow.StatusPopupContentPluginLayout;
import com.alnovia.auto.systemuiplugin.time.DatePanelLayout;
import com.alnovia.auto.systemuiplugin.wlanworkshopmode.WlanWorkshopModeManager;
import com.android.systemui.car.CarServiceProvider;
import com.jallatec.xui.adaptapi.car.IWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The top bar as the host gets it: every default icon, the state that drives some of them, their animations and slots. */
@RunWith(RobolectricTestRunner.class)
public class StatusLayoutTest {
    /**
     * The sixteen icon ids the bar must hold; the steps below use id 2 for charging, 101 for
     * trailer mode, 21 for the clock, 6 for Wi-Fi, 100 for the WLAN workshop and 7 for animation.
     */
    private static final int[] DEFAULT_ICON_IDS = {7, 101, 9, 23, 2, 5, 4, 32, 100, 3, 6, 24, 22, 20, 16, 21};

    @Test
    public void topBarHoldsEveryDefaultIconAndFollowsItsState() throws Exception {
        SystemUiHost host = new SystemUiHost();
        host.start();
        Context app = RuntimeEnvironment.getApplication();
        StatusLayout bar = (StatusLayout) host.topBar;
        for (int id : DEFAULT_ICON_IDS) {
            assertNotNull("default icon " + id, bar.findStatusIconLayout(id));
        }

        // Charging follows Settings.Global charge_state.
        assertTrue(bar.findStatusIconLayout(2).getIconInfo().isHide());
        Settings.Global.putInt(app.getContentResolver(), "charge_state", 0x26020104);
        // The observer is told of the change with notifyChange, then idle delivers it.
        app.getContentResolver().notifyChange(Settings.Global.getUriFor("charge_state"), null);
        SystemUiHost.idle();
        assertFalse(bar.findStatusIconLayout(2).getIconInfo().isHide());

        // Trailer mode and the clock format follow their car properties.
        CarServiceProvider car = Dependency.get(CarServiceProvider.class);
        IWrapper.IPropertyId trailer = car.getWrappedPropertyId(2, 540055808);
        IWrapper.IPropertyId timeFormat = car.getWrappedPropertyId(2, 537856000);
        // Width taken before the time-format change, so the width after it can be compared with
        // it.
        int width24 = bar.findStatusIconLayout(21).getIconInfo().getWidth();
        // A copy of the listener list is iterated, so the loop does not depend on the list staying
        // unchanged while listeners run.
        for (Object listener : new ArrayList<Object>(car.propertyListeners)) {
            ((CarServiceProvider.PropertyListener) listener).onPropertyIdChanged(trailer, true);
            ((CarServiceProvider.PropertyListener) listener).onPropertyIdChanged(timeFormat, 537856001);
        }
        SystemUiHost.idle();
        assertFalse(bar.findStatusIconLayout(101).getIconInfo().isHide());
        // Only a change of width is checked, not its direction.
        assertTrue(width24 != bar.findStatusIconLayout(21).getIconInfo().getWidth());

        // Tapping the clock opens the date panel.
        StatusBaseIconLayout clock = bar.findStatusIconLayout(21);
        clock.performClick();
        SystemUiHost.idle();
        assertTrue(clock.getPopupWindow().isShowing());
        assertTrue(clock.getPopupWindow().getContentView() instanceof DatePanelLayout);

        // Tapping the trailer-mode icon opens the car-mode panel, titled with the mode's name.
        StatusBaseIconLayout trailerIcon = bar.findStatusIconLayout(101);
        trailerIcon.performClick();
        SystemUiHost.idle();
        assertTrue(trailerIcon.getPopupWindow().isShowing());
        TextView title = trailerIcon.getPopupWindow().getContentView().findViewById(R.id.textview_car_mode);
        assertEquals(app.getString(R.string.car_mode_trailer), title.getText().toString());

        // Tapping the Wi-Fi icon opens the panel that the Wi-Fi app's status-bar plug-in fills; the plug-ins load
        // on the plug-in thread after the unlock broadcast.
        StatusBaseIconLayout wifi = bar.findStatusIconLayout(6);
        // Waits for the Wi-Fi icon's panel view, which appears only once the plug-ins have loaded.
        for (int i = 0; i < 250 && wifi.getPanelView() == null; i++) {
            Thread.sleep(20);
            SystemUiHost.idle();
        }
        wifi.performClick();
        SystemUiHost.idle();
        assertTrue(wifi.getPopupWindow().isShowing());
        // The popup holds the plug-in layout, whose plug-in reports the same id, 6, as the icon.
        assertEquals(6, ((StatusPopupContentPluginLayout) wifi.getPopupWindow().getContentView()).getPlugin().getID());

        // The WLAN workshop icon follows the Wi-Fi diagnosis app's state, which the plug-in reads on a background
        // thread when the app's provider tells of a change; "off" hides it.
        StatusBaseIconLayout wlan = bar.findStatusIconLayout(100);
        ImageView wlanImage = ((WlanWorkshopModeIconLayout) wlan).getIconViewForUiModeChange();
        String[] states = {"active", "pending", "idle", "off"};
        // Both "idle" and "off" expect the idle drawable; "off" also expects the icon to be
        // hidden.
        int[] images = {R.drawable.ic_status_icon_wlanshopmode_active, R.drawable.ic_status_icon_wlanshopmode_pending,
                R.drawable.ic_status_icon_wlanshopmode_idle, R.drawable.ic_status_icon_wlanshopmode_idle};
        for (int s = 0; s < states.length; s++) {
            host.wifiDiag.setModeState(states[s]);
            boolean hidden = "off".equals(states[s]);
            // Polls until both the hidden flag and the drawable's source resource match, because
            // the two may update separately.
            for (int i = 0; i < 250 && (wlan.getIconInfo().isHide() != hidden || images[s]
                    != shadowOf(wlanImage.getDrawable()).getCreatedFromResId()); i++) {
                Thread.sleep(20);
                SystemUiHost.idle();
            }
            // The state name is the assertion message, so a failure says which state broke.
            assertEquals(states[s], hidden, wlan.getIconInfo().isHide());
            assertEquals(states[s], images[s],
                    shadowOf(wlanImage.getDrawable()).getCreatedFromResId());
        }
        // A destroyed icon no longer follows the state.
        ((WlanWorkshopModeIconLayout) wlan).onDestroy();
        host.wifiDiag.setModeState("active");
        WlanWorkshopModeManager modes = Dependency.get(WlanWorkshopModeManager.class);
        // Waits until the manager itself has read "active", so the icon would have had its chance
        // to update.
        for (int i = 0; i < 250 && !"active".equals(modes.getModeState()); i++) {
            Thread.sleep(20);
            SystemUiHost.idle();
        }
        // An extra 100 ms and idle for any late update; the icon must still be hidden from the
        // earlier "off".
        Thread.sleep(100);
        SystemUiHost.idle();
        assertTrue(wlan.getIconInfo().isHide());
    }

    @Test
    public void anIconAnimationReportsItsStartThenItsEndOnce() throws Exception {
        SystemUiHost host = new SystemUiHost();
        host.start();
        StatusBaseIconLayout icon = ((StatusLayout) host.topBar).findStatusIconLayout(7);
        StatusAnimManager anims = Dependency.get(StatusAnimManager.class);
        List<String> calls = new ArrayList<>();
        StatusAnimManager.StatusAnimManagerCallBack record = new StatusAnimManager.StatusAnimManagerCallBack() {
            @Override
            public void onStart() {
                calls.add("start");
            }

            @Override
            public void onDone(String reason) {
                calls.add(reason);
            }
        };
        // With these flags, start and end are reported without the test starting the returned set.
        anims.getStatusIconAlphaScaleAnim(icon, true, false, record);
        SystemUiHost.idle();
        assertEquals(Arrays.asList("start", "end"), calls);

        calls.clear();
        // Started, then cancelled: the done reason must be "cancel", and no "end" may follow it.
        AnimatorSet run = anims.getStatusIconAlphaScaleAnim(icon, false, true, record);
        run.start();
        run.cancel();
        SystemUiHost.idle();
        assertEquals(Arrays.asList("start", "cancel"), calls);
    }

    @Test
    public void anUnrankedIconInALowerSlotStaysLeftOfARankedOne() {
        StatusIconPositionManager positions = new StatusIconPositionManager(RuntimeEnvironment.getApplication());
        // A maximum length of 8 slots, with each icon one slot wide.
        positions.setMaxLength(8);
        StatusIconInfo ranked = new StatusIconInfo();
        ranked.setId(1);
        ranked.setSpaceX(1);
        ranked.setRank(2);
        StatusIconInfo unranked = new StatusIconInfo();
        unranked.setId(2);
        unranked.setSpaceX(1);
        positions.insertAndArrangePosition(ranked);
        positions.insertAndArrangePosition(unranked);
        // The unranked icon, though inserted second, takes slot 0, and the ranked one (rank 2)
        // moves to slot 1.
        assertEquals(0, unranked.getPosition());
        assertEquals(1, ranked.getPosition());
    }
}
