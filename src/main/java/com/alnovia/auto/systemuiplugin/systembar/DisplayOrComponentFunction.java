/*
 * Maps a Display to its id or a ComponentName to a package name through Utils, depending on
 * selector.
 */
package com.alnovia.auto.systemuiplugin.systembar;

import android.content.ComponentName;
import android.view.Display;

import com.alnovia.auto.systemuiplugin.utils.Utils;

import java.util.function.Function;

public final class DisplayOrComponentFunction implements Function {

    public final int selector;

    public DisplayOrComponentFunction(int n) {
        this.selector = n;
    }

    @Override
    public Object apply(Object componentNameOrDisplay) {
        // Selector 0 expects a Display and any other value expects a ComponentName, otherwise the
        // cast throws ClassCastException.
        switch (this.selector) {
            default: {
                return Utils.packageNameOf((ComponentName) componentNameOrDisplay);
            }
            case 0:
        }
        return ((Display) componentNameOrDisplay).getDisplayId();
    }
}
