/*
 * Stand-in for the host SystemUI's plug-in annotation: the interface version a plug-in class is
 * built against. Compile-only.
 */
package com.android.systemui.plugins.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Requires {
    Class<?> target();

    int version();
}
