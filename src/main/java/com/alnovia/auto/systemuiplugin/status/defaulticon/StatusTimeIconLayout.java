/*
 * Shows the status-bar clock either as a 12-hour view (an AM/PM flag beside an h:mm clock) or as a
 * 24-hour HH:mm clock, and fades between the two when the time-format car property changes.
 * getWidgets must run first. It looks up the views and managers, seeds mTimeFormat with the
 * 24-hour value, and registers for property and car-connection callbacks. setWidgets then sets the
 * clock patterns and runs the first changeFormat. Text watchers on both clocks remeasure each
 * layout's width, and updateStatusIconWidthIfNeed pushes the width that matches mTimeFormat into
 * the shared StatusIconInfo and the background drawable.
 */
package com.alnovia.auto.systemuiplugin.status.defaulticon;

import android.animation.AnimatorSet;
import android.car.Car;
import android.content.Context;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import com.android.systemui.car.CarServiceProvider;
import com.jallatec.xui.adaptapi.car.IWrapper;
import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.status.StatusContentLayout;
import com.alnovia.auto.systemuiplugin.status.StatusIconInfo;
import com.alnovia.auto.systemuiplugin.status.StatusUniversalIconLayout;
import com.alnovia.auto.systemuiplugin.status.manager.StatusAnimManager;
import com.alnovia.auto.systemuiplugin.status.manager.StatusDialogManager;
import com.alnovia.auto.systemuiplugin.status.manager.StatusIconManager;
import com.alnovia.auto.systemuiplugin.status.popupwindow.StatusPopupContentBaseLayout;
import com.alnovia.auto.systemuiplugin.time.DatePanelLayout;

import java.util.Calendar;

import property.PropertyValueHolder;

public class StatusTimeIconLayout extends StatusUniversalIconLayout {
    private static final String TAG = "StatusTimeLayout";
    private CarServiceProvider mCarServiceProvider;
    private StatusAnimManager mAnimManager;
    private StatusDialogManager mStatusDialogManager;
    /**
     * Pixel widths the icon needs in 12-hour and 24-hour mode, recomputed by getTextViewWidth when
     * clock text, language or icon info changes.
     */
    private int mCurrent12Width;
    private int mCurrent24Width;
    /**
     * Press margin passed together with the width to the background drawable's edge size.
     */
    private int mMargin;
    private LinearLayout mTime12Layout;
    private TextView mTimeFlagTextView;
    private TextClock mTime12TextView;
    private TextClock mTime24TextView;
    /**
     * Current time-format property value; it holds the 24-hour value from getWidgets until the car
     * reports a value.
     */
    private int mTimeFormat;

    /**
     * The running format-change animation, kept so the next changeFormat can cancel it before
     * starting its own.
     */
    private AnimatorSet mAlphaAnimator;
    private DatePanelLayout mDatePanelLayout;
    /**
     * Wrapped id of the time-format property, used both to read its value on connection and to
     * filter property callbacks.
     */
    private IWrapper.IPropertyId mPropertyId;
    private int mSpace;
    /**
     * Views returned for UI-mode changes; the array holds nulls until setWidgets fills it.
     */
    private View[] mViews;

    /**
     * On car connection, reads the current format and applies it.
     */
    private final CarServiceProvider.CarConnectionListener mListener = car -> initializeTimeFormat(car);

    private final CarServiceProvider.PropertyListener mPropertyChangeListener = new CarServiceProvider.PropertyListener() {
        @Override
        public void onPropertyIdChanged(final IWrapper.IPropertyId property, final int value) {
            // Callbacks arrive for every property, so only the time-format id is handled;
            // mPropertyId must already be set by getWidgets.
            if (property.getPropertyId() == mPropertyId.getPropertyId()) {
                // An unchanged value returns early, so the fade is not replayed.
                if (value == mTimeFormat) return;
                mTimeFormat = value;
                Log.i(TAG, "OnChangeEvent -> " + mTimeFormat);
                changeFormat();
            }
        }

        @Override
        public void onPropertyIdChanged(IWrapper.IPropertyId property, boolean value) {
        }

        @Override
        public void onPropertyObserverChange(int id, PropertyValueHolder propertyValue) {

        }
    };

