/*
 * Binds the right system bar layout, a CarSystemBarView root with a home button and a nav-buttons
 * container. bind resolves home and then nav_buttons, and a NullPointerException names whichever
 * lookup failed first.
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

public final class CarRightSystemBarBinding implements ViewBinding {
    public final CarSystemBarButton home;
    public final LinearLayout navButtons;
    private final CarSystemBarView rootView;

    private CarRightSystemBarBinding(CarSystemBarView rootView, CarSystemBarButton home, LinearLayout navButtons) {
        this.rootView = rootView;
        this.home = home;
        this.navButtons = navButtons;
    }

    @Override // binding.CarControlManager
    public CarSystemBarView getRoot() {
        return this.rootView;
    }

    public static CarRightSystemBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CarRightSystemBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so parent only supplies layout params. addView below needs
        // a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.car_right_system_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CarRightSystemBarBinding bind(View rootView) {
        // id is switched to nav_buttons only once home is found, so the message names the first
        // child that is absent.
        int id = R.id.home;
        CarSystemBarButton home = (CarSystemBarButton) StringUtils.findChildViewById(R.id.home, rootView);
        if (home != null) {
            id = R.id.nav_buttons;
            LinearLayout navButtons = (LinearLayout) StringUtils.findChildViewById(R.id.nav_buttons, rootView);
            if (navButtons != null) {
                // The cast to CarSystemBarView happens only after both lookups succeed, so a wrong
                // root type surfaces here as a ClassCastException.
                return new CarRightSystemBarBinding((CarSystemBarView) rootView, home, navButtons);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
