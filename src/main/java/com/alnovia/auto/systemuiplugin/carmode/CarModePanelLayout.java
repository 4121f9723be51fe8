/*
 * Shows a car-mode title inside the popup panel and positions it. getWidgets caches the title view
 * and two margin dimensions. setWidgets turns those values into the title's margins, so getWidgets
 * has to run before setWidgets or setCarModeTitle.
 */
package com.alnovia.auto.systemuiplugin.carmode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.status.popupwindow.StatusPopupContentBaseLayout;

public class CarModePanelLayout extends StatusPopupContentBaseLayout {

    private TextView mCarMode;
    private int mContentMargin;
    private int mVerticalMargin;

    public CarModePanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getDescribe() {
        // Returns the runtime class's simple name, so a subclass reports its own name.
        return this.getClass().getSimpleName();
    }

    @Override
    public void getWidgets() {
        super.getWidgets();
        mCarMode = (TextView) findViewById(R.id.textview_car_mode);
        mContentMargin = mContext.getResources().getDimensionPixelSize(R.dimen.status_plugin_dialog_margin);
        mVerticalMargin = mContext.getResources().getDimensionPixelSize(R.dimen.car_mode_panel_vertical_margin);
    }

    public void setCarModeTitle(String title) {
        // Needs getWidgets to have run first, because mCarMode stays null until then.
        mCarMode.setText(title);
    }


    @Override
    public void setWidgets() {
        super.setWidgets();
        RelativeLayout.LayoutParams carModeLp = (RelativeLayout.LayoutParams) mCarMode.getLayoutParams();
        // The start and end margins truncate the shade's empty size before adding the margin,
        // while the bottom margin truncates the sum. For example, an empty size of 12.6 with
        // margins 20 and 8 gives a start of 32 and a bottom of 20.
        carModeLp.setMarginStart((int) mShadeView.getEmptySize() + mContentMargin);
        carModeLp.setMarginEnd((int) mShadeView.getEmptySize() + mContentMargin);
        carModeLp.bottomMargin = (int) (mShadeView.getEmptySize() + mVerticalMargin);
        // The top margin adds the arrow height instead of the empty size.
        carModeLp.topMargin = mShadeView.getArrowHeight() + mVerticalMargin;
    }

}
