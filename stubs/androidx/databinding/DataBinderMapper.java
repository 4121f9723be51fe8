/*
 * Stand-in for androidx.databinding (the data-binding runtime): the members the plug-in calls,
 * working as the library does.
 */
package androidx.databinding;

import android.view.View;

/** Creates the binding class generated for a layout. */
public abstract class DataBinderMapper {
    /** The binding for the layout whose root view is given, or null for a layout without one. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);
}
