package com.jallatec.sdk.sense.remote.monitor;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The monitor function state.<br/>
 * Used in {@link MonitorConfig#supportFunctionWithState}, key: {@link MonitorDataDefinition.MonitorFunction},
 * value: {@link MonitorState}.
 */
public interface MonitorFunctionState {
    /**
     * 0 is outside the MonitorState IntDef (1 and 2), so it matches neither STATE_ENABLE nor
     * STATE_UNABLE.
     */
    int UNKNOWN = 0;

    /**
     * The monitor function's runtime state.
     *
     * @see MonitorConfig#supportFunctionWithState
     */
    @IntDef({MonitorState.STATE_ENABLE, MonitorState.STATE_UNABLE})
    @Retention(RetentionPolicy.SOURCE)
    @interface MonitorState {
        /**
         * The function is enabled.
         */
        int STATE_ENABLE = 1;
        /**
         * The function is disabled.
         */
        int STATE_UNABLE = 2;
    }
}
