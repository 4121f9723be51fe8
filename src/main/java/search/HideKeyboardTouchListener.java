package search;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alnovia.auto.design.widget.FlymeSearchView;

/**
 * Set on the search view's parent: a touch outside the search view takes the focus from its text
 * field and hides the soft keyboard. The touch is not consumed.
 */
public final class HideKeyboardTouchListener implements View.OnTouchListener {
    public final FlymeSearchView searchView;
    public final InputMethodManager inputMethodManager;
    public final View anchor;

    public HideKeyboardTouchListener(FlymeSearchView searchView, InputMethodManager inputMethodManager, View anchor) {
        this.searchView = searchView;
        this.inputMethodManager = inputMethodManager;
        this.anchor = anchor;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && searchView.editText != null && searchView.editText.hasFocus()) {
            searchView.editText.clearFocus();
            inputMethodManager.hideSoftInputFromWindow(anchor.getWindowToken(), 0);
        }
        return false;
    }
}
