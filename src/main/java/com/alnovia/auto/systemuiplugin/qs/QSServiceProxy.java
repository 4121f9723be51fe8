/*
 * Binds to the control center service by action and package, then forwards panel commands, queries
 * and touch events to it through its binder interface. The constructor starts binding at once.
 * Every bind attempt also posts a retry on the main handler 2000 ms later, which handlerConnected
 * cancels once a binder arrives. On connection the binder is linked to a death recipient and
 * wrapped into mInterface. It also gets a callback that copies the panel's expanded state into the
 * system UI flag container on the main thread. A disconnect or binder death clears mInterface and
 * binds again. While mInterface is null, every forwarding call logs a warning and returns, and
 * both queries return false.
 */
package com.alnovia.auto.systemuiplugin.qs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.MotionEvent;

import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.guide.GuideHandlerController;
import com.geely.controlcenter.IControlCenterCallback;
import com.geely.controlcenter.IControlCenterInterface;

import app.state.SysUiFlagContainer;

public class QSServiceProxy implements QSProxy {
    private static final String TAG = "QSServiceProxy";
    private final String QS_PACKAGE_NAME = "com.geely.controlcenter";
    private final String QS_SERVICE_ACTION = "com.geely.controlcenter.action.ControlCenterService";
    private final Context mContext;
    private final Handler mBgHandler;
    private final Handler mMainHandler;
    /**
     * Volatile because connection and death callbacks set and clear it while forwarding calls read
     * it. Each method copies it into a local once, so the null check and the remote call use the
     * same reference.
     */
    private volatile IControlCenterInterface mInterface;
    private final SysUiFlagContainer mSysUiState;
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "onServiceConnected() called with: name = [" + name + "], service = [" + service + "]");
            handlerConnected(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "onServiceDisconnected() called with: name = [" + name + "]");
            // The old binder is unusable after a disconnect, so the reference is dropped before
            // rebinding. Calls made in the gap then return early instead of failing remotely.
            resetProxy();
            bindService();
        }
    };

    /**
     * Held in one field so removeCallbacks in handlerConnected can cancel the pending retry by
     * identity.
     */
    private final Runnable mBindServiceRunnable = () -> bindService();

    public QSServiceProxy(Context context, Handler bgHandler, Handler mainHandler, SysUiFlagContainer SysUiFlagContainer) {
        mContext = context;
        mBgHandler = bgHandler;
        mMainHandler = mainHandler;
        mSysUiState = SysUiFlagContainer;
        bindService();
    }

    /**
     * Static hook to force an extra bind attempt, which also schedules another delayed retry.
     */
    public static void bindProxyService(QSServiceProxy qsServiceProxy) {
        qsServiceProxy.bindService();
    }

    private void bindService(){
        Log.d(TAG, "bindService() called");
        Intent intent = new Intent(QS_SERVICE_ACTION);
        intent.setPackage(QS_PACKAGE_NAME);
        try {
            // BIND_AUTO_CREATE starts the service if it is not running. A false result or a thrown
            // exception is only logged, and the delayed retry in finally tries again.
            boolean result = mContext.bindService(intent,mServiceConnection,Context.BIND_AUTO_CREATE|Context.BIND_IMPORTANT);
            Log.d(TAG, "bindService: result = [" + result + "]");
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // retry until the service connects; cancelled in handlerConnected
            mMainHandler.postDelayed(mBindServiceRunnable,2000);
        }
    }

    /**
     * Unlinks itself from the dead binder, clears the proxy and rebinds, so the retry loop resumes
     * until a new connection arrives.
     */
    private final IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            final IControlCenterInterface proxy = mInterface;
            if (proxy != null) {
                proxy.asBinder().unlinkToDeath(mDeathRecipient, 0);
            }
            resetProxy();
            bindService();
        }
    };

    /**
     * Order matters. The pending retry is cancelled first. Then mInterface is set before
     * registerCallback runs, because registerCallback reads mInterface and would drop the
     * registration if it were still null.
     */
    private void handlerConnected(IBinder service) {
        if (service == null) {
            Log.e(TAG, "handlerConnected: service is NULL!");
            return;
        }
        mMainHandler.removeCallbacks(mBindServiceRunnable);
        try {
            // A RemoteException here is only logged; the interface is still stored and used
            // afterwards.
            service.linkToDeath(mDeathRecipient,0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        mInterface = IControlCenterInterface.Stub.asInterface(service);
        registerCallback(new IControlCenterCallback.Stub() {
            @Override
            public void onPanelExpanded(int displayId, boolean expanded) {
                Log.d(TAG, "onPanelExpanded() called with: displayId = [" + displayId + "], expand = [" + expanded + "]");
                // Binder callbacks run on a binder thread, so the guide notification and flag
                // update are posted to the main handler.
                mMainHandler.post(()->{
                    // Only an expansion notifies the guide controller. Both expand and collapse
                    // write the flag and commit it for the given display; for example,
                    // expanded=false clears the bit and commits for that displayId.
                    if (expanded) {
                        Dependency.get(GuideHandlerController.class).controlCenterExpand();
                    }
                    // 2048: control center panel shown flag
                    mSysUiState.setFlag(2048,expanded);
                    mSysUiState.commitUpdate(displayId);
                });
            }
        });
    }

    /**
     * The null check makes repeated resets harmless, for example when a death and a disconnect
     * both arrive.
     */
    private void resetProxy(){
        if (mInterface != null) {
            mInterface = null;
        }
    }

    @Override
    public void collapsePanel(int displayId, boolean animate) {
        Log.d(TAG, "collapsePanel() called with: displayId = [" + displayId + "], animate = [" + animate + "]");
        final IControlCenterInterface proxy = mInterface;
        if (proxy == null) {
            Log.w(TAG, "collapsePanel: mProxy is NULL!");
            return;
        }
        try {
            proxy.collapsePanel(displayId,animate);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void expandPanel(int displayId, boolean animate, boolean fromOther) {
        Log.d(TAG, "expandPanel() called with: displayId = [" + displayId + "], animate = [" + animate + "], fromOther = [" + fromOther + "]");
        final IControlCenterInterface proxy = mInterface;
        if (proxy == null) {
            Log.w(TAG, "expandPanel: mProxy is NULL!");
            return;
        }
        try {
            proxy.expandPanel(displayId, animate, fromOther);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false both when unbound and when the remote call throws, so callers cannot tell a
     * collapsed panel from an unknown state.
     */
    @Override
    public boolean isPanelExpanded(int displayId) {
        final IControlCenterInterface proxy = mInterface;
        if (proxy == null) {
            Log.w(TAG, "isPanelExpanded: mProxy is NULL! return default false!");
            return false;
        }
        boolean result = false;
        try {
            result = proxy.isPanelExpanded(displayId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "isPanelExpanded() displayId = [" + displayId + "],returned = [" + result + "]");
        return result;
    }

    @Override
    public boolean isPanelVisible(int displayId) {
        final IControlCenterInterface proxy = mInterface;
        if (proxy == null) {
            Log.w(TAG, "isPanelVisible: mProxy is NULL! return default false!");
            return false;
        }
        boolean result = false;
        try {
            result = proxy.isPanelVisible(displayId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "isPanelVisible() displayId = [" + displayId + "],returned = [" + result + "]");
        return result;
    }

    /**
     * The gesture-block flag is checked first, so opening touches are dropped while that bit is
     * set even when the service is bound.
     */
    @Override
    public void onOpenTouch(int displayId, MotionEvent event) {
        // 0x8000000: system gestures are blocked
        if ((mSysUiState.flags & 0x8000000) != 0 ) {
            Log.w(TAG, "onOpenTouch: SYSUI_STATE_BLOCK_SYSTEM_GESTURE");
            return;
        }
        // ACTION_OUTSIDE marks a touch outside the receiving window, so it is not forwarded as an
        // opening gesture.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            Log.w(TAG, "onOpenTouch: event action is out side!");
            return;
        }
        Log.d(TAG, "onOpenTouch() called with: displayId = [" + displayId + "], event = [" + event + "]");
        final IControlCenterInterface proxy = mInterface;
        if (proxy == null) {
            Log.w(TAG, "onOpenTouch: mProxy is NULL!");
            return;
        }

        try {
            proxy.onOpenTouch(displayId,event);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivedCloseBroadcast(int displayId, Intent intent) {
        // The intent is passed through unchanged; this method does no filtering of its own.
        Log.d(TAG, "onReceivedCloseBroadcast() called with: displayId = [" + displayId + "], intent = [" + intent + "]");
        final IControlCenterInterface proxy = mInterface;
        if (proxy == null) {
            Log.w(TAG, "onReceivedCloseBroadcast: mProxy is NULL!");
            return;
        }
        try {
            proxy.onReceivedCloseBroadcast(displayId,intent);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike onOpenTouch, this method has no gesture-block check, so closing touches still reach
     * the control center while system gestures are blocked.
     */
    @Override
    public void onCloseTouch(int displayId, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            Log.w(TAG, "onCloseTouch: event action is out side!");
            return;
        }
        Log.d(TAG, "onCloseTouch() called with: displayId = [" + displayId + "], event = [" + event + "]");
        final IControlCenterInterface proxy = mInterface;
        if (proxy == null) {
            Log.w(TAG, "onCloseTouch: mProxy is NULL!");
            return;
        }
        try {
            proxy.onCloseTouch(displayId,event);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * With no binder the callback is dropped, not queued, so a registration made before connecting
     * is lost.
     */
    @Override
    public void registerCallback(IControlCenterCallback callBack){
        Log.d(TAG, "registerCallback() called with: callback = [" + callBack + "]");
        final IControlCenterInterface proxy = mInterface;
        if (proxy == null) {
            Log.w(TAG, "registerCallback: mProxy is NULL!");
            return;
        }
        try {
            proxy.registerCallback(callBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
