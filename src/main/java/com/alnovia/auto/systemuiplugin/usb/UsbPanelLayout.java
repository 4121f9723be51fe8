/*
 * Popup content that lists USB devices in a RecyclerView. getWidgets must run before setWidgets,
 * because it finds the list, creates the adapter and reads the margin dimensions that setWidgets
 * applies around the base class's shade view. When onUsbDeviceChange gets false, the panel asks
 * UsbController for the device list and copies any non-empty result into the adapter. When it gets
 * true, it closes the popup through the icon layout and stops the controller listening.
 */
package com.alnovia.auto.systemuiplugin.usb;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.notification.layoutmanager.FlymeAutoLinearLayoutManager;
import com.alnovia.auto.systemuiplugin.status.StatusBaseIconLayout;
import com.alnovia.auto.systemuiplugin.status.popupwindow.StatusPopupContentBaseLayout;

import java.util.List;

public class UsbPanelLayout extends StatusPopupContentBaseLayout {

    private UsbDeviceAdapter adapter;
    /**
     * Null until setIconLayout is called; while it is null, onUsbDeviceChange(true) does nothing
     * at all.
     */
    private StatusBaseIconLayout iconLayout;
    private int mContentMargin;
    /**
     * Resolved from Dependency when the view is constructed, before the constructor body runs.
     */
    private final UsbController mUsbController = Dependency.get(UsbController.class);
    private RecyclerView mDeviceList;
    private int mVerticalMargin;

    public UsbPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getDescribe() {
        return getClass().getSimpleName();
    }

    @Override
    public void getWidgets() {
        super.getWidgets();
        mDeviceList = findViewById(R.id.usb_device_list);

        // Created here rather than in setWidgets, so setWidgets would fail with a null adapter and
        // list if it ran first.
        adapter = new UsbDeviceAdapter(mContext);
        mContentMargin = mContext.getResources()
                .getDimensionPixelSize(R.dimen.status_plugin_dialog_margin);
        mVerticalMargin = mContext.getResources().getDimensionPixelSize(R.dimen.status_panel_vertical_margin);
    }

    /**
     * Replaces the contents of the adapter's own list in place and redraws every row. An empty
     * result is ignored, so the previous rows stay visible.
     */
    private void onUsbDeviceListChanged(List packageBeans) {
        if (packageBeans.size() > 0) {
            List dataList = this.adapter.getDataList();
            dataList.clear();
            dataList.addAll(packageBeans);
            this.adapter.notifyDataSetChanged();
        }
    }

    public void onUsbDeviceChange(boolean status) {

        // The dismiss and setListening(false) happen only together, and only when an icon layout
        // has been set.
        if (status) {
            StatusBaseIconLayout statusBaseIconLayout = this.iconLayout;
            if (statusBaseIconLayout != null) {
                statusBaseIconLayout.dismissPopupWindow();
                mUsbController.setListening(false);
                return;
            }
            return;
        }
        // Each false notification starts a fresh query; the result reaches the adapter only
        // through this callback.
        mUsbController.getUsbDeviceList(list -> onUsbDeviceListChanged(list));
    }

    public void setIconLayout(StatusBaseIconLayout statusBaseIconLayout) {
        this.iconLayout = statusBaseIconLayout;
    }

    @Override
    public void setWidgets() {
        super.setWidgets();
        mDeviceList.setLayoutManager(new FlymeAutoLinearLayoutManager(mContext));
        mDeviceList.setAdapter(adapter);
        // setLoadingList is called before getUsbDeviceList so the adapter has content as soon as
        // it is attached.
        adapter.setLoadingList();
        adapter.getUsbDeviceList();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mDeviceList.getLayoutParams();
        // The float empty size is truncated before the margin is added. Example: empty size 12.5
        // and content margin 16 give (int)12.5 + 16 = 28 px on each side.
        layoutParams.setMarginStart((int)mShadeView.getEmptySize()+mContentMargin);
        layoutParams.setMarginEnd((int)mShadeView.getEmptySize()+mContentMargin);
        // The bottom margin casts after adding, and the top margin uses the arrow height instead
        // of the empty size.
        layoutParams.bottomMargin = (int)(mShadeView.getEmptySize() +mVerticalMargin);
        layoutParams.topMargin = mShadeView.getArrowHeight()+mVerticalMargin;
    }
}
