/*
 * Declares a source-retained meta-annotation that can be placed only on other annotation types and
 * holds a list of strings, empty by default.
 */
package com.jallatec.eas.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface StringDef {
    String[] value() default {};
}
