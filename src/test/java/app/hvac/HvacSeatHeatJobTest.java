package app.hvac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.car.ICar;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.ContextThemeWrapper;
import android.view.WindowManager;

import com.alnovia.auto.hvacapi.widget.BaseHvacWidget;
import com.alnovia.auto.systemuiplugin.R;
import com.android.car.ICarImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowServiceManager;

/**
 * The HVAC back end connects to the car service, and the driver's seat-heating tile
 * built by the widget factory shows the car's level and writes the next one on a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class HvacSeatHeatJobTest {
    private static final int HVAC_SEAT_TEMPERATURE = 356517131;
    private static final int DRIVER = 1;

    /** The back end is process-wide; each test starts it against its own car. */
    @Before
    public void newBackEnd() {
        HvacApiManager.instance = null;
        CarControlManager.instance = null;
    }

    @Test
    public void tapOnOffSeatHeatWritesHighToTheCar() throws Exception {
        ICarImpl car = new ICarImpl("LSJWH4098PN000001");
        car.getPropertyService().injectValue(HVAC_SEAT_TEMPERATURE, DRIVER, 0);
        ShadowServiceManager.addBinderService("car_service", ICar.class, car);
        Application app = RuntimeEnvironment.getApplication();
        Context context = new ContextThemeWrapper(app, R.style.AppTheme);

        HvacApiManager.getInstance().init(context);
        for (int i = 0; i < 100 && !CarControlManager.getInstance().isReady(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(CarControlManager.getInstance().isReady());

        BaseHvacWidget widget = HvacApiManager.getInstance().createWidget("com.alnovia.auto.hvacapi.widget.HvacMainHeatWidget");
        app.getSystemService(WindowManager.class).addView(widget, new WindowManager.LayoutParams(128, 128,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0, PixelFormat.TRANSLUCENT));
        ShadowLooper.idleMainLooper();
        assertEquals(1f, widget.getAlpha(), 0f);

        widget.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, car.getPropertyService().peekValue(HVAC_SEAT_TEMPERATURE, DRIVER));
    }
}
