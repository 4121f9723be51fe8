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

/** A tap on the AUTO tile switches the climate's AUTO mode on in the car. */
@RunWith(RobolectricTestRunner.class)
public class HvacAutoJobTest {
    private static final int HVAC_AUTO_ON = 354419978;

    /** The back end is process-wide; each test starts it against its own car. */
    @Before
    public void newBackEnd() {
        HvacApiManager.instance = null;
        CarControlManager.instance = null;
    }

    @Test
    public void tapSwitchesAutoOn() throws Exception {
        ICarImpl car = new ICarImpl("LSJWH4098PN000001");
        car.getPropertyService().injectValue(HVAC_AUTO_ON, 1, false);
        ShadowServiceManager.addBinderService("car_service", ICar.class, car);
        Application app = RuntimeEnvironment.getApplication();
        Context context = new ContextThemeWrapper(app, R.style.AppTheme);

        HvacApiManager.getInstance().init(context);
        for (int i = 0; i < 100 && !CarControlManager.getInstance().isReady(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(CarControlManager.getInstance().isReady());

        BaseHvacWidget widget = HvacApiManager.getInstance().createWidget("com.alnovia.auto.hvacapi.widget.HvacAutoWidget");
        app.getSystemService(WindowManager.class).addView(widget, new WindowManager.LayoutParams(128, 128,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0, PixelFormat.TRANSLUCENT));
        ShadowLooper.idleMainLooper();
        widget.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(true, car.getPropertyService().peekValue(HVAC_AUTO_ON, 1));
    }
}
