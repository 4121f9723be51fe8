/*
 * Hosts a full-size RecyclerView laid out as flexbox rows and fills it from the widget list
 * fetched from HvacApiManager's connection during construction. Callers then push changes:
 * onWidgetChange replaces the list, setInstalledWidgetIds marks installed ids and sets the
 * free-cell budget to 4 minus their summed widths, and setSupportCellWidth sets the budget
 * directly. Each of these ends in notifyDataSetChanged so rows re-evaluate their enabled state. A
 * DragEventListener attached to another view receives drags started from rows. It refreshes the
 * list when a drag ends and restores the dragged row's visibility until a drop has been recorded.
 */
package com.alnovia.auto.hvacapi.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.hvac.HvacApiManager;

import com.alnovia.auto.hvacapi.WidgetInfo;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

@Keep
public class HvacListWidget extends FrameLayout {
    private static final String TAG = "HvacListWidget";
    public static final int DOCK_INDEX = 0;
    private RecyclerView mRecyclerView;
    private List<WidgetInfo> mAllWidgetInfos;
    private FlexboxLayoutManager mLayoutManager;

    private Context mContext;
    private ItemTouchHelper itemTouchHelper;

    private int[] mInstalledIds;
    private OnWidgetChangedCallback mOnWidgetChangedCallback;

    public interface OnWidgetChangedCallback {
    }

    private HvacListAdapter mHvacListAdapter;

    /**
     * Static accessor used by the inner drag listener; it returns the same adapter as
     * getHvacListAdapter.
     */
    public static HvacListAdapter getAdapter(HvacListWidget thiss) {
        return thiss.mHvacListAdapter;
    }

    public HvacListWidget(@NonNull Context context) {
        super(context);
        init(context);
    }

