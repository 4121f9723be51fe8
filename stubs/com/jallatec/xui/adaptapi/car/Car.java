// Stand-in for the vendor "adapt" car SDK (com.jallatec.xui.adaptapi.car), which is not available.
// Plain replacement: a table gives each vendor function or sensor id that the plug-in uses a
// vendor car property (group VENDOR, with the area type and value type the function has), and a
// function's value ids are its own id plus the value (id + 1 is value 1, ...), except for the
// functions whose values are plain numbers.
package com.jallatec.xui.adaptapi.car;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Car {
    /** Value ids follow their function id within this range; other numbers are plain values. */
    private static final int VALUE_RANGE = 0xFF;

    private static final int GROUP_VENDOR = 0x20000000;
    private static final int AREA_GLOBAL = 0x01000000;
    private static final int AREA_SEAT = 0x05000000;
    private static final int TYPE_BOOLEAN = 0x00200000;
    private static final int TYPE_INT32 = 0x00400000;
    private static final int TYPE_BYTES = 0x00700000;

    /** Property id per function id (type 2) and per sensor id (type 3). */
    private static final Map<Integer, Integer> FUNCTIONS = new HashMap<>();
    private static final Map<Integer, Integer> SENSORS = new HashMap<>();
    /** Functions whose values are plain numbers, not value ids. */
    private static final Set<Integer> PLAIN_VALUES = new HashSet<>();

    static {
        // HVAC functions (0x10......); seat-area functions are read per seat or seat group.
        function(268960000, AREA_SEAT, TYPE_BOOLEAN);   // ECO switch
        function(269750016, AREA_SEAT, TYPE_BOOLEAN);   // rapid cooling
        function(269750528, AREA_SEAT, TYPE_BOOLEAN);   // rapid warming
        function(268764928, AREA_SEAT, TYPE_INT32);     // seat massage level
        function(268765696, AREA_SEAT, TYPE_BOOLEAN);   // seat massage switch
        function(268765952, AREA_SEAT, TYPE_INT32);     // seat massage program
        function(268763904, AREA_SEAT, TYPE_INT32);     // auto seat ventilation
        function(268764160, AREA_SEAT, TYPE_INT32);     // auto seat ventilation time
        function(268764416, AREA_SEAT, TYPE_INT32);     // auto seat heating
        function(268764672, AREA_SEAT, TYPE_INT32);     // auto seat heating time
        function(269752064, AREA_SEAT, TYPE_BOOLEAN);   // auto seat heating switch
        function(269759232, AREA_SEAT, TYPE_BOOLEAN);   // auto seat ventilation icon
        function(269759488, AREA_SEAT, TYPE_BOOLEAN);   // auto seat heating icon
        function(269764096, AREA_SEAT, TYPE_INT32);     // air recirculation
        function(268961024, AREA_SEAT, TYPE_BOOLEAN);   // ion purifier
        function(269763840, AREA_SEAT, TYPE_INT32);     // smart ECO
        function(268632320, AREA_GLOBAL, TYPE_INT32);   // recirculation mode
        function(269752576, AREA_GLOBAL, TYPE_BOOLEAN); // auto steering wheel icon
        function(269754880, AREA_GLOBAL, TYPE_BOOLEAN); // auto status
        function(268961025, AREA_GLOBAL, TYPE_BOOLEAN); // auto deodorize switch
        function(269157120, AREA_GLOBAL, TYPE_INT32);   // fragrance level
        function(269418752, AREA_GLOBAL, TYPE_BOOLEAN); // auto close window remind
        function(269419008, AREA_GLOBAL, TYPE_BOOLEAN); // auto close window remind request
        function(269419264, AREA_GLOBAL, TYPE_BOOLEAN); // auto close window remind confirm
        function(269026304, AREA_GLOBAL, TYPE_BOOLEAN); // auto steering wheel heat switch
        function(268960256, AREA_GLOBAL, TYPE_BOOLEAN); // AQS switch
        function(269222144, AREA_GLOBAL, TYPE_BOOLEAN); // auto ion
        function(269222400, AREA_GLOBAL, TYPE_BOOLEAN); // auto ion request
        function(269222656, AREA_GLOBAL, TYPE_BOOLEAN); // auto ion confirm
        function(269288192, AREA_GLOBAL, TYPE_BOOLEAN); // auto dry
        function(269758976, AREA_GLOBAL, TYPE_BOOLEAN); // antifreeze reminder
        function(268567040, AREA_GLOBAL, TYPE_INT32);   // auto fan setting
        function(268894720, AREA_GLOBAL, TYPE_INT32);   // sweeping mode
        function(268894976, AREA_GLOBAL, TYPE_INT32);   // air direction mode
        function(268895232, AREA_GLOBAL, TYPE_INT32);   // sweeping horizontal position
        function(268895488, AREA_GLOBAL, TYPE_INT32);   // sweeping vertical position
        function(269746432, AREA_GLOBAL, TYPE_INT32);   // electrical air vent
        // Vehicle and body functions (0x20......, 0x21......, 0x35......).
        function(540052480, AREA_SEAT, TYPE_BOOLEAN);   // parking mode
        function(540038400, AREA_GLOBAL, TYPE_BYTES);   // car config items below 1000
        function(540038656, AREA_GLOBAL, TYPE_BYTES);   // car config items from 1000
        function(540055808, AREA_GLOBAL, TYPE_BOOLEAN); // trailer mode
        function(537856000, AREA_GLOBAL, TYPE_INT32);
        function(537857024, AREA_GLOBAL, TYPE_INT32);
        function(539561216, AREA_GLOBAL, TYPE_INT32);   // time engine
        function(554768640, AREA_GLOBAL, TYPE_BOOLEAN); // mechanical tailgate unlocking
        function(554766080, AREA_GLOBAL, TYPE_INT32);   // trunk door status
        function(889259008, AREA_GLOBAL, TYPE_INT32);   // DVR operation status
        function(889261568, AREA_GLOBAL, TYPE_INT32);   // DVR SD card status
        PLAIN_VALUES.add(889259008);
        PLAIN_VALUES.add(889261568);
        // Sensors.
        sensor(1049088, AREA_GLOBAL, TYPE_INT32);       // PM2.5 outside
        sensor(1049344, AREA_GLOBAL, TYPE_INT32);       // PM2.5 inside
        sensor(2102272, AREA_GLOBAL, TYPE_INT32);       // crash
    }

    private static void function(int functionId, int areaType, int valueType) {
        FUNCTIONS.put(functionId, propertyId(areaType, valueType));
    }

    private static void sensor(int sensorId, int areaType, int valueType) {
        SENSORS.put(sensorId, propertyId(areaType, valueType));
    }

    /** Vendor property ids are numbered in table order, so each id is distinct. */
    private static int propertyId(int areaType, int valueType) {
        int index = FUNCTIONS.size() + SENSORS.size() + 1;
        return GROUP_VENDOR | areaType | valueType | index;
    }

    private Car() {
    }

    public static IWrapper createWrapper(Context context) {
        return new Wrapper();
    }

    private static final class Wrapper implements IWrapper {
        @Override
        public IPropertyId getWrappedPropertyId(int type, int id) {
            Integer propertyId = type == TYPE_FUNCTION ? FUNCTIONS.get(id) : type == TYPE_SENSOR ? SENSORS.get(id) : null;
            return propertyId == null ? null
                    : new PropertyId(id, propertyId, type == TYPE_FUNCTION && PLAIN_VALUES.contains(id));
        }
    }

    private static final class PropertyId implements IWrapper.IPropertyId {
        private final int mFunctionId;
        private final int mPropertyId;
        private final boolean mPlainValues;

        PropertyId(int functionId, int propertyId, boolean plainValues) {
            mFunctionId = functionId;
            mPropertyId = propertyId;
            mPlainValues = plainValues;
        }

        @Override
        public int getPropertyId() {
            return mPropertyId;
        }

        @Override
        public int getPropertyValue(int valueId) {
            if (mPlainValues) {
                return valueId;
            }
            int value = valueId - mFunctionId;
            return value > 0 && value <= VALUE_RANGE ? value : valueId;
        }

        @Override
        public int getPropertyAdaptValue(int propertyValue) {
            if (mPlainValues) {
                return propertyValue;
            }
            return propertyValue > 0 && propertyValue <= VALUE_RANGE ? mFunctionId + propertyValue : propertyValue;
        }

        @Override
        public String toString() {
            return "PropertyId{" + mFunctionId + " -> 0x" + Integer.toHexString(mPropertyId) + "}";
        }
    }
}
