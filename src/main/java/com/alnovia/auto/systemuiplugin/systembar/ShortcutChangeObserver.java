package com.alnovia.auto.systemuiplugin.systembar;

import android.database.DataSetObserver;

/**
 * Abstract observer class for getting notified when the information set providing the shortcuts
 * changes.
 */
public abstract class ShortcutChangeObserver extends DataSetObserver {

    /**
     * Marks the int passed to onChanged. Only RESET (0), RELOAD (1) and SINGLE (2) are declared,
     * but nothing here rejects other values.
     */
    public @interface ChangeType {}

    /** All information is reset. */
    public static final int RESET = 0;

    /** Information for all shortcuts are reloaded. */
    public static final int RELOAD = 1;

    /** Only a single shortcut has changed. */
    public static final int SINGLE = 2;

    /**
     * This method is called when the shortcut data set has changed.
     *
     * @param changeType of change that occurred.
     */
    public void onChanged(@ChangeType int changeType) {
        // Do nothing.
    }
}
