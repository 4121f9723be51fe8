/*
 * Stand-in for car-ui-lib's ListPreferenceFragment: a single choice list. a() and b() are the
 * check-change and scroll-to-selection steps that com.android.car.ui.preference.SingleChoiceCheckListener and PostedTaskRunnable run for
 * it.
 */
package com.android.car.ui.preference;

import androidx.fragment.app.Fragment;

import com.android.car.ui.recyclerview.CarUiContentListItem;
import com.android.car.ui.recyclerview.CarUiListItemAdapter;
import com.android.car.ui.recyclerview.CarUiRecyclerView;

import java.util.List;

public class ListPreferenceFragment extends Fragment {
    private CarUiContentListItem mSelectedItem;
    private int mSelectedIndex = -1;

    /** A row was checked or unchecked: only one row stays checked. */
    public static void a(ListPreferenceFragment fragment, CarUiListItemAdapter adapter, List items,
            CarUiContentListItem item, boolean checked) {
        if (!checked) {
            return;
        }
        if (fragment.mSelectedItem != null && fragment.mSelectedItem != item) {
            fragment.mSelectedItem.setChecked(false);
            adapter.notifyItemChanged(items.indexOf(fragment.mSelectedItem));
        }
        fragment.mSelectedItem = item;
        fragment.mSelectedIndex = items.indexOf(item);
        adapter.notifyItemChanged(fragment.mSelectedIndex);
    }

    /** Scrolls the list to the selected row. */
    public static void b(ListPreferenceFragment fragment, CarUiRecyclerView recyclerView) {
        if (fragment.mSelectedIndex >= 0) {
            recyclerView.scrollToPosition(fragment.mSelectedIndex);
        }
    }
}
