package app.hvac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.car.ICar;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alnovia.auto.hvac.HvacApiService;
import com.alnovia.auto.hvac.standin.HvacService;
import com.alnovia.auto.hvacapi.widget.BaseHvacWidget;
import com.alnovia.auto.systemuiplugin.R;
import com.android.car.ICarImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowServiceManager;

/**
 * The deodorize tile switches the car's deodorizer on, and while it runs shows the seconds
 * the HVAC app's service reports through the string-keyed callback.
 */
@RunWith(RobolectricTestRunner.class)
public class HvacDeodorizeJobTest {

    /** The back end is process-wide; each test starts it against its own car. */
    @Before
    public void newBackEnd() {
        HvacApiManager.instance = null;
        CarControlManager.instance = null;
    }
    @Test
    public void switchOnThenShowsTheServiceCountdown() throws Exception {
        ICarImpl car = new ICarImpl("LSJWH4098PN000001");
        Application app = RuntimeEnvironment.getApplication();
        int deodorize = com.jallatec.xui.adaptapi.car.Car.createWrapper(app).getWrappedPropertyId(2, 268961025).getPropertyId();
        car.getPropertyService().injectValue(deodorize, 0, false);
        ShadowServiceManager.addBinderService("car_service", ICar.class, car);
        HvacService hvacService = Robolectric.setupService(HvacService.class);
        HvacApiService hvacApp = HvacApiService.Stub.asInterface(hvacService.onBind(null));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.alnovia.auto.HVAC_SERVICE").setPackage("com.alnovia.auto.hvac"),
                new ComponentName("com.alnovia.auto.hvac", HvacService.class.getName()), hvacApp.asBinder());
        Context context = new ContextThemeWrapper(app, R.style.AppTheme);

        HvacApiManager.getInstance().init(context);
        for (int i = 0; i < 100 && !(CarControlManager.getInstance().isReady()
                && HvacApiManager.getInstance().connection.service != null); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(CarControlManager.getInstance().isReady());

        BaseHvacWidget widget = HvacApiManager.getInstance().createWidget("com.alnovia.auto.hvacapi.widget.HvacDeodorizeSwitchWidget");
        app.getSystemService(WindowManager.class).addView(widget, new WindowManager.LayoutParams(128, 128,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0, PixelFormat.TRANSLUCENT));
        ShadowLooper.idleMainLooper();
        widget.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(true, car.getPropertyService().peekValue(deodorize, 0));

        hvacApp.setIntFlymeProperty("hvac_deodorize_time_count_down", 0, 120);
        ShadowLooper.idleMainLooper();
        TextView countdown = widget.findViewById(R.id.tv_deodorize_time);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertEquals("120", countdown.getText().toString());
    }
}
