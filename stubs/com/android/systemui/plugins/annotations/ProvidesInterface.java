/*
 * Stand-in for the host SystemUI's plug-in annotation: the action and version of a plug-in
 * interface. Compile-only.
 */
package com.android.systemui.plugins.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ProvidesInterface {
    String action() default "";

    int version();
}
