/*
 * Stand-in for androidx.databinding (the data-binding runtime): the members the plug-in calls,
 * working as the library does.
 */
package androidx.databinding;

/** Holds the binding adapters of a build; the plug-in's bindings use none. */
public interface DataBindingComponent {
}
