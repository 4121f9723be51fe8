package scrollbar;

import androidx.recyclerview.widget.RecyclerView;

import com.alnovia.auto.design.scrollbarview.MzScrollBarView;

/**
 * Points a scroll bar at the list it shows: the bar then follows the list's scrolling.
 */
public final class ScrollBarBinder {
    private ScrollBarBinder() {
    }

    public static void bind(RecyclerView recyclerView, MzScrollBarView scrollBarView) {
        scrollBarView.setRecyclerView(recyclerView);
    }
}
