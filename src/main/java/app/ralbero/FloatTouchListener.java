/*
 * Touch handler for the temperature float view that hides it when a touch lands outside its
 * window. It returns false every time, so no event is consumed.
 */
package app.ralbero;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public final class FloatTouchListener implements View.OnTouchListener {
    public final TempFloatView tempFloatView;

    public FloatTouchListener(TempFloatView tempFloatView) {
        this.tempFloatView = tempFloatView;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // a touch outside the window dismisses it
        if (motionEvent.getAction() == 4) {
            this.tempFloatView.hide();
        }
        return false;
    }
}
