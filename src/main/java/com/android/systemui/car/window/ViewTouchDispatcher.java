/*
 * Routes touches for two widgets through one listener. In mode 1 it forwards gestures on a list
 * item's text area to the item's left switch. The startX, startY, pressed and moved fields on the
 * item carry the gesture's state from DOWN through MOVE to UP or CANCEL. In any other mode a touch
 * focuses the search view's edit text and asks the input method manager to show the soft keyboard.
 */
package com.android.systemui.car.window;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alnovia.auto.design.widget.FlymeListItemView;
import com.alnovia.auto.design.widget.FlymeSearchView;

/**
 * Shared touch listener; the mode selects which target handles the event.
 */
public final class ViewTouchDispatcher implements View.OnTouchListener {

    public final int mode;
    public final Object target;
    public final Object arg;

    public ViewTouchDispatcher(int mode, Object target, Object arg) {
        this.mode = mode;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Cleared only when the DOWN point falls outside the hit rectangle.
        boolean inBounds = true;
        // Mode 1 expects a FlymeListItemView with a View, and any other mode a FlymeSearchView
        // with an InputMethodManager.
        switch (this.mode) {
            case 1:
                FlymeListItemView flymeListItemView = (FlymeListItemView) this.target;
                View itemView = (View) this.arg;
                flymeListItemView.getClass();
                int action = motionEvent.getAction();
                CompoundButton compoundButton = flymeListItemView.leftSwitch;
                if (action != MotionEvent.ACTION_DOWN) {
                    // UP and CANCEL fall through to the release handling below, MOVE only updates
                    // the moved flag, and other actions are ignored.
                    if (action != MotionEvent.ACTION_UP) {
                        if (action == MotionEvent.ACTION_MOVE) {
                            // Mark the gesture as moved once it leaves the touch slop
                            if (!flymeListItemView.moved && (Math.abs(
                                    motionEvent.getX() - flymeListItemView.startX)
                                    > ViewConfiguration.get(
                                    flymeListItemView.getContext()).getScaledTouchSlop() ||
                                    Math.abs(motionEvent.getY() - flymeListItemView.startY)
                                            > ViewConfiguration.get(
                                    flymeListItemView.getContext())
                                            .getScaledTouchSlop())) {
                                // Example: with a touch slop of 8 px and a DOWN at x = 100, a MOVE
                                // to x = 109 sets moved but x = 108 does not, because the test is
                                // strictly greater.
                                flymeListItemView.moved = true;
                            }
                            return false;
                        }
                        if (action != MotionEvent.ACTION_CANCEL) {
                            return false;
                        }
                    }
                    // pressed is true only when this gesture's DOWN was forwarded, so the switch
                    // gets a release only for a press it saw.
                    if (!flymeListItemView.pressed) {
                        return false;
                    }
                    if (flymeListItemView.moved) {
                        // Deliver the release at the original down position
                        MotionEvent copy = MotionEvent.obtain(motionEvent);
                        copy.setLocation(flymeListItemView.startX, flymeListItemView.startY);
                        compoundButton.dispatchTouchEvent(copy);
                        // The copy comes from the MotionEvent pool, so it goes back after
                        // dispatch; the original event is left unchanged.
                        copy.recycle();
                        return true;
                    }
                    compoundButton.dispatchTouchEvent(motionEvent);
                    return true;
                }
                flymeListItemView.startX = motionEvent.getX();
                flymeListItemView.startY = motionEvent.getY();
                // Use the wider of the two text views as the hit area
                TextView textView = flymeListItemView.title;
                // On equal widths the summary is used.
                if (textView.getWidth() <= flymeListItemView.summary.getWidth()) {
                    textView = flymeListItemView.summary;
                }
                int[] location = new int[2];
                textView.getLocationInWindow(location);
                int left = location[0];
                int top = itemView.getTop();
                // Example: a text view at window x 40 with width 200 gives a horizontal hit span
                // of 40 to 240, edges inclusive.
                int right = textView.getWidth() + left;
                int bottom = itemView.getBottom();
                float x = flymeListItemView.startX;
                if (left > x || x > right || flymeListItemView.startY < top ||
                        flymeListItemView.startY > bottom) {
                    inBounds = false;
                }
                flymeListItemView.pressed = inBounds;
                if (!inBounds) {
                    return false;
                }
                compoundButton.dispatchTouchEvent(motionEvent);
                // moved is reset on each forwarded DOWN, so every new gesture starts as unmoved.
                flymeListItemView.moved = false;
                return true;
            default:
                FlymeSearchView flymeSearchView = (FlymeSearchView) this.target;
                InputMethodManager inputMethodManager = (InputMethodManager) this.arg;
                if (!flymeSearchView.editText.hasFocus()) {
                    // Focus is requested only when missing and before showSoftInput, which acts on
                    // the view that has focus.
                    flymeSearchView.editText.requestFocus();
                }
                inputMethodManager.showSoftInput(flymeSearchView.editText, InputMethodManager.SHOW_IMPLICIT);
                // Returning false leaves the event unconsumed, so the touched view still processes
                // it.
                return false;
        }
    }
}
