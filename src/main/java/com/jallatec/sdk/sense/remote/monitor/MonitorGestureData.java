package com.jallatec.sdk.sense.remote.monitor;

/**
 * The monitor gesture data.
 *
 * @see MonitorResult
 */
public class MonitorGestureData {
    /// The reserved option.
    public float rect[];
    /**
     * @see MonitorDataDefinition.DynamicGesture
     */
    public int dynamicGesture;
    /**
     * @see MonitorDataDefinition.StaticGesture
     */
    public int staticGesture;

    public MonitorGestureData() {
    }

    /**
     * The rect array is kept by reference. Each gesture field takes a full encoded value such as
     * FIST = 0x02000202, not just the low index.
     */
    public MonitorGestureData(float[] rect, int dynamicGesture, int staticGesture) {
        this.rect = rect;
        this.dynamicGesture = dynamicGesture;
        this.staticGesture = staticGesture;
    }
}
