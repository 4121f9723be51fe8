/*
 * Plain data holder for one system bar shortcut: its display name and icon, launch intent and
 * package, kind, id and cell span.
 */
package com.alnovia.auto.systemuiplugin.systembar;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class ShortcutMetaData {
    /**
     * Values stored in type.
     */
    public static final int TYPE_HVAC = 1;
    public static final int TYPE_APP = 2;

    public String name;
    public Drawable icon;
    public String packageName;
    public String appName;
    public int id;
    public int type;
    public int cellSpan = 1;
    public boolean customIcon;
    public Intent intent;
    public int iconResId;

    @Override
    public String toString() {
        return "ShortcutMetaData{" +
                "type = " + type +
                ",name = " + name +
                ",cellSpan = " + cellSpan +
                ",isCustomIcon = " + customIcon +
                ",intent = " + intent;
    }
}
