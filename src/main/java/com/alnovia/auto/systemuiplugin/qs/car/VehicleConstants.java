/*
 * Holds one integer vehicle property id together with its string name.
 */
package com.alnovia.auto.systemuiplugin.qs.car;

public class VehicleConstants {
    public static final int PROPERTY_ID_TIME_ENGINE = 539561216;

    public static final String NAME_TIME_ENGINE = "time_engine";
}
