package com.alnovia.auto.systemuiplugin.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;
import android.widget.TextView;

import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.host.SystemUiHost;
import com.alnovia.auto.systemuiplugin.time.DatePanelLayout;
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
        app.getContentResolver().notifyChange(Settings.Global.getUriFor("charge_state"), null);
        SystemUiHost.idle();
        assertFalse(bar.findStatusIconLayout(2).getIconInfo().isHide());

        // Trailer mode and the clock format follow their car properties.
        CarServiceProvider car = Dependency.get(CarServiceProvider.class);
        IWrapper.IPropertyId trailer = car.getWrappedPropertyId(2, 540055808);
        IWrapper.IPropertyId timeFormat = car.getWrappedPropertyId(2, 537856000);
        int width24 = bar.findStatusIconLayout(21).getIconInfo().getWidth();
        for (Object listener : new ArrayList<Object>(car.propertyListeners)) {
            ((CarServiceProvider.PropertyListener) listener).onPropertyIdChanged(trailer, true);
            ((CarServiceProvider.PropertyListener) listener).onPropertyIdChanged(timeFormat, 537856001);
        }
        SystemUiHost.idle();
        assertFalse(bar.findStatusIconLayout(101).getIconInfo().isHide());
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
    }
}
