/*
 * Stand-in for androidx.viewbinding.ViewBinding (the view-binding runtime): the one interface
 * every generated *Binding class implements.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
