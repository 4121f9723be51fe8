/*
 * Captures the List<WidgetInfo> type so Gson can rebuild widget lists.
 */
package app.hvac;

import com.alnovia.auto.hvacapi.WidgetInfo;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public final class WidgetListType extends TypeToken<List<WidgetInfo>> {
}
