/*
 * Binds the system bar button layout, which is inflated directly into a given parent rather than
 * as its own root. The binding's root is therefore that parent, and bind searches it for the icon
 * image.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import app.climate.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.systemui.car.view.AlphaOptimizedImageView;
import com.alnovia.auto.systemuiplugin.R;

import androidx.viewbinding.ViewBinding;

public final class CarSystemBarButtonBinding implements ViewBinding {
    public final AlphaOptimizedImageView carNavButtonIconImage;
    private final View rootView;

    private CarSystemBarButtonBinding(View rootView, AlphaOptimizedImageView carNavButtonIconImage) {
        this.rootView = rootView;
        this.carNavButtonIconImage = carNavButtonIconImage;
    }

    @Override // binding.CarControlManager
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Unlike the other inflate methods, there is no parent-less or non-attaching variant. A null
     * parent throws a NullPointerException before anything is inflated.
     */
    public static CarSystemBarButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent != null) {
            // Inflating with a non-null parent and no attach flag adds the inflated views to
            // parent. bind then receives parent itself instead of the inflated layout.
            inflater.inflate(R.layout.car_system_bar_button, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    public static CarSystemBarButtonBinding bind(View rootView) {
        // rootView is not cast, so any View can be the root as long as the icon is found under it.
        AlphaOptimizedImageView carNavButtonIconImage = (AlphaOptimizedImageView) StringUtils.findChildViewById(R.id.car_nav_button_icon_image, rootView);
        if (carNavButtonIconImage != null) {
            return new CarSystemBarButtonBinding(rootView, carNavButtonIconImage);
        }
        String missingId = rootView.getResources().getResourceName(R.id.car_nav_button_icon_image);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
