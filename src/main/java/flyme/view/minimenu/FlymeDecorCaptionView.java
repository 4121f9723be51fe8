/*
 * Lays out a caption bar above an activity's content and turns its buttons and drags into
 * WindowManagerExt requests for a window in mode 11. Construction inflates the caption, sizes its
 * buttons from the display and registers listeners for modes 11 and 12. setPhoneWindow must then
 * bind the owning PhoneWindow before layout or any button action, because those paths read mOwner.
 * Clicks pass through FlymeDecorCaptionManager into execAction, which switches, pins, closes or
 * flings the window. Drags on the drag icon or menu bar are tracked in onTouch and either
 * translate the window or scale it down; the release then pins it, animates it back to full size
 * or flings it.
 */
package flyme.view.minimenu;

import app.systembar.CommonUtils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.display.DisplayManagerGlobal;
import android.hardware.input.InputManager;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.internal.policy.DecorView;
import com.android.internal.policy.PhoneWindow;
import com.android.internal.widget.DecorCaptionView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import flyme.utils.InternalResourceUtils;
import flyme.view.WindowManagerExt;

/**
 * Holds at most two children: the caption, added during construction, and one content view.
 * addView inserts each child at index 0, so the content comes before the caption in drawing order
 * and the caption is drawn over it.
 */
public class FlymeDecorCaptionView extends DecorCaptionView implements View.OnClickListener {
    PhoneWindow mOwner = null;
    private static final String TAG = "FlymeDecorCaptionView";
    private boolean mShow = false;
    private boolean mDragging = false;
    /**
     * The mode the listeners last reported an action for. exitAndCloseMiniWindow passes it to
     * closeWindowMode and then resets it to 11.
     */
    int mCurrentWindowMode;
    private static final int MAX_MOVE_SCALE_DISTANCE = 200;
    private static final int MOVE_TRANSITION_DISTANCE = 100;
    /**
     * Half of the wm_mini_spec_height integer. In scale mode it is the downward distance over
     * which the scale factor changes, and the divisor for the horizontal offset.
     */
    private int mStatusChangeEdge;
    /**
     * The logical display size, read once at construction; needToPinWindow and checkMoveStatus
     * compare window bounds against it.
     */
    private int mScreenWidth;
    private int mScreenHeight;

    private static final int MOVE_STATUS_DEFAULT = 0;
    private static final int MOVE_STATUS_SCALE = 1;
    private static final int MOVE_STATUS_TRANSITION = 2;
    private static final int RESET_ANIM_DURATION = 200;


    /**
     * When true, the content is laid out from the top, under the caption; when false, it starts
     * below the caption's height.
     */
    private boolean mOverlayWithAppContent = false;

    private View mFlymeCaption;
    private View mFlymeContent;
    private RelativeLayout mMenuParent;
    private ImageView mDragIcon;
    private ImageView mToPinIcon;
    private LinearLayout mRightLinearLayout;
    ImageView mExitMiniIcon;
    ImageView mFullScreenIcon;

    private int mDragSlop;
    /**
     * Hit rectangles of the four caption buttons. They are refreshed on each layout and emptied
     * while the caption is gone.
     */
    private Rect mExitMiniRect = new Rect();
    private Rect mDragRect = new Rect();
    private Rect mFullScreenRect = new Rect();
    private Rect mToPinRect = new Rect();
    private final static int INVALID_POINTER = -1;
    /**
     * The pointer that started the current gesture. Moves and releases from other pointers are
     * ignored, and INVALID_POINTER means that no gesture is active.
     */
    private int mActivePointerId = INVALID_POINTER;
    /**
     * Window bounds and the raw finger position captured on ACTION_DOWN. Every move of the gesture
     * is measured from them, and onTouchUpEvent zeroes them.
     */
    private int mTaskStartPositionX = 0;
    private int mTaskStartPositionY = 0;
    private int mTaskStartBoundRight = 0;
    private int mTaskStartBoundBottom = 0;
    private float mDownPositionX = 0;
    private float mDownPositionY = 0;
    /**
     * The raw finger position when the gesture switched to scale mode, and the vertical distance
     * already dragged by then.
     */
    private float mMoveScaleStartX = 0;
    private float mMoveScaleStartY = 0;
    private float mMoveScaleStatusDistance = 0;

    /**
     * The unscaled window bounds that scaleMiniWindow shrinks and transitionMiniWindow takes its
     * size from. They are filled from WindowManagerExt at construction, by the mode 11 bound
     * listener, or on a move if still empty.
     */
    final Rect mWindowModeBound = new Rect();
    private static final LinearInterpolator mScaleInterpolator = new LinearInterpolator();
    private static final LinearInterpolator mDistanceInterpolator = new LinearInterpolator();
    /**
     * True from the first move of a gesture until release. The release logic acts only when it is
     * set, and the bound listener skips updates while it is.
     */
    boolean mTaskStartMove = false;
    /**
     * Guards registration so the two listeners are added only once, even though registration is
     * requested from the constructor, attach, focus and configuration changes.
     */
    private boolean isRegisterListener;
    String mCurrentPkgName = null;
    /**
     * Offsets applied to the scaled window in scale mode; resetMoveStatusAnim shrinks them to zero
     * as the scale returns to 1.
     */
    private int mAppWindowOffsetX = 0;
    private int mAppWindowOffsetY = 0;
    /**
     * Holds one of the MOVE_STATUS values. It stays 0 until checkMoveStatus decides, then is fixed
     * for the rest of the gesture; any status other than scale moves the window by translation.
     */
    private int mMoveStatus = 0;
    /**
     * The scale of the last move: the computed value in scale mode, or 1 after a translation move.
     * The release compares it with 1 and 0.8.
     */
    private float mWindowScaleReset;
    private ValueAnimator mResetAnim;
    /**
     * Set by stopResetAnim so that update frames of a cancelled reset animation change nothing.
     */
    private boolean mAnimStop;
    private VelocityTracker mVelocityTracker;
    private GestureDetector mGestureDetector;
    private PathInterpolator mInterpolator = new PathInterpolator(0.25f, 0.1f, 0.25f, 1f);
    /**
     * Read by the mode 11 bound listener, which ignores new bounds while this is set.
     */
    boolean isResetAnimRunning = false;

