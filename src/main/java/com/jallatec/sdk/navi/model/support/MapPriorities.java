/*
 * Source-only annotation listing the map-priority ints 0 to 3; NaviPipeLineCmdExt falls back to
 * DEFAULT_FIRST (0) when no priority is stored, and nothing checks values at runtime.
 */
package com.jallatec.sdk.navi.model.support;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER })
public @interface MapPriorities {
    /**
     * 默认优先
     */
    int DEFAULT_FIRST             = 0;
    /**
     * 前台优先
     */
    int FOREGROUND_FIRST          = 1;
    /**
     * 引导优先
     */
    int GUIDING_FIRST             = 2;
    /**
     * 选中优先
     */
    int SELECTED_FIRST            = 3;
}
