/*
 * Stand-in for libpag's PAGView (the PAG animation library). It holds the composition it is
 * given, its progress, repeat count and play state, and tells its listeners about start, end,
 * cancel and progress updates. It draws nothing, so a finite play ends at once; a play
 * with a repeat count of 0 or less runs until stop().
 */
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import java.util.ArrayList;

public class PAGView extends TextureView {
    private final ArrayList<PAGViewListener> mListeners = new ArrayList<>();
    private PAGFile mComposition;
    private int mRepeatCount = 1;
    private double mProgress;
    private boolean mPlaying;
    private boolean mSync;
    private boolean mUseDiskCache;

    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);

        void onAnimationUpdate(PAGView view);
    }

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addListener(PAGViewListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void setComposition(PAGFile composition) {
        mComposition = composition;
        mProgress = 0;
    }

    public void setRepeatCount(int repeatCount) {
        mRepeatCount = repeatCount;
    }

    public void setUseDiskCache(boolean useDiskCache) {
        mUseDiskCache = useDiskCache;
    }

    public void setSync(boolean sync) {
        mSync = sync;
    }

    public void setProgress(double progress) {
        mProgress = Math.max(0, Math.min(1, progress));
        for (PAGViewListener listener : new ArrayList<>(mListeners)) {
            listener.onAnimationUpdate(this);
        }
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /**
     * Without a composition nothing plays.
     */
    public void play() {
        if (mComposition == null || mPlaying) {
            return;
        }
        mPlaying = true;
        for (PAGViewListener listener : new ArrayList<>(mListeners)) {
            listener.onAnimationStart(this);
        }
        if (mRepeatCount > 0) {
            mPlaying = false;
            mProgress = 1;
            for (PAGViewListener listener : new ArrayList<>(mListeners)) {
                listener.onAnimationEnd(this);
            }
        }
    }

    public void stop() {
        if (!mPlaying) {
            return;
        }
        mPlaying = false;
        for (PAGViewListener listener : new ArrayList<>(mListeners)) {
            listener.onAnimationCancel(this);
        }
    }
}
