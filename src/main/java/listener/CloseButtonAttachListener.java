package listener;

import android.view.View;

import app.blur.ViewBlurUtils;

import com.alnovia.auto.design.dialog.CustomTitleBuilder;

/**
 * When the close button of a custom dialog title is attached, its touch area grows by
 * {@code delegate} pixels on every side (a TouchDelegate on its parent).
 */
public final class CloseButtonAttachListener implements View.OnAttachStateChangeListener {
    public final CustomTitleBuilder builder;
    public final int delegate;

    public CloseButtonAttachListener(CustomTitleBuilder builder, int delegate) {
        this.builder = builder;
        this.delegate = delegate;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        ViewBlurUtils.postLayoutBounds(view, delegate, delegate, delegate, delegate);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
