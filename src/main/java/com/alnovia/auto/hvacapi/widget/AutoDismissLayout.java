/*
 * Root layout of an auto-dismissing popup that tells a listener where each touch gesture stands.
 * Touches first go through normal child dispatch, and the result is returned unchanged. After
 * that, ACTION_DOWN reports false, and ACTION_UP or ACTION_CANCEL reports true. Other actions
 * report nothing.
 */
package com.alnovia.auto.hvacapi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 用于弹窗的根布局。布局内所有事件会被层层消费，包括的DOWN事件，只要子view设置了clickable = true,
 * 最后都会被消费掉，所以这里判断Action = UP开始隐藏也是可以的。
 */
public class AutoDismissLayout extends FrameLayout {

    /**
     * Set by setOnTouchEventListener. While null, only normal dispatch and the intercept reset
     * happen.
     */
    private OnTouchEventListener mListener;

    public interface OnTouchEventListener {
        /**
         * 该函数用于监听暂时和控制弹窗消失。
         * @param dispatch touch event是否正常消费结束。true表示正常结束，此时应正常消息弹窗的消失；否则表示不结束，此时应停止计时器*/
        void onTouchEvent(boolean dispatch);
    }

    public AutoDismissLayout(Context context) {
        super(context);
    }

    public AutoDismissLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoDismissLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AutoDismissLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children dispatch first, so the report cannot change which view consumes the event.
        boolean ret = super.dispatchTouchEvent(ev);
        if(ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
            // When the gesture ends, false is passed up to ancestors so that interception is not
            // left disabled by a child.
            requestDisallowInterceptTouchEvent(false);
            if(mListener != null) {
                mListener.onTouchEvent(true);
            }
        } else if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A press reports false, so the owner can pause its timer while the finger is down.
            if(mListener != null) {
                mListener.onTouchEvent(false);
            }
        }
        return ret;
    }

    public void setOnTouchEventListener(OnTouchEventListener listener) {
        mListener = listener;
    }
}
