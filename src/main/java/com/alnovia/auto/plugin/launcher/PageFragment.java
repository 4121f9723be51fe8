package com.alnovia.auto.plugin.launcher;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.alnovia.plugin.PluginFragment;
import com.alnovia.plugin.annotations.ProvidesInterface;

@ProvidesInterface(action = PageFragment.ACTION, version = PageFragment.VERSION)
public abstract class PageFragment extends PluginFragment {
    public static final String ACTION = "com.alnovia.auto.plugin.action.PLUGIN_LAUNCHER_PAGE";
    public static final int VERSION = 1;

    /**
     * Whether the parent container may scroll for the given touch event.
     *
     * @param ev The current MotionEvent.
     * @param child The inner child View.
     */
    public boolean shouldParentContainerScroll(@NonNull MotionEvent ev, @NonNull View child) {
        // By default the parent may scroll for every event; return false to keep the gesture in
        // the child.
        return true;
    }

    /**
     * No-op by default.
     */
    public void switchPage(@NonNull Bundle properties) {
    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Always the shared empty instance, so no extras reach view model creation from here.
        return CreationExtras.Empty.INSTANCE;
    }
}
