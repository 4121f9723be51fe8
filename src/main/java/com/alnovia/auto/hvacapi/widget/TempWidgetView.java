/*
 * A FrameLayout container with no behaviour of its own. Each of its four constructors passes its
 * arguments to the matching FrameLayout constructor and then calls init, which has an empty body.
 */
package com.alnovia.auto.hvacapi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TempWidgetView extends FrameLayout {

    public TempWidgetView(Context context) {
        super(context);
        init(context);
    }

    public TempWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TempWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TempWidgetView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {

    }
}
