/*
 * Source-only int constants 0 to 2 choosing single-line layout, wrapping, or wrapping in reverse
 * line order.
 */
package com.alnovia.auto.hvacapi.widget.flexbox;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FlexWrap {

    int NOWRAP = 0;
    int WRAP = 1;
    int WRAP_REVERSE = 2;
}
