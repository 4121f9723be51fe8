package app.widget;

import app.text.TextViewFontCallback;

/**
 * The owner a font callback applies its typeface to, through the owner's text helper.
 */
public class TypefaceTarget implements TextViewFontCallback.FontTarget {
    public final TextHelper helper;

    public TypefaceTarget(TextHelper helper) {
        this.helper = helper;
    }
}
