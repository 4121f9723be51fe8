/*
 * Runs one of two TimeEngineManager calls chosen by kind: 0 runs initWeather, and any other value
 * runs updateWeatherInfo.
 */
package com.alnovia.auto.systemuiplugin.other;

public final class TimeEngineRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TimeEngineRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((TimeEngineManager) this.target).initWeather();
                break;
            default:
                ((TimeEngineManager) this.target).updateWeatherInfo();
                break;
        }
    }
}
