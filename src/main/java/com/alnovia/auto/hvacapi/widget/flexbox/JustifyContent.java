/*
 * Source-only int constants 0 to 5 for distributing items along the main axis, as in CSS
 * justify-content.
 */
package com.alnovia.auto.hvacapi.widget.flexbox;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface JustifyContent {
    int FLEX_START = 0x0;
    int FLEX_END = 0x1;
    int CENTER = 2;
    int SPACE_BETWEEN = 3;
    int SPACE_AROUND = 4;
    int SPACE_EVENLY = 5;
}
