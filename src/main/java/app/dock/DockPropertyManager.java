package app.dock;

import android.os.Handler;

import com.android.systemui.car.CarServiceProvider;

/**
 * The dock's hold on the car: the main handler and the car service it reads properties through.
 * SystemBarProvider kind 1 builds it for the component, which hands it out through Dependency.
 */
public final class DockPropertyManager {
    public final Handler handler;
    public final CarServiceProvider carServiceProvider;

    public DockPropertyManager(Handler handler, CarServiceProvider carServiceProvider) {
        this.handler = handler;
        this.carServiceProvider = carServiceProvider;
    }
}
