/*
 * Builds a typed holder for a layout whose ConstraintLayout root holds one required PAGView.
 * Callers either use inflate, which creates the root and passes it to bind, or hand an already
 * inflated root straight to bind.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import app.climate.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alnovia.auto.systemuiplugin.R;

import androidx.viewbinding.ViewBinding;

import org.libpag.PAGView;

public final class LayoutGuideGestureControlCenterSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PAGView pagGesture;

  private LayoutGuideGestureControlCenterSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull PAGView pagGesture) {
    this.rootView = rootView;
    this.pagGesture = pagGesture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideGestureControlCenterSecondBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideGestureControlCenterSecondBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root rather
    // than parent, which bind needs, while parent still supplies layout params; a true
    // attachToParent with a null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_guide_gesture_control_center_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideGestureControlCenterSecondBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, the code below still knows which view
      // was missing.
      id = R.id.pag_gesture;
      PAGView pagGesture = (PAGView) StringUtils.findViewById(id, rootView);
      if (pagGesture == null) {
        break missingId;
      }

      return new LayoutGuideGestureControlCenterSecondBinding((ConstraintLayout) rootView,
          pagGesture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
