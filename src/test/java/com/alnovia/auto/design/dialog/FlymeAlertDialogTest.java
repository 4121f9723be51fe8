/*
 * Shows the alert dialog with a custom view and a title set on its controller, then finds both in
 * the inflated layout. The first test takes the context, view and theme from the builder and shows
 * them with the second dialog class. The second test builds the plain dialog with only a title.
 */
package com.alnovia.auto.design.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.TextView;

import com.alnovia.auto.systemuiplugin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A dialog filled through its builder's params shows the given view under the given title. */
@RunWith(RobolectricTestRunner.class)
public class FlymeAlertDialogTest {
    @Test
    public void showsTheViewAndTitleFromTheBuilderParams() {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        // The app theme is set on the activity before the builder and the dialog take the activity
        // as their context.
        context.setTheme(R.style.AppTheme);
        FlymeAlertDialog.Builder builder = new FlymeAlertDialog.Builder(context);
        FlymeAlertController.AlertParams params = builder.params;
        TextView body = new TextView(params.mContext);
        body.setText("Reset the bar?");
        // The body is built on the params' context and handed over through mView.
        params.mView = body;

        FlymeAlertDialog2 dialog = new FlymeAlertDialog2(params.mContext, builder.themeResId);
        dialog.alertController.mView = params.mView;
        dialog.alertController.mTitle = "Reset";
        dialog.show();

        // show() places the custom view inside the R.id.custom container, so that container must
        // be the body's direct parent.
        assertSame(dialog.findViewById(R.id.custom), body.getParent());
        assertEquals("Reset", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
    }

    @Test
    public void aPlainDialogIsBuiltThroughItsOwnConstructor() {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        context.setTheme(R.style.AppTheme);
        // Only the builder's theme id is used here. The title is set directly on the controller
        // before show.
        FlymeAlertDialog dialog = new FlymeAlertDialog(context, new FlymeAlertDialog.Builder(context).themeResId);
        dialog.alertController.mTitle = "Reset";
        dialog.show();

        assertEquals("Reset", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
    }
}
