/*
 * Binds the sysui_overlay_window layout, a FrameLayout root whose one required child is the
 * ViewStub bar_editor_panel_stub. bind checks for the stub first, throws with its resource name if
 * it is absent, and then casts the root. Both inflate overloads inflate without attaching, attach
 * through addView when asked, and then call bind.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import app.climate.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.alnovia.auto.systemuiplugin.R;

import androidx.viewbinding.ViewBinding;

public final class SysuiOverlayWindowBinding implements ViewBinding {

    /**
     * Final and set once by bind, so it keeps referring to the ViewStub object found at bind time,
     * even after ViewStub.inflate removes that stub from the hierarchy.
     */
    public final ViewStub barEditorPanelStub;

    private final FrameLayout rootView;

    private SysuiOverlayWindowBinding(FrameLayout rootView, ViewStub barEditorPanelStub) {
        this.rootView = rootView;
        this.barEditorPanelStub = barEditorPanelStub;
    }

    public static SysuiOverlayWindowBinding bind(View view) {
        ViewStub barEditorPanelStub = (ViewStub) StringUtils.findChildViewById(R.id.bar_editor_panel_stub, view);
        if (barEditorPanelStub != null) {
            return new SysuiOverlayWindowBinding((FrameLayout) view, barEditorPanelStub);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.bar_editor_panel_stub)));
    }

    public static SysuiOverlayWindowBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Attaching is done by addView only when attachToParent is true, so parent must be non-null.
     */
    public static SysuiOverlayWindowBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.sysui_overlay_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
