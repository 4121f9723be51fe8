/*
 * Shows a toast built from a string resource on the main thread and refuses a new one while a
 * toast from the same instance is on screen. The instance registers itself as each toast's
 * callback, and onToastShown and onToastHidden flip mAllowNewToast. The guard therefore only holds
 * across calls on the same ToastUtils object.
 */
package com.alnovia.auto.systemuiplugin.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

import toast.CustomToast;

public final class ToastUtils extends Toast.Callback {

    /**
     * False between onToastShown and onToastHidden; a request arriving then is dropped, not
     * queued.
     */
    private boolean mAllowNewToast = true;

    private final void showToast(final Context context, final int resId, final int duration) {
        // The string is read on the calling thread before any posting, so only the text crosses to
        // the main thread.
        final String tip = context.getResources().getString(resId);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast(context, tip, duration);
        } else {
            // the toast is shown from the main thread
            new Handler(Looper.getMainLooper()).post(() -> showToast(context, tip, duration));
        }
    }

    private final void showToast(final Context context, final String text, final int duration) {
        if (mAllowNewToast) {
            final Context themeWrapper = new ContextThemeWrapper(context, context.getTheme());
            CustomToast customToast = new CustomToast(themeWrapper, text);
            customToast.setDuration(duration);
            // Registering this object is what lets the shown and hidden callbacks toggle
            // mAllowNewToast.
            customToast.addCallback(this);
            customToast.show();
        }
    }

    @Override
    public void onToastHidden() {
        super.onToastHidden();
        mAllowNewToast = true;
    }

    @Override
    public void onToastShown() {
        super.onToastShown();
        mAllowNewToast = false;
    }

    public final void showLongToast(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_LONG);
    }

    public final void showShortToast(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }
}
