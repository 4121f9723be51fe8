package com.alnovia.auto.systemuiplugin.other;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.host.SystemUiHost;
import com.alnovia.auto.weather.aidl.bean.CityInfoIpcBean;
import com.alnovia.auto.weather.aidl.bean.weather.WeatherCurrentInfoIpcBean;
import com.alnovia.auto.weather.service.provider.WeatherProvider;
import com.android.systemui.car.CarServiceProvider;
import com.jallatec.xui.adaptapi.car.IWrapper;

import app.dump.DumpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.GregorianCalendar;

/**
 * The time engine as the plug-in starts it: at 12:00 it writes the day band to the car's
 * "time_engine" property while the weather app has no weather (sunrise 06:00, sunset 18:00), and
 * the nightfall band once the weather app reports a sunset of 12:30; a sunrise it cannot read
 * leaves the default band.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.alnovia.auto.systemuiplugin.other")
public class TimeEngineJobTest {
    private static final int DAYTIME = 0x20290d07;
    private static final int NIGHTFALL = 0x20290d09;

    @Test
    public void writesTheBandOfNoonFromTheWeatherAppsSunset() throws Exception {
        // Noon on the car's clock, in its time zone: the time engine's package is instrumented to read it.
        SystemClock.setCurrentTimeMillis(new GregorianCalendar(2026, 0, 1, 12, 0).getTimeInMillis());
        SystemUiHost host = new SystemUiHost();
        host.start();
        IWrapper.IPropertyId timeEngine = Dependency.get(CarServiceProvider.class).wrappedPropertyMap.get("time_engine");
        // Without weather the time engine tries again 10 s later.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        assertEquals(timeEngine.getPropertyValue(DAYTIME), awaitBand(host, timeEngine, DAYTIME));

        host.weather.setLocatedCity(new CityInfoIpcBean(101, "中国", "浙江", "杭州", "西湖"));
        reportWeather(host, "2026-01-01 07:51:00", "2026-01-01 12:30:00");
        assertEquals(timeEngine.getPropertyValue(NIGHTFALL), awaitBand(host, timeEngine, NIGHTFALL));

        // A sunrise it cannot read: the default times hold, and a later refresh and weather still work.
        reportWeather(host, "07:51", "2026-01-01 12:30:00");
        assertEquals(timeEngine.getPropertyValue(DAYTIME), awaitBand(host, timeEngine, DAYTIME));
        ((TimeEngineManager) Dependency.get(DumpManager.class).dumpables.get("TimeEngineManager").target).updateForVehicleUIMode();
        reportWeather(host, "2026-01-01 07:51:00", "2026-01-01 12:30:00");
        assertEquals(timeEngine.getPropertyValue(NIGHTFALL), awaitBand(host, timeEngine, NIGHTFALL));
    }

    private static void reportWeather(SystemUiHost host, String sunrise, String sunset) {
        ArrayList<WeatherCurrentInfoIpcBean> current = new ArrayList<>();
        current.add(new WeatherCurrentInfoIpcBean(101, 30, "西湖", "杭州", "晴", "20", "40", "0", "10", 1013, "优", 18,
                sunrise, sunset, 15, "2026-01-01 12:00:00", "N", 2, "3", 0, null));
        host.weather.putWeather("Current", 101, current);
        WeatherProvider.sendState(RuntimeEnvironment.getApplication(), "DataValid");
    }

    /** The time engine writes from its own thread. */
    private static Object awaitBand(SystemUiHost host, IWrapper.IPropertyId timeEngine, int band)
            throws InterruptedException {
        Object written = null;
        for (int i = 0; i < 250 && !Integer.valueOf(timeEngine.getPropertyValue(band)).equals(written); i++) {
            Thread.sleep(20);
            SystemUiHost.idle();
            written = host.car.getPropertyService().peekValue(timeEngine.getPropertyId(), 0);
        }
        return written;
    }
}
