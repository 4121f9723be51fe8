/*
 * Handles a tap on a row's add icon by reading the adapter's current itemClickListener at click
 * time and then reporting the click to the analytics auto-track helper.
 */
package com.alnovia.auto.hvacapi.ui;

import android.view.View;

import com.alnovia.auto.hvacapi.WidgetInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class WidgetClickListener implements View.OnClickListener {
  public final HvacListAdapter adapter;

  /**
   * Only the adapter is kept from the constructor arguments.
   */
  public WidgetClickListener(HvacListAdapter adapter, WidgetInfo data) {
    this.adapter = adapter;
  }

  @Override
  @SensorsDataInstrumented
  public final void onClick(View view) {
    HvacListAdapter.OnItemClickListener onItemClickListener = this.adapter.itemClickListener;
    if (onItemClickListener != null){
      // the listener interface declares no callback to invoke
    }
    // The click is tracked whether or not a listener is set.
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }
}
