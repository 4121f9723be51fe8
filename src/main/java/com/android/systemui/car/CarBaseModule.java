/*
 * Base for modules that keep a Context and must implement start(); dump, onBootCompleted and
 * onConfigurationChanged do nothing unless a subclass overrides them.
 */
package com.android.systemui.car;

import android.content.Context;
import android.content.res.Configuration;

import com.android.internal.annotations.VisibleForTesting;

import java.io.PrintWriter;

public abstract class CarBaseModule implements Dumpable {
    protected final Context mContext;

    public CarBaseModule(Context context) {
        this.mContext = context;
    }

    @Override
    public void dump(PrintWriter pw, String[] args) {
    }

    @VisibleForTesting
    public void onBootCompleted() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public abstract void start();
}
