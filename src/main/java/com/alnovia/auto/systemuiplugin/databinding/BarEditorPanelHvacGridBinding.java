/*
 * Binds the HVAC grid panel layout, whose root is a FocusArea holding one required
 * FadingRecyclerView. inflate inflates and optionally attaches the root. bind casts the root,
 * checks for the grid, and stores the root as both rootView and hvacFocusArea.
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

public final class BarEditorPanelHvacGridBinding implements ViewBinding {
    public final FocusArea hvacFocusArea;
    public final FadingRecyclerView hvacGrid;
    private final FocusArea rootView;

    private BarEditorPanelHvacGridBinding(FocusArea rootView, FocusArea hvacFocusArea, FadingRecyclerView hvacGrid) {
        this.rootView = rootView;
        this.hvacFocusArea = hvacFocusArea;
        this.hvacGrid = hvacGrid;
    }

    @Override // binding.CarControlManager
    public FocusArea getRoot() {
        return this.rootView;
    }

    public static BarEditorPanelHvacGridBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BarEditorPanelHvacGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. attachToParent true with a null parent fails at
        // addView with a NullPointerException.
        View root = inflater.inflate(R.layout.bar_editor_panel_hvac_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BarEditorPanelHvacGridBinding bind(View rootView) {
        // The cast comes before the lookup, so a root of the wrong type fails with a
        // ClassCastException even if the grid is present.
        FocusArea hvacFocusArea = (FocusArea) rootView;
        FadingRecyclerView hvacGrid = (FadingRecyclerView) StringUtils.findChildViewById(R.id.hvac_grid, rootView);
        // With a single required child, the id for the message is fixed to hvac_grid.
        if (hvacGrid == null) {
            String missingId = rootView.getResources().getResourceName(R.id.hvac_grid);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new BarEditorPanelHvacGridBinding(hvacFocusArea, hvacFocusArea, hvacGrid);
    }
}
