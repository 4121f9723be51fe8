/*
 * Time window opened at construction. isFroze() is true only on its first call and only within
 * mTime milliseconds, for example at 300 ms of 500. isFroze(boolean) rechecks the window on every
 * call.
 */
package com.alnovia.auto.hvacapi.widget;

public class ViewFroze {

    public static final int FROZE_TIME = 500;

    private final int mTime;
    private final long mStart;
    private boolean hasGet;

    public ViewFroze(int time) {
        mTime = time;
        mStart = System.currentTimeMillis();
    }
    public boolean isFroze() {
        boolean result =
            !hasGet && (System.currentTimeMillis() - mStart) < mTime;
        hasGet = true;
        return result;
    }
    public boolean isFroze(boolean force) {
        return (System.currentTimeMillis() - mStart) < mTime;
    }
}
