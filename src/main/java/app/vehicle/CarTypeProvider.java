package app.vehicle;

import android.os.Build;

/**
 * The car model of this head unit, matched by the device's model name (Build.MODEL) against
 * the known models; UNKNOWN when none matches.
 */
public final class CarTypeProvider {
    private CarTypeProvider() {
    }

    public static CarType getCarType() {
        for (CarType type : CarType.values()) {
            if (type.name().equalsIgnoreCase(Build.MODEL)) {
                return type;
            }
        }
        return CarType.UNKNOWN;
    }
}
