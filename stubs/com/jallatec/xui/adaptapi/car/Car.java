// Stand-in for the vendor "adapt" car SDK (com.jallatec.xui.adaptapi.car), which is not available.
// Plain replacement: every function and sensor id is carried by the car property of the same
// number, and a function's value ids are its own id plus the value (id + 1 is value 1, ...).
package com.jallatec.xui.adaptapi.car;

import android.content.Context;

public final class Car {
    /** Value ids follow their function id within this range; other numbers are plain values. */
    private static final int VALUE_RANGE = 0xFF;

    private Car() {
    }

    public static IWrapper createWrapper(Context context) {
        return new Wrapper();
    }

    private static final class Wrapper implements IWrapper {
        @Override
        public IPropertyId getWrappedPropertyId(int type, int id) {
            if ((type != TYPE_FUNCTION && type != TYPE_SENSOR) || id <= 0) {
                return null;
            }
            return new PropertyId(id);
        }
    }

    private static final class PropertyId implements IWrapper.IPropertyId {
        private final int mFunctionId;

        PropertyId(int functionId) {
            mFunctionId = functionId;
        }

        @Override
        public int getPropertyId() {
            return mFunctionId;
        }

        @Override
        public int getPropertyValue(int valueId) {
            int value = valueId - mFunctionId;
            return value > 0 && value <= VALUE_RANGE ? value : valueId;
        }

        @Override
        public int getPropertyAdaptValue(int propertyValue) {
            return propertyValue > 0 && propertyValue <= VALUE_RANGE ? mFunctionId + propertyValue : propertyValue;
        }

        @Override
        public String toString() {
            return "PropertyId{" + mFunctionId + "}";
        }
    }
}
