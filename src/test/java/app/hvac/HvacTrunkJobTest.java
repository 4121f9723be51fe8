package app.hvac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.car.ICar;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.ContextThemeWrapper;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alnovia.auto.hvacapi.widget.BaseHvacWidget;
import com.alnovia.auto.systemuiplugin.R;
import com.android.car.ICarImpl;
import com.jallatec.xui.adaptapi.car.IWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowServiceManager;

/**
 * With an electric tailgate, a tap on the trunk tile of a closed trunk opens it (DOOR_MOVE
 * rear = OPEN), and the tile's icon follows the door status the car then reports.
 */
@RunWith(RobolectricTestRunner.class)
public class HvacTrunkJobTest {
    private static final int DOOR_MOVE = 373295873;
    private static final int DOOR_REAR = 0x20000000;

    /** The back end is process-wide; each test starts it against its own car. */
    @Before
    public void newBackEnd() {
        HvacApiManager.instance = null;
        CarControlManager.instance = null;
    }

    @Test
    public void tapOnClosedTrunkOpensIt() throws Exception {
        ICarImpl car = new ICarImpl("LSJWH4098PN000001");
        Application app = RuntimeEnvironment.getApplication();
        IWrapper.IPropertyId doorStatus = com.jallatec.xui.adaptapi.car.Car.createWrapper(app).getWrappedPropertyId(2, 554766080);
        int fullClose = doorStatus.getPropertyValue(554766082);
        car.getPropertyService().injectValue(DOOR_MOVE, DOOR_REAR, 0);
        car.getPropertyService().injectValue(doorStatus.getPropertyId(), 0, fullClose);
        ShadowServiceManager.addBinderService("car_service", ICar.class, car);
        Context context = new ContextThemeWrapper(app, R.style.AppTheme);

        HvacApiManager.getInstance().init(context);
        for (int i = 0; i < 100 && !CarControlManager.getInstance().isReady(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(CarControlManager.getInstance().isReady());

        BaseHvacWidget widget = HvacApiManager.getInstance().createWidget("com.alnovia.auto.hvacapi.widget.TrunkWidget");
        app.getSystemService(WindowManager.class).addView(widget, new WindowManager.LayoutParams(128, 128,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0, PixelFormat.TRANSLUCENT));
        ShadowLooper.idleMainLooper();
        widget.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, car.getPropertyService().peekValue(DOOR_MOVE, DOOR_REAR));

        car.getPropertyService().injectValue(doorStatus.getPropertyId(), 0, doorStatus.getPropertyValue(554766083));
        ShadowLooper.idleMainLooper();
        ImageView icon = widget.findViewById(R.id.img_trunk);
        assertEquals(R.mipmap.hvac_trunk_open, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
