/*
 * Builds the date text for a status-popup panel and sizes the text view to fit it exactly.
 * getWidgets loads the text view, format patterns and margins. setWidgets then takes the view's
 * layout params, sets the margins and calls refreshDate, which writes the text and stores its
 * measured width back into those params. getPanelWidth runs refreshDate again and adds shade and
 * margin space, so it depends on mDateLp, which is null until setWidgets has run.
 */
package com.alnovia.auto.systemuiplugin.time;

import android.content.Context;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.status.popupwindow.StatusPopupContentBaseLayout;
import com.alnovia.auto.systemuiplugin.utils.FlymeAutoCommonUtils;
import com.alnovia.auto.systemuiplugin.utils.LunarUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * @Des 日期小控件
 */
public class DatePanelLayout extends StatusPopupContentBaseLayout {
    public static final String TAG = "DatePanelLayout";

    /**
     * Horizontal margin on each side of the text: the panel margin plus the shade's empty size,
     * computed in getWidgets.
     */
    private int mLeftRightMargin;
    private int mTimeMargin;
    private TextView mDateTextView;
    private RelativeLayout.LayoutParams mDateLp;
    private String mFormatForChinese;
    private String mFormatForOther;

    /**
     * English month names indexed by Calendar.MONTH, which counts from zero, so index 0 is
     * January; used only on the non-Chinese path.
     */
    private final String[] mMonths = {"January", "February", "March", "April", "May", "June", "July",
                                      "August", "September", "October", "November", "December"};

    public DatePanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void disposeContentView() {
        super.disposeContentView();
        // Moves the text sideways by the shade offset while keeping the two margins' sum fixed:
        // with a margin of 20 and an offset of 4, start becomes 24 and end 16, still 40 in total.
        int offsetX = mShadeView.getOffsetX();
        mDateLp.setMarginStart(mLeftRightMargin + offsetX);
        mDateLp.setMarginEnd(mLeftRightMargin - offsetX);
    }

    @Override
    public String getDescribe() {
        return getClass().getSimpleName();
    }

    public int getPanelWidth() {
        // Refreshing first makes mDateLp.width the width of today's text in the current language,
        // not the width left from the last refresh.
        refreshDate();
        //控件
        int viewsWidth = mDateLp.width;
        //遮罩空余
        int shadeWidth = getShadeEmpty() * 2;
        //控件左右margin
        int margin = mTimeMargin * 2;
        // Example: a 300 px text, a shade empty size of 10 and a margin of 12 give 300 + 20 + 24 =
        // 344.
        return viewsWidth + shadeWidth + margin;
    }

    @Override
    public void getWidgets() {
        super.getWidgets();
        mDateTextView = findViewById(R.id.layout_time_panel_date_textview);
        mFormatForChinese = mContext.getString(R.string.time_format_for_chinese);
        mFormatForOther = mContext.getString(R.string.time_format_for_other);
        mTimeMargin =
                mContext.getResources().getDimensionPixelSize(R.dimen.time_panel_margin);
        // The shade's empty size is truncated to whole pixels when added.
        mLeftRightMargin = (int) (mTimeMargin + mShadeView.getEmptySize());
        mLunarUtils = new LunarUtils();
    }

    private LunarUtils mLunarUtils;

    public void refreshDate() {
        try {
            StringBuilder sb = new StringBuilder();
            Date dateTime = Calendar.getInstance().getTime();
            // This long-format string is only logged; the shown text is built below from the
            // resource patterns.
            String formatDate = DateFormat.getLongDateFormat(mContext).format(dateTime);
            Log.i(TAG, "dateTime:" + dateTime + ", formatDate:" + formatDate);

            // Chinese text is the date in the Chinese pattern, five spaces, then the lunar year
            // and lunar month/day; any other language gets the English month name, two spaces,
            // then the other pattern.
            if(FlymeAutoCommonUtils.getCurrentLanguages().equals(Locale.CHINESE.getLanguage())){
                String dateForChinese =
                        new SimpleDateFormat(mFormatForChinese, Locale.getDefault()).format(dateTime);
                sb.append(dateForChinese)
                        .append("     ");

                // The lunar data is reloaded before each read so the getters below describe the
                // current date.
                mLunarUtils.loadLunarInfo();
                // 中文为日期加农历
                sb.append(mLunarUtils.getLunarYear())
                        .append(mLunarUtils.getLunarMonthAndDay());
            }else {
                int month = Calendar.getInstance().get(Calendar.MONTH);
                sb.append(mMonths[month])
                        .append("  ");
                String dateForOther =
                        new SimpleDateFormat(mFormatForOther, Locale.getDefault()).format(dateTime);
                sb.append(dateForOther);
            }
            mDateTextView.setText(sb);

            //获取控件宽度
            TextPaint paint = mDateTextView.getPaint();
            // 测量文字宽度，计算后重新设置
            mDateLp.width = (int) Math.ceil(paint.measureText(sb.toString()));
        } catch (Exception e) {
            // Any exception is printed and swallowed, so the view keeps whatever text and width
            // were set before the failure.
            e.printStackTrace();
        }
    }

    @Override
    public void setWidgets() {
        super.setWidgets();
        mShadeView.setSpaceX(1);

        mDateLp = (RelativeLayout.LayoutParams) mDateTextView.getLayoutParams();
        mDateLp.setMarginStart(mLeftRightMargin);
        mDateLp.setMarginEnd(mLeftRightMargin);
        // The top margin clears the shade's arrow plus the panel margin; the bottom adds the
        // shade's empty size so the text stays inside the visible shade.
        mDateLp.topMargin =  mShadeView.getArrowHeight() + mTimeMargin;
        mDateLp.bottomMargin =  mTimeMargin + (int) mShadeView.getEmptySize();
        // Must come after mDateLp is assigned above, because refreshDate writes the measured width
        // into it.
        refreshDate();
    }
}
