/*
 * Binds the left system bar layout, whose root is a CarSystemBarView containing a home button and
 * a nav-buttons container. inflate inflates and optionally attaches the root. bind looks up home
 * first, then nav_buttons, and throws a NullPointerException naming the first one missing.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import app.climate.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.systemui.car.systembar.CarSystemBarButton;
import com.android.systemui.car.systembar.CarSystemBarView;
import com.alnovia.auto.systemuiplugin.R;

import androidx.viewbinding.ViewBinding;

public final class CarLeftSystemBarBinding implements ViewBinding {
    public final CarSystemBarButton home;
    public final LinearLayout navButtons;
    private final CarSystemBarView rootView;

    private CarLeftSystemBarBinding(CarSystemBarView rootView, CarSystemBarButton home, LinearLayout navButtons) {
        this.rootView = rootView;
        this.home = home;
        this.navButtons = navButtons;
    }

    @Override // binding.CarControlManager
    public CarSystemBarView getRoot() {
        return this.rootView;
    }

    public static CarLeftSystemBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CarLeftSystemBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. Attaching is done by addView, so a null parent with
        // attachToParent true throws a NullPointerException.
        View root = inflater.inflate(R.layout.car_left_system_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CarLeftSystemBarBinding bind(View rootView) {
        // id follows the lookup in progress. If home is missing, nav_buttons is never looked up
        // and the message names home.
        int id = R.id.home;
        CarSystemBarButton home = (CarSystemBarButton) StringUtils.findChildViewById(R.id.home, rootView);
        if (home != null) {
            id = R.id.nav_buttons;
            LinearLayout navButtons = (LinearLayout) StringUtils.findChildViewById(R.id.nav_buttons, rootView);
            if (navButtons != null) {
                // The root is cast only after both children are found. A root that is not a
                // CarSystemBarView fails with a ClassCastException here.
                return new CarLeftSystemBarBinding((CarSystemBarView) rootView, home, navButtons);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
