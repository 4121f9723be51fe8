/*
 * Source-only per-item alignment constants with the same values as AlignItems, plus AUTO at -1 to
 * defer to the container.
 */
package com.alnovia.auto.hvacapi.widget.flexbox;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AlignSelf {
    int AUTO = -1;
    int FLEX_START = 0;
    int FLEX_END = 1;
    int CENTER = 2;
    int BASELINE = 3;
    int STRETCH = 4;
}
