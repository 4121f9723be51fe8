/*
 * Reads a state button's text, icon and four text appearances from the StateButtonContent
 * styleable once, in the constructor, and keeps them in mutable public fields.
 */
package support;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.alnovia.auto.systemuiplugin.R;

/**
 * The content of a state button: its text and icon and the text appearances of its normal,
 * activated, loading and progressing states.
 */
public final class ButtonAttributes {
    public String text;
    public Drawable icon;
    public int textAppearance;
    public int activatedTextAppearance;
    public int loadingTextAppearance;
    public int progressTextAppearance;

    public ButtonAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StateButtonContent, defStyleAttr, 0);
        CharSequence value = a.getText(R.styleable.StateButtonContent_android_text);
        // A missing text attribute leaves text null rather than an empty string.
        text = value != null ? value.toString() : null;
        icon = a.getDrawable(R.styleable.StateButtonContent_sbIcon);
        // Without android:textAppearance the default StateButtonText style applies. The activated,
        // loading and progress appearances each fall back to whatever this resolves to, so one
        // appearance styles all four states unless they are set.
        textAppearance = a.getResourceId(R.styleable.StateButtonContent_android_textAppearance,
                R.style.TextAppearance_Flyme_StateButtonText);
        activatedTextAppearance = a.getResourceId(R.styleable.StateButtonContent_sbActivatedTextAppearance, textAppearance);
        loadingTextAppearance = a.getResourceId(R.styleable.StateButtonContent_sbLoadingTextAppearance, textAppearance);
        progressTextAppearance = a.getResourceId(R.styleable.StateButtonContent_sbProgressTextAppearance, textAppearance);
        // The TypedArray is released only after the last attribute has been read.
        a.recycle();
    }
}
