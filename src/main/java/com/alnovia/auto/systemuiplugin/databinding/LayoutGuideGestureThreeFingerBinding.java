/*
 * Wraps a layout whose ConstraintLayout root holds three required children, a FlymeButton, a
 * PAGView and a TextView, and exposes them as final public fields. bind checks them in the order
 * button, animation view, title and stops at the first one for which StringUtils.findViewById
 * returns null; inflate only creates the root and then delegates to bind.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import app.climate.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alnovia.auto.design.widget.FlymeButton;
import com.alnovia.auto.systemuiplugin.R;

import androidx.viewbinding.ViewBinding;

import org.libpag.PAGView;

public final class LayoutGuideGestureThreeFingerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlymeButton btnGestureFinish;

  @NonNull
  public final PAGView pagGesture;

  @NonNull
  public final TextView tvGestureTitle;

  private LayoutGuideGestureThreeFingerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlymeButton btnGestureFinish, @NonNull PAGView pagGesture,
      @NonNull TextView tvGestureTitle) {
    this.rootView = rootView;
    this.btnGestureFinish = btnGestureFinish;
    this.pagGesture = pagGesture;
    this.tvGestureTitle = tvGestureTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideGestureThreeFingerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideGestureThreeFingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand only when asked, so the view that bind receives is the layout
    // root, not the parent.
    View root = inflater.inflate(R.layout.layout_guide_gesture_three_finger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideGestureThreeFingerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives early exits: any break skips the constructor and lands on the error
    // path, with id still holding the last id tried.
    missingId: {
      id = R.id.btn_gesture_finish;
      FlymeButton btnGestureFinish = (FlymeButton) StringUtils.findViewById(id, rootView);
      if (btnGestureFinish == null) {
        break missingId;
      }

      id = R.id.pag_gesture;
      PAGView pagGesture = (PAGView) StringUtils.findViewById(id, rootView);
      if (pagGesture == null) {
        break missingId;
      }

      id = R.id.tv_gesture_title;
      TextView tvGestureTitle = (TextView) StringUtils.findViewById(id, rootView);
      if (tvGestureTitle == null) {
        break missingId;
      }

      return new LayoutGuideGestureThreeFingerBinding((ConstraintLayout) rootView, btnGestureFinish,
          pagGesture, tvGestureTitle);
    }
    // Example: if the button is found but pag_gesture is not, id is still R.id.pag_gesture here,
    // so the message ends with that name in package:id/pag_gesture form; getResourceName itself
    // throws Resources.NotFoundException for an id with no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
