/*
 * Binding for the DMS/OMS status icon layout, rooted at a StatusDmsOmsIconLayout and exposing a
 * single icon image view. Both inflate overloads end in bind, which looks the icon up by id. bind
 * returns the binding only when the icon is found, and otherwise throws with that id's resource
 * name.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import app.climate.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.status.defaulticon.StatusDmsOmsIconLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutStatusIconDmsOmsBinding implements ViewBinding {
  private final StatusDmsOmsIconLayout rootView;

  /**
   * Found under layout_status_icon_dms_oms_icon_imageview and cast to ImageView in bind, so a view
   * of another class there fails with ClassCastException.
   */
  public final ImageView layoutStatusIconDmsOmsIconImageview;

  private LayoutStatusIconDmsOmsBinding(StatusDmsOmsIconLayout rootView,
      ImageView layoutStatusIconDmsOmsIconImageview) {
    this.rootView = rootView;
    this.layoutStatusIconDmsOmsIconImageview = layoutStatusIconDmsOmsIconImageview;
  }

  @Override
  public StatusDmsOmsIconLayout getRoot() {
    return rootView;
  }

  public static LayoutStatusIconDmsOmsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutStatusIconDmsOmsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout params. addView needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_status_icon_dms_oms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutStatusIconDmsOmsBinding bind(View rootView) {
    int id;
    // id is assigned before the single lookup, so a null result breaks out with id still holding
    // the icon's id for the message.
    missingId: {
      id = R.id.layout_status_icon_dms_oms_icon_imageview;
      ImageView layoutStatusIconDmsOmsIconImageview = (ImageView) StringUtils.findChildViewById(id, rootView);
      if (layoutStatusIconDmsOmsIconImageview == null) {
        break missingId;
      }

      return new LayoutStatusIconDmsOmsBinding((StatusDmsOmsIconLayout) rootView,
          layoutStatusIconDmsOmsIconImageview);
    }
    // The only id that can reach this point is the icon image view's, so the message ends with the
    // package:id/entry name of layout_status_icon_dms_oms_icon_imageview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
