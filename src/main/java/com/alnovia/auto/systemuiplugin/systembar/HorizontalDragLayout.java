/*
 * Shows up to four shortcut views from a ShortcutAdapter in one row and lets the user reorder
 * them, or add and remove them, by platform drag and drop. setAdapter installs an observer, and
 * each data change either rebuilds every child (handleDataChange) or diffs children against
 * adapter items by name (handleDataChangeWithAnimator). A long click in park gear arms the shared
 * DragItem, and the next touch move starts a global drag whose clip extras carry the item's span,
 * name and source. onDragEvent then swaps neighbours, inserts an incoming item or removes an
 * outgoing one, and reports each step to the adapter as OnItemChangeListener. Each child's
 * DraggableChild tag holds its running swap animator, and touches are intercepted while any is
 * running.
 */
package com.alnovia.auto.systemuiplugin.systembar;

import app.systembar.ButtonSelectionStateController;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.PersistableBundle;
import android.util.AttributeSet;
import android.util.Log;
import android.util.MathUtils;
import android.view.DragEvent;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.android.systemui.car.CarServiceProvider;
import com.android.systemui.car.systembar.CarSystemBarButton;
import com.alnovia.auto.hvacapi.widget.BaseHvacWidget;
import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.qs.theme.FlymeStaticThemeManager;
import com.alnovia.auto.systemuiplugin.utils.LogUtil;
import com.alnovia.auto.systemuiplugin.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import task.TaskManagerProxy;

public class HorizontalDragLayout extends LinearLayout {

    /**
     * Keys for the clip-description extras written in startDrag; onDragEvent rejects a drag whose
     * extras carry a CLIP_DATA_SOURCE value other than SOURCE_DOCK, while a drag with no extras
     * passes this check.
     */
    public static final String CLIP_DATA_CELL_SPAN_KEY = "clip_data_cell_span";
    public static final String CLIP_DATA_NAME_KEY = "clip_data_name";
    public static final String CLIP_DATA_SOURCE = "clip_data_dock";
    public static final String SOURCE_DOCK = "DOCK";
    /**
     * Enforced by the addView override, so any add beyond four children is dropped with a log;
     * computeDropPosition also returns -1 when the row is full.
     */
    public static final int MAX_CHILD_COUNT = 4;
    /**
     * Total cell-span budget of the row; computeRestSpan subtracts the span of each shown item
     * from it, and an incoming item is accepted only if its span fits the rest.
     */
    public static final int MAX_SPAN_COUNT = 4;
    public static final int TAG_TYPE = 0x02000003;
    private static final String TAG = "HorizontalDragLayout";
    /**
     * getTranslateAnimationDuration scales from the nominal value and clamps the result between
     * the minimum and the maximum.
     */
    private static final long NOMINAL_SWITCH_DURATION = 200;
    private static final long MIN_SWITCH_DURATION = 200;
    private static final long MAX_SWITCH_DURATION = 400;
    private static final float NOMINAL_DISTANCE = 20;
    /**
     * View tag key holding a child's left edge taken just before a layout change, read back by
     * makeMoveXAnimation as the animation start.
     */
    private static final int TAG_X_KEY = 0x02000001;
    /**
     * View tag key holding the adapter item name of a child; handleDataChangeWithAnimator matches
     * children to adapter items by this value.
     */
    private static final int TAG_KEY_PACKAGE = 0x02000002;
    /**
     * Static so the static nested DragItem can enlarge and shrink icons without a reference to the
     * layout.
     */
    private static final ShortcutIconAnimator shortcutIconAnimator = new ShortcutIconAnimator();
    private static final int INVALID_POSITION = -1;
    private final int mTouchSlop;
    private final int mItemSize;
    private final int mItemMargin;
    /**
     * 20 dp in whole pixels, rounded half up; for example density 2.0 gives 40.5, stored as 40.
     */
    private final float mNominalDistanceScaled;
    /**
     * The one drag state shared by the touch, long-click and drag-event paths; only one item can
     * be tracked at a time.
     */
    private final DragItem mDraggedItem;
    /**
     * Placeholder child inserted when an outside drag enters and no view of this layout is being
     * dragged; it is removed again on ACTION_DRAG_ENDED.
     */
    private final View mFakeView;
    private final boolean DEBUG = true;
    /**
     * Holds the layout transition taken off on ACTION_DRAG_ENTERED so onDragStop can put it back.
     */
    private LayoutTransition mLayoutTransition;
    private boolean mIsEdit;
    private boolean mIsDraggable = true;
    private ShortcutAdapter mAdapter;
    private OnItemChangeListener mOnItemChangeListener;
    private ScaleDragShadowBuilder dragShadowBuilder;
    /**
     * Set when an incoming item could not be inserted, so ACTION_DROP can show the row-full toast;
     * cleared on a successful insert and at drag end.
     */
    private boolean mAddFailedWhenDrag;
    private OnItemLongClickListener mOnItemLongClickListener;
    private ButtonSelectionStateController mButtonSelectionStateController;
    private int mMotionX;
    private int mMotionY;
    /**
     * Compared on ACTION_DRAG_ENDED with this layout's left edge on screen to choose whether a
     * returning item goes to the start or the end.
     */
    private float mEndX;
    /**
     * Written by the adapter's drag-state callback; an item that left the row is put back on drag
     * end only while this is false.
     */
    private boolean mDragExited;
    /**
     * Touch point in this layout's coordinates when the drag starts; the shadow builder converts
     * it to the dragged view's coordinates.
     */
    private Point mTouchPoint = new Point(0, 0);

    private ToastUtils mToastUtils;

