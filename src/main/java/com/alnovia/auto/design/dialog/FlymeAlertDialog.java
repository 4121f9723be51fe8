/*
 * Builds and runs an alert dialog whose panels, buttons and title are wired from a
 * FlymeAlertController, and which can dismiss itself after a delay or count down on its buttons.
 * The constructor resolves a theme and creates the controller. onCreate reads the controller's
 * settings to fill the panels, lay the buttons out side by side or stacked, and size and place the
 * window, storing the views it finds back into the controller. onStart records the show time and
 * starts a DismissTimer bound to one button and a ButtonCountdown over one or all visible buttons;
 * a cancel or dismiss that goes through, and detaching from the window, stop both timers through
 * cancelTimers. showTime and guardDelay together block cancel and dismiss for a span after start,
 * and cancelable makes cancelling and outside touches depend on every visible button being
 * enabled.
 */
package com.alnovia.auto.design.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.widget.NestedScrollView;

import com.alnovia.auto.design.widget.FlymeButton;
import com.alnovia.auto.design.widget.MzNestedScrollView;
import com.alnovia.auto.systemuiplugin.R;

import dialogkit.ButtonConsumer;
import dialogkit.ButtonCountdown;
import dialogkit.DialogTouchListener;
import dialogkit.DismissTimer;
import dialogkit.TitleLayoutListener;

import java.util.ArrayList;
import java.util.Objects;

import app.blur.ViewBlurUtils;

/**
 * Dialog whose views are built in onCreate from the state held by alertController, so controller
 * settings must be in place before the dialog is first shown.
 */
public class FlymeAlertDialog extends AppCompatDialog {
    /**
     * Read only by Builder's constructor.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Holds the configuration read by onCreate and the views onCreate finds; key handling and the
     * timers read its button and scroll view fields.
     */
    public final FlymeAlertController alertController;

    /**
     * Created and started in onStart, cancelled and cleared by cancelTimers, so it is null
     * whenever no delay timer is running or pending.
     */
    public DismissTimer delayTimer;
    /**
     * Created and started in onStart when countdownMillis is positive and not Long.MAX_VALUE, and
     * cleared by cancelTimers.
     */
    public ButtonCountdown countdownTimer;

    /**
     * Whether touches outside the dialog and cancel requests are only honoured when all visible buttons match.
     */
    public boolean cancelable;

    /**
     * Delay of the timer bound to the button selected by {@link #timeoutCode}.
     */
    public long timeout = 0L;

    /**
     * Button code (-1 to -5) whose button the delay timer is bound to.
     */
    public int timeoutCode = 0;

    /**
     * The visible button matching {@link #timeoutCode}, or <code>null</code>.
     */
    public Button timeoutButton = null;

    /**
     * Text of timeoutButton captured in onStart before the delay timer starts; null when that
     * button is not visible.
     */
    public CharSequence timeoutButtonLabel = null;

    /**
     * System time at which the dialog was started.
     */
    public long showTime = 0L;

    /**
     * Time after {@link #showTime} during which cancel and dismiss are ignored.
     */
    public long guardDelay = 0L;

    /**
     * Rectangle used to measure the visible area of the decor view.
     */
    public final Rect visibleRect = new Rect();

    /**
     * Total countdown length in milliseconds; zero or less disables the countdown, and
     * Long.MAX_VALUE still runs ButtonConsumer on the buttons but starts no ButtonCountdown.
     */
    public long countdownMillis = 0L;

    /**
     * DialogInterface button code picking the countdown button; only positive, negative and
     * neutral select a single button, any other value makes the countdown cover all visible
     * buttons.
     */
    public int countdownCode = 0;

    /**
     * When true the countdown ticks every 1000 ms; otherwise its tick interval equals
     * countdownMillis, giving one tick at the end.
     */
    public boolean tickSecond = false;

    /**
     * Text of the single countdown button captured in onStart; it stays unchanged when the
     * countdown covers all visible buttons.
     */
    public String timeoutButtonText = null;

    /**
     * Creates an alert dialog that uses an explicit theme resource.
     * @param context the parent context
     * @param themeResId the resource ID of the theme against which to inflate
     *                   this dialog, or <code>0</code> to use the parent
     *                   {@code context}'s resolved value of
     *                   {@link R.attr#alertDialogTheme}
     */
    public FlymeAlertDialog(Context context, int themeResId) {
        // The theme has to be resolved before super runs, which is why resolveTheme is static.
        super(context, resolveTheme(context, themeResId));
        final Context mContext = getContext();
        final Window window = getWindow();
        // createController runs inside the constructor, so an override sees subclass fields
        // before their initializers have run.
        alertController = createController(mContext, this, window);
    }

