/*
 * Dynamic-animation update listener whose type selects the target: type 0 treats the drawable as a
 * press drawable, and any other type treats it as a status icon background.
 */
package app.animator;

import android.graphics.drawable.Drawable;

import androidx.dynamicanimation.animation.DynamicAnimation;
import com.alnovia.auto.design.drawable.PressAnimationDrawable;
import com.alnovia.auto.systemuiplugin.status.drawable.StatusIconBackgroundDrawable;
import com.alnovia.auto.systemuiplugin.status.manager.StatusAnimManager;

public final class StatusIconAnimationCallback implements DynamicAnimation.OnAnimationUpdateListener {
    public final android.graphics.drawable.Drawable drawable;
    public final int type;

    public StatusIconAnimationCallback(Drawable drawable, int type) {
        this.type = type;
        this.drawable = drawable;
    }

    @Override
    public final void onAnimationUpdate(DynamicAnimation dynamicAnimation, float value, float velocity) {
        switch (this.type) {
            case 0:
                PressAnimationDrawable pressAnimationDrawable = (PressAnimationDrawable) this.drawable;
                // Here the animation runs on a scale multiplied by 100, so a value of 95 becomes
                // scale 0.95 before the bounds are recomputed; the other branch passes the raw
                // value to setScale.
                pressAnimationDrawable.scale = value / 100.0f;
                pressAnimationDrawable.updateBounds();
                return;
            default:
                ((StatusIconBackgroundDrawable) this.drawable).setScale(value);
                return;
        }
    }
}
