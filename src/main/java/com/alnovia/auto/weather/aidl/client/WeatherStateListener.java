/*
 * Receives the 0 to 6 state decoded from each weather-changed broadcast.
 */
package com.alnovia.auto.weather.aidl.client;

public interface WeatherStateListener {
    void onWeatherStateChanged(int state);
}
