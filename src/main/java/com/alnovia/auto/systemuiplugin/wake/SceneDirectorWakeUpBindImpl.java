/*
 * Binds to one fixed service component and makes binding depend on a space preference from
 * QSLauncherPrefController. The preference is read at construction and re-read in a change
 * callback, which connects when binding is allowed and not yet connected, and disconnects when
 * binding is not allowed.
 */
package com.alnovia.auto.systemuiplugin.wake;

import app.systembar.CommonUtils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.qs.QSLauncherPrefController;

import java.io.PrintWriter;

class SceneDirectorWakeUpBindImpl extends AbsWakeUpBind {
    public SceneDirectorWakeUpBindImpl(Context context, Handler handler, String tag) {
        super(context, handler, tag);
        // Field initializers run right after super(), so mQsLauncherPrefController and mSpaceID
        // are already set when this callback is registered.
        mQsLauncherPrefController.addCallback(() -> {
            mSpaceID = mQsLauncherPrefController.getSpacePrefState();
            CommonUtils.logInfoBool(new StringBuilder("changed mSpaceID = ").append(QSLauncherPrefController.typeToString(mSpaceID)).append(", isConnected() = "), isConnected(), mTAG);
            // When binding is allowed and a connection already exists, the callback does nothing.
            if(canBindService() && !isConnected()) {
                startConnectionToCurrentUser();
            } else if (!canBindService()) {
                disconnectFromLauncherService();
            }
        });
        Log.i(mTAG, "init mSpaceID = " + QSLauncherPrefController.typeToString(mSpaceID));
    }

    @Override
    public boolean canBindService() {
        // A space value of 1 blocks binding on top of the base class's component checks.
        return super.canBindService() && mSpaceID != 1 ;
    }

    @Override
    public void dump(PrintWriter writer, String[] args) {
        super.dump(writer, args);
        writer.print("  mSpaceID=");
        writer.println(QSLauncherPrefController.typeToString(mSpaceID));

    }

    private QSLauncherPrefController mQsLauncherPrefController = Dependency.get(QSLauncherPrefController.class);
    private int mSpaceID = mQsLauncherPrefController.getSpacePrefState();

    @Override
    public Intent getBindIntent() {
        Intent intent = new Intent();
        intent.setComponent(
                ComponentName.createRelative("com.alnovia.auto.scenedirector",
                        "com.alnovia.auto.scenedirector.service.ExceptionService"));

        return intent;
    }

}
