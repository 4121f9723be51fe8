package com.alnovia.auto.weather.aidl.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.alnovia.auto.weather.aidl.bean.CityInfoIpcBean;
import com.alnovia.auto.weather.aidl.bean.weather.WeatherCurrentInfoIpcBean;
import com.alnovia.auto.weather.aidl.client.receiver.WeatherServiceUpdateReceiver;
import com.alnovia.auto.weather.service.provider.WeatherProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import response.IpcResponse;

/** The weather client's queries reach the weather provider's binder and come back as IpcResponse. */
@RunWith(RobolectricTestRunner.class)
public class WeatherManagerTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(WeatherProvider.class, WeatherProvider.AUTHORITY);
        WeatherProvider.reset();
        // init keeps the first context only; each test has a new application
        WeatherManager.appContext = null;
        WeatherManager.init(app);
    }

    @Test
    public void cityAndCurrentWeatherComeFromTheService() {
        WeatherProvider.setLocatedCity(new CityInfoIpcBean(101, "中国", "浙江", "杭州", "西湖"));
        ArrayList<WeatherCurrentInfoIpcBean> current = new ArrayList<>();
        current.add(new WeatherCurrentInfoIpcBean(101, 30, "西湖", "杭州", "晴", "20", "40", "0", "10", 1013, "优", 18,
                "2026-12-16 06:51:00", "2026-12-16 17:02:00", 15, "2026-12-16 12:00:00", "N", 2, "3", 0, null));
        WeatherProvider.putWeather("Current", 101, current);

        IpcResponse<List<CityInfoIpcBean>> city = WeatherManager.getCityId(null);
        assertEquals(0, city.code);
        assertEquals(101, city.data.get(0).getCityId());
        IpcResponse<List<WeatherCurrentInfoIpcBean>> weather = WeatherManager.getForecastCurrent(city.data.get(0).getCityId());
        assertEquals(0, weather.code);
        assertEquals("2026-12-16 06:51:00", weather.data.get(0).getSunrise());
        assertEquals("2026-12-16 17:02:00", weather.data.get(0).getSunset());

        List<Uri> requests = WeatherProvider.getRequests();
        assertEquals("/CityInfoService/LocationCity", requests.get(0).getPath());
        assertEquals(app.getPackageName(), requests.get(0).getQueryParameter("callerPackageName"));
        assertEquals("/WeatherInfoService/Current", requests.get(1).getPath());
        assertEquals("101", requests.get(1).getQueryParameter("cityId"));
    }

    @Test
    public void missingDataIsAFailure() {
        WeatherProvider.addCity(new CityInfoIpcBean(7, "中国", "广东", "深圳", "南山"));
        assertEquals(7, WeatherManager.getCityId("深圳").data.get(0).getCityId());
        IpcResponse<?> none = WeatherManager.getForecast24Hour(7);
        assertNotEquals(0, none.code);
        assertNull(none.data);
    }

    @Test
    public void stateBroadcastsReachListenerAndReceiver() {
        shadowOf(app).grantPermissions("com.alnovia.auto.weather.permission.broadcast.RECEIVER_WEATHER_INFO_CHANGED");
        int[] state = {-1};
        WeatherStateListener listener = s -> state[0] = s;
        WeatherManager.registerWeatherStateListener(listener);
        List<String> received = new ArrayList<>();
        WeatherServiceUpdateReceiver.register(app, (Context c, Intent i) -> {
            received.add(i.getStringExtra("status"));
            return kotlin.Unit.INSTANCE;
        });

        WeatherProvider.sendState(app, "DataValid");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, state[0]);
        assertEquals("DataValid", received.get(0));

        WeatherManager.unregisterWeatherStateListener(listener);
        WeatherServiceUpdateReceiver.unregister(app);
        WeatherProvider.sendState(app, "Loading");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, state[0]);
        assertEquals(1, received.size());
    }
}
