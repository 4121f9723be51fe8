/*
 * Reads one byte-sized car configuration value through the property manager held by
 * CarControlManager. getCarConfig maps the item to an index, reads a 1000-byte block for indexes
 * below 1000 or a second block for the rest, and returns that byte as 0 to 255. A missing manager,
 * a missing property, short data or any caught exception yields 0. A single shared instance is
 * available through SingletonHolder.
 */
package app.car;

import android.car.hardware.CarPropertyValue;
import android.car.hardware.property.CarPropertyManager;

import app.carconfig.CarConfigItems;
import app.hvac.CarControlManager;

import android.util.Log;

public final class CarConfigReader {
    public final String tag = CarConfigReader.class.getSimpleName();

    /**
     * Example: an index of 1005 reads byte 5 of the second block and needs that block to hold at
     * least 6 bytes. A stored 0 is also a valid value, so callers cannot tell it apart from a
     * failure.
     */
    public final int getCarConfig(int configItem) {
        int carConfig;
        String tag = this.tag;
        CarPropertyManager carPropertyManager = CarControlManager.getInstance().propertyManager;
        try {
            // Indexes below 1000 live in the first config block, the rest in the second
            if (CarConfigItems.indexOf(configItem) < 1000) {
                int index = CarConfigItems.indexOf(configItem);
                try {
                    if (carPropertyManager == null) {
                        Log.d(tag, "getCarConfig fail, mCarPropertyManager is null");
                        return 0;
                    }
                    CarPropertyValue<?> property = carPropertyManager.getProperty(byte[].class, CarControlManager.getInstance().getFunctionPropertyId(540038400), 0);
                    if (property != null) {
                        byte[] data = (byte[]) property.getValue();
                        // The first block must be exactly 1000 bytes, which keeps every
                        // non-negative index below 1000 in range.
                        if (data.length != 1000) {
                            Log.d(tag, "getCarConfig data.length: " + data.length);
                            return 0;
                        }
                        // Masking with 255 turns the signed byte into 0 to 255, so a stored 0xFF
                        // reads as 255 rather than -1; a negative index throws here and the catch
                        // returns 0.
                        carConfig = data[index] & 255;
                    } else {
                        Log.d(tag, "getCarConfig CARCONFIG_LESS_THAN_1000 fail, carPropertyValue is null");
                        carConfig = 0;
                    }
                } catch (Exception e) {
                    Log.d(tag, "getCarConfig exception: " + e);
                    carConfig = 0;
                }
                Log.d(tag, "getCarConfig " + index + " value: " + carConfig);
                return carConfig;
            }
            int index = CarConfigItems.indexOf(configItem);
            try {
                if (carPropertyManager == null) {
                    Log.d(tag, "getCarConfig fail, mCarPropertyManager is null");
                    return 0;
                }
                CarPropertyValue<?> property = carPropertyManager.getProperty(byte[].class, CarControlManager.getInstance().getFunctionPropertyId(540038656), 0);
                if (property != null) {
                    byte[] data = (byte[]) property.getValue();
                    if (data.length <= index - 1000) {
                        Log.d(tag, "getCarConfig data.length: " + data.length);
                        return 0;
                    }
                    carConfig = data[index - 1000] & 255;
                } else {
                    Log.d(tag, "getCarConfig CARCONFIG_GREATER_THAN_1000 fail, carPropertyValue is null");
                    carConfig = 0;
                }
            } catch (Exception e) {
                Log.d(tag, "getCarConfig exception: " + e);
                carConfig = 0;
            }
            Log.d(tag, "getCarConfig value: " + carConfig);
            return carConfig;
        } catch (Exception e) {
            Log.e(tag, "getCarConfig fail, return 0, e : " + e.getMessage());
            return 0;
        }
    }

    /**
     * Holder class: INSTANCE is created only when the holder is first used, and class
     * initialization makes that creation happen once.
     */
    public static final class SingletonHolder {
        public static final CarConfigReader INSTANCE = new CarConfigReader();
    }
}
