/*
 * Holds one app's display name, component, icons and launch intent. Equality and hash code depend
 * only on the component name, so two entries with different names or icons still count as equal.
 * copyAppMetaData gives the copy new drawables built from each icon's constant state and reuses
 * the other values.
 */
package com.alnovia.auto.systemuiplugin.systembar;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;

public class AppMetaData {
    public boolean mCustomIcon;
    private final String mDisplayName;
    public Drawable mIcon;
    private final Intent mIntent;
    private final ComponentName mComponentName;
    public Drawable mSmartbarMiniIcon;

    public AppMetaData(CharSequence charSequence, ComponentName componentName, Drawable drawable, Drawable drawable2, boolean customIcon, Intent intent) {
        // A null label is stored as an empty string, so getDisplayName does not return null.
        this.mDisplayName = charSequence == null ? "" : charSequence.toString();
        this.mComponentName = componentName;
        this.mIcon = drawable;
        this.mSmartbarMiniIcon = drawable2;
        this.mCustomIcon = customIcon;
        this.mIntent = intent;
    }

    public static AppMetaData copyAppMetaData(AppMetaData appMetaData) {
        Drawable icon = appMetaData.getIcon();
        Drawable smartBarMiniIcon = appMetaData.getSmartBarMiniIcon();
        // New drawables are created for the copy, so changing a copied icon does not affect the
        // source drawables. The component, intent and flag are passed on as they are.
        return new AppMetaData(appMetaData.getDisplayName(), appMetaData.getComponentName(), icon != null ? icon.getConstantState().newDrawable() : null, smartBarMiniIcon != null ? smartBarMiniIcon.getConstantState().newDrawable() : null, appMetaData.mCustomIcon, appMetaData.getLaunchIntent());
    }

    @Override // java.lang.Object
    public boolean equals(Object object) {
        // Any other type, including null, is not equal. Matching component names are enough for
        // equality.
        if (!(object instanceof AppMetaData)) {
            return false;
        }
        return ((AppMetaData) object).getComponentName().equals(this.mComponentName);
    }

    public ComponentName getComponentName() {
        return this.mComponentName;
    }

    public String getDisplayName() {
        return this.mDisplayName;
    }

    public Drawable getIcon() {
        return this.mIcon;
    }

    public Intent getLaunchIntent() {
        return this.mIntent;
    }

    public String getPackageName() {
        return getComponentName().getPackageName();
    }

    public Drawable getSmartBarMiniIcon() {
        return this.mSmartbarMiniIcon;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Hashes the same field that equals compares, which keeps the two consistent in hash-based
        // collections.
        return this.mComponentName.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return "AppMetaData{mDisplayName='" + this.mDisplayName + "', mComponentName=" + this.mComponentName + ", mIcon=" + this.mIcon + ", mCustomIcon=" + this.mCustomIcon + ", mIntent=" + this.mIntent + '}';
    }
}
