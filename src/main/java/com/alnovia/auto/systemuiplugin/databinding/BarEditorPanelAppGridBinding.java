/*
 * Binds the app grid panel layout, whose root is a FocusArea holding one required
 * FadingRecyclerView. inflate inflates and optionally attaches the root, then bind casts the root
 * and checks that the grid is present.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import app.climate.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.car.ui.FocusArea;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.systembar.FadingRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class BarEditorPanelAppGridBinding implements ViewBinding {
    public final FocusArea appsFocusArea;
    public final FadingRecyclerView appsGrid;
    private final FocusArea rootView;

    private BarEditorPanelAppGridBinding(FocusArea rootView, FocusArea appsFocusArea, FadingRecyclerView appsGrid) {
        this.rootView = rootView;
        this.appsFocusArea = appsFocusArea;
        this.appsGrid = appsGrid;
    }

    @Override // binding.CarControlManager
    public FocusArea getRoot() {
        return this.rootView;
    }

    public static BarEditorPanelAppGridBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BarEditorPanelAppGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. If attachToParent is true and parent is null,
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.bar_editor_panel_app_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BarEditorPanelAppGridBinding bind(View rootView) {
        // The root is cast before any lookup, so a root that is not a FocusArea fails with a
        // ClassCastException even when the grid exists. The same object becomes both rootView and
        // appsFocusArea.
        FocusArea appsFocusArea = (FocusArea) rootView;
        FadingRecyclerView appsGrid = (FadingRecyclerView) StringUtils.findChildViewById(R.id.apps_grid, rootView);
        // Only one child is required, so the missing id is fixed to apps_grid rather than tracked
        // in a variable.
        if (appsGrid == null) {
            String missingId = rootView.getResources().getResourceName(R.id.apps_grid);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new BarEditorPanelAppGridBinding(appsFocusArea, appsFocusArea, appsGrid);
    }
}
