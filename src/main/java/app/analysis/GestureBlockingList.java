/*
 * Holds the activity names listed in the gesture_blocking_activities string-array resource, loaded
 * once into a process-wide instance.
 */
package app.analysis;

import android.content.Context;

import com.alnovia.auto.systemuiplugin.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class GestureBlockingList {
    public static volatile GestureBlockingList instance = null;
    public static boolean loaded = false;
    public List<String> blockingActivities = new ArrayList();

    public GestureBlockingList(Context context) {
        this.blockingActivities = Arrays.asList(context.getResources().getStringArray(R.array.gesture_blocking_activities));
    }

    /**
     * Only the first caller's context is read, and later calls return the same instance whatever
     * context they pass. The list comes from Arrays.asList, so it is fixed-size and add or remove
     * throws UnsupportedOperationException.
     */
    public static GestureBlockingList getInstance(Context context) {
        if (instance == null) {
            synchronized (GestureBlockingList.class) {
                if (instance == null) {
                    instance = new GestureBlockingList(context);
                }
            }
        }
        return instance;
    }
}