    public FlymeDecorCaptionView(Context context) {
        this(context, null);
    }

    public FlymeDecorCaptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Field initializers, including both listeners, run after super returns and before initView,
     * so the listeners already exist when initView registers them.
     */
    public FlymeDecorCaptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void SetDecorCaptionShade(int shade) {
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Layout uses measureChildWithMargins, which needs margin params, so any other params are
        // rejected up front.
        if (!(params instanceof MarginLayoutParams)) {
            throw new IllegalArgumentException("params " + params
                    + " must subclass MarginLayoutParams");
        }
        // A third child, or an index of 2 or more, is refused. Otherwise the given index is
        // ignored and the child always goes to index 0.
        if (index >= 2 || getChildCount() >= 2) {
            throw new IllegalStateException(
                    "DecorCaptionView can only handle 1 client view");
        }
        super.addView(child, 0, params);
        // Any child other than the caption becomes the content view, which onMeasure and onLayout
        // place below or under the caption.
        if (child != mFlymeCaption) {

            mFlymeContent = child;
        } else {
            Log.i(TAG, "addView mFlymeCaption!");
        }
    }

    public View getCaption() {
        return mFlymeCaption;
    }

    public int getCaptionHeight() {
        return mFlymeCaption != null ? mFlymeCaption.getHeight() : 0;
    }

    public boolean isCaptionShowing() {
        return mShow;
    }

    public boolean isLight() {
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Does nothing if the constructor or an earlier focus change has already registered the
        // listeners.
        registerWindowModeListener();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching removes both listeners; a later attach or focus gain registers them again.
        unRegisterWindowModeListener();
    }

