package com.android.car.ui.preference;

import com.android.car.ui.recyclerview.CarUiContentListItem;
import com.android.car.ui.recyclerview.CarUiListItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Check-change listener bound to one fragment, adapter and item list; each toggle is passed with
 * those three and the checked state to ListPreferenceFragment.a.
 */
public final class d implements CarUiContentListItem.OnCheckedChangeListener {
    public final ListPreferenceFragment a;
    public final CarUiListItemAdapter b;
    public final List c;

    public d(ListPreferenceFragment listPreferenceFragment, CarUiListItemAdapter carUiListItemAdapter, ArrayList arrayList) {
        this.a = listPreferenceFragment;
        this.b = carUiListItemAdapter;
        this.c = arrayList;
    }

    @Override // com.android.car.ui.recyclerview.CarUiContentListItem.OnCheckedChangeListener
    public final void onCheckedChanged(CarUiContentListItem carUiContentListItem, boolean checked) {
        ListPreferenceFragment.a(this.a, this.b, this.c, carUiContentListItem, checked);
    }
}