    public StatusTimeIconLayout(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Resizes the icon for the current format, then fades to the matching clock view. The
     * animation depends on both format and hour. For hours 13 to 23, the whole 12-hour group is
     * swapped with the 24-hour clock. For hours 0 to 12, the 12-hour format animates only the
     * flag, while the 24-hour format uses a viewless animation whose onDone sets the final alphas.
     */
    private void changeFormat() {
        Log.i(TAG, "Change format -> " + mTimeFormat);
        // Stops any fade still running so two animations don't drive the same views at once.
        if (mAlphaAnimator != null) {
            mAlphaAnimator.cancel();
        }
        // The width is set before the fade, so the icon slot already fits the text being faded in.
        updateStatusIconWidthIfNeed();

        final Calendar now = Calendar.getInstance();
        final int hour = now.get(Calendar.HOUR_OF_DAY);
        AnimatorSet animatorSet;
        if (537856001 == mTimeFormat) {
            // Hours 13 to 23 take this branch, for example 15:00 (hour 15 > 12); 12:30 has hour 12
            // and takes the else branch.
            if (hour > 12) {
                animatorSet = mAnimManager.getStatusTimeIconChangeFormatAnim(mTime12Layout,mTime24TextView,true , new StatusAnimManager.StatusAnimManagerCallBack() {
                    @Override
                    public void onStart() {
                        StatusAnimManager.StatusAnimManagerCallBack.super.onStart();
                        mTimeFlagTextView.setAlpha(1.0f);
                        mTime12TextView.setAlpha(1.0f);
                    }

                    @Override
                    public void onDone(String reason) {
                        StatusAnimManager.StatusAnimManagerCallBack.super.onDone(reason);
                        mTime12Layout.setAlpha(1.0f);
                        mTime24TextView.setAlpha(0.0f);
                    }
                });

            } else {
                // Only the AM/PM flag is passed to the animation; onStart switches the clock
                // alphas directly.
                animatorSet = mAnimManager.getStatusTimeIconChangeFormatAnim2(mTimeFlagTextView, true, new StatusAnimManager.StatusAnimManagerCallBack() {
                    @Override
                    public void onStart() {
                        StatusAnimManager.StatusAnimManagerCallBack.super.onStart();
                        mTime24TextView.setAlpha(0.0f);
                        mTime12TextView.setAlpha(1.0f);
                        mTime12Layout.setAlpha(1.0f);
                    }

                    @Override
                    public void onDone(String reason) {
                        StatusAnimManager.StatusAnimManagerCallBack.super.onDone(reason);
                        mTimeFlagTextView.setAlpha(1.0f);
                    }
                });
            }
        } else {
            if (hour > 12) {
                animatorSet = mAnimManager.getStatusTimeIconChangeFormatAnim(mTime12Layout, mTime24TextView,
                        false, new StatusAnimManager.StatusAnimManagerCallBack() {
                            @Override
                            public void onStart() {
                                StatusAnimManager.StatusAnimManagerCallBack.super.onStart();
                                mTimeFlagTextView.setAlpha(0.0f);
                                mTime12TextView.setAlpha(0.0f);
                            }

                            @Override
                            public void onDone(String reason) {
                                StatusAnimManager.StatusAnimManagerCallBack.super.onDone(reason);
                                mTime12Layout.setAlpha(0.0f);
                                mTime24TextView.setAlpha(1.0f);
                            }
                        });

            } else {
                // This animation gets no views; its onDone sets every alpha for the 24-hour state.
                animatorSet = mAnimManager.getStatusTimeIconChangeFormatAnim3(new StatusAnimManager.StatusAnimManagerCallBack() {
                    @Override
                    public void onDone(String reason) {
                        StatusAnimManager.StatusAnimManagerCallBack.super.onDone(reason);
                        mTime24TextView.setAlpha(1.0f);
                        mTime12TextView.setAlpha(0.0f);
                        mTime12Layout.setAlpha(0.0f);
                        mTimeFlagTextView.setAlpha(0.0f);
                    }
                });
            }
        }
        mAlphaAnimator = animatorSet;
        animatorSet.start();
    }

    /**
     * For the 12-hour value, measures the flag and clock text with their own paints and adds
     * mSpace, then truncates to int. For example, 30.6 + 50.7 + 4 gives 85. Any other value
     * returns the fixed x_81 dimension plus mSpace, so the 24-hour width does not follow the text.
     */
    private int getTextViewWidth(int timeFormat) {
        if (537856001 == timeFormat) {
            final TextPaint flagPaint = mTimeFlagTextView.getPaint();
            final TextPaint clockPaint = mTime12TextView.getPaint();
            return (int)(flagPaint.measureText(mTimeFlagTextView.getText().toString()) + clockPaint.measureText(mTime12TextView.getText().toString())
                        + mSpace);
        }
        return this.getResources().getDimensionPixelSize(R.dimen.x_81) + mSpace;
    }

    private void initializeTimeFormat(Car car) {
        // Reads the value through the provider's adapted int getter before applying it.
        mTimeFormat=mCarServiceProvider.getAdaptedIntProperty(mPropertyId);
        Log.i(TAG, "Initialize time format -> " + mTimeFormat);
        changeFormat();
    }

    /**
     * Static entry for the car connection callback.
     */
    public static void onCarConnected(StatusTimeIconLayout layout, Car car) {
        layout.initializeTimeFormat(car);
    }

    /**
     * Picks PM from hour 12 onward and AM before it, using the current hour rather than the
     * clock's text.
     */
    private void setTimeFlagText() {
        final Calendar now = Calendar.getInstance();
        if (now.get(Calendar.HOUR_OF_DAY) >= 12) {
            this.mTimeFlagTextView.setText(this.mContext.getString(R.string.time_flag_pm));
        } else {
            this.mTimeFlagTextView.setText(this.mContext.getString(R.string.time_flag_am));
        }
    }

    /**
     * Writes only when the stored width differs from the width for the current format, so repeated
     * calls don't notify the icon manager. It does nothing until icon info has been set.
     */
    private void updateStatusIconWidthIfNeed() {
        StatusIconInfo info=getIconInfo();
        if(info==null) return;
        if (537856001==mTimeFormat) {
            if (mCurrent12Width == info.getWidth()) {
                return ;
            }
            info.setWidth(mCurrent12Width);
            mBgDrawable.setEdgeSize(mCurrent12Width, mMargin);
        } else if (mCurrent24Width == info.getWidth()) {
            return ;
        } else {
            info.setWidth(mCurrent24Width);
            mBgDrawable.setEdgeSize(mCurrent24Width, mMargin);
        }
        // Tells the icon manager the width changed so the bar can lay this icon out again.
        Dependency.get(StatusIconManager.class).onStatusIconNotificationUpdated(info);
    }

    @Override
    public void addListener() {
        super.addListener();
        // The 12-hour clock's text changes as time passes, so the flag text and the 12-hour width
        // are refreshed at that point.
        mTime12TextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                setTimeFlagText();
                mCurrent12Width = getTextViewWidth(537856001);
                updateStatusIconWidthIfNeed();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        mTime24TextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Log.i(StatusTimeIconLayout.TAG, "onTextChanged: " + charSequence.toString());
                // getTextViewWidth returns a fixed size for this value, so this call mainly
                // re-applies the icon width.
                mCurrent24Width = getTextViewWidth(537856002);
                updateStatusIconWidthIfNeed();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // After the dialog manager reloads the time panel, the cached date panel is replaced so
        // getPanelView and refreshDate use the new instance.
        mStatusDialogManager.addCallBack(new StatusDialogManager.StatusDialogManagerCallBack() {
            @Override
            public void onTimePanelReloadFinished() {
                StatusDialogManager.StatusDialogManagerCallBack.super.onTimePanelReloadFinished();
                mDatePanelLayout=Dependency.get(StatusDialogManager.class).getDatePanelLayout();
                Log.i(TAG, "On panel reset finished");
            }
        });
    }

    @Override
    public View[] getIconViewListForUiModeChange() {
        return this.mViews;
    }

    @Override
    public StatusPopupContentBaseLayout getPanelView() {
        return mDatePanelLayout;
    }

    @Override
    public int getPanelWidth() {
        // Relies on mDatePanelLayout, which getWidgets takes from the dialog manager.
        return mDatePanelLayout.getPanelWidth();
    }

    @Override
    public void getWidgets() {
        super.getWidgets();
        mAnimManager = Dependency.get(StatusAnimManager.class);
        mStatusDialogManager=Dependency.get(StatusDialogManager.class);
        mTime12Layout = findViewById(R.id.layout_status_icon_time_12_layout);
        mTimeFlagTextView = findViewById(R.id.layout_status_icon_time_flag_textview);
        mTime12TextView = findViewById(R.id.layout_status_icon_time_12_textview);
        mTime24TextView = findViewById(R.id.layout_status_icon_time_24_textview);
        // Both clock views start hidden; setWidgets and changeFormat then reveal the right one.
        mTime12Layout.setAlpha(0.0f);
        mTime24TextView.setAlpha(0.0f);
        mDatePanelLayout=mStatusDialogManager.getDatePanelLayout();

        mSpace = mContext.getResources().getDimensionPixelSize(R.dimen.status_icon_time_space);
        mMargin = mContext.getResources().getDimensionPixelSize(R.dimen.status_icon_press_margin);
        mViews = new View[3];

        mCarServiceProvider=Dependency.get(CarServiceProvider.class);
        // Must be set before the listeners below are registered, because both compare against or
        // read this id.
        mPropertyId=mCarServiceProvider.getWrappedPropertyId(2, 537856000);
        // 537856001 selects the 12-hour layout, 537856002 the 24-hour one
        mTimeFormat = 537856002;
        // The time-format property and the car connection drive mTimeFormat.
        synchronized (mCarServiceProvider.propertyListeners) {
            // The provider's shared listener list is modified only while holding its lock.
            mCarServiceProvider.propertyListeners.add(mPropertyChangeListener);
        }
        mCarServiceProvider.addCarConnectionListener(mListener);
    }

    @Override
    public void onConfigurationChange(final StatusContentLayout.ChangeType changeType) {
        super.onConfigurationChange(changeType);
        // A language change alters the AM/PM string and so the 12-hour width; the date panel is
        // also refreshed for the new locale.
        if (StatusContentLayout.ChangeType.LANGUAGES == changeType) {
            setTimeFlagText();
            mCurrent12Width = getTextViewWidth(537856001);
            changeFormat();
            mDatePanelLayout.refreshDate();
            Log.i(TAG, "OnLanguagesChanged -> " + changeType);
        }
    }

    @Override
    public void onPanelDismiss() {
        super.onPanelDismiss();
        setSelected(false);
    }

    @Override
    public void onPanelPreDismiss() {
        super.onPanelPreDismiss();
        setSelected(false);
    }

    @Override
    public void onPanelShow() {
        super.onPanelShow();
        // Dates are refreshed each time the panel opens; the icon stays selected while the panel
        // is shown and is deselected on pre-dismiss and dismiss.
        mDatePanelLayout.refreshDate();
        setSelected(true);
    }

    @Override
    public void setInfo(final StatusIconInfo statusIconInfo) {
        super.setInfo(statusIconInfo);
        // Both widths are measured once icon info exists, so updateStatusIconWidthIfNeed has a
        // target to write.
        mCurrent12Width = getTextViewWidth(537856001);
        mCurrent24Width = getTextViewWidth(537856002);
        updateStatusIconWidthIfNeed();
    }

    @Override
    public void setWidgets() {
        super.setWidgets();
        mIconImageView.setBackground(null);
        setBackground(mBgDrawable);

        mViews[0] = mTimeFlagTextView;
        mViews[1] = mTime12TextView;
        mViews[2] = mTime24TextView;
        // Each clock gets the same pattern for both system settings, so the format shown depends
        // only on which view is visible.
        mTime12TextView.setFormat12Hour("h:mm");
        mTime12TextView.setFormat24Hour("h:mm");
        mTime24TextView.setFormat12Hour("HH:mm");
        mTime24TextView.setFormat24Hour("HH:mm");
        // Sets the starting alphas directly, then changeFormat resizes the icon and runs the
        // matching animation.
        if (537856001 == mTimeFormat) {
            mTime24TextView.setAlpha(0.0f);
            mTime12Layout.setAlpha(1.0f);
        } else {
            mTime12Layout.setAlpha(0.0f);
            mTime24TextView.setAlpha(1.0f);
        }
        changeFormat();
    }

    @Override
    public boolean useTranXAnim() {
        return false;
    }
}