    public HvacListWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HvacListWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HvacListWidget(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The adapter must exist before load runs, because update writes its list into the adapter.
     * The click listener is assigned only after the first load.
     */
    private void init(Context context) {
        mContext = context;

        mRecyclerView = new RecyclerView(context);

        mLayoutManager = new FlexboxLayoutManager(context);
        // row direction, items packed to the start
        mLayoutManager.setFlexDirection(0);
        mLayoutManager.setJustifyContent(0);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The RecyclerView fills the whole frame.
        addView(mRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mHvacListAdapter = new HvacListAdapter(mContext);
        mRecyclerView.setAdapter(mHvacListAdapter);

        // Runs synchronously inside every constructor, so the remote list is fetched on the thread
        // that builds the view.
        load();

        mHvacListAdapter.itemClickListener = new HvacListAdapter.OnItemClickListener() {
        };
    }

    /**
     * A RemoteException leaves the list null, which update turns into an empty adapter list.
     */
    private void load() {
        List<WidgetInfo> widgetInfos;
        try {
            widgetInfos = HvacApiManager.getInstance().connection.getWidgetList();
        } catch (RemoteException e) {
            e.printStackTrace();
            widgetInfos = null;
        }
        mAllWidgetInfos = widgetInfos;
        update(mAllWidgetInfos);
    }

    private void update(List<WidgetInfo> widgetInfos) {
        Log.e(TAG, "update " + widgetInfos);
        // Null is swapped for a fresh empty list, so this path never leaves the adapter holding
        // null.
        if (widgetInfos == null) {
            mHvacListAdapter.widgetInfos = new ArrayList<>();
            mHvacListAdapter.notifyDataSetChanged();
            return;
        }
        // The list is stored by reference, so later changes the caller makes to it show up after
        // the next notify.
        mHvacListAdapter.widgetInfos = widgetInfos;
        mHvacListAdapter.notifyDataSetChanged();
    }

    public HvacListAdapter getHvacListAdapter() {
        return mHvacListAdapter;
    }

    /**
     * Returns the adapter's live list, not a copy.
     */
    public List<WidgetInfo> getWidgetInfos() {
        return mHvacListAdapter.widgetInfos;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void onWidgetChange(List<WidgetInfo> allWidgetInfos) {
        update(allWidgetInfos);
    }

    /**
     * For each id, the first entry with that id adds its width, ids without an entry add nothing,
     * and a repeated id counts twice. For example, ids {7, 9} with widths 1 and 2 give width 3, so
     * the budget becomes 1. The budget can go below zero, which disables every row. The method
     * always returns true.
     */
    public boolean setInstalledWidgetIds(int[] ids) {
        mHvacListAdapter.installedIds = ids;


        int width = 0;
        // Null or empty ids leave width at 0, so the budget goes back to 4.
        if (ids != null && ids.length > 0) {
            int[] installedIds = mHvacListAdapter.installedIds;
            for (int installedId : installedIds) {
                // Widths come from the adapter's current list, so ids set before the list is
                // loaded count as zero width.
                for (WidgetInfo info : mHvacListAdapter.widgetInfos) {
                    if (info.getId() == installedId) {
                        int targetCellWidth = info.getTargetCellWidth();
                        width += targetCellWidth;
                        break;
                    }
                }
            }
        }
        mHvacListAdapter.supportCellWidth = 4 - width;
        mHvacListAdapter.notifyDataSetChanged();

        return true;
    }


    /**
     * Overrides the budget without touching installedIds, and the next setInstalledWidgetIds call
     * recomputes it.
     */
    public void setSupportCellWidth(int supportCellWidth) {
        mHvacListAdapter.supportCellWidth = supportCellWidth;
        mHvacListAdapter.notifyDataSetChanged();

    }


    /**
     * Each call attaches a new listener, each with its own dropped flag.
     */
    public void setOnDragListener(View view) {
        view.setOnDragListener(new DragEventListener());
    }

    public void setOnWidgetChangedCallback(OnWidgetChangedCallback callback) {
    }

    public final class DragEventListener implements OnDragListener {
        /**
         * Set on the first ACTION_DROP and never cleared, so from then on this listener no longer
         * changes the dragged row's visibility.
         */
        public boolean dropped = false;

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public final boolean onDrag(View viewSource, DragEvent dragEvent) {
            // Returning true for every action, including ACTION_DRAG_STARTED, keeps this view
            // receiving the rest of the drag's events.
            switch (dragEvent.getAction()) {
                case DragEvent.ACTION_DROP:
                    Log.e(TAG, "ACTION_DROP");
                    dropped = true;
                    Log.e(TAG, "viewSource "+viewSource.getTag());
                    // The tag is checked for null before toString is called on it.
                    if (viewSource.getTag() != null){
                        if ("dock".equals(viewSource.getTag().toString())) {
                            // no action for drops on the dock
                        }
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    Log.e(TAG, "ACTION_DRAG_ENTERED");
                    Log.e(TAG, "ACTION_DRAG_ENTERED"+" "+viewSource.getTag());

                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    Log.e(TAG, "ACTION_DRAG_EXITED");
                    Log.e(TAG, "ACTION_DRAG_EXITED"+" "+viewSource.getTag());
                    break;

                case DragEvent.ACTION_DRAG_STARTED:
                    Log.e(TAG, "ACTION_DRAG_STARTED");

                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    Log.e(TAG, "ACTION_DRAG_ENDED"+dragEvent.getX() +" y "+dragEvent.getY());
                    // Rebinding every row resets each row's alpha from its availability, which
                    // undoes the 0.3 dimming applied when the drag started. The case then falls
                    // through to the break below.
                    getAdapter(HvacListWidget.this).notifyDataSetChanged();
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
            }
            // Runs after every action. The local state is the row view that
            // WidgetDragStartListener passed to startDrag.
            if (!this.dropped) {
                ((View) dragEvent.getLocalState()).setVisibility(View.VISIBLE);
            }
            return true;

        }
    }
}
