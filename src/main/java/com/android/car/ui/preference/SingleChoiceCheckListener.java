/*
 * Forwards each checked change of a single-choice list item, along with the fragment, adapter and
 * item list it was built with, to a static method of ListPreferenceFragment.
 */
package com.android.car.ui.preference;

import com.android.car.ui.recyclerview.CarUiContentListItem;
import com.android.car.ui.recyclerview.CarUiListItemAdapter;

import java.util.ArrayList;
import java.util.List;

public final class SingleChoiceCheckListener implements CarUiContentListItem.OnCheckedChangeListener {
    public final ListPreferenceFragment fragment;
    public final CarUiListItemAdapter adapter;
    public final List items;

    public SingleChoiceCheckListener(ListPreferenceFragment listPreferenceFragment, CarUiListItemAdapter carUiListItemAdapter, ArrayList arrayList) {
        this.fragment = listPreferenceFragment;
        this.adapter = carUiListItemAdapter;
        // The list is kept by reference, so later changes to the caller's ArrayList are seen here.
        this.items = arrayList;
    }

    @Override // com.android.car.ui.recyclerview.CarUiContentListItem.OnCheckedChangeListener
    public final void onCheckedChanged(CarUiContentListItem carUiContentListItem, boolean checked) {
        // The stored fields go first, then the changed item and its new checked state.
        ListPreferenceFragment.a(this.fragment, this.adapter, this.items, carUiContentListItem, checked);
    }
}