    public HorizontalDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        // Half of the system touch slop, truncated to whole pixels.
        mTouchSlop = (int) (viewConfiguration.getScaledTouchSlop() * 0.5f);
        setOrientation(HORIZONTAL);
        mItemSize = getResources().getDimensionPixelSize(R.dimen.shortcut_item_size);
        mItemMargin = getResources().getDimensionPixelSize(R.dimen.shortcut_item_margin);
        mDraggedItem = new DragItem();
        mFakeView = new View(context);
        float density = getResources().getDisplayMetrics().density;
        mNominalDistanceScaled = (int) (density * NOMINAL_DISTANCE + 0.5f);
        // Installed at construction; the add, remove and reset helpers below then switch its
        // transition types on and off for each kind of update.
        setLayoutTransition(new WidgetLayoutTransition());
        mToastUtils = new ToastUtils();
    }

    /**
     * Turns on the appear, disappear and neighbour-shift transitions for single adds and removals,
     * but leaves CHANGING off so children do not animate on other layout changes.
     */
    private void addOrRemoveAnimation() {
        LayoutTransition layoutTransition = getLayoutTransition();
        if (layoutTransition == null) {
            return;
        }
        layoutTransition.enableTransitionType(LayoutTransition.APPEARING);
        layoutTransition.enableTransitionType(LayoutTransition.DISAPPEARING);
        layoutTransition.enableTransitionType(LayoutTransition.CHANGE_APPEARING);
        layoutTransition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
        layoutTransition.disableTransitionType(LayoutTransition.CHANGING);
    }

    /**
     * Inserts adapter item i as child index i; the guard allows i up to the child count, the
     * largest valid insert index. A null view queues the item for removal from the adapter. The
     * child is added at alpha 0 with the current edit state and a long-click listener only when
     * dragging is enabled.
     */
    private void addViewOnChanged(int i, ArrayList<ShortcutMetaData> toRemove) {
        if (getChildCount() >= i) {
            ShortcutView child = mAdapter.getView(i, this);
            if (child == null) {
                toRemove.add(mAdapter.getItem(i));
                return;
            }
            mAdapter.updateView(i, child);
            child.setTag(new DraggableChild());
            child.setTag(TAG_KEY_PACKAGE, mAdapter.getItem(i).name);
            child.setOnLongClickListener(mIsDraggable ? new InnerListenerImpl(i) : null);
            LayoutParams lp = getDefaultLayoutParams(mAdapter.getItem(i).cellSpan);
            setEditStatusOnClick(mIsEdit, child);
            child.setAlpha(0f);
            addView(child, i, lp);
        } else
            Log.e(TAG, "addViewOnChanged: IndexOutOfBounds counts " + getChildCount() + ", i " + i);
    }

    /**
     * Returns false while any child's DraggableChild tag holds a running swap animator. It relies
     * on each child carrying that tag, which every add path in this class sets.
     */
    private boolean canTouchNow() {
        for (int i = 0; i < getChildCount(); i++) {
            View shortcutChild = getChildAt(i);
            if (((DraggableChild) shortcutChild.getTag()).swapAnimation != null) {
                Log.i(TAG, "view is doing animation... " + i + " " + shortcutChild);
                return false;
            }
        }
        return true;
    }

    /**
     * Maps x to an insert index: 0 when empty, -1 when full. Each child's hit rect is widened by
     * one margin on each side, which closes the gap of two margins between neighbours. Inside it,
     * the left half gives i and the right half gives i + 1. Example: a child with hit rect 10..90
     * and margin 8, x = 60, centre 50, gives 1. Past the last child gives the count, and left of
     * the first gives 0.
     */
    private int computeDropPosition(int x, int y) {
        int childCount = getChildCount();
        if (childCount == 0) {
            return 0;
        }
        if (childCount == MAX_CHILD_COUNT) {
            return -1;
        }
        int result = 0;
        Rect tmp = new Rect();
        for (int i = 0; i < childCount; ++i) {
            View view = getChildAt(i);
            view.getHitRect(tmp);
            if (x >= tmp.left - mItemMargin && x < tmp.right + mItemMargin) {
                if (x >= tmp.centerX()) {
                    result = i + 1;
                } else {
                    result = i;
                }
                break;
            } else if (i == childCount - 1 && x > tmp.right) {
                result = i + 1;
                break;
            } else if (i == 0 && x < tmp.left) {
                result = 0;
                break;
            }
        }
        return MathUtils.constrain(result, 0, childCount);
    }

    /**
     * Subtracts the adapter span of each index below the child count, so it assumes adapter order
     * matches child order; spans 1 and 2 leave 4 - 3 = 1.
     */
    private int computeRestSpan() {
        int restSpan = MAX_SPAN_COUNT;
        for (int i = 0; i < getChildCount(); ++i) {
            if (mAdapter.getItem(i) != null) {
                restSpan -= mAdapter.getItem(i).cellSpan;
            }
        }
        return restSpan;
    }

    /**
     * Switches off every transition type so a type-1 change rebuilds with no animation; they stay
     * off until addOrRemoveAnimation or resetAnimation turns some back on.
     */
    private void disableAnimation() {
        LayoutTransition layoutTransition = getLayoutTransition();
        if (layoutTransition == null) {
            return;
        }
        layoutTransition.disableTransitionType(LayoutTransition.APPEARING);
        layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING);
        layoutTransition.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
        layoutTransition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
        layoutTransition.disableTransitionType(LayoutTransition.CHANGING);
    }

    /**
     * A span of n covers n item widths plus the two margins between each pair it spans. Example:
     * size 100, margin 8, span 2 gives 200 + 16 = 216, the same distance as two single items with
     * their inner margins.
     */
    private LayoutParams getDefaultLayoutParams(int cellSpan) {
        int itemSize = mItemSize * cellSpan;
        int marginPlus = mItemMargin * 2 * Math.max(cellSpan - 1, 0);
        LayoutParams layoutParams = new LayoutParams(itemSize + marginPlus, mItemSize);
        layoutParams.leftMargin = mItemMargin;
        layoutParams.rightMargin = mItemMargin;
        return layoutParams;
    }

    /**
     * 200 ms times |distance| over the scaled nominal distance, clamped to 200..400 ms. With a
     * scaled distance of 40, a 60 px move gives 300 ms and a 100 px move gives 500, clamped to
     * 400.
     */
    private long getTranslateAnimationDuration(float distance) {
        return Math.min(MAX_SWITCH_DURATION,
                Math.max(MIN_SWITCH_DURATION, (long) (NOMINAL_SWITCH_DURATION * Math.abs(distance) / mNominalDistanceScaled))
        );
    }

    /**
     * Full rebuild: the selection controller is unregistered first because every child is about to
     * be replaced. Each adapter item is then appended with a fresh tag, its name and listeners,
     * and the controller is registered again.
     */
    private void handleDataChange() {
        if (mButtonSelectionStateController != null) {
            mButtonSelectionStateController.unregisterView(this);
        }

        try {
            removeAllViews();
        } catch (Exception e) {
            Log.e(TAG, "Failed to remove all views: " + e.getMessage(), e);
        }
        int count = mAdapter.getCount();
        ArrayList<ShortcutMetaData> toRemove = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ShortcutView buttonChild = mAdapter.getView(i, this);
            if (buttonChild == null) {
                toRemove.add(mAdapter.getItem(i));
                continue;
            }
            mAdapter.updateView(i, buttonChild);
            buttonChild.setTag(new DraggableChild());
            buttonChild.setTag(TAG_KEY_PACKAGE, mAdapter.getItem(i).name);
            Log.i(TAG, String.format("addview pos[%d], name[%s], cellSpan[%d], drawable[%s], custom[%b]",
                    i, mAdapter.getItem(i).name, mAdapter.getItem(i).cellSpan,
                    mAdapter.getItem(i).icon, mAdapter.getItem(i).customIcon));
            LayoutParams lp = getDefaultLayoutParams(mAdapter.getItem(i).cellSpan);
            buttonChild.setOnLongClickListener(mIsDraggable ? new InnerListenerImpl(i) : null);
            addView(buttonChild, lp);
            setEditStatusOnClick(mIsEdit, buttonChild);
        }

        if (mButtonSelectionStateController != null) {
            mButtonSelectionStateController.registerViews(this);
            // Posted so the selection refresh runs after the new children are attached; the
            // running task is fetched once if the controller has none cached.
            post(() -> {
                if (mButtonSelectionStateController.mRunningTask == null) {
                    mButtonSelectionStateController.mRunningTask = TaskManagerProxy.INSTANCE.getRunningTaskInfo();
                }
                mButtonSelectionStateController.onTaskStackChanged(mButtonSelectionStateController.mRunningTask);
            });
        }

        // Items whose view could not be created are removed from the adapter, and the whole row is
        // rebuilt against the shorter list.
        if (toRemove.size() > 0) {
            mAdapter.onRemoveItems(toRemove);
            handleDataChange();
        }
    }

    /**
     * Brings children in line with the adapter without a full rebuild. Type 0 compares by position
     * under resetAnimation; any other type compares by name under addOrRemoveAnimation. viewList
     * is a snapshot taken before any change, so removals below do not shift the indexes it is
     * walked by.
     */
    private void handleDataChangeWithAnimator(@ShortcutChangeObserver.ChangeType int type) {
        ArrayList<ShortcutMetaData> toRemove = new ArrayList<>();
        ArrayList<String> dataNameList = new ArrayList<>();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            dataNameList.add(mAdapter.getItem(i).name);
        }
        ArrayList<View> viewList = new ArrayList<>();

        for (int j = 0; j < getChildCount(); j++) {
            viewList.add(getChildAt(j));
        }

        // Positional pass: a child whose name matches the item at the same index is kept;
        // otherwise it is removed and the item's view is inserted at that index. Children past the
        // adapter's count are dropped afterwards.
        if (type == 0) {
            resetAnimation();
            Log.d(TAG, "handleDataChangeWithAnimator: " + mAdapter.getCount());
            for (int j = 0; j < mAdapter.getCount(); j++) {
                String name = mAdapter.getItem(j).name;
                View view = j < viewList.size() ? viewList.get(j) : null;
                if (view != null) {
                    // Needs the name tag, which every child added by this class gets.
                    if (view.getTag(TAG_KEY_PACKAGE).equals(name)) {
                        continue;
                    } else {
                        removeView(view);
                    }
                }
                addViewOnChanged(j, toRemove);
            }
            if (viewList.size() > mAdapter.getCount()) {
                for (int index = mAdapter.getCount(); index < viewList.size(); index++) {
                    removeView(viewList.get(index));
                }
            }
        } else {
            // Name pass: children whose names left the adapter are removed, then each missing name
            // is inserted at its adapter index in increasing order, so lower indexes are already
            // filled.
            addOrRemoveAnimation();
            ArrayList<String> viewNameList = new ArrayList<>();
            for (View view : viewList) {
                String name = (String) view.getTag(TAG_KEY_PACKAGE);
                if (!dataNameList.contains(name)) {
                    Log.i(TAG, "handleDataChangeWithAnimator removed name: " + name);
                    removeView(view);
                } else {
                    viewNameList.add(name);
                }
            }
            for (int k = 0; k < mAdapter.getCount(); k++) {
                if (!viewNameList.contains(mAdapter.getItem(k).name)) {
                    addViewOnChanged(k, toRemove);
                }
            }
        }
        // As in handleDataChange: drop the items that produced no view, then run the same kind of
        // update again.
        if (toRemove.size() > 0) {
            mAdapter.onRemoveItems(toRemove);
            handleDataChangeWithAnimator(type);
        }
    }

    /**
     * Index of the left neighbour, or INVALID_POSITION both for the first child and for
     * INVALID_POSITION itself.
     */
    private int leftDraggablePosition(int origin) {
        return (origin < 1 ? INVALID_POSITION : origin - 1);
    }

    /**
     * Records every child's left in TAG_X_KEY, runs the action that adds or removes a child, then
     * on each child's next pre-draw animates X from the recorded left to the new left. Callers
     * clear TAG_X_KEY on a view they insert so it appears in place and is not animated.
     */
    private void makeMoveXAnimation(Runnable action) {
        for (int i = 0; i < getChildCount(); i++) {
            View toSwitch = getChildAt(i);
            toSwitch.setTag(TAG_X_KEY, toSwitch.getLeft());
        }
        action.run();
        for (int i = 0; i < getChildCount(); i++) {
            View switchView = getChildAt(i);
            ((DraggableChild) switchView.getTag()).cancelExistingAnimation();
            // Any earlier swap animation was cancelled just above, so the cancel listener has
            // already reset translationX before the new start position is used.
            Object startTagX = switchView.getTag(TAG_X_KEY);
            if (startTagX != null) {
                int switchViewStartX = (int) startTagX;
                final ViewTreeObserver switchViewObserver = switchView.getViewTreeObserver();
                switchViewObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        switchViewObserver.removeOnPreDrawListener(this);
                        if (switchViewStartX != switchView.getLeft()) {
                            // Set the animation from the old X position to the new one.
                            final ObjectAnimator switchAnimator = ObjectAnimator.ofFloat(switchView, View.X, switchViewStartX, switchView.getLeft());
                            // The tag must be present before the listener below runs, because the
                            // start callback stores the animator in it.
                            switchAnimator.setInterpolator(ShortcutIconAnimator.getTransactionInterpolator());
                            switchAnimator.setDuration(getTranslateAnimationDuration(switchView.getLeft() - switchViewStartX));
                            switchAnimator.addListener(new AnimatorListenerAdapter() {
                                // Storing the animator on start and clearing it on end or cancel
                                // is what canTouchNow and cancelExistingAnimation read.
                                @Override
                                public void onAnimationStart(Animator arg0) {
                                    DraggableChild animTag = (DraggableChild) switchView.getTag();
                                    animTag.swapAnimation = switchAnimator;
                                }

                                @Override
                                public void onAnimationCancel(Animator arg0) {
                                    DraggableChild animTag = (DraggableChild) switchView.getTag();
                                    animTag.swapAnimation = null;
                                    // Animating View.X works through translationX, so resetting it
                                    // to 0 leaves the view at its layout left.
                                    switchView.setTranslationX(0);
                                }

                                @Override
                                public void onAnimationEnd(Animator arg0) {
                                    DraggableChild animTag = (DraggableChild) switchView.getTag();
                                    animTag.swapAnimation = null;
                                    switchView.setTranslationX(0);
                                }
                            });
                            switchAnimator.start();
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
            }
        }
    }

    private void offsetPoints(Point p, int tX, int tY) {
        p.x += tX;
        p.y += tY;
    }

    /**
     * mDraggedItem随着fingure移动， onDrag用于更新其他View的位置
     */
    private void onDrag(int totalDragOffset) {
        // newPos is the dragged view's left edge on screen: its measured left, plus the finger
        // offset, plus mDeviationX from startDetectingOnPossibleDrag.
        mDraggedItem.setTotalOffset(totalDragOffset);
        invalidate();

        // Where the left edge of the dragged view should be.
        final int newPos = mDraggedItem.startLeft + mDraggedItem.totalDragOffset + mDraggedItem.mDeviationX;

        // Check if we are switching positions and if we need to shift any views.
        int switchRightPosition = rightDraggablePosition(mDraggedItem.position);
        // getChildAt returns null for INVALID_POSITION, so an edge item has no neighbour on that
        // side and cannot switch that way.
        int switchLeftPosition = leftDraggablePosition(mDraggedItem.position);
        View switchRightView = getChildAt(switchRightPosition);
        View switchLeftView = getChildAt(switchLeftPosition);

        // Offset from the right view.
        boolean switchRight = false;
        // Example: startLeft 116, offset 60, deviation 0 and width 100 put the right edge at 276.
        // A right neighbour at 232 with width 100 has its midpoint at 282, so there is no switch;
        // an offset of 70 gives 286 > 282 and swaps.
        if (switchRightView != null
                && newPos + mDraggedItem.width > (switchRightView.getLeft() + (switchRightView.getWidth() / 2) - mDraggedItem.mDeviationX)) {
            switchRight = true;
        }

        // Offset from the left view.
        boolean switchLeft = false;
        // Switches left once the dragged view's left edge passes the left neighbour's midpoint.
        if (switchLeftView != null
                && newPos < (switchLeftView.getLeft() + (switchLeftView.getWidth() / 2))) {
            switchLeft = true;
        }

        if (switchRight || switchLeft) {
            final View switchView = switchRight ? switchRightView : switchLeftView;
            final int fromPos = mDraggedItem.position;
            final int toPos = switchRight ? switchRightPosition : switchLeftPosition;
            // Cancel any existing animations on the view.
            ((DraggableChild) switchView.getTag()).cancelExistingAnimation();

            // Swap the views.
            final float switchViewStartX = switchView.getX();
            // The neighbour's drawn X is taken before it is removed, so its animation starts from
            // where the user last saw it.
            if (mOnItemChangeListener != null) {
                mOnItemChangeListener.onItemPositionChange(fromPos, toPos);
            }
            // Both views are removed before either is added back, so the row never reaches the
            // four-child cap mid-swap. The lower index is filled first so the higher index stays
            // valid. Tint is refreshed on both because their positions change.
            if (switchRight) {
                removeView(switchView);
                removeView(mDraggedItem.view);
                updateViewTint(switchView);
                updateViewTint(mDraggedItem.view);
                addView(switchView, fromPos);
                addView(mDraggedItem.view, toPos);
            } else {
                removeView(mDraggedItem.view);
                removeView(switchView);
                updateViewTint(mDraggedItem.view);
                updateViewTint(switchView);
                addView(mDraggedItem.view, toPos);
                addView(switchView, fromPos);
            }

            // Later onDrag calls compare against the neighbours of the new index.
            mDraggedItem.position = toPos;
            final ViewTreeObserver switchViewObserver = switchView.getViewTreeObserver();
            switchViewObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    switchViewObserver.removeOnPreDrawListener(this);
                    // Set the animation from the old X position to the new one.
                    final ObjectAnimator switchAnimator = ObjectAnimator.ofFloat(switchView, View.X, switchViewStartX, switchView.getLeft());
                    switchAnimator.setInterpolator(ShortcutIconAnimator.getTransactionInterpolator());
                    switchAnimator.setDuration(getTranslateAnimationDuration(switchView.getLeft() - switchViewStartX));
                    switchAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator arg0) {
                            DraggableChild animTag = (DraggableChild) switchView.getTag();
                            animTag.swapAnimation = switchAnimator;
                        }

                        @Override
                        public void onAnimationCancel(Animator arg0) {
                            DraggableChild animTag = (DraggableChild) switchView.getTag();
                            animTag.swapAnimation = null;
                            switchView.setTranslationX(0);
                        }

                        @Override
                        public void onAnimationEnd(Animator arg0) {
                            DraggableChild animTag = (DraggableChild) switchView.getTag();
                            animTag.swapAnimation = null;
                            switchView.setTranslationX(0);
                        }

                    });
                    switchAnimator.start();

                    return true;
                }
            });

            // Once the swapped layout is in place, the offset is recomputed against the view's new
            // left; a settle animation, if present, is dropped and the drag is stopped.
            ViewTreeObserver observer = mDraggedItem.view.getViewTreeObserver();
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    observer.removeOnPreDrawListener(this);
                    mDraggedItem.updateTargetTop();

                    // If we're currently settling, we need update the target.
                    if (mDraggedItem.settling()) {
                        Log.d(TAG, "Updating settle animation");
                        mDraggedItem.settleAnimation.removeAllListeners();
                        mDraggedItem.settleAnimation.cancel();
                        onDragStop(false);
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Ends a drag. With added set, the row is first rebuilt. The drag state is reset, the
     * adapter's drag item is cleared, and a transition saved on DRAG_ENTERED is restored if none
     * is installed. A type-2 diff then syncs children with the adapter, and the listener is told
     * the change is done.
     */
    private void onDragStop(boolean added) {
        if (added) {
            handleDataChange();
        }
        mDraggedItem.stopDetecting();
        mAdapter.updateDragItem(null);
        if (mLayoutTransition != null && getLayoutTransition() == null) {
            setLayoutTransition(mLayoutTransition);
            mLayoutTransition = null;
        }
        handleDataChangeWithAnimator(2);
        if (mOnItemChangeListener != null) {
            mOnItemChangeListener.onFinished();
        }
    }

    /**
     * Index is read before removal so the listener gets the position the view held; add and remove
     * animations are turned on first so neighbours slide into the gap.
     */
    private void removeClickedView(ShortcutView view) {
        addOrRemoveAnimation();
        int position = indexOfChild(view);
        removeView(view);
        if (mOnItemChangeListener != null) {
            mOnItemChangeListener.onRemoveItem(position);
            mOnItemChangeListener.onFinished();
        }
    }

    /**
     * Reports the tracked position, so it must run before onDragExit sets that position to
     * INVALID_POSITION.
     */
    void removeDraggedView() {
        removeView(mDraggedItem.view);
        if (mOnItemChangeListener != null) {
            mOnItemChangeListener.onRemoveItem(mDraggedItem.position);
        }
    }

    /**
     * Only new views animate in; removals and neighbour shifts are instant. It is used for the
     * type-0 positional sync.
     */
    private void resetAnimation() {
        LayoutTransition layoutTransition = getLayoutTransition();
        if (layoutTransition == null) {
            return;
        }
        layoutTransition.enableTransitionType(LayoutTransition.APPEARING);
        layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING);
        layoutTransition.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
        layoutTransition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
        layoutTransition.disableTransitionType(LayoutTransition.CHANGING);
    }

    /**
     * Index of the right neighbour, or INVALID_POSITION when none exists; with three children,
     * origin 2 fails the check 2 > 1.
     */
    private int rightDraggablePosition(int origin) {
        if (origin == INVALID_POSITION) {
            return INVALID_POSITION;
        }

        if (origin > getChildCount() - 2) {
            return INVALID_POSITION;
        }
        return origin + 1;
    }

    private void setOnItemChangeListener(OnItemChangeListener listener) {
        mOnItemChangeListener = listener;
    }

    /**
     * The shadow's touch point is the stored touch moved from this layout's screen origin to the
     * dragged view's origin. Example: touch (150, 40), layout at (300, 900), view at (416, 900)
     * gives (34, 40). A ShortcutView is drawn by its inner shortcut view.
     */
    private void startDrag(final View view, int position) {
        final View outView = view instanceof ShortcutView ? ((ShortcutView) view).getShortcut() : view;
        dragShadowBuilder = new ScaleDragShadowBuilder(outView, point -> {
            point.set(mTouchPoint.x, mTouchPoint.y);
            int[] locationInWindow = new int[2];
            getLocationOnScreen(locationInWindow);
            offsetPoints(point, locationInWindow[0], locationInWindow[1]);
            view.getLocationOnScreen(locationInWindow);
            offsetPoints(point, -locationInWindow[0], -locationInWindow[1]);
        });


        // Start the drag event
        ShortcutMetaData shortcutData = mAdapter.getItem(position);
        // The payload travels only in the description extras; the plain-text clip is empty.
        if (shortcutData == null) {
            Log.i(TAG, "startDrag: data is null");
            return;
        }
        ClipData dragData = ClipData.newPlainText("data", "");
        PersistableBundle persistableBundle = new PersistableBundle();
        persistableBundle.putInt(CLIP_DATA_CELL_SPAN_KEY, shortcutData.cellSpan);
        persistableBundle.putString(CLIP_DATA_NAME_KEY, shortcutData.name);
        persistableBundle.putString(CLIP_DATA_SOURCE, SOURCE_DOCK);
        dragData.getDescription().setExtras(persistableBundle);
        // Global flags let other windows receive the drag. If the drag fails to start, the method
        // returns before any drag state changes, so detection stays armed.
        boolean dragStartSuccess = startDragAndDrop(dragData, // Data to be dragged
                dragShadowBuilder, // The drag shadow builder
                null, // Local state
                View.DRAG_FLAG_GLOBAL | View.DRAG_FLAG_OPAQUE | View.DRAG_FLAG_GLOBAL_URI_READ);
        if (!dragStartSuccess) {
            return;
        }
        // Provide haptic feedback for the start of the drag
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        // INVISIBLE rather than GONE keeps the dragged item's slot in the row while the shadow
        // moves.
        mDraggedItem.onDragStart();
        mAdapter.updateDragItem(mDraggedItem);
        // Stops ancestors from taking the touch stream once the drag has begun.
        requestDisallowInterceptTouchEvent(true);
    }

    private void updateViewTint(View v) {
        if (v instanceof ShortcutView) {
            ((ShortcutView) v).updateTintColor();
        }
    }

    /**
     * Standard ViewGroup add overloads funnel into this three-argument form, so each insert in
     * this class is capped here and silently dropped with a log when the row is full.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (getChildCount() >= MAX_CHILD_COUNT) {
            LogUtil.e(TAG, "add up to MAX_CHILD_COUNT = " + MAX_CHILD_COUNT + " views" +
                    " getChildCount = " + getChildCount());
            return;
        }
        super.addView(child, index, params);
        Log.i(TAG, "addView = " + index + " " + child + " getChildCount() " + getChildCount());
    }

    /**
     * Builds one intent per child whose inner shortcut is a CarSystemBarButton. Each targets the
     * first of its components and carries the shortcut's on-screen bounds as source bounds.
     */
    public List<Intent> getIconLauncherIntent() {
        List<Intent> intentList = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View launcher = getChildAt(i);
            if (launcher instanceof ShortcutView) {
                ShortcutView shortcutView = (ShortcutView) launcher;
                if (shortcutView.getShortcut() instanceof CarSystemBarButton) {
                    Intent intent = new Intent();
                    intent.setComponent((ComponentName) ((CarSystemBarButton) shortcutView.getShortcut()).getComponents().get(0));
                    Rect bounds = new Rect();
                    shortcutView.getShortcut().getBoundsOnScreen(bounds);
                    intent.setSourceBounds(bounds);
                    intentList.add(intent);
                }
            }
        }
        return intentList;
    }

    /**
     * Registered only while attached; onDetachedFromWindow unregisters the same instance.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Dependency.get(FlymeStaticThemeManager.class).registerThemeChangedListener(this);
    }

    /**
     * A drag in progress is cancelled; in edit mode an active drag is also ended here, so the
     * hidden view is shown again and the adapter is resynced.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelDragAndDrop();
        if (mIsEdit && mDraggedItem.dragging) {
            onDragStop(false);
        }
        Dependency.get(FlymeStaticThemeManager.class).unRegisterThemeChangedListener(this);
    }

    /**
     * First filter: a drag with extras from another source is refused, and with no clip
     * description only ACTION_DRAG_ENDED gets through. Returning false on ACTION_DRAG_STARTED opts
     * this view out of the rest of that drag.
     */
    @Override
    public boolean onDragEvent(DragEvent event) {
        Log.i(TAG, "onDragEvent " + event.getAction() + " " + event.getX() + " " + getChildCount() + " ---" + mDraggedItem.toString());
        ClipDescription clipDescription = event.getClipDescription();
        if (clipDescription != null) {
            PersistableBundle persistableBundle = event.getClipDescription().getExtras();
            if (persistableBundle != null && !Objects.equals(persistableBundle.getString(CLIP_DATA_SOURCE), SOURCE_DOCK)) {
                return false;
            }
        } else if (event.getAction() != DragEvent.ACTION_DRAG_ENDED) {
            return false;
        }

        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                // The start point in this layout's coordinates is checked on drag end to tell
                // whether the drag began inside this row; for a drag of this row's own item it is
                // also the x that offsets are measured from.
                mDraggedItem.mOriginStartDragPoint = new Point((int) event.getX(), (int) event.getY());
                if (mDraggedItem.detecting) {
                    mDraggedItem.mStartDragX = (int) event.getX();
                }
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                if (mAdapter != null) {
                    mAdapter.updateDragState(false);
                    Log.d(TAG, "onDragEvent:ACTION_DRAG_ENTERED  mDragExited = " + mDragExited);
                }
                // The layout transition is removed while a drag is inside, so only the manual X
                // animations move children; onDragStop restores it.
                if (getLayoutTransition() != null) {
                    mLayoutTransition = getLayoutTransition();
                    setLayoutTransition(null);
                }
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                // The dragged item leaves: it is removed, with the children to its right sliding
                // left if there are any. onDragExit then records its name and clears its position
                // so a return is handled as an insert.
                if (mDraggedItem.dragging) {
                    if (mDraggedItem.view != null) {
                        mDraggedItem.view.setTag(TAG_X_KEY, null);
                    }
                    final int right = rightDraggablePosition(mDraggedItem.position);
                    if (right != INVALID_POSITION && right <= getChildCount() - 1) {
                        makeMoveXAnimation(() -> removeDraggedView());
                    } else {
                        removeDraggedView();
                    }
                    ClipDescription outDescription = event.getClipDescription();
                    String dataName = outDescription.getExtras().getString(CLIP_DATA_NAME_KEY);
                    mDraggedItem.onDragExit(dataName);
                }
                break;
            case DragEvent.ACTION_DRAG_LOCATION:
                // Leaving edit mode mid-drag cancels the whole drag.
                if (!mIsEdit && mDraggedItem.dragging) {
                    cancelDragAndDrop();
                    return false;
                }
                // A dragged item that has left this layout is added back like a new one.
                if (mDraggedItem.detecting && !(mDraggedItem.dragging && mDraggedItem.exiting
                        && mDraggedItem.position == INVALID_POSITION && mDraggedItem.view != null)) {
                    // An exiting item still inside the reorder branch, or an item neither dragging
                    // nor detecting, gets no reorder.
                    if (mDraggedItem.exiting || (!mDraggedItem.dragging && !mDraggedItem.detecting)) {
                        break;
                    }
                    // Offset is the finger's x relative to the reference x from
                    // ACTION_DRAG_STARTED or from the last insert.
                    onDrag((int) (event.getX() - mDraggedItem.mStartDragX));
                } else {
                    // Insert path, for a drag from outside or an item coming back. This x becomes
                    // the new reference, and startDetectingOnPossibleDrag uses it to compute
                    // mDeviationX.
                    mDraggedItem.mStartDragX = (int) event.getX();
                    final int currentDragPosition = computeDropPosition((int) event.getX(), (int) event.getY());
                    final int restSpan = computeRestSpan();
                    // A full row (-1) or no span left refuses the item and sets the flag that
                    // ACTION_DROP reads for its toast.
                    if (currentDragPosition == -1 || restSpan == 0) {
                        Log.i(TAG, "   add failed  " + currentDragPosition + "---" + restSpan);
                        mAddFailedWhenDrag = true;
                        return false;
                    }

                    // A returning item reuses its own view; otherwise the placeholder stands in,
                    // and either gets a fresh DraggableChild tag for the swap animations.
                    final View dragView = mDraggedItem.view != null ? mDraggedItem.view : mFakeView;
                    dragView.setTag(new DraggableChild());
                    if (clipDescription == null) {
                        return false;
                    }
                    PersistableBundle persistableBundle = clipDescription.getExtras();
                    final String dataName = persistableBundle == null ? null : persistableBundle.getString(CLIP_DATA_NAME_KEY);

                    if (dataName == null) {
                        return false;
                    }
                    dragView.setTag(TAG_KEY_PACKAGE, dataName);
                    int cellSpan = persistableBundle.getInt(CLIP_DATA_CELL_SPAN_KEY);
                    // A missing span key reads as 0 and is treated as a span of one.
                    cellSpan = cellSpan == 0 ? 1 : cellSpan;
                    Log.i(TAG, "position = " + currentDragPosition + " span = " + cellSpan + " restSpan = "
                            + restSpan + " " + dragView.getParent() + "******" + dragView);
                    // Needs both room for the span and the listener's approval of the name.
                    if (cellSpan <= restSpan && mOnItemChangeListener.isVaild(dataName)) {
                        final LayoutParams lp = getDefaultLayoutParams(cellSpan);
                        final int finalCurrentDragPosition = currentDragPosition;
                        // The insert runs inside makeMoveXAnimation so the existing children slide
                        // apart. The inserted view's start tag is cleared so it appears in place,
                        // and the listener is told the item was added at this index.
                        makeMoveXAnimation(() ->
                        {
                            dragView.setTag(TAG_X_KEY, null);
                            updateViewTint(dragView);
                            addView(dragView, finalCurrentDragPosition, lp);
                            if (mOnItemChangeListener != null) {
                                mOnItemChangeListener.onAddItem(finalCurrentDragPosition, dataName);
                            }
                        });
                        // Tracking starts at the inserted index and the view is hidden at once, so
                        // later location events take the reorder branch.
                        mDraggedItem.startDetectingOnPossibleDrag(dragView, currentDragPosition);
                        mDraggedItem.onDragStart();
                        mAddFailedWhenDrag = false;
                    } else {
                        Log.w(TAG, "can not add shortcut " + dataName);
                        mAddFailedWhenDrag = true;
                        return false;
                    }
                }
                break;
            case DragEvent.ACTION_DROP:
                // The toast appears only when the last insert attempt failed and no item is being
                // tracked; the drop itself is accepted.
                if (!mDraggedItem.detecting && mAddFailedWhenDrag) {
                    mAdapter.showToast(R.string.shortcut_add_full);
                }
                return true;
            case DragEvent.ACTION_DRAG_ENDED:
                // Drag and drop operation ended
                final int[] location = new int[2];
                // Get the location of the view on the screen
                getLocationOnScreen(location);
                // location[0], location[1] will contain the x and y coordinates (top-left corner)
                // of the view on the screen
                boolean shouldDeleteItem = false;
                // An item that started in this row, left it, and did not come back is put back. If
                // mEndX is at or left of the layout's screen left it goes first, otherwise last.
                // Example: layout left 300, mEndX 120 gives index 0; mEndX 900 gives the adapter
                // count.
                Rect drawingRect = new Rect();
                getLocalVisibleRect(drawingRect);
                if (!mDragExited && mDraggedItem.exiting && mDraggedItem.dragging && drawingRect.contains(mDraggedItem.mOriginStartDragPoint.x, mDraggedItem.mOriginStartDragPoint.y) && mOnItemChangeListener != null) {
                    if (mEndX <= location[0]) {
                        mOnItemChangeListener.onAddItem(0, mDraggedItem.dataName);
                    } else {
                        mOnItemChangeListener.onAddItem(mAdapter.getCount(), mDraggedItem.dataName);
                    }
                    shouldDeleteItem = true;
                }
                // dragging is cleared before onDragStop, and the placeholder is removed so it
                // never outlives the drag.
                if (mDraggedItem.dragging) {
                    mDraggedItem.onDragStop();
                }
                removeView(mFakeView);
                onDragStop(shouldDeleteItem && mDraggedItem.view != null);
                mAddFailedWhenDrag = false;
                mTouchPoint.set(0, 0);
                mEndX = 0;
                break;
            default:
                break;
        }
        return true;
    }


    /**
     * Touches are swallowed while a swap animation runs. A move while detection is armed starts
     * the platform drag at the current touch. Up or cancel before the drag starts disarms
     * detection and shrinks the icon.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canTouchNow()) {
            return true;
        }
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mMotionX = x;
            mMotionY = y;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (mDraggedItem.detecting) {
                mTouchPoint.set((int) ev.getX(), (int) ev.getY());
                startDrag(mDraggedItem.view, mDraggedItem.position);
            } else {
                mMotionX = x;
                mMotionY = y;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (mDraggedItem.detecting && !mDraggedItem.dragging) {
                mDraggedItem.stopDetecting();
                mTouchPoint.set(0, 0);
                mAdapter.updateDragItem(null);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);
        Log.i(TAG, "removeView = " + view);
    }

    @Override
    public void removeViewAt(int index) {
        Log.e(TAG, "removeViewAt = " + index);
        super.removeViewAt(index);
    }

    /**
     * A null adapter is ignored. The adapter becomes both the data source and the item-change
     * listener, and the row is built at once at the end. If the selection controller is set after
     * this call, it is registered only on a later full rebuild or when edit mode ends.
     */
    public void setAdapter(ShortcutAdapter adapter) {
        if (adapter == null) {
            return;
        }
        setOnItemChangeListener(adapter);
        mAdapter = adapter;
        // The callback stores the exited state and redraws the drag shadow with its mask layer
        // switched on or off to match.
        mAdapter.setUpdateDragStateCallback(new ShortcutAdapter.dragStateCallback() {
            @Override
            public void dragStateChange(boolean exited) {
                mDragExited = exited;
                if (dragShadowBuilder != null) {
                    dragShadowBuilder.enableMaskLayer(exited);
                    updateDragShadow(dragShadowBuilder);
                }
            }
        });
        mAdapter.setDataSetObserver(new ShortcutChangeObserver() {
            @Override
            public void onChanged() {
                handleDataChangeWithAnimator(2);
            }

            // Editing or dragging cancels the current drag first. Type 1 rebuilds every child with
            // transitions off; other types run the animated diff.
            @Override
            public void onChanged(@ChangeType int type) {
                if (mIsEdit || mDraggedItem.dragging) {
                    cancelDragAndDrop();
                    Log.i(TAG, "onChanged cancelDragAndDrop type: " + type);
                }
                if (type == 1) {
                    disableAnimation();
                    handleDataChange();
                } else {
                    handleDataChangeWithAnimator(type);
                }
            }

            // Rebinds each child to the adapter item at its index without adding or removing
            // views.
            @Override
            public void onInvalidated() {
                super.onInvalidated();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    mAdapter.updateView(i, child);
                }
            }
        });
        handleDataChange();
    }

    public void setButtonSelectionStateController(ButtonSelectionStateController buttonSelectionStateController) {
        mButtonSelectionStateController = buttonSelectionStateController;
    }

    /**
     * Replaces every child's long-click listener; the index passed in is recomputed at click time
     * anyway.
     */
    public void setDraggable(boolean draggable) {
        mIsDraggable = draggable;
        for (int i = 0; i < getChildCount(); i++) {
            View buttonChild = getChildAt(i);
            buttonChild.setOnLongClickListener(mIsDraggable ? new InnerListenerImpl(i) : null);
        }
    }

    /**
     * The controller's notifications are paused while editing. Leaving edit mode clears the
     * long-click index, re-registers the children and refreshes the selection after layout. Each
     * ShortcutView gets the new edit state, with false as the second argument only for the
     * long-clicked child; entering edit also deselects each shortcut.
     */
    public void setEditStatus(boolean isEdit) {
        Log.d(TAG, "setEditStatus: mIsEdit old=" + mIsEdit + " isEdit new = " + isEdit);
        mIsEdit = isEdit;
        mDraggedItem.isEdit = isEdit;
        if (mButtonSelectionStateController != null) {
            mButtonSelectionStateController.mNotifyPaused = isEdit;
            if (!isEdit) {
                mDraggedItem.longClickPosition = -1;
                mButtonSelectionStateController.unregisterView(this);
                mButtonSelectionStateController.registerViews(this);
                post(() -> {
                    if (mButtonSelectionStateController.mRunningTask == null) {
                        mButtonSelectionStateController.mRunningTask = TaskManagerProxy.INSTANCE.getRunningTaskInfo();
                    }
                    mButtonSelectionStateController.onTaskStackChanged(mButtonSelectionStateController.mRunningTask);
                });
            }
        } else {
            Log.d(TAG, "mButtonSelectionStateController = null");
        }
        for (int i = 0; i < getChildCount(); i++) {
            View buttonChild = getChildAt(i);
            if (buttonChild instanceof ShortcutView) {
                ShortcutView shortcutView = (ShortcutView) buttonChild;
                shortcutView.showDeleteWithAnimation(isEdit, i != mDraggedItem.longClickPosition);
                if (isEdit) {
                    shortcutView.getShortcut().setSelected(false);
                }
                if (shortcutView.getShortcut() instanceof BaseHvacWidget) {
                    ((BaseHvacWidget) shortcutView.getShortcut()).setEditStatus(isEdit);
                }
            }
        }
    }

    /**
     * The delete callback removes this exact view with add and remove animations.
     */
    public void setEditStatusOnClick(boolean isEdit, ShortcutView view) {
        view.setDeleteOnClick(isEdit, () -> removeClickedView(view));
    }

    public void setEndX(float endX) {
        mEndX = endX;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    /**
     * Rejects every orientation except HORIZONTAL, because drag offsets and hit tests use only x.
     */
    @Override
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL) {
            throw new IllegalArgumentException("HorizontalDragLayout must be HORIZONTAL.");
        }
        super.setOrientation(orientation);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View v, int position);
    }

    /**
     * Implemented by the adapter passed to setAdapter; positions are child indexes in this row.
     */
    public interface OnItemChangeListener {
        boolean onAddItem(int toPosition, String itemName);

        void onItemPositionChange(int fromPosition, int toPosition);

        void onRemoveItem(int pos);

        void onRemoveItems(ArrayList<ShortcutMetaData> remove);

        boolean isVaild(String itemName);

        void onFinished();
    }

    /**
     * State of the one tracked item. detecting means armed by a long click or an insert; dragging
     * means the drag is running and the view is hidden; exiting means the item left the row.
     * startLeft, width and mDeviationX are filled on the next pre-draw.
     */
    public static class DragItem {
        private View view;
        private int startVisibility;
        private int position;
        private int longClickPosition;
        private int startLeft;
        private int width;
        private int totalDragOffset;
        private int targetLeftOffset;
        private ValueAnimator settleAnimation;
        private boolean detecting;
        private boolean dragging;
        private boolean exiting;
        private String dataName;
        public int mStartDragX;
        public int mDeviationX = 0;
        public boolean isEdit;
        public Point mOriginStartDragPoint;
        public int type;

        public DragItem() {
            // Starts idle with no view and invalid positions.
            stopDetecting();
        }

        /**
         * Shows the tracked view again and shrinks its icon, then resets indexes to
         * INVALID_POSITION and offsets to 0. dragging and exiting are left to onDragStop and
         * startDetectingOnPossibleDrag.
         */
        private void stopDetecting() {
            Log.d(TAG, "stopDetecting: detecting = false;");
            detecting = false;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                if (view instanceof ShortcutView) {
                    shortcutIconAnimator.reduceShortcutView((ShortcutView) view, isEdit);
                }
            }
            view = null;
            startVisibility = -1;
            longClickPosition = INVALID_POSITION;
            position = INVALID_POSITION;
            startLeft = INVALID_POSITION;
            mStartDragX = 0;
            mDeviationX = 0;
            width = INVALID_POSITION;
            totalDragOffset = 0;
            targetLeftOffset = 0;
            if (settleAnimation != null) {
                settleAnimation.end();
            }
            settleAnimation = null;
        }

        public int getPosition() {
            return position;
        }

        public View getView() {
            return view;
        }

        /**
         * The name is kept for the put-back on drag end, and the cleared position makes a return
         * take the insert path.
         */
        public void onDragExit(String itemName) {
            dataName = itemName;
            position = INVALID_POSITION;
            longClickPosition = INVALID_POSITION;
            exiting = true;
        }

        /**
         * Requires a tracked view; the caller sets one before this runs.
         */
        public void onDragStart() {
            view.setVisibility(View.INVISIBLE);
            dragging = true;
        }

        /*** Called when dragging is finished ***/
        public void onDragStop() {
            dragging = false;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setTotalOffset(int totalOffset) {
            totalDragOffset = totalOffset;
            updateTargetTop();
        }

        public void setView(View view) {
            this.view = view;
        }

        public boolean settling() {
            return settleAnimation != null;
        }

        /**
         * Geometry is read on pre-draw so a view inserted in this step has its laid-out left and
         * width. Example: reference x 100 and startLeft 116 give mDeviationX -16, which shifts
         * newPos in onDrag left by 16.
         */
        public void startDetectingOnPossibleDrag(final View startView, int position) {
            view = startView;
            startVisibility = startView.getVisibility();
            setPosition(position);
            final ViewTreeObserver observer = startView.getViewTreeObserver();
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    startView.getViewTreeObserver().removeOnPreDrawListener(this);
                    startLeft = startView.getLeft();
                    width = startView.getWidth();
                    mDeviationX = (mStartDragX != 0 && mStartDragX < startLeft) ? (mStartDragX - startLeft) : 0;
                    Log.i(TAG, "startDetectingOnPossibleDrag: mDeviationX " + mDeviationX + ", mStartDragX " + mStartDragX + ", startLeft " + startLeft);
                    return true;
                }
            });

            totalDragOffset = 0;
            targetLeftOffset = 0;
            settleAnimation = null;
            Log.d(TAG, "startDetectingOnPossibleDrag: detecting = true; position=" + position);
            // exiting is cleared so a returned item uses the reorder branch again.
            detecting = true;
            exiting = false;
        }

        @Override
        public String toString() {
            return "DragItem{" + "view=" + view + ", startVisibility=" + startVisibility + ", position=" + position + ", startLeft=" + startLeft + ", width=" + width + ", totalDragOffset=" + totalDragOffset + ", targetLeftOffset=" + targetLeftOffset + ", settleAnimation=" + settleAnimation + ", detecting=" + detecting + ", dragging=" + dragging + ", exiting=" + exiting + ", mStartDragX=" + mStartDragX + ", mDeviationX=" + mDeviationX + ", type=" + type + '}';
        }

        /**
         * Horizontal despite the name. Example: startLeft 116, current left 232 after a swap, and
         * total offset 130 give 116 - 232 + 130 = 14. Requires a tracked view.
         */
        public void updateTargetTop() {
            targetLeftOffset = startLeft - view.getLeft() + totalDragOffset;
        }
    }

    /**
     * Class used to keep track of swap animations.
     */
    public class DraggableChild {
        /**
         * Set when a swap animation starts and cleared when it ends or is cancelled, so it is
         * non-null only while one is running.
         */
        private ValueAnimator swapAnimation;

        private DraggableChild() {}

        /**
         * cancel stops the view where it is and the cancel listener resets its translation; used
         * before a new swap animation of the same view.
         */
        public void cancelExistingAnimation() {
            if (swapAnimation != null) {
                swapAnimation.cancel();
            }
        }

        /**
         * end jumps to the final position, so the long-clicked view's left is settled before
         * detection reads it.
         */
        public void endExistingAnimation() {
            if (swapAnimation != null) {
                swapAnimation.end();
            }
        }
    }

    /**
     * Starts detecting a possible drag when a shortcut is long clicked in park gear.
     */
    public class InnerListenerImpl implements View.OnLongClickListener {
        /**
         * Refreshed from the view's current index on each long click.
         */
        private int position;

        public InnerListenerImpl(int position) {
            this.position = position;
        }

        public void setPosition(int position) {
            if (this.position != position) {
                this.position = position;
            }
        }

        /**
         * The index is taken at click time because swaps move views after their listener was made.
         * The external listener is told first. Detection is armed only if the adapter allows
         * dragging and nothing is armed yet, and the platform drag begins on the next touch move.
         * The click is consumed even when dragging is refused.
         */
        @Override
        public boolean onLongClick(View v) {
            // 4 is the park gear
            if (Dependency.get(CarServiceProvider.class).getCurrentGear() != 4) {
                Log.w(TAG, "currentgear is not GEAR_PARK,  can not toggle panel!!!");
                mToastUtils.showShortToast(getContext(), R.string.editor_unable_enter_tips);
                return false;
            }
            // Detection, the adapter check and the callback below all use the view's current
            // index.
            mDraggedItem.longClickPosition = indexOfChild(v);
            setPosition(mDraggedItem.longClickPosition);
            if (mOnItemLongClickListener != null) {
                mOnItemLongClickListener.onItemLongClick(v, position);
            }
            if (mAdapter.isDraggable(position)) {
                if (mDraggedItem.detecting) return false;
                DraggableChild dragTag = (DraggableChild) v.getTag();
                dragTag.endExistingAnimation();
                shortcutIconAnimator.enlargeShortcutView(v, true);
                mDraggedItem.startDetectingOnPossibleDrag(v, mDraggedItem.longClickPosition);
            }
            return true;
        }

    }

}
