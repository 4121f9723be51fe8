/*
 * Stand-in for the control-centre app's service (package com.geely.controlcenter, action
 * com.geely.controlcenter.action.ControlCenterService), which is not part of this project. It holds
 * the panel state of each display and answers from it: expand and collapse set it, a downward drag
 * on the opening bar opens the panel once it passes OPEN_DISTANCE_PX, a touch lifted on a closing bar
 * or a close-system-dialogs broadcast closes it, and every change is reported to the registered
 * callbacks. It draws no panel.
 */
package com.geely.controlcenter;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.SparseArray;
import android.view.MotionEvent;

public class ControlCenterService extends Service {
    private static final String TAG = "ControlCenterService";
    public static final String ACTION = "com.geely.controlcenter.action.ControlCenterService";

    /**
     * Distance of a downward drag on the opening bar that opens the panel.
     */
    static final float OPEN_DISTANCE_PX = 100f;

    private final SparseBooleanArray mExpanded = new SparseBooleanArray();
    private final SparseBooleanArray mDragging = new SparseBooleanArray();
    private final SparseArray<Float> mDownY = new SparseArray<>();
    private final RemoteCallbackList<IControlCenterCallback> mCallbacks = new RemoteCallbackList<>();

    private final IControlCenterInterface.Stub mBinder = new IControlCenterInterface.Stub() {
        @Override
        public void expandPanel(int displayId, boolean animate, boolean fromOther) {
            setExpanded(displayId, true);
        }

        @Override
        public void collapsePanel(int displayId, boolean animate) {
            setExpanded(displayId, false);
        }

        @Override
        public boolean isPanelExpanded(int displayId) {
            synchronized (mExpanded) {
                return mExpanded.get(displayId);
            }
        }

        @Override
        public boolean isPanelVisible(int displayId) {
            synchronized (mExpanded) {
                return mExpanded.get(displayId) || mDragging.get(displayId);
            }
        }

        @Override
        public void onOpenTouch(int displayId, MotionEvent event) {
            if (event == null) {
                return;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    synchronized (mExpanded) {
                        mDownY.put(displayId, event.getY());
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    synchronized (mExpanded) {
                        Float downY = mDownY.get(displayId);
                        mDragging.put(displayId, downY != null && event.getY() > downY);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    boolean open;
                    synchronized (mExpanded) {
                        Float downY = mDownY.get(displayId);
                        open = event.getActionMasked() == MotionEvent.ACTION_UP && downY != null
                                && event.getY() - downY >= OPEN_DISTANCE_PX;
                        mDownY.remove(displayId);
                        mDragging.delete(displayId);
                    }
                    if (open) {
                        setExpanded(displayId, true);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onCloseTouch(int displayId, MotionEvent event) {
            if (event != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
                setExpanded(displayId, false);
            }
        }

        @Override
        public void onReceivedCloseBroadcast(int displayId, Intent intent) {
            if (intent != null && Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                setExpanded(displayId, false);
            }
        }

        @Override
        public void registerCallback(IControlCenterCallback callback) {
            if (callback != null) {
                mCallbacks.register(callback);
            }
        }
    };

    private void setExpanded(int displayId, boolean expanded) {
        synchronized (mExpanded) {
            if (mExpanded.get(displayId) == expanded) {
                return;
            }
            mExpanded.put(displayId, expanded);
        }
        Log.d(TAG, "panel " + displayId + " expanded = " + expanded);
        synchronized (mCallbacks) {
            int count = mCallbacks.beginBroadcast();
            try {
                for (int i = 0; i < count; i++) {
                    try {
                        mCallbacks.getBroadcastItem(i).onPanelExpanded(displayId, expanded);
                    } catch (RemoteException e) {
                        Log.w(TAG, "callback died", e);
                    }
                }
            } finally {
                mCallbacks.finishBroadcast();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        mCallbacks.kill();
        super.onDestroy();
    }
}
