/*
 * Looks up a drawable by resource name in the caller's own package and returns it, logging the id,
 * name and result; on any exception it logs the stack trace and returns null.
 */
package app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;


public final class WidgetHelper {
  @SuppressLint({"UseCompatLoadingForDrawables", "DiscouragedApi"})
  public static Drawable getWidgetPreview(Context context, String name) {
    try {
      // getIdentifier returns 0 for an unknown name and getDrawable(0) throws, so a missing
      // resource ends in the catch block.
      int identifier = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
      Drawable drawable = context.getDrawable(identifier);
      StringBuilder sb = new StringBuilder();
      sb.append("getWidgetPreview: ");
      sb.append(identifier);
      sb.append(",");
      sb.append(name);
      sb.append(",");
      sb.append(drawable);
      Log.d("HvacApp:WidgetHelper", String.valueOf(sb.toString()));
      return drawable;
    } catch (Exception e) {
      StringBuilder sb = new StringBuilder();
      sb.append("getWidgetPreview: ");
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      // The stack trace is captured as UTF-8 text so it can be appended to the log message; if
      // decoding fails the trace stays empty.
      e.printStackTrace(new PrintStream(byteArrayOutputStream));
      String trace = "";
      try {
        trace = byteArrayOutputStream.toString("UTF-8");
      } catch (UnsupportedEncodingException encodingError) {
        encodingError.printStackTrace();
      }
      sb.append(trace);
      Log.e("WidgetHelper", sb.toString());
    }
    return null;
  }
}
