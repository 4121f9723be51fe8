/*
 * Stand-in for car-ui-lib's CarUiContentListItem: one list row with a checked state, and the
 * listener type told when that state changes.
 */
package com.android.car.ui.recyclerview;

public class CarUiContentListItem {
    /** Told when the item's checked state changes. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(CarUiContentListItem item, boolean isChecked);
    }

    private boolean mIsChecked;

    public boolean isChecked() {
        return mIsChecked;
    }

    public void setChecked(boolean checked) {
        mIsChecked = checked;
    }
}
