/*
 * Dialog subclass that creates its own controller and keeps a reference to it so the controller's
 * pending handler work can be cleared when the window detaches. The controller holds the title,
 * action, icon and divider views. updateViews shows or hides the action and title views and hides
 * the whole top bar when neither is shown. ButtonHandler holds the dialog weakly and relays
 * message code 100 to the click listener carried in the message.
 */
package com.alnovia.auto.design.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class FlymeAlertDialog2 extends FlymeAlertDialog {

    public DialogAlertController controller;

    public FlymeAlertDialog2(Context context, int themeResId) {
        super(context, themeResId);
        new ArrayList<>();
    }

    /**
     * Stores the new controller in the field as well as returning it, so onDetachedFromWindow can
     * reach it; the field stays null until this runs, hence the null check there.
     */
    @Override
    public final FlymeAlertController createController(Context context, FlymeAlertDialog dialog, Window window) {
        return controller = new DialogAlertController(context, dialog, window);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Dropping queued messages and callbacks at detach stops a delayed dismiss or relayed
        // click from running after the window is gone.
        super.onDetachedFromWindow();
        if (controller != null) {
            controller.removeHandlerMessages();
        }
    }

    public static final class DialogAlertController extends FlymeAlertController {

        public View rootView;
        public ImageView iconView;
        public ImageView iconView2;
        public ImageView dividerView;
        public CheckedTextView titleView2;
        public CheckedTextView actionView;

        public TitleInfo titleInfo;

        /* dismisses the dialog shortly after the click */
        public final View.OnClickListener dismissClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                ImageView closeView = iconView;
                // mHandler belongs to the superclass; when it is null the click is only reported
                // to analytics and the dialog stays open.
                if (mHandler != null) {
                    mHandler.postDelayed(mDialog::dismiss, 50L);
                }
                // Runs whether or not a dismiss was posted.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };

        /**
         * The weak reference keeps a queued message from holding the dialog alive; dialogRef.get()
         * can return null once the dialog is collected.
         */
        public static final class ButtonHandler extends Handler {
            private static final int MSG_DISMISS_DIALOG = 1;

            public final WeakReference<DialogInterface> dialogRef;

            public ButtonHandler(FlymeAlertDialog dialog) {
                dialogRef = new WeakReference<DialogInterface>(dialog);
            }

            @Override
            public final void handleMessage(Message msg) {
                // Only code 100 is handled; msg.obj must then be a DialogInterface.OnClickListener
                // or the cast throws, and the listener receives 100 as its which argument.
                if (msg.what == 100) {
                    ((DialogInterface.OnClickListener) msg.obj).onClick(dialogRef.get(), msg.what);
                }
            }
        }

        public DialogAlertController(Context context, FlymeAlertDialog dialog, Window window) {
            super(context, dialog, window);
            new ButtonHandler(dialog);
        }

        @Override
        public final void removeHandlerMessages() {
            super.removeHandlerMessages();
            if (mHandler != null) {
                mHandler.removeMessages(ButtonHandler.MSG_DISMISS_DIALOG);
                mHandler.removeMessages(100);
                mHandler.removeMessages(101);
                mHandler.removeCallbacksAndMessages(null);
            }
        }

        /**
         * rootView, actionView, titleView2 and titleInfo must all be set before this call, as each
         * is used without a null check.
         */
        public final void updateViews() {
            boolean showTopBar = false;

            CharSequence actionText = null;
            boolean hasAction = false;
            if (!TextUtils.isEmpty(actionText)) {
                actionView.setText(actionText);
                actionView.setVisibility(View.VISIBLE);
                actionView.setOnClickListener(dismissClickListener);
                hasAction = true;
                showTopBar = true;
            } else {
                actionView.setVisibility(View.GONE);
            }

            // A null or empty title hides titleView2; a non-empty one makes the top bar count as
            // shown.
            if (!TextUtils.isEmpty(titleInfo.title)) {
                titleView2.setText(titleInfo.title);
                titleView2.setVisibility(View.VISIBLE);
                // With an action shown, tapping the title performs the action click and so takes
                // the same delayed-dismiss path.
                if (hasAction) {
                    titleView2.setOnClickListener(v -> actionView.performClick());
                }
                showTopBar = true;
            } else {
                titleView2.setVisibility(View.GONE);
            }

            // rootView is only hidden here, never made visible again, so a bar hidden by one call
            // stays hidden after a later call that has a title.
            if (!showTopBar) {
                rootView.setVisibility(View.GONE);
            }
        }

        /**
         * Holder for the title text read by updateViews.
         */
        public static final class TitleInfo {
            public CharSequence title;
        }
    }
}
