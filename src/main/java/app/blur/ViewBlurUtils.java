/*
 * Static helpers with no shared state. They install a platform background-blur drawable through
 * reflective calls on a view's root, read a color array resource with a theme-attribute fallback,
 * post bounds to a view's parent, and enable or dim a whole view tree.
 */
package app.blur;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.reflect.ReflectHelper;

import com.android.internal.graphics.drawable.BackgroundBlurDrawable;
import com.alnovia.auto.design.drawable.BackgroundBlurDrawableProxy;

import java.util.ArrayList;

public final class ViewBlurUtils {

    /**
     * Runs later on the parent's queue. Nothing is posted when the parent is null or not a View,
     * such as a view root. The runnable gets the bounds in the order left, right, top, bottom.
     */
    public static void postLayoutBounds(View view, int left, int top, int right, int bottom) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            ((View) parent).post(new LayoutBoundsRunnable(parent, view, left, right, top, bottom));
        }
    }

    /**
     * Returns resolved colors in array order. Skipped entries shorten the list, so its indexes may
     * not match the resource's.
     */
    public static ArrayList<Integer> loadColorList(int resId, Context context) {
        Resources resources = context.getResources();
        ArrayList<Integer> tmp = new ArrayList<>();
        TypedArray colors = resources.obtainTypedArray(resId);
        try {
        for (int index = 0; index < colors.length(); index++) {
            try {
                // getColor throws UnsupportedOperationException for entries it cannot turn into a
                // color.
                tmp.add(Integer.valueOf(colors.getColor(index, 0)));
            } catch (UnsupportedOperationException e) {
                // Entry is not a plain color: use its resource id or resolve a "?attr" reference
                int colorResId = colors.getResourceId(index, 0);
                if (colorResId == 0) {
                    String colorResName = colors.getString(index);
                    // Only "?" followed by a decimal attribute id is resolved, and other entries
                    // are skipped. A non-numeric id makes parseInt throw out of the method.
                    if (TextUtils.isEmpty(colorResName) || !colorResName.startsWith("?")) {
                        continue;
                    }
                    int attrId = Integer.parseInt(colorResName.substring(1));
                    TypedValue typedValue = new TypedValue();
                    context.getTheme().resolveAttribute(attrId, typedValue, true);
                    colorResId = typedValue.resourceId;
                }
                tmp.add(Integer.valueOf(resources.getColor(colorResId, context.getTheme())));
            }
        }
        } finally {
            // Recycling in finally also runs when parseInt or a lookup throws.
            colors.recycle();
        }
        return tmp;
    }

    /**
     * The root exists only while the view is attached, which is why the attach listener calls
     * this. Any exception is printed, and the background is then left unchanged.
     */
    public static void setupBackgroundBlur(View view, BackgroundBlurDrawableProxy backgroundBlurDrawableProxy) {
        BackgroundBlurDrawable drawable;
        try {
            Object viewRootImpl = ReflectHelper.INSTANCE.forClass(View.class).method("getViewRootImpl").invoke(view);
            ReflectHelper.forObject(viewRootImpl).method("scheduleTraversals").invoke(viewRootImpl);
            drawable = (BackgroundBlurDrawable) ReflectHelper.forObject(viewRootImpl).method("createBackgroundBlurDrawable").invoke(viewRootImpl);
            if (backgroundBlurDrawableProxy != null) {
                // The uniform radius comes first, so corners stay rounded if the per-corner array
                // is missing, is not four long, or throws. With a null proxy, the defaults are
                // kept.
                drawable.setCornerRadius(backgroundBlurDrawableProxy.getCornerRadius());
                try {
                    float[] allCornerRadius = backgroundBlurDrawableProxy.getAllCornerRadius();
                    if (allCornerRadius != null && allCornerRadius.length == 4) {
                        // Elements go in the order 0, 1, 3, 2, so the last two swap places.
                        drawable.setCornerRadius(allCornerRadius[0], allCornerRadius[1], allCornerRadius[3], allCornerRadius[2]);
                    }
                } catch (Exception e) {
                }
                drawable.setBlurRadius(backgroundBlurDrawableProxy.getBlurRadius());
                drawable.setColor(backgroundBlurDrawableProxy.getColor());
                drawable.setAlpha(backgroundBlurDrawableProxy.getAlpha());
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            drawable = null;
        }
        if (drawable == null) {
            Log.d("FlymeViewCompatKt", "setupBackgroundBlur: drawable is null");
        } else {
            view.setBackground(drawable);
        }
    }

    // Leaf views are dimmed when disabled; view groups only pass the state down
    public static void setEnabledRecursive(View view, boolean enabled, boolean skipSetEnabled) {
        // Children are done before their group. Only leaves get alpha, so nested groups never
        // compound the dimming.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                setEnabledRecursive(group.getChildAt(i), enabled, skipSetEnabled);
            }
            // With skipSetEnabled, every enabled flag is left as it was, but leaves are still
            // dimmed to 0.35 or restored to 1.
            if (!skipSetEnabled) {
                view.setEnabled(enabled);
            }
        } else {
            view.setAlpha(enabled ? 1.0f : 0.35f);
            if (!skipSetEnabled) {
                view.setEnabled(enabled);
            }
        }
    }
}
