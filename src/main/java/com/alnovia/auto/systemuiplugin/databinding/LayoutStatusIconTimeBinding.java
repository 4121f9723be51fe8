/*
 * Binds the layout_status_icon_time layout, exposing its StatusTimeIconLayout root and four
 * children: a LinearLayout, two TextClocks and a TextView. Both inflate overloads end in bind.
 * bind resolves the children in a fixed order and builds the instance only when all four are
 * present. The first child that comes back null stops the remaining lookups, and bind throws a
 * NullPointerException carrying that child's resource name.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import app.climate.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.status.defaulticon.StatusTimeIconLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutStatusIconTimeBinding implements ViewBinding {
  @NonNull
  private final StatusTimeIconLayout rootView;

  /**
   * LinearLayout for the 12-hour display, the first view bind looks up.
   */
  @NonNull
  public final LinearLayout layoutStatusIconTime12Layout;

  /**
   * TextClock for the 12-hour time, looked up second.
   */
  @NonNull
  public final TextClock layoutStatusIconTime12Textview;

  /**
   * TextClock for the 24-hour time, looked up third.
   */
  @NonNull
  public final TextClock layoutStatusIconTime24Textview;

  /**
   * TextView looked up last, so it is checked only if the three views before it exist.
   */
  @NonNull
  public final TextView layoutStatusIconTimeFlagTextview;

  private LayoutStatusIconTimeBinding(@NonNull StatusTimeIconLayout rootView,
      @NonNull LinearLayout layoutStatusIconTime12Layout,
      @NonNull TextClock layoutStatusIconTime12Textview,
      @NonNull TextClock layoutStatusIconTime24Textview,
      @NonNull TextView layoutStatusIconTimeFlagTextview) {
    this.rootView = rootView;
    this.layoutStatusIconTime12Layout = layoutStatusIconTime12Layout;
    this.layoutStatusIconTime12Textview = layoutStatusIconTime12Textview;
    this.layoutStatusIconTime24Textview = layoutStatusIconTime24Textview;
    this.layoutStatusIconTimeFlagTextview = layoutStatusIconTimeFlagTextview;
  }

  @Override
  @NonNull
  public StatusTimeIconLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusIconTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so parent can still supply layout params. addView runs only for
   * attachToParent true, which requires parent to be non-null.
   */
  @NonNull
  public static LayoutStatusIconTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_status_icon_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusIconTimeBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      // id is reassigned before every lookup, so it always holds the id of the view being checked.
      // After a break, it therefore identifies the first missing view.
      id = R.id.layout_status_icon_time_12_layout;
      LinearLayout layoutStatusIconTime12Layout = (LinearLayout) StringUtils.findChildViewById(id, rootView);
      if (layoutStatusIconTime12Layout == null) {
        break missingId;
      }

      // Worked case: if the 12-hour layout is found but this TextClock is null, the block is left
      // with id set to layout_status_icon_time_12_textview. The 24-hour and flag views are then
      // never looked up.
      id = R.id.layout_status_icon_time_12_textview;
      TextClock layoutStatusIconTime12Textview = (TextClock) StringUtils.findChildViewById(id, rootView);
      if (layoutStatusIconTime12Textview == null) {
        break missingId;
      }

      id = R.id.layout_status_icon_time_24_textview;
      TextClock layoutStatusIconTime24Textview = (TextClock) StringUtils.findChildViewById(id, rootView);
      if (layoutStatusIconTime24Textview == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means all four children were found.
      id = R.id.layout_status_icon_time_flag_textview;
      TextView layoutStatusIconTimeFlagTextview = (TextView) StringUtils.findChildViewById(id, rootView);
      if (layoutStatusIconTimeFlagTextview == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a
      // StatusTimeIconLayout.
      return new LayoutStatusIconTimeBinding((StatusTimeIconLayout) rootView,
          layoutStatusIconTime12Layout, layoutStatusIconTime12Textview,
          layoutStatusIconTime24Textview, layoutStatusIconTimeFlagTextview);
    }
    // Resolves the id of the first missing child into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
