/*
 * Animates RecyclerView item removals, additions, moves and changes for the notification list.
 * Each animateX call first cancels any animation still running on the holder, sets the view's
 * start state and queues the holder. runPendingAnimations then empties the queues in the order
 * remove, move, add, change, keeping each live animation in a per-holder map until its end
 * listener removes it. isRunning stays true while any queue or map holds an entry, and
 * dispatchFinishedWhenDone reports the overall finish to RecyclerView and to the callback once
 * both are empty. switchToRemoveAll turns the next removal batch into a staggered slide-out, and
 * the callback must be set before any animation ends.
 */
package com.alnovia.auto.systemuiplugin.notification.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.PathInterpolator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alnovia.auto.systemuiplugin.notification.adapter.NotificationAdapter;
import com.alnovia.auto.systemuiplugin.notification.entry.FlymeAutoNotificationEntry;
import com.alnovia.auto.systemuiplugin.utils.SpringAnimationSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

public class NotificationRecyclerViewItemAnimator extends SimpleItemAnimator {
    private static final String TAG = "AutoViewItemAnimator";
    private static final boolean DEBUG = false;
    /**
     * Scale that added items grow from and that removed items shrink to when not removing all.
     */
    private static final float MIN_SCALE_X = 0.8f;
    private static final float MIN_SCALE_Y = 0.8f;

