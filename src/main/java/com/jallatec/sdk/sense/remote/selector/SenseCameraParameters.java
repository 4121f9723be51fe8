package com.jallatec.sdk.sense.remote.selector;

/**
 * The composition of the parameters of a camera.
 *
 * @see SenseCameraDefinition
 */
public class SenseCameraParameters {
    /**
     * The logic id of the camera.
     *
     * @see SenseCameraDefinition
     */
    public int cameraId;

    /**
     * The facing of the camera.
     *
     * @see SenseCameraDefinition.Facing
     */
    @SenseCameraDefinition.Facing
    public int facing;

    /**
     * The signal type of the camera.
     *
     * @see SenseCameraDefinition.SignalType
     */
    @SenseCameraDefinition.SignalType
    public int signalType;

    /**
     * The mode of the camera.
     *
     * @see SenseCameraDefinition.CameraMode
     */
    @SenseCameraDefinition.CameraMode
    public int cameraMode;

    /**
     * The camera location description, such as main / steering wheel / rear view mirror.
     *
     * @see SenseCameraDefinition.LocationDescribe
     */
    @SenseCameraDefinition.LocationDescribe
    public int locationDescribe;

    /**
     * Every int field starts at 0. That is a valid constant for facing (FRONT), signalType
     * (BLACK_WHITE), cameraMode (RGB) and locationDescribe, so an unset camera cannot be told
     * apart from one set to those values.
     */
    public SenseCameraParameters() {
    }

    public SenseCameraParameters(int cameraId, int facing, int signalType, int cameraMode, int locationDescribe) {
        this.cameraId = cameraId;
        this.facing = facing;
        this.signalType = signalType;
        this.cameraMode = cameraMode;
        this.locationDescribe = locationDescribe;
    }
}
