package dialogkit;

import android.os.CountDownTimer;

import com.alnovia.auto.design.dialog.FlymeAlertDialog;

/**
 * Auto-dismiss timer of a FlymeAlertDialog. While it runs, the timeout button (if shown) counts
 * the seconds down on its label; at the end that button is clicked, or the dialog is dismissed
 * when no button was chosen.
 */
public final class DismissTimer extends CountDownTimer {
    public final FlymeAlertDialog dialog;

    public DismissTimer(FlymeAlertDialog dialog, long timeout) {
        super(timeout, 1000L);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (dialog.timeoutButton != null && dialog.timeoutButtonLabel != null) {
            dialog.timeoutButton.setText(dialog.timeoutButtonLabel + " (" + (millisUntilFinished + 999) / 1000 + "s)");
        }
    }

    @Override
    public void onFinish() {
        if (dialog.timeoutButton != null) {
            if (dialog.timeoutButtonLabel != null) {
                dialog.timeoutButton.setText(dialog.timeoutButtonLabel);
            }
            dialog.timeoutButton.performClick();
        } else {
            dialog.dismiss();
        }
    }
}
