package dialogkit;

import android.widget.Button;

import java.util.function.Consumer;

/**
 * Prepares the buttons of a dialog countdown: mode 0 disables a button while the countdown runs,
 * mode 1 enables it again when it ends.
 */
public final class ButtonConsumer implements Consumer<Button> {
    public final int mode;

    public ButtonConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public void accept(Button button) {
        button.setEnabled(mode != 0);
    }
}
