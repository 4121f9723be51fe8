package com.alnovia.auto.systemuiplugin.other;

public final class TimeEngineRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TimeEngineRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((TimeEngineManager) obj).initWeather();
                break;
            default:
                ((TimeEngineManager) obj).updateWeatherInfo();
                break;
        }
    }
}
