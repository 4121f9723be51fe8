/*
 * Stand-in for androidx.databinding (the data-binding runtime): the members the plug-in calls,
 * working as the library does.
 */
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a layout and creates its binding through the application's generated mapper, the
 * class databinding.DataBinderMapperImpl (a data-binding build generates it with the bindings).
 */
public final class DataBindingUtil {
    private static final String MAPPER_CLASS = "databinding.DataBinderMapperImpl";
    private static DataBinderMapper sMapper;

    private DataBindingUtil() {
    }

    /** No default component is set: the plug-in's bindings use no binding adapters. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    /**
     * With attachToParent the layout's root is the child it added to parent; the layouts bound
     * here have a single root.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        boolean useChildren = parent != null && attachToParent;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        View root = useChildren ? parent.getChildAt(parent.getChildCount() - 1) : view;
        return (T) mapper().getDataBinder(bindingComponent, root, layoutId);
    }

    private static synchronized DataBinderMapper mapper() {
        if (sMapper == null) {
            try {
                sMapper = (DataBinderMapper) Class.forName(MAPPER_CLASS).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no data-binding mapper " + MAPPER_CLASS, e);
            }
        }
        return sMapper;
    }
}
