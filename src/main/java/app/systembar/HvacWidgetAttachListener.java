/*
 * Keeps mRegisteredHvacViews of ButtonSelectionStateController in step with HVAC widget
 * attachment. Detach removes a widget, and a reattach adds it back while replacing this listener
 * with a new one, so each widget keeps a single listener.
 */
package app.systembar;

import android.view.View;

import com.alnovia.auto.hvacapi.widget.BaseHvacWidget;

public final class HvacWidgetAttachListener implements View.OnAttachStateChangeListener {
    public final ButtonSelectionStateController mHost;

    public HvacWidgetAttachListener(ButtonSelectionStateController buttonSelectionStateController) {
        this.mHost = buttonSelectionStateController;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public void onViewAttachedToWindow(View view) {
        // Views that are not HVAC widgets, and widgets already registered, are left alone.
        if (!(view instanceof BaseHvacWidget) || this.mHost.mRegisteredHvacViews.contains(view)) {
            return;
        }
        BaseHvacWidget baseHvacWidget = (BaseHvacWidget) view;
        baseHvacWidget.removeOnAttachStateChangeListener(this);
        if (this.mHost.mRegisteredHvacViews.contains(baseHvacWidget)) {
            return;
        }
        this.mHost.mRegisteredHvacViews.add(baseHvacWidget);
        baseHvacWidget.addOnAttachStateChangeListener(new HvacWidgetAttachListener(this.mHost));
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public void onViewDetachedFromWindow(View view) {
        if (view instanceof BaseHvacWidget) {
            // After detach the widget is no longer considered in updateSelectedButtons until it
            // attaches again.
            this.mHost.mRegisteredHvacViews.remove(view);
        }
    }
}
