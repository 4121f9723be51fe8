/*
 * Binds a layout whose root is itself a TextView with no child views, so the binding exposes only
 * that root.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnovia.auto.systemuiplugin.R;

import androidx.viewbinding.ViewBinding;

public final class FlymeAutoB1MediumTextviewBinding implements ViewBinding {
    private final TextView rootView;

    private FlymeAutoB1MediumTextviewBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override // binding.CarControlManager
    public TextView getRoot() {
        return this.rootView;
    }

    public static FlymeAutoB1MediumTextviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FlymeAutoB1MediumTextviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. A null parent with attachToParent true throws a
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.flyme_auto_b1_medium_textview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FlymeAutoB1MediumTextviewBinding bind(View rootView) {
        // No child lookups are needed. bind only guards against a null root, throwing a
        // NullPointerException with the message "rootView", then casts it. A root that is not a
        // TextView fails with a ClassCastException.
        if (rootView != null) {
            return new FlymeAutoB1MediumTextviewBinding((TextView) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
