/*
 * Gives a view a background blur each time it is attached to a window, using the proxy's settings.
 * Detaching does nothing, so the blur background stays set.
 */
package app.blur;

import android.view.View;

import com.alnovia.auto.design.drawable.BackgroundBlurDrawableProxy;

public final class BlurAttachStateListener implements View.OnAttachStateChangeListener {
    public final BackgroundBlurDrawableProxy proxy;

    public BlurAttachStateListener(BackgroundBlurDrawableProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        ViewBlurUtils.setupBackgroundBlur(v, this.proxy);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
    }
}
