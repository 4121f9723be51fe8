package com.jallatec.sdk.sense.remote.monitor;

/**
 * The composition of monitor parameters.
 *
 */
public class MonitorParameter {
    /**
     * @see com.jallatec.sdk.sense.remote.selector.SenseProvider#providerId
     */
    public String providerId;

    /**
     * The logic id of the camera used by the monitor.
     *
     * @see com.jallatec.sdk.sense.remote.selector.SenseCameraParameters#cameraId
     */
    public int cameraId;

    /**
     * Leaves providerId null and cameraId 0.
     */
    public MonitorParameter() {
    }

    /**
     * Pairs one provider with one camera's logic id; both are stored as given.
     */
    public MonitorParameter(String providerId, int cameraId) {
        this.providerId = providerId;
        this.cameraId = cameraId;
    }
}
