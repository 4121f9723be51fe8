/*
 * Shows the Bluetooth status-bar icon by tracking two fields, whether the adapter is enabled and
 * its connection state, which are fed by broadcasts received for all users. getWidgets builds and
 * registers the receiver, reads the initial adapter state and draws once. Attach and detach
 * register and unregister that same receiver, and a reattach re-reads the adapter because
 * broadcasts sent while detached were missed. Adapter broadcasts refresh the icon at once, while
 * headset-client and A2DP-sink profile broadcasts refresh after a 500 ms delay on the main thread.
 * applyIconImage turns the two fields into one of four images and a numeric code, mUpState, which
 * is appended to every exposure event.
 */
package com.alnovia.auto.systemuiplugin.status.defaulticon;

import app.systembar.CommonUtils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.status.StatusContentLayout;
import com.alnovia.auto.systemuiplugin.status.StatusIconInfo;
import com.alnovia.auto.systemuiplugin.status.StatusUniversalIconLayout;
import com.alnovia.auto.systemuiplugin.utils.FlymeAutoCommonUtils;
import com.alnovia.auto.systemuiplugin.utils.UsageStatusHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.libpag.PAGView;

public class StatusBluetoothIconLayout extends StatusUniversalIconLayout {
    private static final String TAG = "StatusBluetoothIconLayout";

    private static final String ACTION_HEAD_SET_CLIENT = "android.bluetooth.headsetclient.profile" +
            ".action.CONNECTION_STATE_CHANGED";
    private static final String ACTION_A2DP_SINK = "android.bluetooth.a2dp-sink.profile" +
            ".action.CONNECTION_STATE_CHANGED";
    /**
     * Holds a BluetoothAdapter connection-state constant, or -1 when a broadcast lacks the
     * expected extra.
     */
    private int mConnectState;
    /**
     * Set true from STATE_TURNING_ON onward and false from STATE_TURNING_OFF onward, so the icon
     * changes before the transition finishes.
     */
    private boolean mBluetoothEnable;
    private PAGView mConnectingPagView;
    /**
     * Icon code written only by applyIconImage: 0 off, 1 connected, 2 connecting, 3 on with no
     * connection. Exposure events read whatever value the last draw left here.
     */
    private int mUpState;
    private BroadcastReceiver mReceiver;
    private IntentFilter mIntentFilter;
    /**
     * Keeps attach/detach cycles from registering the receiver twice or unregistering it when it
     * is not registered.
     */
    private boolean mReceiverRegistered;

    public StatusBluetoothIconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public PAGView getIconPAGViewForUiModeChange() {
        return mIconPagView;
    }

    @Override
    public ImageView getIconViewForUiModeChange() {
        return mIconImageView;
    }

    @Override
    public int getPagDarkResource() {
        return R.raw.ic_status_icon_bluetooth_dark;
    }

    @Override
    public int getPagResource() {
        return R.raw.ic_status_icon_bluetooth;
    }

