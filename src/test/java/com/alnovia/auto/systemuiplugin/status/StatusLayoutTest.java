package com.alnovia.auto.systemuiplugin.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.FlymeAutoPluginImpl;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.time.DatePanelLayout;
import com.alnovia.auto.systemuiplugin.utils.LunarUtils;
import com.android.systemui.car.CarServiceProvider;
import com.jallatec.xui.adaptapi.car.IWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The top bar as the host gets it: every default icon, and the state that drives some of them. */
@RunWith(RobolectricTestRunner.class)
public class StatusLayoutTest {
    private static final int[] DEFAULT_ICON_IDS = {7, 101, 9, 23, 2, 5, 4, 32, 100, 3, 6, 24, 22, 20, 16, 21};

    @Test
    public void topBarHoldsEveryDefaultIconAndFollowsItsState() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // SystemUI hands the plug-in a context tied to the display.
        Context sysui = app.createDisplayContext(app.getSystemService(DisplayManager.class).getDisplay(0));
        FlymeAutoPluginImpl plugin = new FlymeAutoPluginImpl();
        plugin.onCreate(sysui, sysui);
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup top = plugin.getTopBar(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top instanceof StatusLayout);
        StatusLayout bar = (StatusLayout) top;
        for (int id : DEFAULT_ICON_IDS) {
            assertNotNull("default icon " + id, bar.findStatusIconLayout(id));
        }

        // Charging follows Settings.Global charge_state.
        assertTrue(bar.findStatusIconLayout(2).getIconInfo().isHide());
        Settings.Global.putInt(sysui.getContentResolver(), "charge_state", 0x26020104);
        sysui.getContentResolver().notifyChange(Settings.Global.getUriFor("charge_state"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(bar.findStatusIconLayout(2).getIconInfo().isHide());

        // Trailer mode and the clock format follow their car properties.
        CarServiceProvider car = Dependency.get(CarServiceProvider.class);
        for (int i = 0; i < 50 && car.wrapper == null; i++) {
            Thread.sleep(20);
        }
        IWrapper.IPropertyId trailer = car.getWrappedPropertyId(2, 540055808);
        IWrapper.IPropertyId timeFormat = car.getWrappedPropertyId(2, 537856000);
        int width24 = bar.findStatusIconLayout(21).getIconInfo().getWidth();
        for (Object listener : new ArrayList<Object>(car.propertyListeners)) {
            ((CarServiceProvider.PropertyListener) listener).onPropertyIdChanged(trailer, true);
            ((CarServiceProvider.PropertyListener) listener).onPropertyIdChanged(timeFormat, 537856001);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(bar.findStatusIconLayout(101).getIconInfo().isHide());
        assertTrue(width24 != bar.findStatusIconLayout(21).getIconInfo().getWidth());

        // Tapping the clock opens the date panel.
        sysui.getSystemService(WindowManager.class).addView(bar, new WindowManager.LayoutParams(1280, 96));
        shadowOf(Looper.getMainLooper()).idle();
        StatusBaseIconLayout clock = bar.findStatusIconLayout(21);
        clock.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(clock.getPopupWindow().isShowing());
        assertTrue(clock.getPopupWindow().getContentView() instanceof DatePanelLayout);

        // Tapping the trailer-mode icon opens the car-mode panel, titled with the mode's name.
        StatusBaseIconLayout trailerIcon = bar.findStatusIconLayout(101);
        trailerIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(trailerIcon.getPopupWindow().isShowing());
        TextView title = trailerIcon.getPopupWindow().getContentView().findViewById(R.id.textview_car_mode);
        assertEquals(sysui.getString(R.string.car_mode_trailer), title.getText().toString());
    }

    @Test
    public void lunarDateIsWrittenInChinese() {
        LunarUtils lunar = new LunarUtils();
        lunar.loadLunarInfo();
        assertEquals(3, lunar.getLunarYear().length());
        assertTrue(lunar.getLunarYear().endsWith("年"));
        assertTrue(lunar.getLunarMonthAndDay().contains("月"));
    }
}
