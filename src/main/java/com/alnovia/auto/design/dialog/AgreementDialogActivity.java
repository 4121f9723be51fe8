/*
 * An abstract activity that exists only to show a web page in a dialog, with the page address
 * supplied by the subclass through getUrl() and the heading taken from the activity title.
 * onCreate builds the WebView, hands it to a CustomTitleBuilder, copies the builder's settings
 * into a FlymeAlertDialog2 by hand and wires the builder's title layout into the dialog's title
 * controller before showing it. The dialog and the activity share a lifetime: dismissing the
 * dialog finishes the activity, and onDestroy dismisses the dialog without re-triggering that
 * listener and then destroys the WebView. Later activity title changes are pushed into the visible
 * dialog header.
 */
package com.alnovia.auto.design.dialog;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.alnovia.auto.design.animations.PressAnimationHelper;
import com.alnovia.auto.systemuiplugin.R;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

public abstract class AgreementDialogActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Stays null until the end of onCreate, which is why onDestroy and onTitleChanged check it
     * before use.
     */
    public FlymeAlertDialog2 alertDialog;
    public WebView webView;

    /**
     * @return the url loaded into the web view
     */
    public abstract String getUrl();

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // A color int of 0 is fully transparent ARGB, so the dialog's own background shows through
        // behind the page.
        webView.setBackgroundColor(DEFAULT_VALUE);
        webView.getSettings().setJavaScriptEnabled(true);
        // Masking uiMode with UI_MODE_NIGHT_MASK isolates the night bits, so only an explicit
        // night setting counts; "undefined" is treated like day.
        boolean isNightMode = (getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        if (isNightMode) {
            // No separate night url is set, so the default one is used.
            String nightUrl = null;
            String path;
            if (TextUtils.isEmpty(nightUrl)) {
                path = getUrl();
            } else {
                path = nightUrl;
            }
            WebView view = webView;
            view.loadUrl(path);
            // The analytics JS bridge hook receives the same view and path right after the real
            // load.
            JSHookAop.loadUrl(view, path);
        } else {
            String url = getUrl();
            WebView view = webView;
            view.loadUrl(url);
            JSHookAop.loadUrl(view, url);
        }

        // The dialog heading is the activity title, so subclasses control it through their label
        // or setTitle.
        CustomTitleBuilder builder = new CustomTitleBuilder(this);
        CharSequence title = getTitle();
        FlymeAlertDialog2.DialogAlertController.TitleInfo titleParams = builder.titleInfo;
        titleParams.title = title;
        FlymeAlertController.AlertParams params = builder.params;
        params.mView = webView;
        // Any dismissal, whether from the close button, a cancel or a back press, ends the
        // activity, so the activity never outlives its dialog.
        params.mOnDismissListener = dialogInterface -> finish();

        // The dialog is assembled by copying the builder's params into the dialog's alert
        // controller field by field.
        FlymeAlertDialog2 dialog = new FlymeAlertDialog2(params.mContext, builder.themeResId);
        View customTitleView = params.mCustomTitleView;
        FlymeAlertController alert = dialog.alertController;
        // Without a custom title view, the controller's default icon is turned off and its view
        // hidden if it exists.
        if (customTitleView != null) {
            alert.mCustomTitleView = customTitleView;
        } else {
            alert.mShowIcon = false;
            ImageView iconView = alert.mIconView;
            if (iconView != null) {
                iconView.setVisibility(View.GONE);
            }
        }
        // When a content view is given, the layout resource id is zeroed and spacing is cleared,
        // so the WebView is used exactly as built.
        View contentView = params.mView;
        if (contentView != null) {
            alert.mView = contentView;
            alert.mViewLayoutResId = 0;
            alert.mViewSpacingSpecified = false;
        }
        // Resets everything to a plain content dialog: default gravities, no checkbox, no list, no
        // preselected item, and zero timeout and countdown values.
        alert.mGravity = 0;
        alert.mTitleGravity = 0;
        alert.mCustomViewGravity = 0;
        alert.mCheckBoxText = null;
        alert.mCheckBoxChecked = false;
        alert.mCheckedChangeListener = null;
        alert.mHasCheckBox = false;
        alert.mListClickListener = null;
        // Cancelability is set both on the platform Dialog and in the dialog's own cancelable
        // field.
        dialog.setCancelable(true);
        dialog.cancelable = true;
        dialog.timeout = 0L;
        dialog.timeoutCode = 0;
        dialog.countdownMillis = 0L;
        dialog.guardDelay = 0L;
        dialog.countdownCode = 0;
        dialog.tickSecond = false;
        dialog.setOnCancelListener(null);
        // The dismiss listener from the builder is what calls finish(); the cancel listener is
        // left empty.
        dialog.setOnDismissListener(params.mOnDismissListener);
        alert.mKeepShowingOnClick = false;
        alert.mIsListItemsSet = false;
        alert.mListItemsMode = 0;
        alert.mDefaultItem = -1;

        // Every lookup below runs on builder.customTitleView, so that layout must be non-null and
        // contain these ids, or the casts and calls fail.
        FlymeAlertDialog2.DialogAlertController titleController = dialog.controller;
        View titleLayout = builder.customTitleView;
        titleController.rootView = titleLayout.findViewById(R.id.titlePanel);
        titleController.iconView = (ImageView) titleLayout.findViewById(R.id.close_btn);
        titleController.iconView2 = (ImageView) titleLayout.findViewById(R.id.custom_btn);
        ImageView closeButton = titleController.iconView;
        PressAnimationHelper helper = titleController.mPressAnimationHelper;
        helper.attach(closeButton);
        titleController.titleView2 = (CheckedTextView) titleLayout.findViewById(R.id.alertTitle1);
        titleController.actionView = (CheckedTextView) titleLayout.findViewById(R.id.alertTitle2);
        titleController.dividerView = (ImageView) titleLayout.findViewById(R.id.image);
        // titleParams is the same object held by the builder, and onTitleChanged later edits its
        // title in place before calling updateViews again.
        titleController.titleInfo = titleParams;
        titleController.updateViews();
        // Only the close button remains available in the header; the divider and the second icon
        // are hidden after updateViews has run.
        titleController.dividerView.setVisibility(View.GONE);
        titleController.iconView2.setVisibility(View.GONE);
        titleController.iconView.setOnClickListener(titleController.dismissClickListener);
        helper.attach(titleController.iconView);
        // Title padding is cleared only when both header icons are GONE; iconView2 was just
        // hidden, so this depends on the close button's visibility.
        if (titleController.iconView.getVisibility() == View.GONE
                && titleController.iconView2.getVisibility() == View.GONE) {
            titleController.titleView2.setPadding(0, 0, 0, 0);
            titleController.actionView.setPadding(0, 0, 0, 0);
        }
        // Both title views wrap to at most two lines.
        titleController.titleView2.setMaxLines(2);
        titleController.actionView.setMaxLines(2);
        // Assigned before show() so a title change arriving once the dialog is up already finds
        // it.
        alertDialog = dialog;
        dialog.show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        FlymeAlertDialog2 dialog = alertDialog;
        if (dialog != null && dialog.isShowing()) {
            // Removing the listener first stops this dismissal from calling finish() on an
            // activity that is already being destroyed.
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        // The WebView is destroyed after the dialog that holds it has been dismissed.
        webView.destroy();
    }

    @Override
    public final void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        FlymeAlertDialog2 dialog = alertDialog;
        if (dialog != null) {
            // Activity.setTitle stores the new title before calling this method, so getTitle()
            // already returns the value just passed in.
            CharSequence newTitle = getTitle();
            FlymeAlertDialog2.DialogAlertController titleController = dialog.controller;
            titleController.titleInfo.title = newTitle;
            titleController.updateViews();
        }
    }
}
