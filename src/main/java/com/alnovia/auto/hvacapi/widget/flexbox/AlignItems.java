/*
 * Source-only int constants 0 to 4 for aligning items on the cross axis; STRETCH is 4 although it
 * is listed first.
 */
package com.alnovia.auto.hvacapi.widget.flexbox;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AlignItems {
    int STRETCH = 0x4;
    int FLEX_START = 0x0;
    int FLEX_END = 0x1;
    int CENTER = 2;
    int BASELINE = 3;
}