    /**
     * A resource id whose top byte (the package part) is 0, including 0 itself, is replaced by the
     * theme's alertDialogTheme attribute. For example 0 resolves through the attribute, while
     * 0x7f0e0123 has top byte 0x7f and is returned unchanged.
     */
    private static int resolveTheme(Context context, int themeId) {
        if (((themeId >>> 24) & 0xff) < 1) {
            final TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.alertDialogTheme, outValue, true);
            themeId = outValue.resourceId;
        }
        return themeId;
    }

    /**
     * Factory for the controller, called once from the constructor; subclasses may override it to
     * supply their own controller.
     */
    public FlymeAlertController createController(Context context, FlymeAlertDialog alertDialog, Window window) {
        return new FlymeAlertController(context, alertDialog, window);
    }

    /**
     * Returns the buttons with the given ids that are visible inside a visible button panel.
     */
    public final ArrayList<Button> getVisibleButtons(int... ids) {
        // An empty list comes back when the panel is missing or not VISIBLE. Otherwise buttons
        // follow the order of ids, skipping ids that are absent or whose button is not VISIBLE;
        // each id must refer to a Button, or the cast fails.
        final View buttonPanel = findViewById(R.id.buttonPanel);
        final ArrayList<Button> list = new ArrayList<>();
        if (!Objects.isNull(buttonPanel) && buttonPanel.getVisibility() == View.VISIBLE) {
            for (int id : ids) {
                final Button button = (Button) buttonPanel.findViewById(id);
                if (!Objects.isNull(button) && button.getVisibility() == View.VISIBLE) {
                    list.add(button);
                }
            }
        }
        return list;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scroll view gets the first chance at the key, so arrow and page keys scroll long
        // content. It is null until onCreate has run, and then the key falls through to the
        // dialog.
        if (alertController.mScrollView != null && alertController.mScrollView.executeKeyEvent(event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only when no handler reports the key as used does it reach super.onKeyUp.
        boolean result;
        switch (keyCode) {
            // vendor key code that clicks the positive button
            case 300:
                if (alertController.mPositiveButton == null) {
                    result = alertController.mScrollView != null
                            && alertController.mScrollView.executeKeyEvent(event);
                } else {
                    // performClick returns true only when the button has a click listener, so with
                    // no listener the key goes on to super.onKeyUp instead of the scroll view.
                    result = alertController.mPositiveButton.performClick();
                }
                break;
            // vendor key code that clicks the negative button
            case 301:
                if (alertController.mNegativeButton == null) {
                    result = alertController.mScrollView != null
                            && alertController.mScrollView.executeKeyEvent(event);
                } else {
                    result = alertController.mNegativeButton.performClick();
                }
                break;
            default:
                result = alertController.mScrollView != null
                        && alertController.mScrollView.executeKeyEvent(event);
        }
        if (result) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Cancels the dialog. Ignored while the guard delay is running, or when {@link #cancelable} is set and
     * not all visible buttons match.
     */
    @Override
    public final void cancel() {
        Log.d("AlertDialog", "cancel()");
        // Same as now < showTime + guardDelay. With showTime 10000 and guardDelay 500, a call at
        // 10300 gives 9800 < 10000 and is ignored, and a call at 10600 gives 10100 and proceeds.
        if (SystemClock.elapsedRealtime() - guardDelay < showTime) {
            return;
        }
        // With no visible buttons allButtonsMatch is true, so a cancelable dialog without buttons
        // can always be cancelled.
        if (cancelable && !allButtonsMatch()) {
            return;
        }
        // Timers are stopped before the dialog closes so they cannot fire afterwards.
        // Dialog.cancel also calls dismiss, which calls cancelTimers again; that is harmless
        // because the fields are already null.
        cancelTimers();
        super.cancel();
    }

    /**
     * Cancels and clears each timer that exists; repeated calls do nothing more, since both fields
     * are nulled.
     */
    public final void cancelTimers() {
        if (!Objects.isNull(delayTimer)) {
            delayTimer.cancel();
            delayTimer = null;
        }
        if (!Objects.isNull(countdownTimer)) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * Dismisses the dialog. Ignored while the guard delay is running.
     */
    @Override
    public final void dismiss() {
        // Uses the same guard window as cancel; while it runs a dismiss is dropped silently and
        // the timers keep running.
        if (SystemClock.elapsedRealtime() - guardDelay < showTime) {
            return;
        }
        cancelTimers();
        super.dismiss();
    }

    public final boolean allButtonsMatch() {
        // True when every visible button among the five ids is enabled, and also when none is
        // visible, since allMatch on an empty stream is true.
        return getVisibleButtons(android.R.id.button1, android.R.id.button2, android.R.id.button3,
                com.alnovia.auto.systemuiplugin.R.id.button4, com.alnovia.auto.systemuiplugin.R.id.button5).stream()
                .allMatch(Button::isEnabled);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FlymeAlertController controller = alertController;
        // The layout has to be set first, since every findViewById below looks inside it.
        controller.mDialog.setContentView(controller.mAlertDialogLayout);
        final Window window = controller.mWindow;
        final View parentPanel = window.findViewById(R.id.parentPanel);
        final View defaultTopPanel = parentPanel.findViewById(R.id.topPanel);
        final View defaultContentPanel = parentPanel.findViewById(R.id.contentPanel);
        final View defaultButtonPanel = parentPanel.findViewById(R.id.buttonPanel);
        final View checkboxPanel = parentPanel.findViewById(com.alnovia.auto.systemuiplugin.R.id.checkboxPanel);
        final ViewGroup customPanel = (ViewGroup) parentPanel.findViewById(R.id.customPanel);
        final Context context = controller.mContext;

        // A custom view set directly wins over a layout resource id; with neither, hasCustomView
        // is false and the custom panel is hidden.
        View customView = controller.mView;
        if (customView == null) {
            if (controller.mViewLayoutResId != 0) {
                customView = LayoutInflater.from(context).inflate(controller.mViewLayoutResId, customPanel, false);
            } else {
                customView = null;
            }
        }
        final boolean hasCustomView = customView != null;
        // Without a custom view that holds a text editor, the window gets FLAG_ALT_FOCUSABLE_IM,
        // so it does not act as a target for the input method.
        if (!hasCustomView || !FlymeAlertController.hasTextEditor(customView)) {
            window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        if (hasCustomView) {
            final FrameLayout custom = (FrameLayout) window.findViewById(R.id.custom);
            // A custom height of -1 means fill the panel; any other value is used as the fixed
            // height in pixels.
            custom.addView(customView, controller.mCustomViewHeight != -1
                    ? new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, controller.mCustomViewHeight)
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (controller.mRemoveCustomPadding) {
                custom.setPadding(0, 0, 0, 0);
            }
        } else {
            customPanel.setVisibility(View.GONE);
        }

        // panels supplied by the custom view take the place of the default ones
        final View customTopPanel = customPanel.findViewById(R.id.topPanel);
        final View customContentPanel = customPanel.findViewById(R.id.contentPanel);
        final View customButtonPanel = customPanel.findViewById(R.id.buttonPanel);
        final ViewGroup topPanel = FlymeAlertController.inflateCustomPanel(customTopPanel, defaultTopPanel);
        final ViewGroup contentPanel = FlymeAlertController.inflateCustomPanel(customContentPanel, defaultContentPanel);
        final ViewGroup buttonPanel = FlymeAlertController.inflateCustomPanel(customButtonPanel, defaultButtonPanel);

        // The scroll view is stored on the controller because onKeyDown and onKeyUp use it to
        // scroll; it is made non-focusable and its nested scrolling is turned off.
        controller.mScrollView = (NestedScrollView) window.findViewById(R.id.scrollView);
        controller.mScrollView.setFocusable(false);
        controller.mScrollView.setNestedScrollingEnabled(false);
        if (controller.mScrollView instanceof MzNestedScrollView) {
            ((MzNestedScrollView) controller.mScrollView).setClipScrollBar(true);
        }
        // When the layout has a message view, it is hidden and removed from the scroll view, and
        // the content panel is hidden with it.
        controller.mMessageView = (TextView) contentPanel.findViewById(android.R.id.message);
        if (controller.mMessageView != null) {
            FlymeAlertController.disableFallbackLineSpacing(controller.mMessageView);
            controller.mMessageView.setVisibility(View.GONE);
            controller.mScrollView.removeView(controller.mMessageView);
            contentPanel.setVisibility(View.GONE);
        }

        final LayoutInflater inflater = LayoutInflater.from(context);
        if (!TextUtils.isEmpty(null)) {
            buttonPanel.addView((FlymeButton) inflater.inflate(
                    com.alnovia.auto.systemuiplugin.R.layout.fa_alert_dialog_button_positive, buttonPanel, false));
        }
        if (!TextUtils.isEmpty(null)) {
            buttonPanel.addView((FlymeButton) inflater.inflate(
                    com.alnovia.auto.systemuiplugin.R.layout.fa_alert_dialog_button_negative, buttonPanel, false));
        }
        if (!TextUtils.isEmpty(null)) {
            buttonPanel.addView((FlymeButton) inflater.inflate(
                    com.alnovia.auto.systemuiplugin.R.layout.fa_alert_dialog_button_neutral, buttonPanel, false));
        }
        if (!TextUtils.isEmpty(null)) {
            final Button button = (FlymeButton) inflater.inflate(
                    com.alnovia.auto.systemuiplugin.R.layout.fa_alert_dialog_button, buttonPanel, false);
            button.setId(com.alnovia.auto.systemuiplugin.R.id.button4);
            buttonPanel.addView(button);
        }
        if (!TextUtils.isEmpty(null)) {
            final Button button = (FlymeButton) inflater.inflate(
                    com.alnovia.auto.systemuiplugin.R.layout.fa_alert_dialog_button, buttonPanel, false);
            button.setId(com.alnovia.auto.systemuiplugin.R.id.button5);
            buttonPanel.addView(button);
        }

        // Each button is looked up by its fixed id and stored on the controller, which onKeyUp and
        // onStart read later; setupButton reports whether it left the button shown.
        controller.mPositiveButton = (Button) buttonPanel.findViewById(android.R.id.button1);
        if (controller.mPositiveButton instanceof FlymeButton) {
            ((FlymeButton) controller.mPositiveButton).setCheckable(false);
        }
        // bit mask of shown buttons: 1 positive, 2 negative, 4 neutral, 8 button4, 16 button5
        int shownButtons = controller.setupButton(controller.mPositiveButton, null, null) ? 1 : 0;
        controller.mNegativeButton = (Button) buttonPanel.findViewById(android.R.id.button2);
        if (controller.setupButton(controller.mNegativeButton, null, null)) {
            shownButtons |= 2;
        }
        controller.mNeutralButton = (Button) buttonPanel.findViewById(android.R.id.button3);
        if (controller.setupButton(controller.mNeutralButton, null, null)) {
            shownButtons |= 4;
        }
        controller.mExtraButton = (Button) buttonPanel.findViewById(com.alnovia.auto.systemuiplugin.R.id.button4);
        if (controller.setupButton(controller.mExtraButton, null, null)) {
            shownButtons |= 8;
        }
        controller.mNeutralCancelButton = (Button) buttonPanel.findViewById(com.alnovia.auto.systemuiplugin.R.id.button5);
        if (controller.setupButton(controller.mNeutralCancelButton, null, null)) {
            shownButtons |= 16;
        }

        // With no button shown the whole panel is hidden, and later steps treat it as absent.
        if (shownButtons == 0) {
            buttonPanel.setVisibility(View.GONE);
        } else if (buttonPanel instanceof LinearLayout) {
            final LinearLayout buttonLayout = (LinearLayout) buttonPanel;
            boolean vertical;
            // mForceVerticalButtons stacks the buttons at once. Otherwise only the positive,
            // negative and neutral buttons count, so a dialog showing only button4 or button5
            // (mask 8 or 16) has count 0 and stays horizontal.
            if (!controller.mForceVerticalButtons) {
                int count = (shownButtons & 4) != 0 ? 1 : 0;
                if ((shownButtons & 2) != 0) {
                    count++;
                }
                if ((shownButtons & 1) != 0) {
                    count++;
                }
                if (count >= 1) {
                    // stack the buttons when one of them is wider than the screen
                    final WindowManager windowManager =
                            (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    // Real metrics give the full screen width, including areas the system uses;
                    // without a WindowManager the resources' metrics are used.
                    final DisplayMetrics displayMetrics;
                    if (windowManager == null) {
                        displayMetrics = context.getResources().getDisplayMetrics();
                    } else {
                        displayMetrics = new DisplayMetrics();
                        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
                    }
                    final int widthPixels = displayMetrics.widthPixels;
                    // The first visible button whose measured text is wider than the screen makes
                    // the row vertical. For example, on a 1920 px screen a positive label
                    // measuring 2000 px stacks the buttons even if the others are short.
                    if (controller.mPositiveButton != null
                            && controller.mPositiveButton.getVisibility() == View.VISIBLE
                            && FlymeAlertController.measureButtonTextWidth(controller.mPositiveButton, null) > widthPixels) {
                        vertical = true;
                    } else if (controller.mNegativeButton != null
                            && controller.mNegativeButton.getVisibility() == View.VISIBLE
                            && FlymeAlertController.measureButtonTextWidth(controller.mNegativeButton, null) > widthPixels) {
                        vertical = true;
                    } else {
                        vertical = controller.mNeutralButton != null
                                && controller.mNeutralButton.getVisibility() == View.VISIBLE
                                && FlymeAlertController.measureButtonTextWidth(controller.mNeutralButton, null) > widthPixels;
                    }
                } else {
                    vertical = false;
                }
            } else {
                vertical = true;
            }
            if (vertical) {
                final int marginTop = context.getResources()
                        .getDimensionPixelOffset(com.alnovia.auto.systemuiplugin.R.dimen.fa_alert_dialog_button_margin_top);
                buttonLayout.setOrientation(LinearLayout.VERTICAL);
                buttonLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                buttonLayout.setPadding(buttonLayout.getPaddingLeft(), marginTop, buttonLayout.getPaddingRight(),
                        buttonLayout.getPaddingBottom());
                // All children are removed and the buttons added back in a fixed order: positive,
                // neutral, negative, then button4 and button5; null buttons are skipped.
                buttonLayout.removeAllViews();
                if (controller.mPositiveButton != null) {
                    buttonLayout.addView(controller.mPositiveButton);
                }
                if (controller.mNeutralButton != null) {
                    buttonLayout.addView(controller.mNeutralButton);
                }
                if (controller.mNegativeButton != null) {
                    buttonLayout.addView(controller.mNegativeButton);
                }
                if (controller.mExtraButton != null) {
                    buttonLayout.addView(controller.mExtraButton);
                }
                if (controller.mNeutralCancelButton != null) {
                    buttonLayout.addView(controller.mNeutralCancelButton);
                }
                // Each call gets the button's own bit and the full mask, so the margin can depend
                // on which other buttons are shown.
                controller.setButtonTopMargin(controller.mPositiveButton, 1, shownButtons);
                controller.setButtonTopMargin(controller.mNegativeButton, 2, shownButtons);
                controller.setButtonTopMargin(controller.mNeutralButton, 4, shownButtons);
                controller.setButtonTopMargin(controller.mExtraButton, 8, shownButtons);
                controller.setButtonTopMargin(controller.mNeutralCancelButton, 16, shownButtons);
            } else {
                // In the row only the three standard buttons get start margins; button4 and
                // button5 keep theirs as inflated.
                buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
                buttonLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                controller.setButtonStartMargin(controller.mPositiveButton, 1, shownButtons);
                controller.setButtonStartMargin(controller.mNegativeButton, 2, shownButtons);
                controller.setButtonStartMargin(controller.mNeutralButton, 4, shownButtons);
            }
        }

        boolean hasTitle;
        if (controller.mCustomTitleView != null) {
            final ViewGroup.LayoutParams titleParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A view can have only one parent, and addView throws if it already has one, so the
            // custom title is detached from any earlier parent first.
            if (controller.mCustomTitleView.getParent() != null) {
                ((ViewGroup) controller.mCustomTitleView.getParent()).removeView(controller.mCustomTitleView);
            }
            // Index 0 puts the custom title ahead of the other children of the top panel, and the
            // standard title template is hidden.
            topPanel.addView(controller.mCustomTitleView, 0, titleParams);
            window.findViewById(R.id.title_template).setVisibility(View.GONE);
            hasTitle = true;
        } else {
            controller.mIconView = (ImageView) window.findViewById(android.R.id.icon);
            final int delegateSize = context.getResources()
                    .getDimensionPixelOffset(com.alnovia.auto.systemuiplugin.R.dimen.fa_alert_dialog_close_btn_delegate_size);
            // Applies the delegate size dimension to all four sides of the icon view.
            ViewBlurUtils.postLayoutBounds(controller.mIconView, delegateSize, delegateSize, delegateSize, delegateSize);
            // An empty title or mShowTitle false hides the template, the icon and the whole top
            // panel, which later turns on the no-title spacer.
            if (TextUtils.isEmpty(controller.mTitle) || !controller.mShowTitle) {
                window.findViewById(R.id.title_template).setVisibility(View.GONE);
                controller.mIconView.setVisibility(View.GONE);
                topPanel.setVisibility(View.GONE);
                hasTitle = false;
            } else {
                controller.mTitleView = (TextView) window.findViewById(R.id.alertTitle);
                controller.mTitleView.setText(controller.mTitle);
                controller.mTitleView.setMaxLines(controller.mTitleMaxLines);
                FlymeAlertController.disableFallbackLineSpacing(controller.mTitleView);
                if (controller.mShowIcon) {
                    if (controller.mIconId != 0) {
                        controller.mIconView.setImageResource(controller.mIconId);
                    }
                    // With the icon shown, the title's right padding is set to the icon width
                    // dimension, and icon clicks go through the controller's button click
                    // listener.
                    controller.mTitleView.setPadding(controller.mTitleView.getPaddingLeft(),
                            controller.mTitleView.getPaddingTop(),
                            context.getResources()
                                    .getDimensionPixelOffset(com.alnovia.auto.systemuiplugin.R.dimen.icon_default_width),
                            controller.mTitleView.getPaddingBottom());
                    controller.mIconView.setOnClickListener(controller.mButtonClickListener);
                    controller.mIconView.setVisibility(View.VISIBLE);
                } else {
                    // Without an icon, the title takes all four of the icon view's paddings before
                    // the icon is hidden.
                    controller.mTitleView.setPadding(controller.mIconView.getPaddingLeft(),
                            controller.mIconView.getPaddingTop(), controller.mIconView.getPaddingRight(),
                            controller.mIconView.getPaddingBottom());
                    controller.mIconView.setVisibility(View.GONE);
                }
                hasTitle = true;
            }
        }
        // True only when a title is shown and the top panel is the layout's default one rather
        // than one supplied by the custom view.
        final boolean titleInTopPanel = hasTitle && topPanel == defaultTopPanel;

        boolean hasCheckbox = false;
        if (checkboxPanel != null) {
            controller.mCheckBoxLabel =
                    (TextView) checkboxPanel.findViewById(com.alnovia.auto.systemuiplugin.R.id.checkboxText);
            controller.mCheckBox = (CheckBox) checkboxPanel.findViewById(R.id.checkbox);
            final View checkboxGroup = checkboxPanel.findViewById(com.alnovia.auto.systemuiplugin.R.id.checkboxGroup);
            // The checkbox row appears only when it has label text; its checked state and text
            // come from the controller.
            if (!TextUtils.isEmpty(controller.mCheckBoxText)) {
                checkboxPanel.setVisibility(View.VISIBLE);
                controller.mCheckBox.setChecked(controller.mCheckBoxChecked);
                controller.mCheckBoxLabel.setText(controller.mCheckBoxText);
                controller.mCheckBox.setOnCheckedChangeListener(controller.mCheckedChangeListener);
                if (titleInTopPanel && controller.mTitleView != null) {
                    // The title layout listener is attached only when the title sits in the
                    // default top panel.
                    controller.mTitleView.addOnLayoutChangeListener(new TitleLayoutListener(controller, checkboxGroup));
                }
                // Tapping the label toggles the box, which then runs the checked-change listener
                // set just above.
                controller.mCheckBoxLabel.setOnClickListener(v -> controller.mCheckBox.toggle());
                checkboxGroup.setOnTouchListener(new DialogTouchListener(0, controller));
                hasCheckbox = true;
            } else {
                checkboxPanel.setVisibility(View.GONE);
            }
        }

        // These flags are read after the panels have been shown or hidden above, so they reflect
        // the final layout.
        final boolean hasCustomPanel = customPanel.getVisibility() != View.GONE;
        final boolean hasTopPanel = topPanel != null && topPanel.getVisibility() != View.GONE;
        final boolean hasButtonPanel = buttonPanel.getVisibility() != View.GONE;
        // Without buttons, a spacer under the text is shown, if the layout has one.
        if (!hasButtonPanel) {
            final View spacer = contentPanel.findViewById(R.id.textSpacerNoButtons);
            if (spacer != null) {
                spacer.setVisibility(View.VISIBLE);
            }
        }
        // With a top panel present, the scroll view clips its content to its padding; without one,
        // the no-title spacer is shown.
        if (hasTopPanel) {
            final FrameLayout scrollView = controller.mScrollView;
            if (scrollView != null) {
                scrollView.setClipToPadding(true);
            }
        } else {
            final View spacer = contentPanel.findViewById(R.id.textSpacerNoTitle);
            if (spacer != null) {
                spacer.setVisibility(View.VISIBLE);
            }
        }
        if (null instanceof FlymeAlertController.RecycleListView) {
            throw null;
        }
        // Without a title in the default top panel, the first panel present in the order checkbox,
        // custom, buttons loses all padding. For example, no title, no checkbox and a custom view:
        // only the custom panel's padding is zeroed.
        if (!titleInTopPanel) {
            if (hasCheckbox) {
                checkboxPanel.setPadding(0, 0, 0, 0);
            } else if (hasCustomPanel) {
                customPanel.setPadding(0, 0, 0, 0);
            } else if (hasButtonPanel) {
                buttonPanel.setPadding(0, 0, 0, 0);
            }
        }
        // When a message is visible above a custom panel, the panel's top padding comes from a
        // dimension and its bottom padding is set to 0.
        if (controller.mMessageView != null && controller.mMessageView.getVisibility() == View.VISIBLE && hasCustomPanel) {
            customPanel.setPadding(customPanel.getPaddingLeft(),
                    (int) context.getResources().getDimension(
                            com.alnovia.auto.systemuiplugin.R.dimen.fa_alert_dialog_custom_content_padding_has_message),
                    customPanel.getPaddingRight(), 0);
        }

        // A custom title view counts as a title whether or not it is visible.
        final boolean hasTitleView = controller.mTitleView != null
                && controller.mTitleView.getVisibility() == View.VISIBLE
                || controller.mCustomTitleView != null;
        if (controller.mIconView != null) {
            controller.mIconView.getVisibility();
        }
        final boolean hasMessage = controller.mMessageView != null
                && controller.mMessageView.getVisibility() == View.VISIBLE;
        // without a title the message takes the window title appearance
        if (!hasTitleView && hasMessage) {
            // Reads the textAppearance resource of the theme's windowTitleStyle, with 0 when none
            // is set; the array is recycled straight after the read.
            final TypedArray array = context.obtainStyledAttributes(null, new int[]{android.R.attr.textAppearance},
                    android.R.attr.windowTitleStyle, 0);
            final int resourceId = array.getResourceId(0, 0);
            array.recycle();
            controller.mMessageView.setTextAppearance(context, resourceId);
        }

        final WindowManager.LayoutParams attributes = window.getAttributes();
        // A maximum height of 0 means no limit was set, so the real screen height is used and
        // written back to the controller.
        if (controller.mMaxHeight == 0) {
            final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int heightPixels;
            if (windowManager == null) {
                heightPixels = context.getResources().getDisplayMetrics().heightPixels;
            } else {
                final DisplayMetrics metrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getRealMetrics(metrics);
                heightPixels = metrics.heightPixels;
            }
            controller.mMaxHeight = heightPixels;
        }
        final FlymeAlertDialogLayout dialogLayout = (FlymeAlertDialogLayout) window.findViewById(R.id.parentPanel);
        if (dialogLayout != null) {
            dialogLayout.setMaxHeight(controller.mMaxHeight);
        }
        // With a fixed width, a value of 0 selects the major minimum-width dimension; otherwise
        // the given pixel width is used.
        if (controller.mFixedWidth) {
            attributes.width = controller.mFixedWidthValue == 0
                    ? context.getResources()
                    .getDimensionPixelOffset(com.alnovia.auto.systemuiplugin.R.dimen.fa_dialog_alert_min_width_major)
                    : controller.mFixedWidthValue;
            Log.d("FlymeAlertController", "mIsFixedWidth : " + attributes.width);
        }
        // A gravity of 0 means unset and becomes CENTER; x and y then offset the window from that
        // gravity.
        attributes.gravity = controller.mGravity == 0 ? Gravity.CENTER : controller.mGravity;
        attributes.x = controller.mWindowX;
        attributes.y = controller.mWindowY;
        window.setSoftInputMode(53);
        window.setElevation(0.0F);
    }

    /**
     * Records the start time and starts the delay timer and the button countdown when they are configured.
     */
    @Override
    public final void onStart() {
        super.onStart();
        // Each start resets the guard window used by cancel and dismiss.
        showTime = SystemClock.elapsedRealtime();
        // A delay timer starts only when the timeout is positive and not shorter than the guard
        // delay. With guardDelay 1000, a timeout of 500 starts nothing and a timeout of 3000 does.
        if (timeout > 0 && timeout >= guardDelay) {
            delayTimer = null;
            // Codes -1 to -3 are DialogInterface's positive, negative and neutral; -4 and -5 stand
            // for button4 and button5. Any other code leaves delayTimer null and nothing starts.
            switch (timeoutCode) {
                case DialogInterface.BUTTON_POSITIVE: {
                    final ArrayList<Button> list = getVisibleButtons(android.R.id.button1);
                    if (!list.isEmpty()) {
                        timeoutButton = list.get(0);
                        timeoutButtonLabel = timeoutButton.getText();
                    } else {
                        timeoutButton = null;
                        timeoutButtonLabel = null;
                    }
                    // The timer is created even when the button is not visible; timeoutButton and
                    // its label are then null.
                    delayTimer = new DismissTimer(this, timeout);
                }
                break;
                case DialogInterface.BUTTON_NEUTRAL: {
                    final ArrayList<Button> list = getVisibleButtons(android.R.id.button3);
                    if (!list.isEmpty()) {
                        timeoutButton = list.get(0);
                        timeoutButtonLabel = timeoutButton.getText();
                    } else {
                        timeoutButton = null;
                        timeoutButtonLabel = null;
                    }
                    delayTimer = new DismissTimer(this, timeout);
                }
                break;
                case DialogInterface.BUTTON_NEGATIVE: {
                    final ArrayList<Button> list = getVisibleButtons(android.R.id.button2);
                    if (!list.isEmpty()) {
                        timeoutButton = list.get(0);
                        timeoutButtonLabel = timeoutButton.getText();
                    } else {
                        timeoutButton = null;
                        timeoutButtonLabel = null;
                    }
                    delayTimer = new DismissTimer(this, timeout);
                }
                break;
                case -4: {
                    final ArrayList<Button> list = getVisibleButtons(com.alnovia.auto.systemuiplugin.R.id.button4);
                    if (!list.isEmpty()) {
                        timeoutButton = list.get(0);
                        timeoutButtonLabel = timeoutButton.getText();
                    } else {
                        timeoutButton = null;
                        timeoutButtonLabel = null;
                    }
                    delayTimer = new DismissTimer(this, timeout);
                }
                break;
                case -5: {
                    final ArrayList<Button> list = getVisibleButtons(com.alnovia.auto.systemuiplugin.R.id.button5);
                    if (!list.isEmpty()) {
                        timeoutButton = list.get(0);
                        timeoutButtonLabel = timeoutButton.getText();
                    } else {
                        timeoutButton = null;
                        timeoutButtonLabel = null;
                    }
                    delayTimer = new DismissTimer(this, timeout);
                }
                break;
            }
            if (delayTimer != null) delayTimer.start();
        }
        // The countdown is set up on its own, whether or not a delay timer was started above.
        if (countdownMillis > 0) {
            final ArrayList<Button> timeoutButtons = new ArrayList<>();
            // This local variable shadows the field of the same name; the field set in the delay
            // branch above is not changed here.
            Button timeoutButton = null;
            switch (countdownCode) {
                case DialogInterface.BUTTON_POSITIVE:
                    // These buttons come straight from the controller without a visibility check,
                    // unlike the list used when no single button is chosen.
                    timeoutButton = alertController.mPositiveButton;
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    timeoutButton = alertController.mNegativeButton;
                    break;
                case DialogInterface.BUTTON_NEUTRAL:
                    timeoutButton = alertController.mNeutralButton;
                    break;
            }
            if (timeoutButton != null) {
                timeoutButtons.add(timeoutButton);
                timeoutButtonText = timeoutButton.getText().toString();
            } else {
                timeoutButtons.addAll(getVisibleButtons(android.R.id.button1,
                        android.R.id.button2, android.R.id.button3, com.alnovia.auto.systemuiplugin.R.id.button4,
                        com.alnovia.auto.systemuiplugin.R.id.button5));
            }
            // ButtonConsumer runs on each chosen button even when no timer will be created. For
            // countdownMillis 5000 the tick interval is 1000 with tickSecond and 5000 without.
            if (!timeoutButtons.isEmpty()) {
                timeoutButtons.forEach(new ButtonConsumer(0));
                if (countdownMillis != Long.MAX_VALUE) {
                    countdownTimer = new ButtonCountdown(this, countdownMillis,
                            tickSecond ? 1000L : countdownMillis, timeoutButton, timeoutButtons);
                } else countdownTimer = null;
            } else countdownTimer = null;
            if (countdownTimer != null) countdownTimer.start();
        }
    }

    /**
     * Consumes touches outside the dialog, dismissing it when {@link #cancelable} is set and all visible
     * buttons match.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Coordinates are relative to the decor view, so anything below 0 or at least the visible
        // width or height lies outside the dialog.
        final int currentX = (int) event.getX();
        final int currentY = (int) event.getY();
        final Window window = getWindow();
        Objects.requireNonNull(window);
        final View decorView = window.getDecorView();
        final Rect rect = visibleRect;
        // The shared rect is reused on every event; only its width and height are read.
        decorView.getGlobalVisibleRect(rect);
        // Computed once before the action checks, so both outside cases use the same rule.
        final boolean flag = cancelable && allButtonsMatch();
        // An ACTION_UP outside the dialog and any ACTION_OUTSIDE are always consumed. They dismiss
        // only when the flag holds, and that dismiss is still subject to the guard window. For
        // example, with an 800x400 visible rect, an up at (820, 100) counts as outside.
        if (event.getAction() == MotionEvent.ACTION_UP
                && (currentX < 0 || currentX >= rect.width()
                || currentY < 0 || currentY >= rect.height())) {
            if (flag) dismiss();
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            if (flag) dismiss();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Sets the title text displayed in the title area.
     * @param title the title text to display
     */
    @Override
    public final void setTitle(CharSequence title) {
        super.setTitle(title);
        // The title is stored on the controller so onCreate can show it when set before creation;
        // once created, the existing view is updated directly.
        alertController.mTitle = title;
        final TextView titleView = alertController.mTitleView;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (alertController != null) {
            // Pending controller handler messages and both timers are dropped once the dialog
            // leaves its window, so nothing fires against a detached view.
            alertController.removeHandlerMessages();
        }
        cancelTimers();
    }

    /**
     * Holds the AlertParams to configure and the theme id; both use the same large alert theme.
     */
    public static class Builder {
        public final FlymeAlertController.AlertParams params;
        public final int themeResId;

        public Builder(Context context) {
            // A null context throws NullPointerException here before anything is built.
            Objects.requireNonNull(context);
            int temp = DEFAULT_VALUE;
            // The params get a context wrapped in the large alert theme, so anything they inflate
            // or resolve uses that theme rather than the caller's.
            final ContextThemeWrapper wrapper = new ContextThemeWrapper(context,
                    com.alnovia.auto.systemuiplugin.R.style.Theme_Flyme_Auto_Dialog_Alert_Large);
            params = new FlymeAlertController.AlertParams(wrapper);
            this.themeResId = com.alnovia.auto.systemuiplugin.R.style.Theme_Flyme_Auto_Dialog_Alert_Large;
        }
    }
}
