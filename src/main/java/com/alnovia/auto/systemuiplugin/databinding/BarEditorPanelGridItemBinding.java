/*
 * Binds a bar editor grid item whose root is a RelativeLayout holding a badge image, a name label
 * and a preview icon. inflate inflates and optionally attaches the root. bind then looks up the
 * three children in that order and throws a NullPointerException naming the first one not found.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import app.climate.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnovia.auto.systemuiplugin.R;

import androidx.viewbinding.ViewBinding;

public final class BarEditorPanelGridItemBinding implements ViewBinding {
    public final ImageView badgeAdd;
    public final TextView name;
    public final ImageView previewIcon;
    private final RelativeLayout rootView;

    private BarEditorPanelGridItemBinding(RelativeLayout rootView, ImageView badgeAdd, TextView name, ImageView previewIcon) {
        this.rootView = rootView;
        this.badgeAdd = badgeAdd;
        this.name = name;
        this.previewIcon = previewIcon;
    }

    @Override // binding.CarControlManager
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static BarEditorPanelGridItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BarEditorPanelGridItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. Attaching happens through addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.bar_editor_panel_grid_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BarEditorPanelGridItemBinding bind(View rootView) {
        // id tracks the lookup in progress so the exception below can name it. For example, if
        // badge_add and name are found but preview_icon is not, id is preview_icon at the throw.
        int id = R.id.badge_add;
        ImageView imageView = (ImageView) StringUtils.findChildViewById(R.id.badge_add, rootView);
        if (imageView != null) {
            id = R.id.name;
            TextView textView = (TextView) StringUtils.findChildViewById(R.id.name, rootView);
            if (textView != null) {
                id = R.id.preview_icon;
                ImageView previewIcon = (ImageView) StringUtils.findChildViewById(R.id.preview_icon, rootView);
                if (previewIcon != null) {
                    // The root is cast only here, after all three children are found. A root that
                    // is not a RelativeLayout fails with a ClassCastException at this point.
                    return new BarEditorPanelGridItemBinding((RelativeLayout) rootView, imageView, textView, previewIcon);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
