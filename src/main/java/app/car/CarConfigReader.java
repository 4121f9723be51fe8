package app.car;

import android.car.hardware.CarPropertyValue;
import android.car.hardware.property.CarPropertyManager;

import app.carconfig.CarConfigItems;
import app.hvac.CarControlManager;

import kotlinx.coroutines.internal.f_2;

/**
 * Reads one unsigned config byte per item from two byte-array vehicle properties. Every failure
 * path returns 0, so callers cannot tell a failed read from a stored 0.
 */
public final class CarConfigReader {
    public final String tag = CarConfigReader.class.getSimpleName();

    public final int getCarConfig(int configItem) {
        int carConfig;
        String tag = this.tag;
        CarPropertyManager carPropertyManager = CarControlManager.getInstance().carPropertyManager;
        try {
            // Indexes below 1000 live in the first config block, the rest in the second
            if (CarConfigItems.indexOf(configItem) < 1000) {
                int index = CarConfigItems.indexOf(configItem);
                try {
                    if (carPropertyManager == null) {
                        f_2.D("getCarConfig fail, mCarPropertyManager is null", tag);
                        return 0;
                    }
                    // The first block must be exactly 1000 bytes long; any other length returns 0
                    // without reading.
                    CarPropertyValue<?> property = carPropertyManager.getProperty(byte[].class, CarControlManager.getInstance().getFunctionPropertyId(540038400), 0);
                    if (property != null) {
                        byte[] data = (byte[]) property.getValue();
                        if (data.length != 1000) {
                            f_2.D("getCarConfig data.length: " + data.length, tag);
                            return 0;
                        }
                        // Masking with 255 gives the unsigned value 0..255, so a stored 0xC8 reads
                        // as 200 rather than -56.
                        carConfig = data[index] & 255;
                    } else {
                        f_2.D("getCarConfig CARCONFIG_LESS_THAN_1000 fail, carPropertyValue is null", tag);
                        carConfig = 0;
                    }
                } catch (Exception e) {
                    f_2.D("getCarConfig exception: " + e, tag);
                    carConfig = 0;
                }
                f_2.D("getCarConfig " + index + " value: " + carConfig, tag);
                return carConfig;
            }
            int index = CarConfigItems.indexOf(configItem);
            try {
                if (carPropertyManager == null) {
                    f_2.D("getCarConfig fail, mCarPropertyManager is null", tag);
                    return 0;
                }
                CarPropertyValue<?> property = carPropertyManager.getProperty(byte[].class, CarControlManager.getInstance().getFunctionPropertyId(540038656), 0);
                if (property != null) {
                    byte[] data = (byte[]) property.getValue();
                    // The second block is indexed from 1000: item index 1005 reads data[5] and
                    // needs at least 6 bytes.
                    if (data.length <= index - 1000) {
                        f_2.D("getCarConfig data.length: " + data.length, tag);
                        return 0;
                    }
                    carConfig = data[index - 1000] & 255;
                } else {
                    f_2.D("getCarConfig CARCONFIG_GREATER_THAN_1000 fail, carPropertyValue is null", tag);
                    carConfig = 0;
                }
            } catch (Exception e) {
                f_2.D("getCarConfig exception: " + e, tag);
                carConfig = 0;
            }
            f_2.D("getCarConfig value: " + carConfig, tag);
            return carConfig;
        } catch (Exception e) {
            f_2.z("getCarConfig fail, return 0, e : " + e.getMessage(), tag);
            return 0;
        }
    }

    /**
     * The holder class is initialised on first access to INSTANCE, which the JVM does once and
     * thread-safely.
     */
    public static final class SingletonHolder {
        public static final CarConfigReader INSTANCE = new CarConfigReader();
    }
}
