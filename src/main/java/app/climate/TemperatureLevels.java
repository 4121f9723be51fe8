/*
 * Builds the 27 temperature steps as TempItems on the first call and caches them; later calls
 * return the same list. The method is synchronized so concurrent first calls do not fill the list
 * twice.
 */
package app.climate;

import android.content.Context;

import com.alnovia.auto.systemuiplugin.R;

import java.util.ArrayList;

import app.temperature.TempItem;

public final class TemperatureLevels {
    public static final ArrayList<TempItem> levels = new ArrayList<>();

    public static synchronized ArrayList<TempItem> getLevels(Context context) {
        if (levels.size() != 0) {
            return levels;
        }
        for (int i = 0; i < 27; i++) {
            TempItem item;
            if (i == 0) {
                item = new TempItem(((i * 0.5f) + 15.5f), context.getString(R.string.hvac_text_low), i + 59, context.getString(R.string.hvac_text_low));
            } else if (i == 26) {
                item = new TempItem(((i * 0.5f) + 15.5f), context.getString(R.string.hvac_text_high), i + 59, context.getString(R.string.hvac_text_high));
            } else {
                // Example: i = 1 gives 16.0f, "16.0°", 60 and "60°"; the end steps i = 0 and i =
                // 26 use the low and high strings instead.
                item = new TempItem(((i * 0.5f) + 15.5f), ((i * 0.5f) + 15.5d + "°"), i + 59, (i + 59) + "°");
            }
            levels.add(item);
        }

        return levels;
    }
}
