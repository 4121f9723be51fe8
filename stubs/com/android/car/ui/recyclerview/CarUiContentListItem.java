/*
 * Stand-in for car-ui-lib's CarUiContentListItem (the library is not served here): one list row
 * with a title and a checked state, telling its listener when the state changes.
 */
package com.android.car.ui.recyclerview;

public class CarUiContentListItem {
    /** Told when the item's checked state changes. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(CarUiContentListItem item, boolean isChecked);
    }

    private CharSequence mTitle;
    private boolean mIsChecked;
    private OnCheckedChangeListener mListener;

    public CharSequence getTitle() {
        return mTitle;
    }

    public void setTitle(CharSequence title) {
        mTitle = title;
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public void setChecked(boolean checked) {
        if (mIsChecked == checked) {
            return;
        }
        mIsChecked = checked;
        if (mListener != null) {
            mListener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }
}
