package com.alnovia.auto.design.animations;

import android.view.View;

/**
 * Told each time the overscroll offset of a view changes (0 when it is back in place).
 */
public interface OverScrollCallback {
    void onOverScrollUpdate(View view, float offset);
}
