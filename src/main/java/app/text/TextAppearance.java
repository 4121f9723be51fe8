/*
 * Reads a text appearance style once into fields and turns it into a Typeface and TextPaint
 * settings. The typeface comes first from a font resource (fontId), then from a family name, then
 * from a generic family picked by fontFamily, with textStyle applied. getFont loads synchronously
 * and fetchFont asynchronously through a callback; once fontLoaded is set, both report the stored
 * typeface without loading again. applyToPaint and applyFontAsync set a paint from these fields
 * and apply the font again when an asynchronous load finishes.
 */
package app.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class TextAppearance {
    public final ColorStateList textColor;
    public final ColorStateList textColorLink;
    public final int textStyle;
    public final int fontFamily;
    public final int fontId;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public float textSize;
    public boolean fontLoaded;
    public Typeface typeface;
    public final String fontFamilyName;


    public TextAppearance(Context context, int style) {
        this.fontLoaded = false;

        TypedArray attrs = context.obtainStyledAttributes(style, com.google.android.material.R.styleable.TextAppearance);
        // Indices are positions in the styleable array; textSize stays 0 when the style sets none.
        this.textSize = attrs.getDimension(0, 0.0f);
        this.textColor = TextAppearanceAttrs.readColorStateList(context, attrs, 3);
        TextAppearanceAttrs.readColorStateList(context, attrs, 4);
        TextAppearanceAttrs.readColorStateList(context, attrs, 5);
        // textStyle holds Typeface style bits: 1 bold, 2 italic.
        this.textStyle = attrs.getInt(2, 0);
        // Default 1 picks sans serif in ensureTypeface.
        int fontFamilyType = attrs.getInt(1, 1);
        this.fontFamily = fontFamilyType;
        // The app fontFamily wins when set, otherwise android:fontFamily (10). fontId and fontFamilyName both come from the
        // chosen index.
        int fontResId = com.google.android.material.R.styleable.TextAppearance_fontFamily;
        if(!attrs.hasValue(fontResId)) {
            fontResId = 10;
        }
        this.fontId = attrs.getResourceId(fontResId, 0);
        this.fontFamilyName = attrs.getString(fontResId);
        attrs.getBoolean(com.google.android.material.R.styleable.TextAppearance_textAllCaps, false);
        this.textColorLink = TextAppearanceAttrs.readColorStateList(context, attrs, 6);
        this.shadowDx = attrs.getFloat(7, 0.0f);
        this.shadowDy = attrs.getFloat(8, 0.0f);
        this.shadowRadius = attrs.getFloat(9, 0.0f);
        attrs.recycle();

        TypedArray paintAttrs = context.obtainStyledAttributes(style, com.google.android.material.R.styleable.MaterialTextAppearance);
        // hasLetterSpacing tells an unset value from an explicit 0, so applyFontStyle leaves the
        // paint's spacing alone when none is set.
        this.hasLetterSpacing = paintAttrs.hasValue(0);
        this.letterSpacing = paintAttrs.getFloat(0, 0.0f);
        paintAttrs.recycle();
    }

    /**
     * Fills typeface only while it is still null: first from fontFamilyName, else from fontFamily
     * (1 sans serif, 2 serif, 3 monospace, any other value default), with textStyle applied.
     * Example: fontFamily 2 and textStyle 1 give bold serif.
     */
    public final void ensureTypeface() {
        Typeface face = this.typeface;
        int style = this.textStyle;
        if (face == null) {
            String familyName = this.fontFamilyName;
            if (familyName != null) {
                this.typeface = Typeface.create(familyName, style);
            }
        }
        if (this.typeface == null) {
            int familyType = this.fontFamily;
            if (familyType != 1) {
                if (familyType != 2) {
                    if (familyType != 3) {
                        this.typeface = Typeface.DEFAULT;
                    } else {
                        this.typeface = Typeface.MONOSPACE;
                    }
                } else {
                    this.typeface = Typeface.SERIF;
                }
            } else {
                this.typeface = Typeface.SANS_SERIF;
            }
            this.typeface = Typeface.create(this.typeface, style);
        }
    }


    public final Typeface getFont(Context context) {
        if (this.fontLoaded) {
            return this.typeface;
        }
        // A restricted context cannot load resources, so it goes straight to the fallback.
        if (!context.isRestricted()) {
            try {
                Typeface base = ResourcesCompat.getFont(context, this.fontId);
                this.typeface = base;
                if (base != null) {
                    this.typeface = Typeface.create(base, this.textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException e) {
                // Do nothing, just fall through to use the defaults.
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            }
        }
        // Fills typeface if loading failed or returned null. fontLoaded is set even then, so later
        // calls return the same result without retrying.
        ensureTypeface();
        this.fontLoaded = true;
        return this.typeface;
    }

    public final void fetchFont(Context context, TextAppearanceFontCallback callback) {
        // A font that resolves synchronously is loaded at once; otherwise the fallback is set up
        // so a typeface exists while the request runs.
        if (hasFontResource(context)) {
            getFont(context);
        } else {
            ensureTypeface();
        }
        int resId = this.fontId;
        // With no font resource there is nothing to fetch, so the current typeface is final.
        if (resId == 0) {
            this.fontLoaded = true;
        }
        if (this.fontLoaded) {
            // true marks a typeface available at once; the asynchronous path below passes false.
            callback.onFontRetrieved(this.typeface, true);
            return;
        }
        try {
            ResourcesCompat.FontCallback fontCallback = new ResourcesCompat.FontCallback() {
                @Override
                public void onFontRetrievalFailed(int reason) {
                    // Both callback paths set fontLoaded, so a later fetchFont answers
                    // immediately.
                    TextAppearance.this.fontLoaded = true;
                    callback.onFontRetrievalFailed(reason);
                }

                @Override
                public void onFontRetrieved(Typeface tf) {
                    TextAppearance.this.typeface = Typeface.create(tf, TextAppearance.this.textStyle);
                    TextAppearance.this.fontLoaded = true;
                    callback.onFontRetrieved(TextAppearance.this.typeface, false);
                }
            };
            if (context.isRestricted()) {
                fontCallback.onFontRetrievalFailed(-4);
            } else {
                ResourcesCompat.getFont(context, resId, new TypedValue(), 0, fontCallback);
            }
        } catch (Resources.NotFoundException e) {
            // Each failure marks the font loaded and passes a reason code to the callback, so the
            // caller is answered in every case.
            this.fontLoaded = true;
            callback.onFontRetrievalFailed(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            this.fontLoaded = true;
            callback.onFontRetrievalFailed(-3);
        }
    }

    /**
     * Tries a synchronous load with no callback. The result is true only when fontId is set, the
     * context is unrestricted and the font resolves at once; the loaded typeface is not kept.
     */
    public final boolean hasFontResource(Context context) {
        Typeface tf = null;
        int resId = this.fontId;
        if (resId != 0) {
            if (!context.isRestricted()) {
                tf = ResourcesCompat.getFont(context, resId, new TypedValue(), 0, null);
            }
        }
        return tf != null;
    }

    public final void applyToPaint(Context context, TextPaint paint, TextAppearanceFontCallback callback) {
        applyFontAsync(context, paint, callback);
        int color = 0;
        ColorStateList textColors = this.textColor;
        // Picks the color for the paint's current drawable state, falling back to the list's
        // default color, or black when the style sets no color.
        paint.setColor(textColors != null ? textColors.getColorForState(paint.drawableState, textColors.getDefaultColor()) : Color.BLACK);
        ColorStateList linkColors = this.textColorLink;
        if (linkColors != null) {
            color = linkColors.getColorForState(paint.drawableState, linkColors.getDefaultColor());
        }
        paint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, color);
    }

    public final void applyFontAsync(Context context, TextPaint paint, TextAppearanceFontCallback callback) {
        if (hasFontResource(context)) {
            applyFontStyle(paint, getFont(context));
        } else {
            ensureTypeface();
            applyFontStyle(paint, this.typeface);
            // The wrapper applies the style to this paint again when the font arrives; fetchFont
            // may call it at once, for example when fontId is 0 or the font is already loaded.
            fetchFont(context, new app.text.TextAppearanceFontCallback(this, paint, callback));
        }
    }

    /**
     * Requires a non-null tf; style bits the typeface lacks are faked. Example: textStyle 3 on a
     * bold typeface (style 1) leaves 3 & ~1 = 2, so no fake bold, but a -0.25 skew stands in for
     * italic.
     */
    public final void applyFontStyle(TextPaint paint, Typeface tf) {
        paint.setTypeface(tf);
        int desiredStyle = this.textStyle;
        int missingStyle = desiredStyle & (~tf.getStyle());
        paint.setFakeBoldText((missingStyle & 1) != 0);
        paint.setTextSkewX((missingStyle & 2) != 0 ? -0.25f : 0.0f);
        paint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            paint.setLetterSpacing(this.letterSpacing);
        }
    }
}
