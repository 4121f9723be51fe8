/*
 * Delivers a font result to a TextHelper reached through its TypefaceTarget. Success applies the
 * retrieved typeface and failure applies the fallback typeface given at construction. In both
 * cases the helper's registered callback is cancelled, and the helper refreshes only if its
 * typeface changed. A cancelled instance ignores further results.
 */
package app.text;

import android.graphics.Typeface;

import app.widget.TextHelper;
import app.widget.TypefaceTarget;

public final class TextViewFontCallback extends com.google.android.material.resources.TextAppearanceFontCallback {
    public final Typeface typeface;
    public final FontTarget owner;
    /**
     * Set by a callback that delivers a result, on whichever instance the helper holds as
     * fontCallback; once set, this instance ignores results.
     */
    public boolean cancelled;

    public TextViewFontCallback(TypefaceTarget fontTarget, Typeface typeface) {
        this.typeface = typeface;
        // Stored as FontTarget and cast back to TypefaceTarget on use.
        this.owner = fontTarget;
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        if (!cancelled) {
            TypefaceTarget target = (TypefaceTarget) owner;
            TextHelper textView = target.helper;
            TextViewFontCallback pending = textView.fontCallback;
            if (pending != null) {
                pending.cancelled = true;
            }
            Typeface newTypeface = typeface;
            Typeface current = textView.typeface;
            boolean changed = false;
            if (current != newTypeface) {
                textView.typeface = newTypeface;
                changed = true;
            }
            if (changed) {
                textView.refresh();
            }
        }
    }

    @Override
    public void onFontRetrieved(Typeface applied, boolean synchronous) {
        if (!this.cancelled) {
            TypefaceTarget target = (TypefaceTarget) this.owner;
            TextHelper textView = target.helper;
            TextViewFontCallback pending = textView.fontCallback;
            boolean changed = false;
            if (pending != null) {
                pending.cancelled = true;
            }
            Typeface current = textView.typeface;
            // Compared by reference, so an equal but distinct Typeface still triggers a refresh.
            if (current != applied) {
                textView.typeface = applied;
                changed = true;
            }
            if (changed) {
                textView.refresh();
            }
        }
    }
    public interface FontTarget {
    }
}
