/*
 * Integer constants grouped under two source-retained annotation types, one for focus state (gain,
 * loss) and one for focus type (short, long).
 */
package com.jallatec.sdk.sense.remote.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface FocusConstants {
    @Retention(RetentionPolicy.SOURCE)
    public @interface FocusState {
        int FOCUS_GAIN = 1;
        int FOCUS_LOSS = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FocusType {
        int FOCUS_SHORT = 1;
        int FOCUS_LONG = 2;
    }
}
