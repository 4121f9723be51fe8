package touch;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.alnovia.auto.design.navigation.SideNavigationMenuView;

/**
 * Touch listener of the side navigation (mode 1): while its scrolling is turned off, drags are
 * swallowed so the list does not move; taps still reach the rows.
 */
public final class DialogTouchListener implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public DialogTouchListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        if (mode == 1) {
            SideNavigationMenuView menuView = (SideNavigationMenuView) target;
            return !menuView.scrollEnabled && event.getActionMasked() == MotionEvent.ACTION_MOVE;
        }
        return false;
    }
}
