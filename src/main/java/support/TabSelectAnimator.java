package support;

import android.animation.ValueAnimator;

import com.alnovia.auto.design.widget.FlymeTabLayout;

/**
 * Fades a tab's text colour from one colour to the other while the tab becomes selected; the
 * animated value (0..1) is the fraction between them. A tab without text is left as it is.
 */
public final class TabSelectAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final FlymeTabLayout.TabHolder holder;
    public final int fromColor;
    public final int toColor;

    public TabSelectAnimator(FlymeTabLayout.TabHolder holder, int fromColor, int toColor) {
        this.holder = holder;
        this.fromColor = fromColor;
        this.toColor = toColor;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (holder.textView == null) {
            return;
        }
        float fraction = (float) animation.getAnimatedValue();
        holder.textView.setTextColor((int) holder.touchState.evaluate(fraction, fromColor, toColor));
    }
}
