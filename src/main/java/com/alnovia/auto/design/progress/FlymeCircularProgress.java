/*
 * A circular progress bar view that draws with the two drawables of this package: the
 * indeterminate spinner or chasing arc, and the determinate ring. It accepts only those drawable
 * types, forwards indicator color, track color and stroke width to whichever drawable is current,
 * and draws that drawable itself inside the padding. Visibility callbacks feed updateAnimation,
 * which runs the indeterminate animator only while this view and its ancestors are visible;
 * detaching stops it. The saved state adds the indeterminate flag to the base state.
 */
package com.alnovia.auto.design.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ProgressBar;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnovia.auto.systemuiplugin.R;


public class FlymeCircularProgress extends ProgressBar {

    /**
     * This is set at the end of the constructor; until then it reads false, so updateAnimation
     * does nothing while the base constructor runs.
     */
    public final boolean animationEnabled;

    public FlymeCircularProgress(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, R.attr.flymeCircularProgressStyle);

        // Both drawables read the same attributes, so their colors, size and stroke width start
        // out matching.
        setIndeterminateDrawable(new CircularAnimatedDrawable(context, attrs));
        setProgressDrawable(new DeterminateDrawable(context, attrs));
        animationEnabled = true;
    }

    @Override
    public void setIndeterminateDrawable(@Nullable Drawable indeterminateDrawable) {
        // A null value clears the drawable, and other types are dropped without error, leaving the
        // current one in place.
        if (indeterminateDrawable == null) {
            super.setIndeterminateDrawable(null);
        } else if (indeterminateDrawable instanceof CircularAnimatedDrawable) {
            super.setIndeterminateDrawable(indeterminateDrawable);
        }
    }


    @Override
    public void setProgressDrawable(Drawable d) {
        if (d == null) {
            super.setProgressDrawable(null);
        } else if (d instanceof DeterminateDrawable) {
            super.setProgressDrawable(d);
        } else {
            // Unlike the indeterminate setter, this one rejects a foreign drawable with an
            // exception.
            throw new IllegalArgumentException("Cannot set framework drawable as progress drawable.");

        }
    }

    public final void updateAnimation(boolean animate) {
        if (!animationEnabled) {
            return;
        }
        // Only indeterminate mode has an animator, so nothing happens in determinate mode.
        if (isIndeterminate()) {
            CircularAnimatedDrawable drawable = getIndeterminateDrawable();
            boolean hasFocus = isAttachedToWindow();
            boolean attached = false;
            // The walk stops with attached false at the first view that is not VISIBLE. A parent
            // that is not a View is the top of the hierarchy and counts as attached, while a null
            // parent falls back to the window visibility.
            if (hasFocus && getWindowVisibility() == VISIBLE) {
                // This view and every ancestor up to the window must be visible.
                View current = this;
                while (current.getVisibility() == VISIBLE) {
                    ViewParent parent = current.getParent();
                    if (parent == null) {
                        attached = getWindowVisibility() == VISIBLE;
                        break;
                    }
                    if (!(parent instanceof View)) {
                        attached = true;
                        break;
                    }
                    current = (View) parent;
                }
            }
            // The two conditions are complementary, so exactly one of stop or start runs, and each
            // returns early when the drawable is already in that state.
            if (!(attached && animate)) {
                drawable.stop();
            }
            if (attached && animate) {
                drawable.start();
            }
        }
    }

    @NonNull
    @Override
    public CircularAnimatedDrawable getIndeterminateDrawable() {
        return (CircularAnimatedDrawable) super.getIndeterminateDrawable();
    }

    @NonNull
    @Override
    public DeterminateDrawable getProgressDrawable() {
        return (DeterminateDrawable) super.getProgressDrawable();
    }

    @Override
    public IndicatorDrawable getCurrentDrawable() {
        // The drawable is chosen by mode at call time, so the setters below change only the
        // drawable for the current mode and the other one keeps its values.
        return isIndeterminate() ? getIndeterminateDrawable() : getProgressDrawable();
    }

    public void setIndicatorColor(@ColorInt int indicatorColor) {
        getCurrentDrawable().setIndicatorColor(indicatorColor);
    }

    public void setIndicatorBackgroundColor(@ColorInt int indicatorBackgroundColor) {
        if (getCurrentDrawable() != null){
            getCurrentDrawable().setIndicatorBackgroundColor(indicatorBackgroundColor);
        }
    }

    public void setProgressStrokeWidth(int strokeWidth) {
        // Non-positive widths are dropped here before they reach the drawable.
        if (strokeWidth > 0) {
            getCurrentDrawable().setStrokeWidth(strokeWidth);
        }
    }

    public void setProgressCenterIcon(Drawable icon) {
        DeterminateDrawable drawable = (DeterminateDrawable)getProgressDrawable();
        // The icon is stored without invalidating, so it appears on the next redraw of the ring.
        drawable.centerIcon = icon;
    }

    public void setShowCenterIcon(boolean isShow) {
        DeterminateDrawable drawable = (DeterminateDrawable)getProgressDrawable();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isIndeterminate()) {
            // The indeterminate animator repeats forever, so it is cancelled when the view leaves
            // the window.
            getIndeterminateDrawable().stop();
        }
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        // Draw the progress bar.
        int saveCount = canvas.save();
        // For example, a 60x60 view with 6 px padding on every side is drawn from (6, 6) and
        // clipped to 48x48.
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();

        // Translate canvas to support padding directly. Does not support gravity.
        if (paddingLeft != 0 || paddingTop != 0) {
            canvas.translate(paddingLeft, paddingTop);
        }
        // Clip canvas according to padding directly. Does not support gravity.
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        if (paddingRight != 0 || paddingBottom != 0) {
            int right = getWidth() - (paddingLeft + paddingRight);
            int bottom = getHeight() - (paddingTop + paddingBottom);
            canvas.clipRect(0, 0, right, bottom);
        }

        IndicatorDrawable d = getCurrentDrawable();
        if (d != null) {
            d.draw(canvas);
        }
        // Restoring to the saved count undoes both the translate and the clip before the view's
        // later drawing.
        canvas.restoreToCount(saveCount);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState ss = (SavedState) state;
            // The base state is restored first and then the mode; the valid flag is not applied.
            super.onRestoreInstanceState(ss.getSuperState());

            setIndeterminate(ss.indeterminate);

        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @NonNull
    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);

        ss.indeterminate = isIndeterminate();
        ss.valid = true;

        return ss;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(@NonNull AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // Reporting this class's name makes accessibility services see it instead of the base
        // ProgressBar.
        info.setClassName(FlymeCircularProgress.class.getName());
    }

    @Override
    public final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // changedView may be an ancestor, and updateAnimation rechecks the whole parent chain
        // either way.
        updateAnimation(visibility == VISIBLE);
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        updateAnimation(visibility == VISIBLE);
    }

    public static final class SavedState extends BaseSavedState {
        public boolean indeterminate;
        public boolean valid;

        public SavedState(Parcel in) {
            super(in);

            // These fields are read in the order writeToParcel writes them, after the base state,
            // so a change on one side needs the same change on the other.
            indeterminate = in.readInt() == 1;
            valid = in.readInt() == 1;
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);

            out.writeInt(indeterminate ? 1 : 0);
            out.writeInt(valid ? 1 : 0);
        }

        /**
         * Parcelable needs this static CREATOR to rebuild SavedState from a Parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

}
