/*
 * Stand-in for the home launcher's overview service (action android.intent.action.QUICKSTEP_SERVICE
 * in the launcher's package), which is not part of this project. A bar icon click starts the app as
 * the launcher does: in a new task, for the user and on the display of the click. It keeps the last
 * click, the dock icon locations and the SysUI state flags as last sent. It animates nothing.
 */
package com.alnovia.auto.launcher.quickstep;

import android.app.ActivityOptions;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.UserHandle;

import com.android.systemui.shared.recents.IOverviewProxy;

import java.util.ArrayList;
import java.util.List;

public class OverviewService extends Service {
    public static final String ACTION = "android.intent.action.QUICKSTEP_SERVICE";

    private Intent mLastClick;
    private List<Intent> mDockIcons = new ArrayList<>();
    private int mSysUiStateFlags;

    private final IOverviewProxy.Stub mBinder = new IOverviewProxy.Stub() {
        @Override
        public void onNavBarIconClick(Intent intent, UserHandle user, int displayId) {
            Intent launch = new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            synchronized (OverviewService.this) {
                mLastClick = launch;
            }
            startActivityAsUser(launch, ActivityOptions.makeBasic().setLaunchDisplayId(displayId).toBundle(), user);
        }

        @Override
        public void onDockIconLocationChanged(List<Intent> intents) {
            synchronized (OverviewService.this) {
                mDockIcons = new ArrayList<>(intents);
            }
        }

        @Override
        public void onSystemUiStateChanged(int stateFlags) {
            synchronized (OverviewService.this) {
                mSysUiStateFlags = stateFlags;
            }
        }
    };

    /** The intent of the last icon click, as the launcher started it. */
    public synchronized Intent getLastClick() {
        return mLastClick;
    }

    /** The dock and bar icons as last sent: each one's component and screen bounds. */
    public synchronized List<Intent> getDockIcons() {
        return new ArrayList<>(mDockIcons);
    }

    public synchronized int getSysUiStateFlags() {
        return mSysUiStateFlags;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