    @Override
    public void onFinishInflate() {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The manager returns an action id, which execAction handles at once. The manager also
        // gets a runnable that can later run execAction with the clicked view's id.
        int action = FlymeDecorCaptionManager.getInstance(getContext())
                .onActionButtonClick(v, new Runnable() {
                    @Override
                    public void run() {
                        runOnClick(v);
                    }
                });
        execAction(action);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void runOnClick(View v) {
        int viewId = v.getId();
        execAction(viewId);
    }

    private void execAction(int viewId) {
        // The owner's activity token is read without a null check, so setPhoneWindow must have run
        // first.
        IBinder token = mOwner.getContext().getActivityToken();
        if (viewId == mFullScreenIcon.getId()) {
            updateCaptionVisibility();
            toOtherWindowMode(token, 1);
        } else if (viewId == mToPinIcon.getId()) {
            toPinWindowMode(token);
        } else if (viewId == mExitMiniIcon.getId()) {
            exitAndCloseMiniWindow(token);
            // For the package isAliPayArome matches, an exit also dismisses the window and
            // finishes its task. For two of that package's activities it then ends the whole
            // process.
            if (isAliPayArome()) {
                mOwner.dispatchOnWindowDismissed(true /*finishTask*/,false /*suppressWindowTransition*/);
                if (isAliPayAromeQrLoginAct() || isAliPayAromeStartupAct()) {
                    System.exit(0);
                }
            }
            // The listeners are dropped after an exit, so later window-mode callbacks no longer
            // reach this view.
            unRegisterWindowModeListener();
        } else if (viewId != 0) {
            flingToSnapTarget(0, 0, null);
        }
    }

    private void exitAndCloseMiniWindow(IBinder token) {
        // Closes whichever mode the listeners last recorded, which is not necessarily 11, before
        // resetting the record.
        WindowManagerExt.getInstance(mContext).closeWindowMode(token, mCurrentWindowMode, true);
        mCurrentWindowMode = 11;
    }

    private void fling(float velocityX, float velocityY, Rect rect, Point startPosition) {
        // Uses the given start point, or the rect's top-left corner when the point is null.
        flingToSnapTarget(velocityX, velocityY, startPosition != null ? startPosition : new Point(rect.left, rect.top));
    }

    final void flingToSnapTarget(float velocityX, float velocityY, Point position) {
        flingWindowMode(velocityX, velocityY, position);
    }

    private void flingWindowMode(float velocityX, float velocityY, Point position) {
        // Always flings within mode 11, using the token of the drag icon's context. A null
        // position is passed through to WindowManagerExt unchanged.
        IBinder token = mDragIcon.getContext().getActivityToken();
        WindowManagerExt.getInstance(mContext).flingWindowMode(token,
                11,
                velocityX, velocityY, position);
    }

    public void onConfigurationChanged(boolean show) {
        // Showing registers the listeners if needed. Hiding does not unregister them, because
        // updateWindowModeListener only ever registers.
        mShow = show;
        updateCaptionVisibility();
        updateWindowModeListener(show);
        updateCaptionViewBackground();
    }

    public void onDecorViewWindowFocusChanged(boolean hasWindowFocus) {
        // Gaining focus registers the listeners again, for example after an exit removed them;
        // losing focus leaves them as they are.
        updateWindowModeListener(hasWindowFocus);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    private boolean passedSlop(int x, int y) {
        return Math.abs(x - mDownPositionX) > mDragSlop
                || Math.abs(y - mDownPositionY) > mDragSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        int inset = 0;
        // The caption is placed at the top at its measured size, and its height becomes the inset
        // for the content. After every pass the DecorView is told the caption height may have
        // changed, which needs mOwner to be set.
        if (mFlymeCaption.getVisibility() != GONE) {
            mFlymeCaption.layout(0, 0, mFlymeCaption.getMeasuredWidth(), mFlymeCaption.getMeasuredHeight());
            inset = mFlymeCaption.getBottom() - mFlymeCaption.getTop();
            // The hit rects are refreshed here because they are only valid once the buttons have
            // been laid out.
            mExitMiniIcon.getHitRect(mExitMiniRect);
            mDragIcon.getHitRect(mDragRect);
            mFullScreenIcon.getHitRect(mFullScreenRect);
            mToPinIcon.getHitRect(mToPinRect);
        } else {
            mExitMiniRect.setEmpty();
            mDragRect.setEmpty();
            mFullScreenRect.setEmpty();
            mToPinRect.setEmpty();
        }
        if (mFlymeContent != null) {
            // Overlay mode puts the content at the top, under the caption. Otherwise the content
            // is shifted down by the inset; for example, a 96 px caption places the content from y
            // = 96.
            if (mOverlayWithAppContent) {
                mFlymeContent.layout(0, 0, mFlymeContent.getMeasuredWidth(), mFlymeContent.getMeasuredHeight());
            } else {
                mFlymeContent.layout(0, inset, mFlymeContent.getMeasuredWidth(),
                        mFlymeContent.getMeasuredHeight() + inset);
            }
        }
        ((DecorView) mOwner.getDecorView()).notifyCaptionHeightChanged();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view always takes the full size of both specs, whatever their modes.
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        int captionHeight = 0;
        if (mFlymeCaption.getVisibility() != GONE) {
            // The caption is measured first because its height is the space the content must give
            // up.
            measureChildWithMargins(mFlymeCaption,
                    widthMeasureSpec, 0,
                    heightMeasureSpec, 0);
            captionHeight = mFlymeCaption.getMeasuredHeight();
        }

        if (mFlymeContent != null) {
            if (mOverlayWithAppContent) {
                measureChildWithMargins(mFlymeContent,
                        widthMeasureSpec, 0,
                        heightMeasureSpec, 0);
            } else {
                // Passing the caption height as heightUsed shrinks the content's height spec by
                // that amount, which matches the offset onLayout applies.
                measureChildWithMargins(mFlymeContent,
                        widthMeasureSpec, 0,
                        heightMeasureSpec, captionHeight);
            }
        }
        setMeasuredDimension(width, height);
    }

    public void onRootViewScrollYChanged(int scrollY) {
        if (mFlymeCaption != null) {
            // Offsets the caption down by the root view's vertical scroll; a null caption is
            // ignored.
            mFlymeCaption.setTranslationY(scrollY);
        }
    }

    public void removeContentView() {
        if (mFlymeContent != null) {
            removeView(mFlymeContent);
            mFlymeContent = null;
        }
    }

    public void sendEvent(int action, int keyCode) {
        // Builds one system-flagged virtual hard key event from the keyboard source, with the down
        // time and event time both set to now. Back keys are tied to the default display, and the
        // event is injected asynchronously, so this call does not wait for it to be handled.
        final long eventTime = SystemClock.uptimeMillis();
        KeyEvent keyEvent = new KeyEvent(eventTime, eventTime, action,
                keyCode, /* repeat= */ 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0,
                KeyEvent.FLAG_FROM_SYSTEM | KeyEvent.FLAG_VIRTUAL_HARD_KEY,
                InputDevice.SOURCE_KEYBOARD);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            keyEvent.setDisplayId(Display.DEFAULT_DISPLAY);
        }
        InputManager.getInstance().injectInputEvent(keyEvent,
                InputManager.INJECT_INPUT_EVENT_MODE_ASYNC);
    }

    public void setPhoneWindow(PhoneWindow owner, boolean show) {
        // Each binding resets the recorded mode to 11 and reads the overlay flag again from the
        // new owner.
        mOwner = owner;
        mShow = show;
        mCurrentWindowMode = 11;
        // Overlay is forced off for the package isAliPayArome matches, so its content always
        // starts below the caption; other apps follow the window's setting.
        mOverlayWithAppContent = isAliPayArome() ? false : owner.isOverlayWithDecorCaptionEnabled();
        updateCaptionVisibility();
        mOwner.getDecorView().setOutlineProvider(ViewOutlineProvider.BOUNDS);
        // The manager is initialized with this view before updateCaptionViewBackground asks it to
        // update the icons.
        FlymeDecorCaptionManager.getInstance(getContext()).initDecorCaptionView(this);
        updateCaptionViewBackground();
    }

    private void initView(Context context) {
        Log.i(TAG, "initView!");
        mCurrentPkgName = context.getPackageName();
        mDragSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setContentDescription(context.getString(
                InternalResourceUtils.getInternalResId(2, "accessibility_freeform_caption"), context.getPackageManager().getApplicationLabel(context.getApplicationInfo())));
        // The caption is inflated without a parent, so it has no layout params until addView below
        // gives it MATCH_PARENT margin params.
        mFlymeCaption = LayoutInflater.from(getContext()).inflate(InternalResourceUtils.getInternalResId(5, "mini_window_top_menu"), null, false);

        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
        // The button lookups must follow inflation, and makeSpecDpiHeight must follow addView,
        // because it writes the height in the caption's layout params.
        initCaptionChild();
        initWindowModeBound();
        addView(mFlymeCaption, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        registerWindowModeListener();
        makeSpecDpiHeight();
        // Example: a spec height of 1600 gives an edge of 800 px.
        mStatusChangeEdge = getResources().getInteger(InternalResourceUtils.getInternalResId(9, "wm_mini_spec_height")) / 2;
        mScreenWidth = DisplayManagerGlobal.getInstance().getDisplayInfo(context.getDisplayId()).logicalWidth;
        mScreenHeight = DisplayManagerGlobal.getInstance().getDisplayInfo(context.getDisplayId()).logicalHeight;
    }

    private void updateCaptionVisibility() {
        CommonUtils.logValue(new StringBuilder("updateCaptionVisibility : "), mShow, TAG);
        // GONE is used rather than INVISIBLE, so that when the caption is hidden, onMeasure and
        // onLayout hand its space to the content.
        mFlymeCaption.setVisibility(mShow ? View.VISIBLE : View.GONE);

        ((DecorView) mOwner.getDecorView()).notifyCaptionHeightChanged();
    }

    private void updateWindowModeListener(boolean hasWindowFocus) {
        if (hasWindowFocus) {
            registerWindowModeListener();
        }
    }

    private void initCaptionChild() {
        mExitMiniIcon = mFlymeCaption.findViewById(
                InternalResourceUtils.getInternalResId(0, "mini_menu_close_icon"));
        mFullScreenIcon = mFlymeCaption.findViewById(
                InternalResourceUtils.getInternalResId(0, "mini_menu_full_screen_icon"));
        mDragIcon = mFlymeCaption.findViewById(
                InternalResourceUtils.getInternalResId(0, "mini_menu_drag_icon"));
        mMenuParent =
                mFlymeCaption.findViewById(InternalResourceUtils.getInternalResId(0, "menu_parent"));
        mToPinIcon = mFlymeCaption.findViewById(
                InternalResourceUtils.getInternalResId(0, "mini_menu_topin_icon"));
        mRightLinearLayout = mFlymeCaption.findViewById(
                InternalResourceUtils.getInternalResId(0, "mini_menu_icon_right_linear"));

        // Clicks on the three buttons go to onClick; touches on the drag icon and on the whole
        // menu bar go to onTouch.
        mExitMiniIcon.setOnClickListener(this);
        mFullScreenIcon.setOnClickListener(this);
        mToPinIcon.setOnClickListener(this);
        mDragIcon.setOnTouchListener(this);
        mMenuParent.setOnTouchListener(this);
        initSpecCaptionViewIfNeed();
    }

    private boolean initSpecCaptionViewIfNeed() {
        // Returns true when one of two packages gets its own caption style, so
        // updateCaptionViewBackground skips the default icons and the manager's icon update. It
        // runs again on every background refresh.
        if (isAliPayArome()) {
            mFlymeCaption.setBackgroundResource(android.R.color.white);
            updateCaptionViewBackground(true);
            mFullScreenIcon.setVisibility(View.GONE);
        } else if (isPermissionController()) {
            mFlymeCaption.setBackgroundResource(android.R.color.transparent);
            mFullScreenIcon.setVisibility(View.GONE);
            mExitMiniIcon.setVisibility(View.GONE);
            mToPinIcon.setVisibility(View.GONE);
        } else {
            return false;
        }
        return true;
    }

    private void updateCaptionViewBackground() {
        if (initSpecCaptionViewIfNeed()) {
            return;
        }
        // isLight returns false here, so the default, non-light icon set is used.
        updateCaptionViewBackground(isLight());
        FlymeDecorCaptionManager.getInstance(getContext())
                .updateActionViewIcon(this);
    }

    private void updateCaptionViewBackground(boolean light) {
        // The light flag only chooses which named drawable each of the four icons gets.
        if (mFlymeCaption != null) {
            mDragIcon.setImageResource(
                    InternalResourceUtils.getInternalResId(11, light ? "mini_menu_ic_drag_light" : "mini_menu_ic_drag"));
            mFullScreenIcon.setImageResource(
                    InternalResourceUtils.getInternalResId(11, light ? "mini_menu_ic_to_full_light" : "mini_menu_ic_to_full"));
            mExitMiniIcon.setImageResource(
                    InternalResourceUtils.getInternalResId(11, light ? "mini_menu_ic_close_light" : "mini_menu_ic_close"));
            mToPinIcon.setImageResource(
                    InternalResourceUtils.getInternalResId(11, light ? "mini_menu_ic_to_pin_light" : "mini_menu_ic_to_pin"));
        }
    }

    private void initWindowModeBound() {
        // A null or empty rect leaves the previous bound in place, so the move path can call this
        // again until a usable one arrives.
        Rect displayBounds = WindowManagerExt.getInstance(mContext).getWindowModeBound();
        if (displayBounds != null && !displayBounds.isEmpty()) {
            mWindowModeBound.set(displayBounds);
        }
    }

    private void registerWindowModeListener() {
        if (!isRegisterListener) {
            Log.i(TAG, "registerWindowModeListener");
            isRegisterListener = true;
            // Both listeners are added together here and removed together in
            // unRegisterWindowModeListener.
            WindowManagerExt.getInstance(mContext)
                    .registerWindowModeListener(11,
                            mWindowModeListener);
            WindowManagerExt.getInstance(mContext)
                    .registerWindowModeListener(12,
                            mPinWindowModeListener);
        }

    }

    private void unRegisterWindowModeListener() {
        if (isRegisterListener) {
            Log.i(TAG, "unRegisterWindowModeListener!");
            isRegisterListener = false;
            WindowManagerExt.getInstance(mContext)
                    .unregisterWindowModeListener(11,
                            mWindowModeListener);
            WindowManagerExt.getInstance(mContext)
                    .unregisterWindowModeListener(12,
                            mPinWindowModeListener);
        }
    }

    private void makeSpecDpiHeight() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float density;
        // The scale factor divides the display's long side by the spec height in portrait, or its
        // short side by the spec width in landscape. For example, a long side of 2400 px over a
        // spec height of 1200 gives 2.0.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            density = (1.0f * Math.max(metrics.heightPixels, metrics.widthPixels)) / getResources()
                    .getInteger(InternalResourceUtils.getInternalResId(9, "wm_mini_spec_height"));
        } else {
            density = (1.0f * Math.min(metrics.heightPixels, metrics.widthPixels)) / getResources()
                    .getInteger(InternalResourceUtils.getInternalResId(9, "wm_mini_spec_width"));
        }

        // With a factor of 2.0, the buttons become 192 px squares with 48 px margins, the drag
        // icon is 384 px wide, and the menu bar and caption are 192 px high.
        int menuHeight = Math.round(96 * density);
        int menuIconMargin = Math.round(24 * density);
        MarginLayoutParams exitIconParams = (MarginLayoutParams) mExitMiniIcon.getLayoutParams();
        exitIconParams.height = menuHeight;
        exitIconParams.width = menuHeight;
        exitIconParams.leftMargin = menuIconMargin;

        MarginLayoutParams toPinParams = (MarginLayoutParams) mToPinIcon.getLayoutParams();
        toPinParams.height = menuHeight;
        toPinParams.width = menuHeight;

        MarginLayoutParams toFullParams = (MarginLayoutParams) mFullScreenIcon.getLayoutParams();
        toFullParams.height = menuHeight;
        toFullParams.width = menuHeight;
        toFullParams.leftMargin = menuIconMargin;

        MarginLayoutParams rightParams = (MarginLayoutParams) mRightLinearLayout.getLayoutParams();
        rightParams.rightMargin = menuIconMargin;

        MarginLayoutParams dragIconParams = (MarginLayoutParams) mDragIcon.getLayoutParams();
        dragIconParams.height = menuHeight;
        dragIconParams.width = 2 * menuHeight;

        mMenuParent.getLayoutParams().height = menuHeight;
        mFlymeCaption.getLayoutParams().height = menuHeight;
    }

