/*
 * Source-only int constants 0 to 3 choosing the main axis and whether it runs reversed.
 */
package com.alnovia.auto.hvacapi.widget.flexbox;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FlexDirection {
    int ROW = 0;
    int ROW_REVERSE = 1;
    int COLUMN = 2;
    int COLUMN_REVERSE = 3;
}
