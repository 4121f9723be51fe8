package com.jallatec.sdk.sense.remote.monitor;

import java.util.List;

/**
 * The monitor data result represent the camera.
 *
 * @see MonitorHumanData
 * @see MonitorGestureData
 */
public class MonitorResult {
    /**
     * @see com.jallatec.sdk.sense.remote.selector.SenseProvider#providerId
     */
    public String providerId;

    /**
     * @see com.jallatec.sdk.sense.remote.selector.SenseCameraParameters#cameraId
     */
    public int cameraId;
    /**
     * The monitor human data.
     */
    public List<MonitorHumanData> monitorHumanDataList;
    /**
     * The monitor gesture data.
     *
     * @see MonitorDataDefinition.StaticGesture
     * @see MonitorDataDefinition.DynamicGesture
     */
    public List<MonitorGestureData> monitorGestureDataList;
    /**
     * The focus type.
     *
     */
    public int focusType;

    public MonitorResult() {
    }

    /**
     * focusType is not set here and stays 0, so callers assign the field directly. Both lists are
     * kept by reference, not copied.
     */
    public MonitorResult(String providerId, int cameraId, List<MonitorHumanData> monitorHumanDataList,
                         List<MonitorGestureData> monitorGestureDataList) {
        this.providerId = providerId;
        this.cameraId = cameraId;
        this.monitorHumanDataList = monitorHumanDataList;
        this.monitorGestureDataList = monitorGestureDataList;
    }
}
