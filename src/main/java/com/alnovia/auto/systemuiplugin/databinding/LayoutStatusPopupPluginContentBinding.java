package com.alnovia.auto.systemuiplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.status.popupwindow.StatusPopupContentPluginLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutStatusPopupPluginContentBinding implements ViewBinding {

    private final StatusPopupContentPluginLayout rootView;

    private LayoutStatusPopupPluginContentBinding(StatusPopupContentPluginLayout statusPopupContentPluginLayout) {
        this.rootView = statusPopupContentPluginLayout;
    }

    /**
     * Wraps an existing view. A null view throws NullPointerException("rootView"). A view that is
     * not a StatusPopupContentPluginLayout fails the cast with ClassCastException.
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

    public static LayoutStatusPopupPluginContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The inflater never attaches here; viewGroup only supplies layout params. addView runs
        // only when z is true, so z true with a null viewGroup throws.
        View viewInflate = layoutInflater.inflate(R.layout.layout_status_popup_plugin_content, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public StatusPopupContentPluginLayout getRoot() {
        return this.rootView;
    }
}
