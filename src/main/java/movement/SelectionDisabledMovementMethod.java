package movement;

import android.text.method.ArrowKeyMovementMethod;

/**
 * The movement method of DisableSelectionEditText: the cursor moves as usual, but text cannot be
 * selected arbitrarily, so a long press opens no copy/paste menu. One instance is shared.
 */
public class SelectionDisabledMovementMethod extends ArrowKeyMovementMethod {
    public static SelectionDisabledMovementMethod instance;

    @Override
    public boolean canSelectArbitrarily() {
        return false;
    }
}
