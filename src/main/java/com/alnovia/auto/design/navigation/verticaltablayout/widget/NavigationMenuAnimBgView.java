/*
 * Builds the checked-tab backdrop out of two child views: a full-size rounded rectangle in the
 * style's background color and a color bar barWidth pixels wide at the layout's top-left. Sizes
 * and colors come from the SideNavigationView styleable, read by index and then recycled. The
 * bgAnimator and barAnimator fields start null; NavigationTabMenuView.setChecked creates them and
 * uses slideDistance and barWidth as their start offsets.
 */
package com.alnovia.auto.design.navigation.verticaltablayout.widget;


import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.TintTypedArray;
import androidx.core.content.ContextCompat;

import app.blur.ViewBlurUtils;

import com.alnovia.auto.systemuiplugin.R;

import java.util.ArrayList;

import com.google.android.material.internal.ThemeEnforcement;

@SuppressLint("RestrictedApi")
public class NavigationMenuAnimBgView extends RelativeLayout {
    public final int backgroundColor;
    public final int barWidth;
    public View barView;
    public final int slideDistance;
    public View backgroundView;
    public ValueAnimator bgAnimator;
    public ValueAnimator barAnimator;
    public NavigationMenuAnimBgView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.sideNavigationViewStyle);
        int barColorRes;
        ArrayList<Integer> weatherBackgroundList;
        TintTypedArray surfaceModel =
                ThemeEnforcement.obtainTintedStyledAttributes(getContext(), attributeSet, R.styleable.SideNavigationView,
                        R.attr.sideNavigationViewStyle,
                        R.style.Widget_Flyme_Auto_SideNavigationView);
        // The defaults are pixel values: a 10 px bar and a 320 px slide when the style omits them.
        barWidth = (int) surfaceModel.getDimension(16, 10.0F);
        slideDistance = (int) surfaceModel.getDimension(26, 320.0F);
        barColorRes = surfaceModel.getResourceId(15, -1);
        int backgroundColorRes = surfaceModel.getResourceId(12, 0);
        // With a color-list resource, its first entry becomes the background color; otherwise the
        // color at index 14 is used, and -1 there means opaque white.
        if (backgroundColorRes != 0) {
            weatherBackgroundList = ViewBlurUtils.loadColorList(backgroundColorRes, getContext());
            backgroundColor = weatherBackgroundList.get(0);
            weatherBackgroundList.get(1).intValue();
        } else {
            backgroundColor = surfaceModel.getColor(14, -1);
            surfaceModel.getColor(13, -1);
        }
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new int[]{R.attr.cornerSmall});
        obtainStyledAttributes.getDimensionPixelSize(0, 0);
        // Both typed arrays are recycled only after every value has been read from them.
        obtainStyledAttributes.recycle();
        surfaceModel.recycle();
        backgroundView = new View(getContext());
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // 16 dp converted to pixels, e.g. 32 px at a density of 2.
        drawable.setCornerRadius(16f * getResources().getDisplayMetrics().density);
        drawable.setColor(backgroundColor);
        backgroundView.setBackground(drawable);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(backgroundView, layoutParams);
        barView = new View(getContext());
        layoutParams = new RelativeLayout.LayoutParams(barWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        barView.setLayoutParams(layoutParams);
        barView.setBackgroundColor(ContextCompat.getColor(getContext(), barColorRes));
        addView(barView);
    }
}
