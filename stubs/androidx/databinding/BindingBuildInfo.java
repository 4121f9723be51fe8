/*
 * Stand-in for androidx.databinding (the data-binding runtime): the members the plug-in calls,
 * working as the library does.
 */
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface BindingBuildInfo {
}
