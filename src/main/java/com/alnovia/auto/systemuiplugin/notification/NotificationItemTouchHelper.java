/*
 * ItemTouchHelper callback that lets notification rows be swiped away but not dragged, and reports
 * touch state to a listener. Selecting a row reports that touching has started. A completed swipe
 * sets a removed flag and passes the holder on. clearView then reports that touching has stopped,
 * together with that flag. getMovementFlags turns off an MzRecyclerView's over-scroll and
 * clearView turns it back on. setCallBack must be called before any gesture, because onSwiped and
 * clearView use mCallBack without a null check.
 */
package com.alnovia.auto.systemuiplugin.notification;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alnovia.auto.design.recyclerview.MzRecyclerView;

public class NotificationItemTouchHelper extends ItemTouchHelper.Callback {
    private NotificationItemTouchHelperCallBack mCallBack;
    /**
     * Set when a swipe completes and cleared on each selection change, so clearView can tell the
     * listener whether the gesture ended in a removal.
     */
    private boolean mRemoved;

    public interface NotificationItemTouchHelperCallBack {
        void onSwiped(RecyclerView.ViewHolder viewHolder);

        void onTouchTypeChanged(boolean touching, boolean removed);
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        this.mRemoved = true;
        this.mCallBack.onSwiped(viewHolder);
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
        super.onSelectedChanged(viewHolder, i);
        this.mRemoved = false;
        // A null holder means no row is selected, so only a real selection is reported as
        // touching.
        if (viewHolder != null) {
            this.mCallBack.onTouchTypeChanged(true, false);
        }
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (recyclerView instanceof MzRecyclerView) {
            ((MzRecyclerView) recyclerView).setOverScrollEnable(true);
        }
        this.mCallBack.onTouchTypeChanged(false, this.mRemoved);
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // ItemTouchHelper asks for these flags when a gesture may start, so over-scroll is
        // switched off here for the duration of the interaction.
        if (recyclerView instanceof MzRecyclerView) {
            ((MzRecyclerView) recyclerView).setOverScrollEnable(false);
        }
        // 3 is UP|DOWN for drag and 12 is LEFT|RIGHT for swipe, so rows swipe horizontally; drag
        // flags are set, but long-press drag is off and onMove rejects every move.
        return ItemTouchHelper.Callback.makeMovementFlags(3, 12);
    }

    public void setCallBack(NotificationItemTouchHelperCallBack notificationItemTouchHelperCallBack) {
        this.mCallBack = notificationItemTouchHelperCallBack;
    }
}
