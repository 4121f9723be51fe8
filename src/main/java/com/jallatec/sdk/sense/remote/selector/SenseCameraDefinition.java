package com.jallatec.sdk.sense.remote.selector;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The camera enumeration definition.
 *
 * @see SenseCameraParameters
 */
public interface SenseCameraDefinition {
    /**
     * The facing of current camera.
     *
     * @see SenseCameraParameters#facing
     */
    @IntDef({Facing.FRONT, Facing.BACK, Facing.EXTERNAL, Facing.UNKNOWN})
    @Retention(RetentionPolicy.SOURCE)
    @interface Facing {
        /**
         * The facing of the camera is front facing.
         */
        int FRONT = 0;
        /**
         * The value of camera facing is back facing.
         */
        int BACK = 1;
        /**
         * The value of camera facing is external facing.
         */
        int EXTERNAL = 2;
        /**
         * The value of camera facing is unknown.
         */
        int UNKNOWN = -1;
    }

    /**
     * The signal type of current camera.
     *
     * @see SenseCameraParameters#signalType
     */
    @IntDef({SignalType.BLACK_WHITE, SignalType.COLOR, SignalType.SWITCH})
    @Retention(RetentionPolicy.SOURCE)
    @interface SignalType {
        /**
         * The value of camera signal type is BlackWhite.
         */
        int BLACK_WHITE = 0;
        /**
         * The value of camera signal type is Color.
         */
        int COLOR = 1;
        /**
         * The value of camera signal type is Switch.
         */
        int SWITCH = 2;
    }

    /**
     * The annotation of current camera's mode.
     *
     * @see SenseCameraParameters#cameraMode
     */
    @IntDef({CameraMode.RGB, CameraMode.IR})
    @Retention(RetentionPolicy.SOURCE)
    @interface CameraMode {
        /**
         * The camera's lens type is RGB.
         */
        int RGB = 0;
        /**
         * The camera's lens type is IR.
         */
        int IR = 1;
    }

    /**
     * The annotation of current camera's locationDescribe.
     *
     * @see SenseCameraParameters#locationDescribe
     */
    @IntDef({LocationDescribe.MAIN_MAKEUP_MIRROR, LocationDescribe.REAR_VIEW_MIRROR, LocationDescribe.STEERING_WHEEL,
            LocationDescribe.COLUMN_A, LocationDescribe.INSTRUMENT_DESK_MIDDLE})
    @Retention(RetentionPolicy.SOURCE)
    @interface LocationDescribe {
        // Numbering starts at 0, so a default-constructed SenseCameraParameters reads as
        // MAIN_MAKEUP_MIRROR. These five are the only values in the LocationDescribe IntDef.
        int MAIN_MAKEUP_MIRROR = 0;
        int REAR_VIEW_MIRROR = 1;
        int STEERING_WHEEL = 2;
        int COLUMN_A = 3;
        int INSTRUMENT_DESK_MIDDLE = 4;
    }
}
