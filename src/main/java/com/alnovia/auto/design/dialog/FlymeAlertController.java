/*
 * Holds the mutable state of an alert dialog: references to its views and buttons, layout options,
 * and style values read once in the constructor. All buttons set up through setupButton share one
 * click listener, which posts a dismiss to the controller's ButtonHandler 50 ms later unless
 * mKeepShowingOnClick is set. removeHandlerMessages clears that handler, so a pending dismiss is
 * dropped if it is called in time. Static helpers measure button text, search a view tree for text
 * editors and detach or inflate custom panels, while the margin helpers place buttons from a
 * bit-flag mode passed in by the caller.
 */
package com.alnovia.auto.design.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.widget.NestedScrollView;

import com.alnovia.auto.design.animations.PressAnimationHelper;
import com.alnovia.auto.systemuiplugin.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;


public class FlymeAlertController {
    private static final String LOGTAG = "FlymeAlertController";

    public boolean mCheckBoxChecked;
    public TextView mCheckBoxLabel;
    public CharSequence mCheckBoxText;
    public CompoundButton.OnCheckedChangeListener mCheckedChangeListener;
    public boolean mHasCheckBox;
    public boolean mIsListItemsSet;
    public int mListItemsMode;
    public DialogInterface.OnClickListener mListClickListener;
    public boolean mShowIcon;
    public int mTitleGravity;
    public int mCustomViewGravity;
    public CharSequence mTitle;
    public View mView;
    public int mViewLayoutResId;
    public Button mPositiveButton;
    public Button mNegativeButton;
    public Button mNeutralButton;
    public Button mNeutralCancelButton;
    public Button mExtraButton;
    public NestedScrollView mScrollView;
    public ImageView mIconView;
    public TextView mTitleView;
    public TextView mMessageView;
    public View mCustomTitleView;
    public int mGravity;
    public CheckBox mCheckBox;
    public boolean mViewSpacingSpecified = false;
    public int mIconId = 0;
    /**
     * -1 means no item is checked; mDefaultItem uses the same convention.
     */
    public int mCheckedItem = -1;
    public final PressAnimationHelper mPressAnimationHelper = new PressAnimationHelper();
    public int mDefaultItem = -1;
    /**
     * Attached to every button passed to setupButton, including ones that end up hidden.
     */
    public final View.OnClickListener mButtonClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public final void onClick(View view) {
            FlymeAlertController controller = FlymeAlertController.this;
            Button positiveButton = controller.mPositiveButton;
            Button negativeButton = controller.mNegativeButton;
            Button neutralButton = controller.mNeutralButton;
            Button neutralCancelButton = controller.mNeutralCancelButton;
            Button extraButton = controller.mExtraButton;
            // Dismiss the dialog shortly after a button click unless it should stay open.
            if (!controller.mKeepShowingOnClick) {
                Handler handler = controller.mHandler;
                if (handler != null) {
                    AppCompatDialog dialog = controller.mDialog;
                    // The 50 ms delay lets the press show before the window closes; the dismiss is
                    // dropped if removeHandlerMessages runs first.
                    handler.postDelayed(dialog::dismiss, 50L);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };
    /**
     * Read on each click, so changing it while the dialog is showing affects the next press.
     */
    public boolean mKeepShowingOnClick = false;
    public int mButtonLayoutMode = 2;
    public final Context mContext;
    public final AppCompatDialog mDialog;
    public final Window mWindow;
    public final ButtonHandler mHandler;
    public final int mAlertDialogLayout;
    public final boolean mIsTranslucent;
    public final int mButtonIconSize;
    /**
     * Starts at 0 and stays 0 unless the style supplies a value in the constructor.
     */
    public int mMaxHeight;
    // The layout options that FlymeAlertDialog.onCreate reads.
    public int mCustomViewHeight = -1;
    public boolean mRemoveCustomPadding;
    public boolean mShowTitle = true;
    /**
     * Title wraps to at most two lines unless changed.
     */
    public int mTitleMaxLines = 2;
    public boolean mForceVerticalButtons;
    public boolean mFixedWidth;
    public int mFixedWidthValue;
    public int mWindowX;
    public int mWindowY;

    /**
     * The ButtonHandler holds the dialog only weakly, so messages queued on it do not keep a
     * closed dialog alive.
     */
    public FlymeAlertController(Context context, FlymeAlertDialog dialogAlert, Window window) {
        mContext = context;
        mDialog = dialogAlert;
        mWindow = window;
        mHandler = new ButtonHandler(dialogAlert);

        // Attribute values come from the theme's alertDialogStyle; indices follow the order of
        // R.styleable.FlymeAlertDialog.
        TypedArray alertDialogStyle = context.obtainStyledAttributes(null, R.styleable.FlymeAlertDialog, R.attr.alertDialogStyle, 0);
        mAlertDialogLayout = alertDialogStyle.getResourceId(0, 0);
        alertDialogStyle.getResourceId(3, 0);
        alertDialogStyle.getResourceId(5, 0);
        alertDialogStyle.getResourceId(6, 0);
        alertDialogStyle.getResourceId(10, 0);
        alertDialogStyle.getResourceId(4, 0);
        mIsTranslucent = true;
        // Square button icon edge in pixels, 48 when the style does not set it.
        mButtonIconSize = alertDialogStyle.getDimensionPixelSize(8, 48);
        // The current mMaxHeight (0) is the fallback, so a style without this attribute leaves the
        // cap at 0.
        mMaxHeight = alertDialogStyle.getDimensionPixelSize(1, mMaxHeight);
        Log.d(LOGTAG, "mMaxHeight:" + mMaxHeight);

        // The TypedArray is recycled only after every read above; reading from it afterwards is
        // not allowed.
        alertDialogStyle.recycle();

        // AppCompat only accepts window features before content is added, so the no-title request
        // is made while the controller is built.
        dialogAlert.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Depth-first search that returns true on the first view reporting itself a text editor,
     * checking children from last to first; a non-group view that is not an editor gives false.
     * For example a LinearLayout wrapping an EditText returns true.
     */
    public static boolean hasTextEditor(View v) {
        if (v.onCheckIsTextEditor()) {
            return true;
        }
        if (!(v instanceof ViewGroup)) {
            return false;
        }
        ViewGroup vg = (ViewGroup) v;
        int i = vg.getChildCount();
        while (i > 0) {
            i--;
            if (hasTextEditor(vg.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Calls setFallbackLineSpacing(false) by reflection; if the method cannot be found or invoked,
     * the exception is printed and the text view is left unchanged.
     */
    public static void disableFallbackLineSpacing(TextView textView) {
        try {
            Method fallbackLineSpacingMethod = TextView.class.getDeclaredMethod("setFallbackLineSpacing", boolean.class);
            fallbackLineSpacingMethod.invoke(textView, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the pixel width of the widest line, truncated to int. For "OK\nCancel" both lines
     * are measured with the button's paint and the larger of the two widths is returned; an empty
     * text gives 0.
     */
    public static int measureButtonTextWidth(Button button, CharSequence text) {
        // Transforms the string using the optional text transformation method for a Button.
        final TransformationMethod method = button.getTransformationMethod();
        if (method != null) {
            text = method.getTransformation(text, button);
        }
        // Splitting on newlines measures each rendered line separately instead of the joined
        // string.
        final String[] lines = text.toString().split("\n");
        int mostWidth = 0;
        for (String line: lines) {
            mostWidth = Math.max(mostWidth,
                    (int) button.getPaint().measureText(line));
        }
        return mostWidth;
    }

    /**
     * With no panel, returns the custom content itself, inflating it first if it is a ViewStub;
     * with a panel, detaches the content from any old parent and returns the panel, inflating a
     * stub panel. The content is not added to the panel here, so the caller must add it; if both
     * arguments are null the result is null, and a non-ViewGroup result throws on the cast.
     */
    public static ViewGroup inflateCustomPanel(View panelView, View customContent) {
        if (panelView == null) {
            if (customContent instanceof ViewStub) {
                customContent = ((ViewStub) customContent).inflate();
            }
            return (ViewGroup) customContent;
        }
        // A view can have only one parent, so it is removed from its old one before it can be
        // added to the panel.
        if (customContent != null) {
            ViewParent parent = customContent.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(customContent);
            }
        }
        if (panelView instanceof ViewStub) {
            Log.d(LOGTAG, "Inflate the custom panel");
            panelView = ((ViewStub) panelView).inflate();
        }

        return (ViewGroup) panelView;
    }

    /**
     * Only visible buttons change, and their layout params must be LinearLayout params. Each gets
     * wrap-content height and centered text; id 4 also gets the start margin when mode bit 1 is
     * set, and id 2 when bit 1 or bit 4 is set. With mode 4 only id 2 gets the margin; other ids
     * never do.
     */
    public final void setButtonStartMargin(Button button, int buttonId, final int buttonLayoutMode) {
        if (button != null && button.getVisibility() == View.VISIBLE) {
            LinearLayout.LayoutParams buttonLayoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
            buttonLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            button.setGravity(Gravity.CENTER);
            Context context = mContext;
            if (buttonId == 4) {
                if ((buttonLayoutMode & 1) != 0) {
                    buttonLayoutParams.setMarginStart(context.getResources().getDimensionPixelOffset(com.alnovia.auto.systemuiplugin.R.dimen.fa_alert_dialog_button_margin_start));
                }
            } else if (buttonId == 2) {
                if ((buttonLayoutMode & 1) != 0 || (buttonLayoutMode & 4) != 0) {
                    buttonLayoutParams.setMarginStart(context.getResources().getDimensionPixelOffset(com.alnovia.auto.systemuiplugin.R.dimen.fa_alert_dialog_button_margin_start));
                }
            }
        }
    }

    /**
     * Stacks a visible button full width and adds a top margin when any of the flags listed for
     * its id is set: 4 needs 1; 2 needs 1 or 4; 8 needs 1, 2 or 4; 16 needs 1, 2, 4 or 8. With
     * mode 2, only ids 8 and 16 get the margin. An existing margin is never cleared when the flags
     * do not match.
     */
    public final void setButtonTopMargin(Button button, int buttonId, final int buttonLayoutMode) {
        if (button == null) {
            return;
        }
        if (button.getVisibility() == View.VISIBLE) {
            int topMargin = mContext.getResources().getDimensionPixelOffset(com.alnovia.auto.systemuiplugin.R.dimen.fa_alert_dialog_button_margin_top);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;

            if (buttonId == 4) {
                if ((buttonLayoutMode & 1) != 0) {
                    layoutParams.topMargin = topMargin;
                }
            } else if (buttonId == 2) {
                if ((buttonLayoutMode & 4) != 0 || (buttonLayoutMode & 1) != 0) {
                    layoutParams.topMargin = topMargin;
                }
            } else if (buttonId == 8) {
                if ((buttonLayoutMode & 4) != 0 || (buttonLayoutMode & 1) != 0 || (buttonLayoutMode & 2) != 0) {
                    layoutParams.topMargin = topMargin;
                }
            } else if (buttonId == 16) {
                if ((buttonLayoutMode & 4) != 0 || (buttonLayoutMode & 1) != 0 || (buttonLayoutMode & 2) != 0 || (buttonLayoutMode & 8) != 0) {
                    layoutParams.topMargin = topMargin;
                }
            }
        }

    }

    /**
     * The message codes match those ButtonHandler dispatches.
     */
    public void removeHandlerMessages() {
        Handler handler = mHandler;
        if (handler != null) {
            handler.removeMessages(-1);
            handler.removeMessages(-2);
            handler.removeMessages(-3);
            handler.removeMessages(-4);
            handler.removeMessages(-5);
            handler.removeMessages(1);
            // Clearing everything also drops the delayed dismiss posted by the button click
            // listener.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Returns false for a null button, or after hiding one with empty text and no icon; otherwise
     * shows it and returns true. The shared click listener is attached before that check, so
     * hidden buttons still carry it.
     */
    public final boolean setupButton(Button button, CharSequence text, Drawable icon) {
        if (button == null) {
            return false;
        }
        button.setOnClickListener(mButtonClickListener);
        if (TextUtils.isEmpty(text) && icon == null) {
            button.setVisibility(View.GONE);
            return false;
        }
        button.setText(text);
        if (icon != null) {
            int iconSize = mButtonIconSize;
            // The icon is sized to a square of mButtonIconSize pixels and drawn at the button's
            // left edge.
            icon.setBounds(0, 0, iconSize, iconSize);
            button.setCompoundDrawables(icon, null, null, null);
        }
        button.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * Carries the settings AgreementDialogActivity copies into a controller: custom title view,
     * content view, dismiss listener and the context a dialog is built from.
     */
    public static final class AlertParams {
        public View mCustomTitleView;
        public DialogInterface.OnDismissListener mOnDismissListener;
        public View mView;
        public final Context mContext;

        public AlertParams(ContextThemeWrapper context) {
            mContext = context;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        }
    }

    @Keep
    public static class RecycleListView extends ListView {
        private final int mPaddingTopNoTitle;
        private final int mPaddingBottomNoButtons;

        public RecycleListView(Context context) {
            this(context, null);
        }

        public RecycleListView(Context context, AttributeSet attrs) {
            super(context, attrs);
            mPaddingTopNoTitle = 0;
            mPaddingBottomNoButtons = 0;
        }

        /**
         * Replaces top padding with mPaddingTopNoTitle when there is no title and bottom padding
         * with mPaddingBottomNoButtons when there are no buttons, both 0 here. With a title and no
         * buttons only the bottom padding becomes 0; with both nothing changes.
         */
        public void setHasDecor(boolean hasTitle, boolean hasButtons) {
            if (!hasButtons || !hasTitle) {
                setPadding(getPaddingLeft(), hasTitle ? getPaddingTop() : mPaddingTopNoTitle, getPaddingRight(),
                        hasButtons ? getPaddingBottom() : mPaddingBottomNoButtons);
            }
        }
    }

    /**
     * Dispatches dialog messages on the thread whose looper it was created on.
     */
    public static final class ButtonHandler extends Handler {
        public final WeakReference<DialogInterface> mDialog;

        public ButtonHandler(FlymeAlertDialog dialog) {
            mDialog = new WeakReference<>(dialog);
        }

        @Override
        public final void handleMessage(Message message) {
            // For codes -1 to -5, obj must be a DialogInterface.OnClickListener; it receives the
            // dialog, which is null if already collected, and the code as the button id, where -1,
            // -2 and -3 equal the platform's positive, negative and neutral constants. For code 1,
            // obj must be the DialogInterface to dismiss; other codes are ignored.
            switch (message.what) {
                case -5:
                case -4:
                case -3:
                case -2:
                case -1:
                    ((DialogInterface.OnClickListener) message.obj).onClick(mDialog.get(), message.what);
                    break;
                case 1:
                    ((DialogInterface) message.obj).dismiss();
                    break;
                default:
                    break;
            }
        }
    }
}
