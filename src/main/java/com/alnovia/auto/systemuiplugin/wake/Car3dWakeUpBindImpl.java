/*
 * Points the wake-up connection at one fixed service component in another package, with no binding
 * rule beyond the base class's checks.
 */
package com.alnovia.auto.systemuiplugin.wake;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

class Car3dWakeUpBindImpl extends AbsWakeUpBind {
    @Override
    public boolean canBindService() {
        return super.canBindService();
    }

    public Car3dWakeUpBindImpl(Context context, Handler handler, String tag) {
        super(context, handler, tag);
    }



    @Override
    public Intent getBindIntent() {
        // A new explicit intent is built on each call; createRelative given a full class name
        // keeps that name unchanged.
        Intent intent = new Intent();
        intent.setComponent(
                ComponentName.createRelative("com.alnovia.auto.car3d", "com.alnovia.auto.car3d.carservice.Car3DService"));

        return intent;
    }
}
