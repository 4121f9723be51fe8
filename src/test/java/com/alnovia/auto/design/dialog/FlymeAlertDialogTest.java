package com.alnovia.auto.design.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnovia.auto.systemuiplugin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.concurrent.atomic.AtomicInteger;

/** J6: a dialog built with a message and buttons shows them and reports the button pressed. */
@RunWith(RobolectricTestRunner.class)
public class FlymeAlertDialogTest {
    @Test
    public void showsMessageAndReportsThePositiveButton() {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        context.setTheme(R.style.AppTheme);
        AtomicInteger pressed = new AtomicInteger();
        FlymeAlertDialog dialog = new FlymeAlertDialog.Builder(context)
                .setTitle("Reset")
                .setMessage("Reset the bar?")
                .setPositiveButton("Yes", (d, which) -> pressed.set(which))
                .setNegativeButton("No", null)
                .show();

        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("Reset the bar?", message.getText().toString());
        Button yes = dialog.findViewById(android.R.id.button1);
        yes.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(DialogInterface.BUTTON_POSITIVE, pressed.get());
    }
}
