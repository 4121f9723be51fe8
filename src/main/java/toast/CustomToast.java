/*
 * Builds a Toast whose custom view is one centred TextView, coloured, sized and padded from
 * resources, on a rounded GradientDrawable background.
 */
package toast;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.alnovia.auto.systemuiplugin.R;

/**
 * A Toast whose view is a single rounded text bubble holding the given text.
 */
public class CustomToast extends Toast {

    public CustomToast(Context context, @StringRes int resId) {
        // Resolves the string resource through the context and then defers to the text
        // constructor, so both constructors share one layout path.
        this(context, context.getText(resId));
    }

    public CustomToast(Context context, CharSequence text) {
        super(context);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(context.getColor(R.color.custom_toast_text_color));
        // Uses COMPLEX_UNIT_PX because getDimension already returns pixels; any scaled unit would
        // convert the value a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.custom_toast_text_size));
        int padding = context.getResources().getDimensionPixelSize(R.dimen.custom_toast_padding);
        // Horizontal padding is twice the vertical padding: a 10px resource gives 20px left and
        // right and 10px top and bottom.
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(context.getColor(R.color.custom_toast_bg_color));
        background.setCornerRadius(context.getResources().getDimension(R.dimen.custom_toast_radius));
        textView.setBackground(background);
        setView(textView);
    }
}
