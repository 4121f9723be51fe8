/*
 * Tracks signal level, state and type from two broadcasts and turns them into a pair of status bar
 * drawables. The constructor registers the receiver on the given context. Each broadcast updates
 * the cached fields, and only a real change invokes the one registered callback, which then reads
 * getResIds or the raw getters to redraw. Only one callback is held at a time, so a later
 * setCallBack replaces the earlier one.
 */
package com.alnovia.auto.systemuiplugin.status.defaulticon.signalicon;

import app.systembar.CommonUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.alnovia.auto.systemuiplugin.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 *
 * 实际信号状态监听类
 *
 */
public class SignalManager {
    private static final String TAG = "SignalManager";
    private static final int DEFAULT_LEVEL = 4;
    private static final int DEFAULT_TYPE = 0;
    /**
     * Used when a type/state broadcast lacks the state extra. getResIds treats -1 as an invalid
     * signal.
     */
    private static final int DEFAULT_STATE = -1;
    // 信号强度：0-4:无信号-信号强度较强
    private int mLevel = -1;
    // 信号状态
    private int mState = 2;
    // 信号类型：13:4G;3:3G
    private int mType = -1;

    /**
     * Single listener slot. It is null until setCallBack, and clearCallBack empties it only for
     * the same instance.
     */
    private SignalManagerCallBack mCallBack;

    public SignalManager(Context context) {
        // 注册信号广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.geely.action.signal_level_changed");
        filter.addAction("com.geely.action.type_state_changed");
        // No Handler is passed, so onReceive, and with it the callback, runs on the main thread.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                // 信号强度变化
                if (action.equals("com.geely.action.signal_level_changed")) {
                    levelChange(intent);
                } else if (action.equals("com.geely.action.type_state_changed")) {
                    // 信号类型和状态变化
                    signalStateChange(intent);
                }
            }
        }, filter);
        Log.i(TAG, "SignalManager init end");
    }

    /**
     * 接收信号强度改变事件
     * <p>0-4：无信号-信号强度较强</p>
     *
     * @param intent
     */
    private void levelChange(Intent intent) {
        // A level broadcast without the extra counts as level 4, which getResIds shows as
        // signal_4.
        int currentLevel = intent.getIntExtra("geely_signal_level", DEFAULT_LEVEL);
        CommonUtils.logInfoBool(CommonUtils.newBuilderWithInt("receive Level change -> ", currentLevel, ",  is callback valid : "), mCallBack != null, TAG);
        // Repeated values are dropped, so the callback fires only on a real change.
        if (mLevel == currentLevel) {
            return;
        }
        mLevel = currentLevel;
        if (mCallBack != null) {
            mCallBack.onSignalChange();
        }
    }

    /**
     * 接收信号类型和状态变化
     *
     * @param intent
     */
    private void signalStateChange(Intent intent) {
        // 信号状态变化
        int currentState = intent.getIntExtra("geely_network_state", DEFAULT_STATE);
        // 信号类型变化
        int currentType = intent.getIntExtra("geely_network_type", DEFAULT_TYPE);
        CommonUtils.logInfoBool(CommonUtils.newBuilderWithInts("receive State and Type change -> state : ",
                currentState,
                ", type : ", currentType,
                ",  is callback valid : "), mCallBack != null, TAG);
        // The callback fires if either value differs. For example, state staying 1 while type goes
        // from 3 to 13 still notifies.
        if ((mState == currentState) && (mType == currentType)) {
            return;
        }
        mState = currentState;
        mType = currentType;
        if (mCallBack != null) {
            mCallBack.onSignalChange();
        }
    }

    /**
     * Returns {level drawable, type drawable}. Levels 0–3 get their own drawable, and any other
     * value, including 4 and -1, gets signal_4. Type 13 picks 4G, 3 picks 3G, and anything else
     * picks the E icon.
     */
    public int[] getResIds() {
        CommonUtils.logInfoInt(new StringBuilder("getResIds: mLevel :").append(mLevel).append(",  mType:"), mType, TAG);
        int level = mLevel;
        int[] ints = new int[2];
        if (level == 0) {
            ints[0] = R.drawable.ic_status_icon_signal_0;
        } else if (level == 1) {
            ints[0] = R.drawable.ic_status_icon_signal_1;
        } else if (level == 2) {
            ints[0] = R.drawable.ic_status_icon_signal_2;
        } else if (level == 3) {
            ints[0] = R.drawable.ic_status_icon_signal_3;
        } else {
            ints[0] = R.drawable.ic_status_icon_signal_4;
        }
        int type = mType;
        if (type == 13) {
            ints[1] = R.drawable.ic_status_icon_signal_type_4g;
        } else if (type == 3) {
            ints[1] = R.drawable.ic_status_icon_signal_type_3g;
        } else {
            ints[1] = R.drawable.ic_status_icon_signal_type_e;
        }
        // Both icons are overridden when no level has arrived (mLevel -1) or the state is -1 or 0.
        // For example, level 3 with state 0 gives signal_0 plus no_signal. The initial state of 2
        // passes this check, but the initial level of -1 does not.
        if (mLevel != -1
                && mState != -1
                && mState != 0) {
        } else {
            Log.i(TAG, "Signal is invalid, use default icon");
            ints[0] = R.drawable.ic_status_icon_signal_0;
            ints[1] = R.drawable.ic_status_icon_signal_no_signal;
        }
        return ints;
    }

    public int getSignalLevel() {
        return mLevel;
    }

    public int getSignalState() {
        return mState;
    }

    public int getSignalType() {
        return mType;
    }

    public void setCallBack(SignalManagerCallBack callBack) {
        mCallBack = callBack;
    }

    public void clearCallBack(SignalManagerCallBack callBack) {
        // Clears only if the caller still owns the slot, so a detaching view cannot remove a newer
        // view's callback.
        if (mCallBack == callBack) {
            mCallBack = null;
        }
    }

    public interface SignalManagerCallBack {
        void onSignalChange();
    }
}
