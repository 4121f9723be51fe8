/*
 * Builds an ICU transliterator that turns Han names into upper-case ASCII Latin, and forwards
 * system-window and stable insets onto a WindowInsets.Builder.
 */
package com.alnovia.auto.systemuiplugin.utils;

import android.graphics.Insets;
import android.icu.text.Transliterator;
import android.view.WindowInsets;

public final class InsetsUtils {
    public static Transliterator getHanLatinTransliterator() {
        return Transliterator.getInstance("Han-Latin/Names; Latin-Ascii; Any-Upper");
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
