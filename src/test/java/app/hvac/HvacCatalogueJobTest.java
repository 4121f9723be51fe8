package app.hvac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.car.ICar;
import android.content.Context;
import android.view.ContextThemeWrapper;

import com.alnovia.auto.hvacapi.WidgetInfo;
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
 * Once the car is ready, the back end loads the widget catalogue; the rear-defroster
 * entry takes the icon that car config items 1 and 2 choose.
 */
@RunWith(RobolectricTestRunner.class)
public class HvacCatalogueJobTest {

    /** The back end is process-wide; each test starts it against its own car. */
    @Before
    public void newBackEnd() {
        HvacApiManager.instance = null;
        CarControlManager.instance = null;
    }
    @Test
    public void catalogueLoadsWithTheDefrosterIconOfTheCarConfig() throws Exception {
        ICarImpl car = new ICarImpl("LSJWH4098PN000001");
        Application app = RuntimeEnvironment.getApplication();
        byte[] carConfig = new byte[1000];
        carConfig[0] = 1;
        carConfig[1] = 2;
        int block1 = com.jallatec.xui.adaptapi.car.Car.createWrapper(app).getWrappedPropertyId(2, 540038400).getPropertyId();
        car.getPropertyService().injectValue(block1, 0, carConfig);
        ShadowServiceManager.addBinderService("car_service", ICar.class, car);
        Context context = new ContextThemeWrapper(app, R.style.AppTheme);

        HvacApiManager.getInstance().init(context);
        for (int i = 0; i < 100 && HvacApiManager.getInstance().cachedList == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertNotNull(HvacApiManager.getInstance().cachedList);
        WidgetInfo defroster = null;
        for (Object o : HvacApiManager.getInstance().cachedList) {
            WidgetInfo info = (WidgetInfo) o;
            assertNotNull(HvacApiManager.getInstance().createWidget(info.getClazz()));
            if (info.getClazz().endsWith(".HvacElectricDefrosterSwitchWidget")) {
                defroster = info;
            }
        }
        assertTrue(HvacApiManager.getInstance().cachedList.size() > 1);
        assertEquals("ic_fog_all_nor", defroster.getIcon());
    }
}
