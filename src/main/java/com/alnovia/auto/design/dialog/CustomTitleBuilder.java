/*
 * Builds a dialog whose title area is a custom layout with a close button. The constructor
 * inflates that layout and stores it in the builder params as the custom title view. It then
 * registers an attach-state listener on the close button, passing it the builder and a
 * touch-delegate size.
 */
package com.alnovia.auto.design.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alnovia.auto.systemuiplugin.R;

import listener.CloseButtonAttachListener;

public final class CustomTitleBuilder extends FlymeAlertDialog.Builder {

    public final FlymeAlertDialog2.DialogAlertController.TitleInfo titleInfo;
    public final View customTitleView;

    /**
     * constructor
     *
     * @param context The parent context
     */
    public CustomTitleBuilder(Context context) {
        super(context);

        // Inflated with a null parent and attachToRoot false, so the view gets no layout params
        // from a parent here.
        customTitleView =
                LayoutInflater.from(params.mContext).inflate(R.layout.fa_dialog_medium_custom_title, null, false);
        params.mCustomTitleView = customTitleView;
        final ImageView closeBtn = customTitleView.findViewById(R.id.close_btn);
        // The dimension resource is converted to whole pixels before it reaches the listener.
        int closeBtnTouchDelegate = context.getResources().getDimensionPixelSize(R.dimen.fa_alert_dialog_close_btn_delegate_size);
        closeBtn.addOnAttachStateChangeListener(new CloseButtonAttachListener(this, closeBtnTouchDelegate));
        Context titleContext = params.mContext;
        this.titleInfo = new FlymeAlertDialog2.DialogAlertController.TitleInfo();
    }
}