    /**
     * Cubic Bezier easing curves: add and remove scale share one curve, while alpha and the
     * remove-all slide share another.
     */
    private static final PathInterpolator ADD_SCALE_INTERPOLATOR = new
            PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f);
    private static final PathInterpolator ADD_ALPHA_INTERPOLATOR = new
            PathInterpolator(0.65f, 0.0f, 0.35f, 1.0f);
    private static final PathInterpolator REMOVE_SCALE_INTERPOLATOR = new
            PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f);
    private static final PathInterpolator REMOVE_ALPHA_INTERPOLATOR = new
            PathInterpolator(0.65f, 0.0f, 0.35f, 1.0f);
    private static final PathInterpolator REMOVE_TRAN_X_INTERPOLATOR = new
            PathInterpolator(0.65f, 0.0f, 0.35f, 1.0f);
    /**
     * Set by switchToRemoveAll and reset by the next startRemoveAnimIfNeed, so it affects only one
     * removal batch.
     */
    private boolean mIsRemoveAll;

    /**
     * Holders waiting for runPendingAnimations; each start method clears its own list after
     * starting that list's animations.
     */
    private final ArrayList<RecyclerView.ViewHolder> mRemoveHolderList = new ArrayList<>();
    private final ArrayList<RecyclerView.ViewHolder> mAddHolderList = new ArrayList<>();
    private final ArrayList<RecyclerView.ViewHolder> mMoveHolderList = new ArrayList<>();
    private final ArrayList<RecyclerView.ViewHolder> mChangeNewHolderList = new
            ArrayList<>();
    /**
     * Keyed by the old holder of a change, with the vertical offset toTop - fromTop as the value.
     */
    private final Map<RecyclerView.ViewHolder, Integer> mChangeOldHolderList = new
            ConcurrentHashMap<>();

    /**
     * Live animations per holder. An entry exists from start until the end listener removes it,
     * and isRunning counts these entries.
     */
    private final Map<RecyclerView.ViewHolder, AnimatorSet> mRemoveAnimMap = new
            ConcurrentHashMap<>();
    private final Map<RecyclerView.ViewHolder, AnimatorSet> mAddAnimMap = new
            ConcurrentHashMap<>();
    private final Map<RecyclerView.ViewHolder, SpringAnimationSet> mMoveAnimMap = new
            ConcurrentHashMap<>();
    /**
     * Main-looper handler used to delay the start of move springs.
     */
    private final Handler mHandler;

    /**
     * Called without a null check when the last animation finishes and during remove-all, so it
     * must be set first.
     */
    private NotificationRecyclerViewItemAnimatorCallBack mCallBack;

    /**
     * The start methods give each animator its own duration and moves run as springs, so these
     * values are only what the getXDuration methods report.
     */
    public NotificationRecyclerViewItemAnimator() {
        mHandler = new Handler(Looper.getMainLooper());
        setRemoveDuration(200L);
        setAddDuration(400L);
        setChangeDuration(400L);
        setMoveDuration(660);
    }

    /**
     * Returning true tells RecyclerView that runPendingAnimations must be called to play this
     * removal.
     */
    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        resetHolderStatus(holder);
        mRemoveHolderList.add(holder);
        return true;
    }

    /**
     * The view starts hidden at 80% size, so it does not flash at full size before the add
     * animation begins.
     */
    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        resetHolderStatus(holder);
        holder.itemView.setAlpha(0);
        holder.itemView.setScaleX(MIN_SCALE_X);
        holder.itemView.setScaleY(MIN_SCALE_Y);
        mAddHolderList.add(holder);
        return true;
    }

    /**
     * RecyclerView has already laid the view out at its new position, so translating by from minus
     * to draws it back at its old spot. For example, fromTop 300 and toTop 100 gives translationY
     * 200, which the spring later drives to 0.
     */
    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromLeft, int fromTop, int toLeft,
                               int toTop) {
        resetHolderStatus(holder);
        holder.itemView.setTranslationX(fromLeft - toLeft);
        holder.itemView.setTranslationY(fromTop - toTop);
        mMoveHolderList.add(holder);
        return true;
    }

    /**
     * When the same holder is rebound, the change is played as a move. Otherwise both holders are
     * queued, and startChangeAnimIfNeed finishes them without any visible animation.
     */
    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int
            fromLeft, int fromTop, int toLeft, int toTop) {
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromLeft, fromTop, toLeft, toTop);
        }
        resetHolderStatus(oldHolder);
        resetHolderStatus(newHolder);
        mChangeNewHolderList.add(newHolder);
        mChangeOldHolderList.put(oldHolder, toTop - fromTop);
        return true;
    }

    /**
     * Any non-empty payload lets RecyclerView reuse the same holder, so partial updates reach
     * animateChange with oldHolder == newHolder.
     */
    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder,
    List<Object> payloads) {
        return !payloads.isEmpty() || super.canReuseUpdatedViewHolder(viewHolder, payloads);
    }

    /**
     * Called as each animation ends. It reports the overall finish only when nothing is queued or
     * running.
     */
    private void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
            mCallBack.onDone();
        }
    }

    private void resetHolderStatus(RecyclerView.ViewHolder holder) {
        cancelAnim(holder);
    }

    /**
     * Handles a move spring that was created but has not started because it is still inside the 70
     * ms delay. It snaps the view into place and drops the map entry, so the delayed runnable no
     * longer matches and does not start the spring.
     */
    private void endPendingMove(RecyclerView.ViewHolder holder) {
        holder.itemView.setTranslationX(0);
        holder.itemView.setTranslationY(0);
        mMoveAnimMap.remove(holder);
        dispatchMoveFinished(holder);
    }

    /**
     * Running animations are cancelled, and their end listeners then reset the view and clear the
     * map entry. Holders that are only queued in the lists are left as they are.
     */
    private void cancelAnim(RecyclerView.ViewHolder holder) {
        final SpringAnimationSet springAnimationSet = mMoveAnimMap.get(holder);
        if (null != springAnimationSet) {
            if (springAnimationSet.isRunning()) {
                springAnimationSet.cancel();
            } else {
                endPendingMove(holder);
            }
        }

        final AnimatorSet removeSet = mRemoveAnimMap.get(holder);
        if (null != removeSet) {
            // An AnimatorSet that is in the map but not running is left untouched here.
            if (removeSet.isRunning()) {
                removeSet.cancel();
            }
        }

        final AnimatorSet addSet = mAddAnimMap.get(holder);
        if (null != addSet) {
            if (addSet.isRunning()) {
                addSet.cancel();
            }
        }
    }

    /**
     * Removals, adds and changes start at once. Moves begin 70 ms later through mHandler.
     */
    @Override
    public void runPendingAnimations() {
        startRemoveAnimIfNeed();
        startMoveAnimIfNeed();
        startAddAnimIfNeed();
        startChangeAnimIfNeed();
    }

    /**
     * Queued lists count as running, so dispatchFinishedWhenDone called between animateX and
     * runPendingAnimations cannot report done too early.
     */
    @Override
    public boolean isRunning() {
        return mAddAnimMap.size() != 0
                || mRemoveAnimMap.size() != 0
                || mMoveAnimMap.size() != 0
                || mAddHolderList.size() != 0
                || mRemoveHolderList.size() != 0
                || mMoveHolderList.size() != 0
                || mChangeNewHolderList.size() != 0
                || mChangeOldHolderList.size() != 0;
    }

    @Override
    public void endAnimations() {
        // Cancelling fires end listeners that remove entries during the loop. ConcurrentHashMap's
        // iterator tolerates this without throwing.
        final Iterator<RecyclerView.ViewHolder> itMove = mMoveAnimMap.keySet().iterator();
        while (itMove.hasNext()) {
            final RecyclerView.ViewHolder holder = itMove.next();
            final SpringAnimationSet anim = mMoveAnimMap.get(holder);
            if (null != anim) {
                if (anim.isRunning()) {
                    anim.cancel();
                } else {
                    endPendingMove(holder);
                }
            }
        }

        final Iterator<RecyclerView.ViewHolder> itAdd = mAddAnimMap.keySet().iterator();
        while (itAdd.hasNext()) {
            final RecyclerView.ViewHolder holder = itAdd.next();
            final AnimatorSet anim = mAddAnimMap.get(holder);
            if (null != anim) {
                if (anim.isRunning()) {
                    anim.cancel();
                }
            }
        }

        final Iterator<RecyclerView.ViewHolder> itRemove = mRemoveAnimMap.keySet().iterator();
        while (itRemove.hasNext()) {
            final RecyclerView.ViewHolder holder = itRemove.next();
            final AnimatorSet anim = mRemoveAnimMap.get(holder);
            if (null != anim) {
                if (anim.isRunning()) {
                    anim.cancel();
                }
            }
        }

        // All cancelled animations have cleaned up by now, so one final check can report
        // completion.
        dispatchFinishedWhenDone();
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        // The follow-up check covers the case where this holder was the last one animating.
        cancelAnim(holder);
        dispatchFinishedWhenDone();
    }

    private void startRemoveAnimIfNeed() {
        for (final RecyclerView.ViewHolder holder : mRemoveHolderList) {
            final AnimatorSet viewAnim = new AnimatorSet();
            mRemoveAnimMap.put(holder, viewAnim);

            // The item slides left by its own width over 300 ms. Notification holders are
            // staggered by 50 ms per index, so index 3 starts after 150 ms, while other holders
            // wait a fixed 50 ms.
            if (mIsRemoveAll) {
                View view = holder.itemView;
                final ObjectAnimator removeExitAnim = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, -view.getWidth());
                removeExitAnim.setDuration(300);
                if (holder instanceof NotificationAdapter.NotificationViewHolder) {
                    FlymeAutoNotificationEntry entry = ((NotificationAdapter.NotificationViewHolder) holder).mNotificationLayout.getEntry();
                    removeExitAnim.setStartDelay(mCallBack.getIndex(entry) * 50L);
                } else {
                    removeExitAnim.setStartDelay(50L);
                }
                removeExitAnim.setInterpolator(REMOVE_TRAN_X_INTERPOLATOR);
                viewAnim.playTogether(removeExitAnim);
            } else {
                // The item fades out over 350 ms and shrinks to 80% over 400 ms, so the set lasts
                // 400 ms.
                final ObjectAnimator alpha = ObjectAnimator.ofFloat(holder.itemView,
                        View.ALPHA, 0f);
                alpha.setDuration(350);
                alpha.setInterpolator(REMOVE_ALPHA_INTERPOLATOR);

                final ObjectAnimator sx = ObjectAnimator.ofFloat(holder.itemView,
                        View.SCALE_X, MIN_SCALE_X);
                sx.setDuration(400);
                sx.setInterpolator(REMOVE_SCALE_INTERPOLATOR);

                final ObjectAnimator sy = ObjectAnimator.ofFloat(holder.itemView,
                        View.SCALE_Y, MIN_SCALE_Y);
                sy.setDuration(400);
                sy.setInterpolator(REMOVE_SCALE_INTERPOLATOR);
                viewAnim.playTogether(alpha, sx, sy);

            }
            viewAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(final Animator animation) {
                    super.onAnimationStart(animation);
                    dispatchRemoveStarting(holder);
                }

                // This also runs after cancel. It restores every changed property so the recycled
                // view is reused at its normal state.
                @Override
                public void onAnimationEnd( final Animator animation) {
                    super.onAnimationEnd(animation);
                    final View view = holder.itemView;
                    view.setAlpha(1);
                    view.setScaleX(1);
                    view.setScaleY(1);
                    view.setTranslationX(0);
                    mRemoveAnimMap.remove(holder);
                    dispatchRemoveFinished(holder);
                    dispatchFinishedWhenDone();
                }
            });
            viewAnim.start();
        }
        // Remove-all applies to this batch only.
        mIsRemoveAll = false;
        mRemoveHolderList.clear();
    }

    private void startMoveAnimIfNeed() {
        for (final RecyclerView.ViewHolder holder : mMoveHolderList) {
            final View view = holder.itemView;
            // Each axis gets its own spring from the current translation to 0, with stiffness 200
            // and damping ratio 0.7. Because the damping ratio is below 1, the view overshoots
            // slightly before settling.
            final SpringAnimationSet viewAnim = new SpringAnimationSet();
            mMoveAnimMap.put(holder, viewAnim);
            final SpringAnimation tx = new SpringAnimation(view, DynamicAnimation
                    .TRANSLATION_X, 0);
            tx.setStartValue(view.getTranslationX());
            tx.getSpring().setStiffness(200f);
            tx.getSpring().setDampingRatio(0.7f);

            final SpringAnimation ty = new SpringAnimation(view, DynamicAnimation
                    .TRANSLATION_Y, 0);
            ty.setStartValue(view.getTranslationY());
            ty.getSpring().setStiffness(200f);
            ty.getSpring().setDampingRatio(0.7f);

            // Both springs share one end callback. The last one to end clears both axes and
            // finishes the move for the holder.
            final DynamicAnimation.OnAnimationEndListener endListener =
                    (animation, canceled, value, velocity) -> {
                if (tx.isRunning() || ty.isRunning()) {
                    return;
                }
                view.setTranslationX(0);
                view.setTranslationY(0);
                mMoveAnimMap.remove(holder);
                dispatchMoveFinished(holder);
                dispatchFinishedWhenDone();
            };
            tx.addEndListener(endListener);
            ty.addEndListener(endListener);
            viewAnim.playTogether(tx, ty);

            // If the entry was replaced or removed during the 70 ms wait, for example by
            // endPendingMove, the runnable does nothing. Otherwise it starts the springs and
            // reports the move as starting.
            mHandler.postDelayed(() -> {
                if (mMoveAnimMap.get(holder) != viewAnim) {
                    return;
                }
                viewAnim.start();
                dispatchMoveStarting(holder);
            }, 70);
        }
        // The holder stays counted as running through its mMoveAnimMap entry.
        mMoveHolderList.clear();
    }

    private void startAddAnimIfNeed() {
        for (final RecyclerView.ViewHolder holder : mAddHolderList) {
            final AnimatorSet viewAnim = new AnimatorSet();
            mAddAnimMap.put(holder, viewAnim);
            // Alpha rises to 1 over 350 ms and scale grows to 1 over 400 ms, reversing the start
            // state set in animateAdd.
            final ObjectAnimator alpha = ObjectAnimator.ofFloat(holder.itemView,
                    View.ALPHA, 1f);
            alpha.setDuration(350);
            alpha.setInterpolator(ADD_ALPHA_INTERPOLATOR);
            final ObjectAnimator sx = ObjectAnimator.ofFloat(holder.itemView,
                    View.SCALE_X, 1f);
            sx.setDuration(400);
            sx.setInterpolator(ADD_SCALE_INTERPOLATOR);
            final ObjectAnimator sy = ObjectAnimator.ofFloat(holder.itemView,
                    View.SCALE_Y, 1f);
            sy.setDuration(400);
            sy.setInterpolator(ADD_SCALE_INTERPOLATOR);

            viewAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(final Animator animation) {
                    super.onAnimationStart(animation);
                    dispatchAddStarting(holder);
                }

                @Override
                public void onAnimationEnd(final Animator animation) {
                    super.onAnimationEnd(animation);
                    mAddAnimMap.remove(holder);
                    dispatchAddFinished(holder);
                    dispatchFinishedWhenDone();
                }

                // A cancel snaps the view to its full state. The end listener still runs
                // afterwards and removes the map entry.
                @Override
                public void onAnimationCancel(final Animator animation) {
                    super.onAnimationCancel(animation);
                    final View view = holder.itemView;
                    view.setAlpha(1);
                    view.setScaleX(1);
                    view.setScaleY(1);
                }
            });

            viewAnim.playTogether(alpha, sx, sy);
            viewAnim.start();

        }
        mAddHolderList.clear();
    }

    /**
     * Changes have no visible animation. Each holder's view is reset, and its start and finish are
     * reported at once, old holders before new ones.
     */
    private void startChangeAnimIfNeed() {
        for (final RecyclerView.ViewHolder holder : mChangeOldHolderList.keySet()) {
            View view = holder == null ? null : holder.itemView;
            if (null != view) {
                view.setAlpha(1f);
                view.setTranslationX(0);
                view.setTranslationY(0);
                dispatchChangeStarting(holder, true);
                dispatchChangeFinished(holder, true);
                dispatchFinishedWhenDone();
            }
        }
        mChangeOldHolderList.clear();

        for (final RecyclerView.ViewHolder holder : mChangeNewHolderList) {
            View view = holder == null ? null : holder.itemView;
            if (null != view) {
                view.setAlpha(1f);
                view.setTranslationX(0);
                view.setTranslationY(0);
                dispatchChangeStarting(holder, false);
                dispatchChangeFinished(holder, false);
                dispatchFinishedWhenDone();
            }
        }
        mChangeNewHolderList.clear();
    }

    public void setCallBack(NotificationRecyclerViewItemAnimatorCallBack callback) {
        mCallBack = callback;
    }

    /**
     * onDone is called when the animator becomes idle. getIndex supplies a notification's
     * position, which sets its remove-all stagger delay.
     */
    public interface NotificationRecyclerViewItemAnimatorCallBack {
        void onDone();
        int getIndex(FlymeAutoNotificationEntry entry);
    }

    /**
     * Must be called before the runPendingAnimations call that plays the removals it should
     * affect.
     */
    public void switchToRemoveAll() {
        mIsRemoveAll = true;
    }
}
