/*
 * Maps a Display to its display id, boxed as an Integer, for use with java.util.function callers.
 */
package com.alnovia.auto.systemuiplugin.systembar;

import android.view.Display;

import java.util.function.Function;

public final class DisplayIdFunction implements Function {
    public final int selector;

    public DisplayIdFunction(int n) {
        this.selector = n;
    }

    @Override
    public Object apply(Object object) {
        // Every selector value reaches the default branch.
        switch (this.selector) {
            default: {
                return ((Display) object).getDisplayId();
            }
        }
    }
}
