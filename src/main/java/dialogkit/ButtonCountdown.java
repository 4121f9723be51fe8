package dialogkit;

import android.os.CountDownTimer;
import android.widget.Button;

import com.alnovia.auto.design.dialog.FlymeAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Button countdown of a FlymeAlertDialog: the buttons stay disabled (ButtonConsumer) while it
 * runs and the single countdown button shows the remaining seconds after its label; at the end
 * every button is enabled again with its label restored.
 */
public final class ButtonCountdown extends CountDownTimer {
    public final FlymeAlertDialog dialog;
    public final Button countdownButton;
    public final List<Button> buttons;

    public ButtonCountdown(FlymeAlertDialog dialog, long millis, long interval, Button countdownButton,
            ArrayList<Button> buttons) {
        super(millis, interval);
        this.dialog = dialog;
        this.countdownButton = countdownButton;
        this.buttons = new ArrayList<>(buttons);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (countdownButton != null && dialog.timeoutButtonText != null) {
            countdownButton.setText(dialog.timeoutButtonText + " (" + (millisUntilFinished + 999) / 1000 + "s)");
        }
    }

    @Override
    public void onFinish() {
        if (countdownButton != null && dialog.timeoutButtonText != null) {
            countdownButton.setText(dialog.timeoutButtonText);
        }
        buttons.forEach(new ButtonConsumer(1));
    }
}