    private final WindowManagerExt.WindowModeListener mWindowModeListener = new FlymeDecorCaptionView$4(this);

    private final WindowManagerExt.WindowModeListener mPinWindowModeListener = new FlymeDecorCaptionView$5(this);

    private void onTouchMoveEvent(MotionEvent event) {
        // The first move only marks the gesture as started, with status 0; later moves classify it
        // while the status is still 0. Status 0 is handled as a translation.
        if (!mTaskStartMove) {
            setMoveStatus(true);
            mMoveStatus = 0;
        } else if (mMoveStatus == 0) {
            checkMoveStatus(event);
        }
        updateMiniViewAndWindowPosition(event);
    }

    private void onTouchUpEvent(MotionEvent event) {
        // Clears all per-gesture state so the next ACTION_DOWN starts fresh. mWindowScaleReset and
        // the app offsets are kept for any reset animation started just before.
        recycleVelocityTracker();
        setMoveStatus(false);
        mTaskStartPositionX = 0;
        mTaskStartPositionY = 0;
        mTaskStartBoundBottom = 0;
        mTaskStartBoundRight = 0;
        mDownPositionX = 0;
        mDownPositionY = 0;
        mMoveScaleStatusDistance = 0;
        mMoveScaleStartY = 0;
        mMoveScaleStartX = 0;
        mActivePointerId = INVALID_POINTER;
        mMoveStatus = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event is fed to the velocity tracker before the switch, so the release can compute
        // a fling velocity.
        initVelocityTracker();
        addMovement(event);
        int actionMasked = event.getActionMasked();
        int pointerIndex = event.getActionIndex();
        Rect displayBounds = WindowManagerExt.getInstance(mContext).getWindowModeBound();
        // Without a current window bound, the event is consumed and otherwise ignored.
        if (displayBounds == null) {
            return true;
        }
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = event.getPointerId(pointerIndex);
                // A new touch stops any running reset animation; stopResetAnim also restores scale
                // 1 and zero offsets.
                setMoveStatus(false);
                stopResetAnim();
                // The bounds and raw finger position captured here are the reference point for
                // every later move of this gesture.
                mTaskStartPositionX = displayBounds.left;
                mTaskStartPositionY = displayBounds.top;
                mTaskStartBoundRight = displayBounds.right;
                mTaskStartBoundBottom = displayBounds.bottom;
                mDownPositionX = event.getRealScreenRawX();
                mDownPositionY = event.getRealScreenRawY();
                Log.i(TAG, "onTouch MotionEvent.ACTION_DOWN mTaskStartPositionX : " + mTaskStartPositionX
                        + ",mTaskStartPositionY : " + mTaskStartPositionY
                        + ",mDownPositionX : " + mDownPositionX
                        + ",mDownPositionY : " + mDownPositionY);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves that arrive without a preceding ACTION_DOWN, or after the release, are
                // ignored.
                if (mActivePointerId == INVALID_POINTER) {
                    Log.i(TAG, "MotionEvent.ACTION_MOVE INVALID_POINTER!");
                    break;
                }
                if (mActivePointerId == event.getPointerId(pointerIndex)) {
                    onTouchMoveEvent(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                // Only the pointer that started the gesture ends it; another finger lifting does
                // nothing.
                if (mActivePointerId == event.getPointerId(pointerIndex)) {
                    Log.i(TAG, "onTouch MotionEvent.ACTION_UP onMotionEvent: "
                            + "downPos={" + mDownPositionX + "," + mDownPositionY + "}"
                            + ", mTaskStartMove:" + mTaskStartMove
                            + ",mWindowScaleReset:" + mWindowScaleReset);
                    if (mTaskStartMove) {
                        // Released while scaled: above 0.8 the window animates back to full size,
                        // and at 0.8 or below it is pinned. For example, 0.9 animates back and 0.6
                        // pins.
                        if (mWindowScaleReset < 1f) {
                            if (mWindowScaleReset > 0.8) {
                                resetMoveStatusAnim();
                            } else {
                                toPinWindowMode(mOwner.getContext().getActivityToken());
                            }
                        } else {
                            // At full scale, the window is pinned if it hangs too far off a side;
                            // otherwise it is flung with the release velocity.
                            if (needToPinWindow(displayBounds)) {
                                toPinWindowMode(mOwner.getContext().getActivityToken());
                            } else {
                                int pointerId = event.getPointerId(event.getActionIndex());
                                VelocityTracker velocityTracker = mVelocityTracker;
                                velocityTracker.computeCurrentVelocity(1000, ViewConfiguration
                                        .get(mContext).getScaledMaximumFlingVelocity());
                                float velocityY = velocityTracker.getYVelocity(pointerId);
                                float velocityX = velocityTracker.getXVelocity(pointerId);
                                // The fling starts from the window's position at ACTION_DOWN, not
                                // from its current bounds.
                                fling(velocityX, velocityY, displayBounds, new Point(mTaskStartPositionX, mTaskStartPositionY));
                            }
                        }
                    }
                    onTouchUpEvent(event);
                }
                break;
            default:
                break;
        }
        // Always consumes the event, so the drag icon and menu bar keep receiving the rest of the
        // gesture.
        return true;
    }

    private void toPinWindowMode(IBinder token) {
        // Pinning is a switch from mode 11 into mode 12.
        toOtherWindowMode(token, 12);
    }

    // Leaves the mini window mode (11) for the given windowing mode.
    private void toOtherWindowMode(IBinder token, int windowingMode) {
        WindowManagerExt.getInstance(mContext).enterWindowMode(token,
                Display.INVALID_DISPLAY,
                11,
                windowingMode, null);

    }

    @TargetApi(11)
    private void resetMoveStatusAnim() {
        // Does nothing once the gesture is no longer moving, which is why onTouch calls it before
        // onTouchUpEvent clears mTaskStartMove.
        if (!mTaskStartMove) {
            return;
        }
        Log.i(TAG, "start resetMoveStatusAnim!");
        if (mResetAnim != null) {
            mResetAnim.cancel();
        }
        mAnimStop = false;
        // Animates the scale from its release value to 1 over 200 ms, using the path interpolator.
        mResetAnim = ValueAnimator.ofFloat(mWindowScaleReset, 1f);
        mResetAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mAnimStop) {
                    return;
                }
                float scaleXY = (float) animation.getAnimatedValue();
                float percent = animation.getAnimatedFraction();
                // The offsets shrink with the animated fraction. For example, an offset of 120 at
                // fraction 0.5 becomes 120 - 60 = 60, and reaches 0 at the end.
                int offsetX = mAppWindowOffsetX - (int) (mAppWindowOffsetX * percent);
                int offsetY = mAppWindowOffsetY - (int) (percent * mAppWindowOffsetY);
                scaleMiniWindow(scaleXY, offsetX, offsetY);
            }
        });
        mResetAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isResetAnimRunning = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isResetAnimRunning = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mResetAnim.setDuration(RESET_ANIM_DURATION);
        mResetAnim.setInterpolator(mInterpolator);
        mResetAnim.start();
        // Set after start; the end and cancel callbacks clear it, so the bound listener stores
        // bounds again.
        isResetAnimRunning = true;
    }

    private boolean needToPinWindow(Rect organizedBounds) {
        // True when more than a third of the width lies off the left edge or past the right edge
        // of the screen. For example, a 600 px window has a limit of 200, so left = -250 pins,
        // while right = screen width + 200 does not.
        int needToHidenBounds = organizedBounds.width() / 3;
        if (organizedBounds.left < 0 && Math.abs(organizedBounds.left) > needToHidenBounds) {
            return true;
        }
        return organizedBounds.right > mScreenWidth
                && (organizedBounds.right - mScreenWidth) > needToHidenBounds;
    }

    private void initVelocityTracker() {
        // Obtained once per gesture; recycleVelocityTracker releases it on the release.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    private void addMovement(MotionEvent event) {
        // Track the movement in raw screen coordinates, then restore the event.
        float offsetY = event.getRawY() - event.getY();
        float offsetX = event.getRawX() - event.getX();
        // Raw coordinates are used because the caption moves with the window during a drag, so
        // view-local positions would not reflect how far the finger has travelled.
        event.offsetLocation(offsetX, offsetY);
        mVelocityTracker.addMovement(event);
        event.offsetLocation(-offsetX, -offsetY);
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void updateMiniViewAndWindowPosition(MotionEvent event) {
        // Scale mode computes a scale and offsets from the finger's raw position; any other status
        // translates the window. The scale is then stored for the release decision.
        float moveX = event.getRealScreenRawX();
        float moveY = event.getRealScreenRawY();
        // The base rect may still be empty if no bound has arrived yet, so it is fetched again
        // here.
        if (mWindowModeBound.isEmpty()) {
            initWindowModeBound();
        }
        float scaleXY = 1.0f;
        mAppWindowOffsetY = 0;
        if (mMoveStatus == MOVE_STATUS_SCALE) {
            // Above the point where scaling began, the window keeps its full size and follows the
            // finger vertically.
            if (moveY < mMoveScaleStartY) {
                mAppWindowOffsetY = Math.round(moveY - mDownPositionY);
                scaleXY = 1.0f;
            } else {
                float moveClipY = Math.abs(moveY - mMoveScaleStartY);
                // Within the edge distance, the scale comes from mapRange with a percent that
                // falls from 1 towards 0 as the finger goes down. For example, with an edge of
                // 800, 200 px down gives a percent of 1 - 200/800 = 0.75.
                if (moveClipY < mStatusChangeEdge) {
                    float percent = 1f - moveClipY / mStatusChangeEdge;
                    float offsetY = mScaleInterpolator.getInterpolation(percent);
                    scaleXY = mapRange(offsetY, 0.5f, 1.0f);
                    mAppWindowOffsetY = Math.round(moveY - mDownPositionY);
                } else {
                    // Past the edge, the scale stays at 0.5. The vertical offset starts from the
                    // edge plus the distance dragged before scaling began, and grows by a share of
                    // MAX_MOVE_SCALE_DISTANCE that reaches its cap of 1 at twice the edge
                    // distance.
                    float percent = (moveClipY - mStatusChangeEdge) / mStatusChangeEdge;
                    percent = mDistanceInterpolator.getInterpolation(Math.min(percent, 1.0f));
                    float offsetY = mStatusChangeEdge
                            + mMoveScaleStatusDistance
                            + mapRange(percent, 0f, MAX_MOVE_SCALE_DISTANCE);
                    mAppWindowOffsetY = Math.round(offsetY);
                    scaleXY = 0.5f;
                }
            }
            // The horizontal offset uses the same edge as its divisor and is capped at 1 only on
            // the right; leftward moves give negative percents, which Math.min leaves unchanged.
            float moveClipX = moveX - mDownPositionX;
            float percent = moveClipX / mStatusChangeEdge;
            float offsetX = mDistanceInterpolator.getInterpolation(Math.min(percent, 1.0f));
            mAppWindowOffsetX = Math.round(mapRange(offsetX, 0f, MAX_MOVE_SCALE_DISTANCE));
            scaleMiniWindow(scaleXY, mAppWindowOffsetX, mAppWindowOffsetY);
        } else {
            transitionMiniWindow(event);
        }
        mWindowScaleReset = scaleXY;
    }

    private float mapRange(float percent, float baseValue, float range) {
        return CommonUtils.interpolate(range, baseValue, percent, baseValue);
    }

    private void scaleMiniWindow(float ScaleXY, int offsetX, int offsetY) {
        // Shrinks the base rect while keeping its aspect ratio, centred horizontally and anchored
        // at the top. For example, a base of (0,0,600,1000) at scale 0.5 with no offsets gives
        // (150,0,450,500).
        int width = mWindowModeBound.right - mWindowModeBound.left;
        int height = mWindowModeBound.bottom - mWindowModeBound.top;
        float scaledWidth = Math.round(width * ScaleXY);
        float scaledHeight = Math.round((scaledWidth / width) * height);
        float scaleClipWidth = (width - scaledWidth) / 2.0f;
        float scaleClipHeight = (height - scaledHeight) / 2.0f;
        float left = mWindowModeBound.left + scaleClipWidth + offsetX;
        float top = mWindowModeBound.top + offsetY;
        float right = mWindowModeBound.right - scaleClipWidth + offsetX;
        // The bottom loses the whole height difference because the top edge does not move.
        float bottom = mWindowModeBound.bottom - scaleClipHeight * 2 + offsetY;
        Rect organizedBounds = new Rect(Math.round(left), Math.round(top), Math.round(right), Math.round(bottom));
        // The matrix scales about the point (the new rect's centre x, 0) and then adds the
        // offsets; its nine values are passed along with the bounds.
        float centX = (left + right) / 2.0f;
        float centY = 0;
        Matrix matrix = getNotificationMatrix(ScaleXY, centX, centY, offsetX, offsetY);
        float[] values = new float[9];
        matrix.getValues(values);
        WindowManagerExt.getInstance(mContext)
                .moveWindowModeBound(mDragIcon.getContext().getActivityToken(),
                        11,
                        organizedBounds,
                        values, false);
    }

    private Matrix getNotificationMatrix(float notifcationScale, float centerX, float centerY,
            float translateX, float translateY) {
        Matrix matrix = new Matrix();
        matrix.postScale(notifcationScale, notifcationScale, centerX, centerY);
        matrix.postTranslate(translateX, translateY);
        return matrix;
    }

    private void transitionMiniWindow(MotionEvent event) {
        // Places the window at its ACTION_DOWN position plus the finger's travel, keeping the base
        // rect's size. For example, a start of (100,200) and a move of (+30,-50) gives a top-left
        // of (130,150).
        int offsetX = Math.round(event.getRealScreenRawX() - mDownPositionX);
        int offsetY = Math.round(event.getRealScreenRawY() - mDownPositionY);
        int left = offsetX + mTaskStartPositionX;
        int top = offsetY + mTaskStartPositionY;
        int right = mWindowModeBound.width() + left;
        int bottom = mWindowModeBound.height() + top;
        Rect newBounds = new Rect(left, top, right, bottom);
        IBinder token = mDragIcon.getContext().getActivityToken();
        WindowManagerExt.getInstance(mContext).moveWindowModeBound(token,
                11,
                newBounds, false);
    }


    private void checkMoveStatus(MotionEvent event) {
        int pointerIndex = event.getActionIndex();
        int pointerId = event.getPointerId(pointerIndex);
        VelocityTracker velocityTracker = mVelocityTracker;
        // The velocity is in pixels per second, capped at the system's maximum fling velocity; the
        // larger of the two axes is what gets compared below.
        velocityTracker.computeCurrentVelocity(1000, ViewConfiguration
                .get(mContext).getScaledMaximumFlingVelocity());
        float velocityY = velocityTracker.getYVelocity(pointerId);
        float velocityX = velocityTracker.getXVelocity(pointerId);
        float velocity = Math.max(Math.abs(velocityX), Math.abs(velocityY));

        float moveY = event.getRealScreenRawY() - mDownPositionY;
        float moveX = event.getRealScreenRawX() - mDownPositionX;
        float movePosition = Math.max(Math.abs(moveX), Math.abs(moveY));

        // A window wider than it is tall, sitting closer to the top of the screen than to the
        // bottom, is always translated.
        int hDetectValue = mTaskStartBoundRight - mTaskStartPositionX;
        int vDetectValue = mTaskStartBoundBottom - mTaskStartPositionY;
        if (hDetectValue > vDetectValue
                && mTaskStartPositionY < (mScreenHeight - mTaskStartBoundBottom)) {
            mMoveStatus = MOVE_STATUS_TRANSITION;
        } else {
            // fling velocity threshold in pixels per second
            if (Math.abs(velocity) > 1000) {
                // A fast move scales only if it is mainly vertical, with vertical speed more than
                // twice the horizontal, and goes down; any other fast move translates.
                if (Math.abs(velocityY / 2f) > Math.abs(velocityX)) {
                    if (moveY > 0) {//pull down
                        mMoveStatus = MOVE_STATUS_SCALE;
                    } else {
                        mMoveStatus = MOVE_STATUS_TRANSITION;
                    }
                } else {
                    mMoveStatus = MOVE_STATUS_TRANSITION;
                }
            } else if (movePosition > MOVE_TRANSITION_DISTANCE) {
                // A slow move is decided once it passes 100 px: if the vertical travel is over
                // twice the horizontal and goes down, it scales, for example (30,120); otherwise
                // it translates. Below 100 px the status stays 0 and is checked again on the next
                // move.
                if (Math.abs(moveY) > Math.abs(2 * moveX)) {
                    if (moveY > 0) {//pull down
                        mMoveStatus = MOVE_STATUS_SCALE;
                    } else {
                        mMoveStatus = MOVE_STATUS_TRANSITION;
                    }
                } else {
                    mMoveStatus = MOVE_STATUS_TRANSITION;
                }
            }
        }

        // Entering scale mode records where scaling began and how far the finger had already gone
        // down; updateMiniViewAndWindowPosition uses both.
        if (mMoveStatus == MOVE_STATUS_SCALE) {
            mMoveScaleStartX = event.getRealScreenRawX();
            mMoveScaleStartY = event.getRealScreenRawY();
            mMoveScaleStatusDistance = mMoveScaleStartY - mDownPositionY;
        }
    }

    private void setMoveStatus(boolean isStart) {
        mTaskStartMove = isStart;
    }

    private void stopResetAnim() {
        // Acts only if an animation was created, and also restores scale 1 and zero offsets so the
        // new gesture starts unscaled.
        if (mResetAnim != null) {
            mResetAnim.cancel();
            mResetAnim = null;
            mAnimStop = true;
            mWindowScaleReset = 1.0f;
            mAppWindowOffsetX = 0;
            mAppWindowOffsetY = 0;
            isResetAnimRunning = false;
        }
    }

    private boolean isPermissionController() {
        return "com.android.permissioncontroller".equals(mCurrentPkgName);
    }

    private boolean isAliPayArome() {
        return "com.alipay.arome.app".equals(mCurrentPkgName);
    }

    private boolean isFlymeLink() {
        String currentStartClz = null;
        if (mOwner != null && mOwner.getContext() != null && ((Activity) mOwner.getContext()).getComponentName() != null) {
            currentStartClz = ((Activity) mOwner.getContext()).getComponentName().getClassName();
        }
        return "com.alnovia.auto.launcher".equals(mCurrentPkgName) && "com.alnovia.auto.launcher.superlauncher.cast.CastSinkActivity".equals(currentStartClz);
    }

    private boolean onlyLastWindowModeActivity() {
        return WindowManagerExt.getInstance(mContext).isLastWindowMode(11);
    }

    private void backKeyPress() {
        sendEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        sendEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
    }

    private final GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Log.i(TAG, "onSingleTapUp e=" + e);
            backKeyPress();
            return true;
        }
    };

    private boolean isAliPayAromeQrLoginAct() {
        String currentStartClz = null;
        // The instanceof check guards the cast. Both activity checks return false when the owner,
        // its context or its component name is missing.
        if (mOwner != null && mOwner.getContext() != null && mOwner.getContext() instanceof Activity
                && ((Activity) mOwner.getContext()).getComponentName() != null) {
            currentStartClz = ((Activity) mOwner.getContext()).getComponentName().getClassName();
        }
        return "com.alipay.arome.app".equals(mCurrentPkgName) && currentStartClz != null && "com.alipay.mobile.aromeservice.biz.qrcode.QrCodeAuthLoginActivity".equals(currentStartClz);
    }

    private boolean isAliPayAromeStartupAct() {
        String currentStartClz = null;
        if (mOwner != null && mOwner.getContext() != null && mOwner.getContext() instanceof Activity
                && ((Activity) mOwner.getContext()).getComponentName() != null) {
            currentStartClz = ((Activity) mOwner.getContext()).getComponentName().getClassName();
        }
        return "com.alipay.arome.app".equals(mCurrentPkgName) && currentStartClz != null && "com.alipay.mobile.aromeservice.AromeStartupActivity".equals(currentStartClz);
    }
}
