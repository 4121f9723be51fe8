/*
 * Binding for the charging status icon layout, rooted at a StatusChargingIconLayout with no child
 * views exposed. inflate and bind only produce and cast the root.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.status.defaulticon.StatusChargingIconLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutStatusIconChargingBinding implements ViewBinding {
  private final StatusChargingIconLayout rootView;

  private LayoutStatusIconChargingBinding(StatusChargingIconLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public StatusChargingIconLayout getRoot() {
    return rootView;
  }

  public static LayoutStatusIconChargingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutStatusIconChargingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. The addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_status_icon_charging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutStatusIconChargingBinding bind(View rootView) {
    // With no children to resolve, a null root is the only failure checked. A root of another type
    // fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutStatusIconChargingBinding((StatusChargingIconLayout) rootView);
  }
}