    @Override
    public void getWidgets() {
        super.getWidgets();
        // Adapter actions fall through to one shared refresh: recheck the enable flag,
        // redraw, then report exposure. Profile actions return early and defer their refresh instead.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                Log.i(TAG, "Action - > " + action);
                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                    // An EXTRA_STATE missing from the intent defaults to ERROR, which matches no
                    // case, so the flag stays as it was but the refresh below still runs.
                    switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                            BluetoothAdapter.ERROR)) {
                        case BluetoothAdapter.STATE_OFF:
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            mBluetoothEnable = false;
                            Log.i(TAG, "Bluetooth state off");
                            break;
                        case BluetoothAdapter.STATE_ON:
                        case BluetoothAdapter.STATE_TURNING_ON:
                            mBluetoothEnable = true;
                            // Turning on re-reads the connection state because no connection
                            // broadcast may follow. Turning off leaves mConnectState stale, which
                            // does no harm because applyIconImage checks the enable flag first.
                            mConnectState = BluetoothAdapter.getDefaultAdapter().getConnectionState();
                            Log.i(TAG, "Bluetooth state on");
                            break;
                    }
                } else if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                    // A missing extra gives -1, which applyIconImage treats as neither connected
                    // nor connecting and draws as the plain "on" image.
                    mConnectState = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1);
                    Log.i(TAG, "Bluetooth connection state change -> " + mConnectState);
                } else if (ACTION_HEAD_SET_CLIENT.equals(action) || ACTION_A2DP_SINK.equals(action)) {
                    // Profile broadcasts report one profile's state only, so the refresh is
                    // deferred to delayCheckAndUpdate and the immediate refresh below is skipped
                    // by the return.
                    mConnectState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                    Log.i(TAG, "Bluetooth connection state change for action -> " + action + ", mConnectState ->" + mConnectState);
                    delayCheckAndUpdate(mConnectState);
                    return;
                }
                // Runs before drawing so that a connected state reported ahead of the enable
                // broadcast can still show as connected.
                checkBluetoothState();
                StatusIconInfo info = getIconInfo();
                updateInfo(info);
                if (info != null && !info.isHide()) {
                    UsageStatusHelper.onBaseEvent("statusbar_icon_expose", "icon_name", info.getId() + "=" + mUpState);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(ACTION_HEAD_SET_CLIENT);
        intentFilter.addAction(ACTION_A2DP_SINK);
        // UserHandle.ALL receives these broadcasts for every user. With a null handler, onReceive
        // runs on the main thread.
        mContext.registerReceiverAsUser(receiver, UserHandle.ALL, intentFilter, null, null);
        // Kept so onAttachedToWindow can register the same receiver and filter again.
        mReceiver = receiver;
        mIntentFilter = intentFilter;
        mReceiverRegistered = true;
        // Read after registering, so any change after this read still arrives as a broadcast.
        mBluetoothEnable = BluetoothAdapter.getDefaultAdapter().isEnabled();
        mConnectState = BluetoothAdapter.getDefaultAdapter().getConnectionState();
        Log.i(TAG, "init Bluetooth enable -> " + mBluetoothEnable + "，connect state -> " + mConnectState);
        mConnectingPagView = findViewById(R.id.layout_status_icon_bluetooth_connecting_pagview);
        mConnectingPagView.setRepeatCount(-1);
        mConnectingPagView.setUseDiskCache(true);
        updateInfo(getIconInfo());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // mReceiver is null until getWidgets has run, so an attach before then does nothing. The
        // first attach after getWidgets finds the flag already true.
        if (mReceiver != null && !mReceiverRegistered) {
            mContext.registerReceiverAsUser(mReceiver, UserHandle.ALL, mIntentFilter, null, null);
            mReceiverRegistered = true;
            // Broadcasts sent while detached were missed, so both fields are read fresh before
            // redrawing.
            mBluetoothEnable = BluetoothAdapter.getDefaultAdapter().isEnabled();
            mConnectState = BluetoothAdapter.getDefaultAdapter().getConnectionState();
            updateInfo(getIconInfo());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mReceiverRegistered) {
            mContext.unregisterReceiver(mReceiver);
            mReceiverRegistered = false;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onConfigurationChange(StatusContentLayout.ChangeType changeType) {
        super.onConfigurationChange(changeType);
        // Reloads the connecting animation so it matches the new theme.
        resetConnectingPagResource();
    }

    @Override
    public void setInfo(StatusIconInfo info) {
        super.setInfo(info);
        resetConnectingPagResource();
        // Reports the mUpState left by the last applyIconImage.
        if (!info.isHide()) {
            UsageStatusHelper.onBaseEvent("statusbar_icon_expose", "icon_name", info.getId() + "=" + mUpState);
        }
    }

    @Override
    public void setStatusIconMode(boolean mode) {
        super.setStatusIconMode(mode);
        resetConnectingPagResource();
    }

    /**
     * Waits 500 ms and then redraws. A reported state other than connected or connecting is
     * checked against the adapter-wide state. For example, the headset client may report
     * disconnected (0) while an A2DP sink device is still connected: the adapter then returns
     * connected (2), that value replaces mConnectState, and the icon stays "connected". Reported
     * connected or connecting states are kept as they are.
     */
    private void delayCheckAndUpdate(int connectState) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (connectState != BluetoothAdapter.STATE_CONNECTED &&
                            connectState != BluetoothAdapter.STATE_CONNECTING) {
                        int realState = BluetoothAdapter.getDefaultAdapter().getConnectionState();
                        // Compares with the captured argument, not the field, which a later
                        // broadcast may already have changed.
                        if (realState != connectState) {
                            mConnectState = realState;
                            Log.i(TAG, "Real state is not equal mConnectState, maybe other devices connected");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                checkBluetoothState();
                StatusIconInfo info = getIconInfo();
                updateInfo(info);
                if (info != null && !info.isHide()) {
                    UsageStatusHelper.onBaseEvent("statusbar_icon_expose", "icon_name", info.getId() + "=" + mUpState);
                }
            }
        };
        // Each profile broadcast posts its own runnable on a new Handler, so a burst of broadcasts
        // queues several independent redraws and none is cancelled.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, 500);
    }

    /**
     * Only acts when the flag is false while a connection is active or starting, and it re-queries
     * the adapter. A true flag is never rechecked here.
     */
    private void checkBluetoothState() {
        if ((mConnectState == BluetoothAdapter.STATE_CONNECTED || mConnectState == BluetoothAdapter.STATE_CONNECTING) && !mBluetoothEnable) {
            mBluetoothEnable = BluetoothAdapter.getDefaultAdapter().isEnabled();
        }
    }

    @Override
    public void applyIconImage() {
        // A disabled adapter overrides any connection state and always shows the "off" image.
        if (mBluetoothEnable) {
            if (mConnectState == BluetoothAdapter.STATE_CONNECTED) {
                mConnectingPagView.setVisibility(GONE);
                mConnectingPagView.stop();
                mIconImageView.setImageResource(R.drawable.ic_status_icon_bluetooth_connected);
                mUpState = 1;
            } else if (mConnectState == BluetoothAdapter.STATE_CONNECTING) {
                mConnectingPagView.setVisibility(VISIBLE);
                mConnectingPagView.play();
                // While connecting, the static image is cleared so the looping animation shows by
                // itself.
                mIconImageView.setImageResource(-1);
                mUpState = 2;
            } else {
                mConnectingPagView.setVisibility(GONE);
                mConnectingPagView.stop();
                mIconImageView.setImageResource(R.drawable.ic_status_icon_bluetooth_on);
                mUpState = 3;
            }
        } else {
            mConnectingPagView.setVisibility(GONE);
            mConnectingPagView.stop();
            mIconImageView.setImageResource(R.drawable.ic_status_icon_bluetooth_off);
            mUpState = 0;
        }
    }

    @Override
    public void updateInfo(StatusIconInfo info) {
        super.updateInfo(info);
        // Logs after super.updateInfo, so the values shown are the ones used for that update.
        CommonUtils.logInfoInt(new StringBuilder("UpdateInfo：bluetooth enable -> ").append(mBluetoothEnable)
                .append("，connect state -> "), mConnectState, TAG);
    }

    private void resetConnectingPagResource() {
        // The dark-mode flag selects the dark or light variant of the connecting animation.
        FlymeAutoCommonUtils.loadPagResource(mContext, mConnectingPagView, isDark() ?
                R.raw.ic_status_icon_bluetooth_connecting_dark : R.raw.ic_status_icon_bluetooth_connecting);
    }
}
