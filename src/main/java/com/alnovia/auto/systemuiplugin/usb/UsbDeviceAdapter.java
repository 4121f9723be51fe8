/*
 * RecyclerView adapter that lists removable storage devices, each with an eject button.
 * setLoadingList can first add a placeholder row, whose button stays disabled. getUsbDeviceList
 * then asks UsbController for the real list, which is built in the background and delivered on the
 * main handler to applyUsbDeviceList, replacing all rows. Pressing a row's button calls
 * unmountDevice and removes the row when it returns true.
 */
package com.alnovia.auto.systemuiplugin.usb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.blur.ViewBlurUtils;

import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.utils.Utils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class UsbDeviceAdapter extends RecyclerView.Adapter<UsbDeviceAdapter.UsbDeviceViewHolder> {

    private static final String TAG = "UsbDeviceAdapter";
    /**
     * Id of the placeholder row; binding shows the loading text instead of sizes for it.
     */
    private static final String LOADING_ID = "-1";
    private final UsbController mUsbController;
    private final Context mContext;
    /**
     * False until the first non-empty list arrives; while false, every bound row's eject button is
     * disabled.
     */
    private boolean mIsLoadFinish = false;
    private final List<UsbDeviceInfo> mUsbDeviceInfoList = new ArrayList<>();

    public UsbDeviceAdapter(Context context) {
        mContext = context;
        mUsbController = Dependency.get(UsbController.class);
    }

    private void applyUsbDeviceList(List<UsbDeviceInfo> usbDeviceList) {
        // An empty result changes nothing, so a placeholder row stays, buttons stay disabled, and
        // a list already shown is not cleared.
        if (usbDeviceList.size() == 0) {
            Log.i(TAG, "getUsbDeviceList: usbDeviceList is empty! ignore this update.");
            return;
        }
        mIsLoadFinish = true;
        mUsbDeviceInfoList.clear();
        mUsbDeviceInfoList.addAll(usbDeviceList);
        notifyDataSetChanged();
    }

    /**
     * Static entry for the shared callback forwarder.
     */
    public static void applyUsbDeviceList(UsbDeviceAdapter adapter, List<UsbDeviceInfo> usbDeviceList) {
        adapter.applyUsbDeviceList(usbDeviceList);
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it skip the notify
     * calls.
     */
    public List<UsbDeviceInfo> getDataList(){
        return mUsbDeviceInfoList;
    }

    @Override
    public int getItemCount() {
        return mUsbDeviceInfoList.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void getUsbDeviceList() {
        // The method reference resolves to the one-argument instance applyUsbDeviceList, which the
        // controller calls on its main handler.
        mUsbController.getUsbDeviceList(this::applyUsbDeviceList);
    }

    @Override
    public void onBindViewHolder(@NonNull UsbDeviceViewHolder holder, int position) {
        UsbDeviceInfo info = mUsbDeviceInfoList.get(position);
        holder.mDeviceNameTv.setText(info.name);
        String itemInfo = LOADING_ID.equals(info.id)
                ? mContext.getResources().getString(R.string.usb_device_loading) :
                Utils.getDiskSizeDescription(info.availableSize) +
                        " / " + Utils.getDiskSizeDescription(info.totalSize);
        holder.mDeviceCapacityTv.setText(itemInfo);
        holder.mPullOutBtn.setOnClickListener(v -> {
            Log.i(TAG, "pull off button clicked ");
            // True also when the volume was missing or not mounted, so such a row is removed as
            // well.
            boolean canRemoveItem = mUsbController.unmountDevice(info.storageVolId, info.id);
            //卸载成功则禁用Button，否则保持可点击
            ViewBlurUtils.setEnabledRecursive(holder.mPullOutBtn, !canRemoveItem, false);
            //如果需要移除Device时只执行移除操作，UsbController中有监听Broadcast监听移除，refreshUsbDevice
            if (canRemoveItem && mUsbDeviceInfoList.size() > 0) {
                mUsbDeviceInfoList.remove(position);
                notifyDataSetChanged();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Re-enables the button on every bind once loading has finished, overriding the disabled
        // state set by an earlier click on a reused holder.
        if (mIsLoadFinish) {
            ViewBlurUtils.setEnabledRecursive(holder.mPullOutBtn, true, false);
        } else {
            ViewBlurUtils.setEnabledRecursive(holder.mPullOutBtn, false, false);
        }
    }

    @NonNull
    @Override
    public UsbDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_usb_item, parent, false);
        return new UsbDeviceViewHolder(view);
    }

    /**
     * Appends without notifying, so the row appears only after a later notify or the first layout.
     */
    public void setLoadingList() {
        UsbDeviceInfo deviceInfo = new UsbDeviceInfo();
        deviceInfo.name = mContext.getResources().getString(R.string.default_usb_device);
        deviceInfo.id = LOADING_ID;
        mUsbDeviceInfoList.add(deviceInfo);
    }

    public static class UsbDeviceViewHolder extends RecyclerView.ViewHolder {
        ImageView mUsbIconIm;
        TextView mDeviceNameTv;
        TextView mDeviceCapacityTv;
        Button mPullOutBtn;

        public UsbDeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            mUsbIconIm = itemView.findViewById(R.id.usb_icon);
            mDeviceNameTv = itemView.findViewById(R.id.usb_device_name);
            mDeviceCapacityTv = itemView.findViewById(R.id.device_capacity_info);
            mPullOutBtn = itemView.findViewById(R.id.pull_out_device);
        }
    }

}
