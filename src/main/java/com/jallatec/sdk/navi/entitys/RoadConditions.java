package com.jallatec.sdk.navi.entitys;

/**
 * road conditions, as the navi service pushes them (a JSON text)
 */
@Deprecated
public class RoadConditions {
    private final String conditions;

    public RoadConditions(String conditions) {
        this.conditions = conditions;
    }

    public String getConditions() {
        return conditions;
    }

    @Override
    public String toString() {
        return "RoadConditions{" + conditions + '}';
    }
}
