/*
 * Reloads image resources inside a view tree so that image views pick up the current theme's
 * drawables. The resource id an ImageView was last given is read from its private mResource field
 * through reflection, and that Field is looked up once and cached in a static.
 * refreshResource(ViewGroup) recurses through the tree and calls refreshResource(ImageView) for
 * each image view it reaches.
 */
package com.alnovia.auto.systemuiplugin.qs.theme;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Field;

public class FlymeStaticThemeUtils {
    public static final String TAG = "FlymeStaticThemeUtils";
    /**
     * Cached reflective handle; it stays null if the lookup failed, and the lookup is then tried
     * again on the next call.
     */
    private static Field mResourceField;

    /**
     * 获取{@link ImageView}对象的图片资源id
     *
     * @return 资源id
     */
    public static int getImageViewResourceId(ImageView imageView) {
        Field resourceField = getResourceField();
        if (resourceField != null) {
            try {
                return resourceField.getInt(imageView);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // Returns 0 when the field is unavailable or cannot be read, and callers treat that as no
        // resource.
        return 0;
    }

    /**
     * 获取反射性对象Field
     *
     * @return Field
     */
    @SuppressLint("DiscouragedPrivateApi")
    private static Field getResourceField() {
        // Locking on ImageView.class keeps two threads from looking up and caching the field at
        // the same time.
        synchronized (ImageView.class) {
            if (mResourceField == null) {
                try {
                    mResourceField = ImageView.class.getDeclaredField("mResource");
                    mResourceField.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
            }
            return mResourceField;
        }
    }

    /**
     * 刷新ViewGroup内的所有图片资源
     *
     * @param root ViewGroup对象
     */
    public static void refreshResource(ViewGroup root) {
        if (root != null) {
            int childCount = root.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View childAt = root.getChildAt(index);
                if (childAt instanceof ViewGroup) {
                    refreshResource((ViewGroup) childAt);
                } else if (childAt instanceof ImageView) {
                    refreshResource((ImageView) childAt);
                }
            }
        }
    }

    /**
     * 重置图片资源
     */
    public static void refreshResource(ImageView imageView) {
        int id = getImageViewResourceId(imageView);
        // Only positive ids are reloaded, so a failed read (0) leaves the view untouched.
        if (id > 0) {
            // Setting 0 and then the same id makes the view load the drawable from the id again
            // instead of keeping the current one.
            imageView.setImageResource(0);
            imageView.setImageResource(id);
        }
    }


}
