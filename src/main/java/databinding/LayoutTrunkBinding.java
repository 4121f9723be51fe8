/*
 * Binds the trunk ImageView to a TrunkWidget. setWidget registers the widget's support and status
 * observables as local fields 0 and 1 and requests a rebind. A change on either field marks the
 * binding dirty, and executeBindings then recomputes the icon from both current values. With no
 * widget set, no image is assigned.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnovia.auto.hvacapi.widget.TrunkWidget;
import com.alnovia.auto.systemuiplugin.R;

/**
 * Binding of layout_trunk with its variable "widget": the trunk icon is
 * widget.getImgRes(electricRearDoorSupport, electricRearDoorStatus) and follows both
 * observables.
 */
public class LayoutTrunkBinding extends ViewDataBinding {
    private static final int FIELD_SUPPORT = 0;
    private static final int FIELD_STATUS = 1;

    public final ImageView imgTrunk;
    protected TrunkWidget mWidget;

    public LayoutTrunkBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of local observable fields, one for FIELD_SUPPORT and one for
        // FIELD_STATUS.
        super(bindingComponent, root, 2);
        this.imgTrunk = root.findViewById(R.id.img_trunk);
    }

    public void setWidget(TrunkWidget widget) {
        mWidget = widget;
        // A null widget registers null, which drops the previous widget's observables so their
        // later changes no longer rebind.
        updateRegistration(FIELD_SUPPORT, widget != null ? widget.getElectricRearDoorSupport() : null);
        updateRegistration(FIELD_STATUS, widget != null ? widget.getElectricRearDoorStatus() : null);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return localFieldId == FIELD_SUPPORT || localFieldId == FIELD_STATUS;
    }

    @Override
    protected void executeBindings() {
        TrunkWidget widget = mWidget;
        if (widget == null || imgTrunk == null) {
            return;
        }
        imgTrunk.setImageResource(widget.getImgRes(widget.getElectricRearDoorSupport().get(),
                widget.getElectricRearDoorStatus().get()));
    }
}
