/*
 * Binds layout_car_mode_panel, whose root is a CarModePanelLayout holding one TextView,
 * textviewCarMode. inflate builds the tree and calls bind, which looks up the text view by id.
 * bind throws with the id's name when that lookup gives null, and otherwise casts the root and
 * builds the binding.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import app.climate.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.carmode.CarModePanelLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutCarModePanelBinding implements ViewBinding {
  @NonNull
  private final CarModePanelLayout rootView;

  @NonNull
  public final TextView textviewCarMode;

  private LayoutCarModePanelBinding(@NonNull CarModePanelLayout rootView,
      @NonNull TextView textviewCarMode) {
    this.rootView = rootView;
    this.textviewCarMode = textviewCarMode;
  }

  @Override
  @NonNull
  public CarModePanelLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCarModePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only for layout params; attaching is done here with addView so bind receives the
   * new root, and parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutCarModePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_car_mode_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCarModePanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textview_car_mode;
      // A view with this id that is not a TextView throws ClassCastException on the cast rather
      // than reaching the null check.
      TextView textviewCarMode = (TextView) StringUtils.requireViewById(id, rootView);
      if (textviewCarMode == null) {
        break missingId;
      }

      // The root is cast only after the text view is found, and it must be a CarModePanelLayout.
      return new LayoutCarModePanelBinding((CarModePanelLayout) rootView, textviewCarMode);
    }
    // Reached only through the break above; id still holds textview_car_mode, the only id looked
    // up, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
