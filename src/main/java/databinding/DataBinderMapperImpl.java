/*
 * Maps a layout id to its binding class. Only layout_trunk has one here, and every other id gives
 * null.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnovia.auto.systemuiplugin.R;

/**
 * The application's data-binding mapper: the binding class of each data-binding layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.layout_trunk) {
            return new LayoutTrunkBinding(component, view);
        }
        // Null tells the data-binding runtime that this mapper has no binding for the layout.
        return null;
    }
}
