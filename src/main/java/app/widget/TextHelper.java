package app.widget;

import android.graphics.Typeface;
import android.widget.TextView;

import app.text.TextViewFontCallback;

/**
 * Holds the typeface chosen for a text view and the font request still pending for it.
 */
public class TextHelper {
    public final TextView view;
    public Typeface typeface;
    /** The latest font request; an older one is cancelled when a result is applied. */
    public TextViewFontCallback fontCallback;

    public TextHelper(TextView view) {
        this.view = view;
    }

    /** Shows the current typeface. */
    public void refresh() {
        view.setTypeface(typeface);
    }
}
