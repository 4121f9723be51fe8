/*
 * Calls the slider view's onSelected directly with index 2 of a four-level list. It checks that
 * the listener gets that index and the level's temperature, and that the tip view shows the
 * level's text.
 */
package app.ralbero;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import app.temperature.TempItem;

import com.alnovia.auto.hvacapi.widget.TempTipTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Picking a level on the temperature slider reports that level's temperature and shows it. */
@RunWith(RobolectricTestRunner.class)
public class TempFloatViewTest {
    @Test
    public void firstSelectionReportsThePickedLevel() {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        TempFloatView view = new TempFloatView();
        ArrayList<TempItem> temps = new ArrayList<>();
        temps.add(new TempItem(17.5f, "LOW", 63, "LOW"));
        temps.add(new TempItem(20.0f, "20.0", 68, "68"));
        temps.add(new TempItem(22.5f, "22.5", 72, "72"));
        temps.add(new TempItem(32.0f, "HIGH", 90, "HIGH"));
        // The view's fields are filled in by hand, because no layout builds this view here.
        view.temps = temps;
        view.tempTipView = new TempTipTextView(context);
        view.wholeTextSize = 40;
        view.decimalsTextSize = 20;
        // Both reported numbers share one float array, so index 2 arrives as 2f.
        float[] reported = new float[2];
        view.tempListener = new TempFloatView.TempListener() {
            @Override
            public void onSelected(int index, float value) {
                reported[0] = index;
                reported[1] = value;
            }

            @Override
            public void onTouched(boolean down) {
            }
        };

        // Index 2 picks the 22.5 entry, whose display text is also "22.5". The first argument is
        // passed as null.
        view.onSelected(null, 2);

        assertEquals(2f, reported[0], 0f);
        assertEquals(22.5f, reported[1], 0f);
        assertEquals("22.5", view.tempTipView.getText().toString());
    }
}
