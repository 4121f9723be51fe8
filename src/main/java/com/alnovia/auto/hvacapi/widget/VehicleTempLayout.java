/*
 * Hosts the inflated temperature layout and listens to its TempIndexView. A selection looks up
 * that index in the shared temperature level list, formats the value with one decimal digit and
 * shows the last character smaller. A scroll moves the text tip sideways by setting its left
 * margin to the delta. Every constructor calls init, which resolves the views.
 */
package com.alnovia.auto.hvacapi.widget;

import app.climate.TemperatureLevels;
import app.temperature.TempItem;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alnovia.auto.systemuiplugin.R;

import java.text.DecimalFormat;

public class VehicleTempLayout extends FrameLayout implements TempIndexView.OnSelectedListener {

    private TempIndexView mTempIndexView;
    //textView
    private TempTipTextView mTvCurTemp;
    /**
     * The pattern always gives exactly one fraction digit and rounds as needed; the decimal
     * separator follows the default locale.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("##.0");

    public VehicleTempLayout(Context context) {
        super(context);
        init(context, null);
    }

    public VehicleTempLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VehicleTempLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public VehicleTempLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_vehicle_temp, this);
        mTempIndexView = rootView.findViewById(R.id.tiv_progress);
        mTempIndexView.setOnSelectedListener(this);
        mTvCurTemp = findViewById(R.id.tv_cur_temp);
    }

    private void updateTextPosition(float delta) {

        ViewGroup.LayoutParams lp = mTvCurTemp.getLayoutParams();
        LayoutParams params = (LayoutParams) lp;
        // Without existing params, a 150-pixel-wide set is created; the truncated delta then
        // becomes the left margin, so 12.9 gives 12.
        if (params == null) {
            params = new LayoutParams(150, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.setMargins((int) delta, 0, 0, 0);
        mTvCurTemp.setLayoutParams(params);
    }

    private void updateTextTipContext(float delta) {
        updateTextPosition(delta);

    }

    @Override
    public void onTouched(boolean touched) {

    }

    @Override
    public void onSelected(View indexView, int index) {

        // This runs before the static levels list is read, and its result is not used here. The
        // index must lie inside that list, or get throws.
        TemperatureLevels.getLevels(getContext());
        TempItem item = TemperatureLevels.levels.get(index);
        String curTemp = mDecimalFormat.format(item.value);
        SpannableString fontString = new SpannableString(curTemp);
        // Sizes are in pixels because the dip flag is false. For 22.5 the text is "22.5": "22." is
        // drawn at 80 px and the final "5" at 48 px.
        AbsoluteSizeSpan largeSpan = new AbsoluteSizeSpan(80, false);
        AbsoluteSizeSpan smallSpan = new AbsoluteSizeSpan(48, false);
        fontString.setSpan(largeSpan, 0, curTemp.length() - 1, 0);
        fontString.setSpan(smallSpan, curTemp.length() - 1, curTemp.length(), 0);

        mTvCurTemp.setText(fontString);
    }

    @Override
    public void onScroll(View view, float delta) {
        updateTextTipContext(delta);
    }


}
