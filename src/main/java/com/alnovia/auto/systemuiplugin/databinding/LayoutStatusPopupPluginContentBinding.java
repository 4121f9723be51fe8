/*
 * Wraps the root of the layout_status_popup_plugin_content layout in a holder that exposes it as a
 * StatusPopupContentPluginLayout, with no child views bound. Callers either inflate the layout
 * through one of the two inflate overloads, both of which end in bind, or pass an already inflated
 * view to bind directly.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.status.popupwindow.StatusPopupContentPluginLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutStatusPopupPluginContentBinding implements ViewBinding {

    private final StatusPopupContentPluginLayout rootView;

    private LayoutStatusPopupPluginContentBinding(StatusPopupContentPluginLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * Only a null view is rejected, with a NullPointerException whose message is just rootView. A
     * non-null view of any other type fails with ClassCastException at the cast instead.
     */
    public static LayoutStatusPopupPluginContentBinding bind(View view) {
        if (view != null) {
            return new LayoutStatusPopupPluginContentBinding((StatusPopupContentPluginLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    public static LayoutStatusPopupPluginContentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LayoutStatusPopupPluginContentBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; parent only supplies layout params. addView runs
        // only when attachToParent is true, so attachToParent true with a null parent throws.
        View root = layoutInflater.inflate(R.layout.layout_status_popup_plugin_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public StatusPopupContentPluginLayout getRoot() {
        return this.rootView;
    }
}
