/*
 * Reads colors and drawables from styled attributes. Each method prefers to resolve a referenced
 * resource through ContextCompat or AppCompatResources, and falls back to the typed array's own
 * value when the attribute is unset, holds no resource id or the lookup yields null.
 */
package app.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.TintTypedArray;
import androidx.core.content.ContextCompat;

import androidx.appcompat.content.res.AppCompatResources;

public final class TextAppearanceAttrs {
    public static ColorStateList readColorStateList(Context context, TypedArray attr, int index) {
        ColorStateList stateList;
        int resourceId;
        // The && chain stops at the first failed step, so the fallback also covers an inline color
        // with no resource id.
        if (attr.hasValue(index) && (resourceId = attr.getResourceId(index, 0)) != 0 && (stateList = ContextCompat.getColorStateList(context, resourceId)) != null) {
            return stateList;
        }
        return attr.getColorStateList(index);
    }

    /**
     * Same lookup as readColorStateList, for a TintTypedArray.
     */
    public static ColorStateList readCompatColorStateList(Context context, TintTypedArray attr, int index) {
        ColorStateList stateList;
        int resourceId;
        if (attr.hasValue(index) && (resourceId = attr.getResourceId(index, 0)) != 0 && (stateList = ContextCompat.getColorStateList(context, resourceId)) != null) {
            return stateList;
        }
        return attr.getColorStateList(index);
    }

    public static Drawable readDrawable(Context context, TypedArray attr, int index) {
        Drawable drawable;
        int resourceId;
        if (attr.hasValue(index) && (resourceId = attr.getResourceId(index, 0)) != 0 && (drawable = AppCompatResources.getDrawable(context, resourceId)) != null) {
            return drawable;
        }
        return attr.getDrawable(index);
    }

    /**
     * True at a font scale of 1.3 or more: 1.3 gives true, 1.15 gives false.
     */
    public static boolean isLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

}
