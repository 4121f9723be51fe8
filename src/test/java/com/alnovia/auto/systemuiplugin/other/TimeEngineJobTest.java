package com.alnovia.auto.systemuiplugin.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.FlymeAutoPluginImpl;
import com.alnovia.auto.systemuiplugin.dragger.SystemUIFactory;
import com.alnovia.auto.systemuiplugin.host.SystemUiHost;
import com.android.systemui.car.CarServiceProvider;
import com.jallatec.xui.adaptapi.car.IWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.Calendar;

/**
 * The time engine as the plug-in starts it: without weather it takes sunrise 06:00 and sunset 18:00
 * and writes the band of the current time to the car's "time_engine" property.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeEngineJobTest {
    @Test
    public void writesTheDayBandToTheCar() {
        SystemUiHost host = new SystemUiHost();
        ShadowServiceManager.addBinderService("car_service", android.car.ICar.class, host.car);
        ShadowServiceManager.addBinderService("flyme_statusbar", meizu.statusbar.IFlymeStatusBarService.class,
                host.statusBarService);
        // No weather service answers here: let the weather client give up at once.
        com.alnovia.auto.weather.aidl.client.WeatherManager.setRequestTimeout(10);
        Context app = RuntimeEnvironment.getApplication();
        Context context = app.createDisplayContext(app.getSystemService(android.hardware.display.DisplayManager.class)
                .getDisplay(0));
        new FlymeAutoPluginImpl().onCreate(context, context);
        shadowOf(Looper.getMainLooper()).idle();

        IWrapper.IPropertyId timeEngine = Dependency.get(CarServiceProvider.class).wrappedPropertyMap.get("time_engine");
        assertNotNull(timeEngine);
        TimeEngineManager manager = (TimeEngineManager) SystemUIFactory.getInstance().getSysUIComponent()
                .getStartables().get(TimeEngineManager.class).get();
        manager.updateForVehicleUIMode();
        Object written = null;
        for (int i = 0; i < 100 && written == null; i++) {
            SystemClock.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            written = host.car.getPropertyService().peekValue(timeEngine.getPropertyId(), 0);
        }

        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int band;
        if (minute > 300 && minute <= 390) {
            band = 0x20290d03;
        } else if (minute > 390 && minute <= 510) {
            band = 0x20290d05;
        } else if (minute > 510 && minute <= 1020) {
            band = 0x20290d07;
        } else if (minute > 1020 && minute <= 1110) {
            band = 0x20290d09;
        } else {
            band = 0x20290d01;
        }
        assertEquals(timeEngine.getPropertyValue(band), written);
    }
}
