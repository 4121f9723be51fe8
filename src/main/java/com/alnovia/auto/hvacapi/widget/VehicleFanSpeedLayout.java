/*
 * Hosts the inflated fan-speed layout and listens to its FanSpeedIndexView. A selection writes the
 * one-based level into the text view. A scroll slides the content block sideways by setting its
 * left margin to the scroll delta. Every constructor calls init, which resolves the view
 * references the callbacks use.
 */
package com.alnovia.auto.hvacapi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alnovia.auto.design.widget.FlymeTextView;
import com.alnovia.auto.systemuiplugin.R;

public class VehicleFanSpeedLayout extends FrameLayout implements FanSpeedIndexView.OnSelectedListener {

    private FanSpeedIndexView mFanSpeedIndexView;
    //textView
    private FlymeTextView mTvCurTemp;
    private RelativeLayout mRlContent;

    public VehicleFanSpeedLayout(Context context) {
        super(context);
        init(context, null);
    }

    public VehicleFanSpeedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VehicleFanSpeedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public VehicleFanSpeedLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Passing this as the root attaches the inflated children directly to this FrameLayout, so
        // the later lookups can call findViewById on this.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_vehicle_fan_speed, this);
        mFanSpeedIndexView = rootView.findViewById(R.id.tiv_progress);
        mFanSpeedIndexView.setOnSelectedListener(this);
        mTvCurTemp = findViewById(R.id.tv_cur_temp);
        mRlContent = findViewById(R.id.rl_content);
    }

    private void updateTextPosition(float delta) {

        ViewGroup.LayoutParams lp = mRlContent.getLayoutParams();
        LayoutParams params = (LayoutParams) lp;
        if (params == null) {
            // With no params yet, a 150-pixel-wide, wrap-content-high set is built so the margin
            // can still be applied.
            params = new LayoutParams(150, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The float delta is truncated toward zero, so 42.7 gives a 42-pixel left margin; the
        // other margins are reset to 0.
        params.setMargins((int) delta, 0, 0, 0);
        mRlContent.setLayoutParams(params);
    }

    private void updateTextTipContext(float delta) {
        updateTextPosition(delta);

    }

    @Override
    public void onTouched(boolean touched) {
    }

    @Override
    public void onSelected(View indexView, int index) {
        // The index is zero-based, so index 2 shows "3".
        mTvCurTemp.setText(String.valueOf(index + 1));
    }

    @Override
    public void onScroll(View View, float delta) {
        updateTextTipContext(delta);
    }


}
