/*
 * Source-only int constants 0 to 5 for placing flex lines along the cross axis, as in CSS
 * align-content.
 */
package com.alnovia.auto.hvacapi.widget.flexbox;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AlignContent {
    int FLEX_START = 0;
    int FLEX_END = 1;
    int CENTER = 2;
    int SPACE_BETWEEN = 3;
    int SPACE_AROUND = 4;
    int STRETCH = 5;
}
