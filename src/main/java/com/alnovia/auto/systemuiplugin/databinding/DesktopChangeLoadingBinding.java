/*
 * Binds the desktop change loading layout, a FrameLayout root holding one required PAGView.
 * inflate inflates and optionally attaches it. bind checks for the PAGView and uses the root for
 * both rootView and parentPanel.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import app.climate.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alnovia.auto.systemuiplugin.R;

import androidx.viewbinding.ViewBinding;

import org.libpag.PAGView;

public final class DesktopChangeLoadingBinding implements ViewBinding {
    public final FrameLayout parentPanel;
    public final PAGView pagviewLoading;
    private final FrameLayout rootView;

    /**
     * The parameter order is root, PAGView, parentPanel, which differs from the field order. bind
     * passes the same FrameLayout as the first and last arguments.
     */
    private DesktopChangeLoadingBinding(FrameLayout rootView, PAGView pagviewLoading, FrameLayout parentPanel) {
        this.rootView = rootView;
        this.pagviewLoading = pagviewLoading;
        this.parentPanel = parentPanel;
    }

    @Override // binding.CarControlManager
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static DesktopChangeLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DesktopChangeLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. A null parent with attachToParent true fails at
        // addView with a NullPointerException.
        View root = inflater.inflate(R.layout.desktop_change_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DesktopChangeLoadingBinding bind(View rootView) {
        PAGView pagviewLoading = (PAGView) StringUtils.findChildViewById(R.id.pagview_loading, rootView);
        if (pagviewLoading != null) {
            // The root is cast only after the PAGView is found. A root that is not a FrameLayout
            // fails with a ClassCastException here.
            return new DesktopChangeLoadingBinding((FrameLayout) rootView, pagviewLoading, (FrameLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(R.id.pagview_loading);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
