/*
 * Binding for the account status icon layout, rooted at a StatusAccountIconLayout with no child
 * views exposed. inflate and bind only produce and cast the root.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.status.defaulticon.accounticon.StatusAccountIconLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutStatusIconAccountBinding implements ViewBinding {
  private final StatusAccountIconLayout rootView;

  private LayoutStatusIconAccountBinding(StatusAccountIconLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public StatusAccountIconLayout getRoot() {
    return rootView;
  }

  public static LayoutStatusIconAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutStatusIconAccountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout params. addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_status_icon_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutStatusIconAccountBinding bind(View rootView) {
    // There are no children to look up, so a null root is the only case reported here. A root of
    // another type fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutStatusIconAccountBinding((StatusAccountIconLayout) rootView);
  }
}
