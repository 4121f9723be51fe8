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

/** The temperature tile's "+" raises the driver's set temperature by one 0.5 degree step. */
@RunWith(RobolectricTestRunner.class)
public class HvacTemperatureJobTest {
    private static final int HVAC_TEMPERATURE_SET = 358614275;
    private static final int DRIVER = 1;

    /** The back end is process-wide; each test starts it against its own car. */
    @Before
    public void newBackEnd() {
        HvacApiManager.instance = null;
        CarControlManager.instance = null;
    }

    @Test
    public void plusRaisesTheSetTemperatureOneStep() throws Exception {
        ICarImpl car = new ICarImpl("LSJWH4098PN000001");
        car.getPropertyService().injectValue(HVAC_TEMPERATURE_SET, DRIVER, 22.0f);
        ShadowServiceManager.addBinderService("car_service", ICar.class, car);
        Application app = RuntimeEnvironment.getApplication();
        Context context = new ContextThemeWrapper(app, R.style.AppTheme);

        HvacApiManager.getInstance().init(context);
        for (int i = 0; i < 100 && !CarControlManager.getInstance().isReady(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(CarControlManager.getInstance().isReady());

        BaseHvacWidget widget = HvacApiManager.getInstance().createWidget("com.alnovia.auto.hvacapi.widget.HvacVehicleTempWidget");
        app.getSystemService(WindowManager.class).addView(widget, new WindowManager.LayoutParams(400, 128,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0, PixelFormat.TRANSLUCENT));
        ShadowLooper.idleMainLooper();
        widget.findViewById(R.id.tv_add).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(22.5f, (Float) car.getPropertyService().peekValue(HVAC_TEMPERATURE_SET, DRIVER), 0f);
    }
}
