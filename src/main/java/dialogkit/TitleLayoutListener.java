package dialogkit;

import android.view.View;
import android.widget.TextView;

import com.alnovia.auto.design.dialog.FlymeAlertController;

/**
 * Keeps the checkbox group of a FlymeAlertDialog aligned under the title: after each layout of the
 * title, the group starts where the title's text starts.
 */
public final class TitleLayoutListener implements View.OnLayoutChangeListener {
    public final FlymeAlertController controller;
    public final View checkboxGroup;

    public TitleLayoutListener(FlymeAlertController controller, View checkboxGroup) {
        this.controller = controller;
        this.checkboxGroup = checkboxGroup;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        TextView title = controller.mTitleView;
        if (title == null || checkboxGroup == null) {
            return;
        }
        int start = title.getLeft() + title.getPaddingLeft();
        if (checkboxGroup.getPaddingLeft() != start) {
            checkboxGroup.setPadding(start, checkboxGroup.getPaddingTop(), checkboxGroup.getPaddingRight(),
                    checkboxGroup.getPaddingBottom());
        }
    }
}
