package app.tasks;

import android.content.Context;
import android.util.Log;

import app.hvac.CarControlManager;
import app.hvac.CarInitListener;

/**
 * A task posted to a worker; {@code kind} selects the job and the two objects are its inputs.
 * Kind 4 connects CarControlManager to the car service: CarInitListener receives the car and
 * takes the property manager once the service is ready.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DelayedTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 4:
                CarControlManager manager = (CarControlManager) target;
                Context context = (Context) argument;
                Log.i("CarControlManager", "initCar: createCar");
                // No handler: lifecycle and property events arrive on the main thread. The call does
                // not wait for the service; the listener hears when it is ready or lost.
                android.car.Car.createCar(context, null, 0L, new CarInitListener(manager, context));
                break;
            default:
                Log.e("DelayedTask", "unknown kind " + kind);
                break;
        }
    }
}
