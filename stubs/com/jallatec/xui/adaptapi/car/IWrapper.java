// Stand-in for the vendor "adapt" car SDK (com.jallatec.xui.adaptapi.car), which is not available.
// It maps the vendor's function ids to the car property ids and value ids to property values.
package com.jallatec.xui.adaptapi.car;

/**
 * Turns a vendor function or sensor id into the car property id that carries it, and the
 * vendor's value ids for that function into the values the property holds.
 */
public interface IWrapper {
    /** Group of a function id (vehicle functions: HVAC, settings, body). */
    int TYPE_FUNCTION = 2;
    /** Group of a sensor id. */
    int TYPE_SENSOR = 3;

    /** Returns null when the id has no property in the given group. */
    IPropertyId getWrappedPropertyId(int type, int id);

    interface IPropertyId {
        int getPropertyId();

        /** The property value for one of the function's value ids. */
        int getPropertyValue(int valueId);

        /** The function's value id for a value read from the property. */
        int getPropertyAdaptValue(int propertyValue);
    }
}
