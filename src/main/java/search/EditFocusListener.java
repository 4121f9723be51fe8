package search;

import android.view.View;

import com.alnovia.auto.design.widget.FlymeSearchView;

/**
 * Tracks the focus of FlymeSearchView's text field and refreshes its search icon with it.
 */
public final class EditFocusListener implements View.OnFocusChangeListener {
    public final FlymeSearchView searchView;

    public EditFocusListener(FlymeSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        searchView.focused = hasFocus;
        searchView.updateSearchIconVisibility();
    }
}
