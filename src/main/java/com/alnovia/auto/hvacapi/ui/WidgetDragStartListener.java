/*
 * Starts a drag when a list row is long-pressed, then dims the row to 30%. The row's adapter
 * position travels both as the clip's plain text and as a "position" extra. The preview image is
 * used as the drag shadow, and the pressed view is passed as the local state.
 */
package com.alnovia.auto.hvacapi.ui;

import android.content.ClipData;
import android.content.ClipDescription;
import android.os.PersistableBundle;
import android.view.View;

public final class WidgetDragStartListener implements View.OnLongClickListener {
  public final HvacListAdapter.WidgetViewHolder holder;

  public WidgetDragStartListener(HvacListAdapter.WidgetViewHolder viewHolder) {
    this.holder = viewHolder;
  }

  @Override
  public final boolean onLongClick(View view) {
    HvacListAdapter.WidgetViewHolder viewHolder = this.holder;
    // The position is read at press time, so it reflects moves since binding. It is
    // RecyclerView.NO_POSITION (-1) if the holder has no current position.
    int index = viewHolder.getAdapterPosition();

    ClipData dragData = ClipData.newPlainText("", index + "");
    PersistableBundle bundle = new PersistableBundle();
    bundle.putInt("position", index);
    ClipDescription description = dragData.getDescription();
    description.setExtras(bundle);
    // The pressed view, passed as local state, is what DragEventListener later makes visible
    // again. Flags of 0 keep the drag within this window.
    view.startDrag(dragData, new View.DragShadowBuilder(viewHolder.previewImage),view,0);
    view.setAlpha(.3f);
    // Returning true consumes the long press.
    return true;
  }
}
