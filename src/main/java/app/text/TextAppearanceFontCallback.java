/*
 * Wraps a caller's font callback for TextAppearance.applyFontAsync. When the font arrives, it
 * applies the font to the stored paint, with style faking, before passing it on.
 */
package app.text;

import android.graphics.Typeface;
import android.text.TextPaint;

public final class TextAppearanceFontCallback extends com.google.android.material.resources.TextAppearanceFontCallback {
    public final TextAppearance appearance;
    public final TextPaint paint;
    public final com.google.android.material.resources.TextAppearanceFontCallback callback;

    public TextAppearanceFontCallback(TextAppearance appearance, TextPaint paint, com.google.android.material.resources.TextAppearanceFontCallback callback) {
        this.appearance = appearance;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        // On failure the paint keeps the fallback typeface that was set before the request.
        this.callback.onFontRetrievalFailed(reason);
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean isCached) {
        this.appearance.applyFontStyle(this.paint, typeface);
        this.callback.onFontRetrieved(typeface, isCached);
    }
}
