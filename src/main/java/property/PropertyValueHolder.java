/*
 * Holds one CarPropertyValue in a final field; toString delegates to that value, or prints "null"
 * when the holder carries none.
 */
package property;

import android.car.hardware.CarPropertyValue;

/**
 * Carries one vendor property event to CarServiceProvider.PropertyListener.onPropertyObserverChange.
 */
public final class PropertyValueHolder<T> {
    public final CarPropertyValue<T> carPropertyValue;

    public PropertyValueHolder(CarPropertyValue<T> carPropertyValue) {
        this.carPropertyValue = carPropertyValue;
    }

    @Override
    public String toString() {
        return String.valueOf(carPropertyValue);
    }
}
