package com.alnovia.auto.design.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager of the design library. Callers may add page-change listeners straight to
 * {@link #mOnPageChangeListeners} (created on demand) and switch pages without animation through
 * {@link #setCurrentItemInternal}.
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {
    /** Listeners told of page changes, after those added through addOnPageChangeListener. */
    public List<OnPageChangeListener> mOnPageChangeListeners;
    /** Cleared by callers before a programmatic page switch; a switch always takes effect here. */
    public boolean mPopulatePending;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (OnPageChangeListener l : listeners()) {
                    l.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                for (OnPageChangeListener l : listeners()) {
                    l.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (OnPageChangeListener l : listeners()) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private List<OnPageChangeListener> listeners() {
        return mOnPageChangeListeners == null ? new ArrayList<>() : new ArrayList<>(mOnPageChangeListeners);
    }

    /** Shows page {@code item}; {@code smoothScroll} animates the switch. */
    public void setCurrentItemInternal(int item, int velocity, boolean smoothScroll, boolean always) {
        mPopulatePending = false;
        setCurrentItem(item, smoothScroll);
    }
}
