/*
 * Tracks removable storage volumes and tells a listener when the USB status icon and the device
 * panel should change. init stores the context and registers two receivers for all users. Media
 * mounted and eject broadcasts go to refreshIconAndPanel, which counts volumes on the background
 * executor and posts the icon and panel update to the main handler. USB detach broadcasts compare
 * a fresh count with deviceNum to decide on a detach toast. getUsbDeviceList(Callback) and
 * unmountDevice serve the device panel, and refreshUsbDevice does nothing until setListening(true)
 * has been called.
 */
package com.alnovia.auto.systemuiplugin.usb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Handler;
import android.os.MessageQueue;
import android.os.StatFs;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.os.storage.VolumeInfo;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

import com.android.systemui.shared.system.ActivityManagerWrapper;
import com.alnovia.auto.systemuiplugin.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import toast.CustomToast;

/**
 * 当有设备插拔时候收到广播
 * 获得USB接口信息
 * 获得U盘以及移动设备信息
 */
public class UsbController {

    public static final String TAG = "UsbController";
    private Context mContext;
    private final Handler mHandler;
    private final Executor mBackgroundExecutor;
    private IUSBDeviceChangeListener mListener;
    private StorageManager mStorageManager;
    private boolean mUsbToasting = false;//usb插入的Toast正在显示
    private boolean mUsbDetachToasting = false;//usb拔出的Toast正在显示
    private boolean mUsbUnmountDeviceToasting = false;//弹出U盘的Toast正在显示
    /**
     * Volume count from the last mount or detach broadcast; the detach receiver compares a fresh
     * count against it.
     */
    private int deviceNum = 0;
    /**
     * Gates only onUsbDeviceChange in refreshUsbDevice; refreshIcon is sent whatever its value.
     */
    private boolean mListening;

    public UsbController(Handler mainHandler, Executor bgExecutor) {
        mHandler = mainHandler;
        mBackgroundExecutor = bgExecutor;
    }

    /**
     * Builds one entry per removable volume that is neither "unmounted" nor "ejecting". Unlike
     * getDeviceCount it still lists "unmountable" and "bad_removal" volumes, and it skips volumes
     * StorageManager has no VolumeInfo for, so its size can differ from the count.
     */
    private List<UsbDeviceInfo> getUsbDeviceList() {
        int user = ActivityManagerWrapper.getCurrentUserId();
        List<UsbDeviceInfo> deviceList = new ArrayList<>();
        Log.e(TAG, "getUsbDeviceList:mStorageManager :" + mStorageManager);
        StorageVolume[] volumes = StorageManager.getVolumeList(user, 1024);
        Log.i(TAG, "StorageVolume deviceList list  = " + volumes.length);
        for (StorageVolume volume : volumes) {
            if (volume.isRemovable() && !volume.getState().equals("unmounted")
                    && !volume.getState().equals("ejecting")) {
                UsbDeviceInfo deviceInfo = new UsbDeviceInfo();
                String loc = volume.getInternalPath();
                deviceInfo.storageVolId = volume.getId();
                // Looks the StorageManager up again if init's lookup left it null; this needs
                // mContext, which init sets.
                if (mStorageManager == null) {
                    Log.e(TAG, "mStorageManager is NULL!");
                    mStorageManager = mContext.getSystemService(StorageManager.class);
                }
                VolumeInfo info = mStorageManager.findVolumeById(deviceInfo.storageVolId);
                // Volumes without a VolumeInfo are skipped rather than added with blank fields.
                if (info == null) {
                    Log.e(TAG, "getUsbDeviceList: info is NULL!");
                    continue;
                }
                deviceInfo.name = info.disk.getDescription();
                Log.i(TAG, "info.disk.getDescription() :  " + info.disk.getDescription());
                deviceInfo.id = info.id;
                long usbSize = 0;
                long totalSize = 0;
                // If StatFs rejects the path, both sizes stay 0 and the device is still listed.
                try {
                    StatFs statFs = new StatFs(loc);
                    usbSize = statFs.getAvailableBytes();
                    totalSize = statFs.getTotalBytes();
                    Log.i(TAG, "usbSize: "
                            + " availableSize: " + usbSize + " ,totalSize: " + totalSize);
                } catch (IllegalArgumentException e) {
                    Log.e(TAG, " intern path illegal");
                }
                deviceInfo.availableSize = usbSize;
                deviceInfo.totalSize = totalSize;
                deviceList.add(deviceInfo);
            }
        }
        return deviceList;
    }

    private void refreshIconAndPanel(String action) {
        Log.i(TAG, "refreshIconAndPanel: ");
        // The volume count runs on the background executor, and its result is handed to the main
        // handler, so listener callbacks run on the handler's thread. Example: a count of 0 gives
        // isHideIcon true, which hides the icon and is passed to the panel update.
        mBackgroundExecutor.execute(()->{
            int deviceCount = getDeviceCount();
            boolean isHideIcon = deviceCount == 0;
            mHandler.post(()->{
                Log.i(TAG, "refreshIconAndPanel: " + action + " - " + isHideIcon);
                switch (action) {
                    case Intent.ACTION_MEDIA_MOUNTED: // 媒体已挂载
                        break;
                    case Intent.ACTION_MEDIA_EJECT: // 外部媒体弹出
                        break;
                }
                Log.i(TAG, "onReceive action is " + action + ", hide icon: " + isHideIcon);
                refreshIconHideState(isHideIcon);
                refreshUsbDevice(isHideIcon);
            });
        });
    }

    /**
     * Static entries for the shared runnable routers: the background count and the main-thread
     * update of refreshIconAndPanel.
     */
    public static void handleUsbEvent(UsbController controller, String action) {
        controller.refreshIconAndPanel(action);
    }

    /**
     * Performs the main-thread half of refreshIconAndPanel without counting; the caller supplies
     * whether to hide the icon.
     */
    public static void updateUsbState(UsbController controller, String action, boolean isHideIcon) {
        Log.i(TAG, "onReceive action is " + action + ", hide icon: " + isHideIcon);
        controller.refreshIconHideState(isHideIcon);
        controller.refreshUsbDevice(isHideIcon);
    }

    /**
     * Goes straight to the listener and, unlike refreshUsbDevice, ignores mListening.
     */
    private void refreshIconHideState(boolean hideIcon) {
        if(mListener!=null){
            mListener.refreshIcon(hideIcon);
        }
    }

    private final BroadcastReceiver mUsbDetach = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Analytics hook run before the broadcast is handled; the same call opens
            // mUsbReceiver.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            Log.i(TAG, "mUsbDetach - onReceive: " + action);
            if (action.equals(UsbManager.ACTION_USB_DEVICE_DETACHED)) {
                try {
                    int curDeviceNum = getDeviceCount();
                    Log.i(TAG, "deviceNum: " + deviceNum + "   curDeviceNum: " + curDeviceNum);
                    // The toast needs a nonzero previous count that has changed: 1 before and 0
                    // now shows it, while a detach that leaves the volume count unchanged, or
                    // follows a count of 0, shows nothing. deviceNum is updated in every case
                    // after that.
                    if (deviceNum > 0 && deviceNum != curDeviceNum) {
                        showUsbDetachToast();
                    }
                    deviceNum = curDeviceNum;
                } catch (Exception e) {
                    Log.e(TAG, "Error getting device count", e);
                }
            }
        }

    };

    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            Log.i(TAG, "mUsbReceiver - onReceive: " + action);
            Uri uri = intent.getData();
            // Mount broadcasts for a path containing storage/emulated are internal storage and are
            // dropped before any counting or refresh.
            if (action.equals(Intent.ACTION_MEDIA_MOUNTED) && uri != null
                    && uri.getPath() != null && uri.getPath().contains("storage/emulated")) {
                Log.i(TAG, "ignore internal storage");
                return;
            }
            if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
                try {
                    // Storing the count on mount gives a later detach broadcast a baseline; a
                    // failed count leaves the old value.
                    deviceNum = getDeviceCount();
                    Log.i(TAG, "deviceNum: " + deviceNum);
                } catch (Exception e) {
                    Log.e(TAG, "Error getting device count", e);
                }
            }
            // Eject broadcasts skip the count above and only trigger the refresh.
            refreshIconAndPanel(action);
        }
    };

    private void registerReceiver(BroadcastReceiver broadcastReceiver) {
        Log.i(TAG, "registerReceiver: ");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED); // 媒体已挂载
        // Receivers of an ordered broadcast run in descending priority order, and 1000 ranks this
        // one high.
        filter.setPriority(1000);
        filter.addAction(Intent.ACTION_MEDIA_EJECT); // 外部媒体弹出
        // Media broadcasts carry a file URI, and a filter without a data scheme would not match
        // them.
        filter.addDataScheme("file");
        // UserHandle.ALL delivers broadcasts sent for any user; with a null handler, onReceive
        // runs on the main thread.
        mContext.registerReceiverAsUser(broadcastReceiver, UserHandle.ALL, filter, null, null);
    }

    private void registerUsbDetectReceiver(BroadcastReceiver broadcastReceiver) {
        IntentFilter filter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED);
        mContext.registerReceiverAsUser(broadcastReceiver, UserHandle.ALL, filter, null, null);
    }

    private void showToast() {
        Log.i(TAG, "showToast: " + mUsbToasting);
        // The flag stays true from show until onToastHidden, so a second insert within that time
        // adds no toast.
        if (mUsbToasting) {
            //处理短时间内的两次弹出
            return;
        }
        mUsbToasting = true;
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(mContext, mContext.getTheme());
        Toast toast = new CustomToast(contextThemeWrapper, R.string.usb_device_inserted);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.addCallback(new Toast.Callback() {
            @Override
            public void onToastHidden() {
                super.onToastHidden();
                mUsbToasting = false;
            }
        });
        toast.show();
    }

    /**
     * Same one-at-a-time pattern as showToast, with its own flag and the exit message, so the
     * three toast kinds never block each other.
     */
    private void showUnmountDeviceToast() {
        if (mUsbUnmountDeviceToasting) {
            return;
        }
        Log.i(TAG,"showUnmountDeviceToast: ");
        mUsbUnmountDeviceToasting = true;
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(mContext, mContext.getTheme());
        Toast toast = new CustomToast(contextThemeWrapper, R.string.usb_device_exit);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.addCallback(new Toast.Callback() {
            @Override
            public void onToastHidden() {
                super.onToastHidden();
                mUsbUnmountDeviceToasting = false;
            }
        });
        toast.show();
    }

    private void showUsbDetachToast() {
        Log.i(TAG, "showUsbDetachToast: " + mUsbDetachToasting);
        if (mUsbDetachToasting) {
            return;
        }
        mUsbDetachToasting = true;
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(mContext, mContext.getTheme());
        Toast toast = new CustomToast(contextThemeWrapper, R.string.usb_device_detach);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.addCallback(new Toast.Callback() {
            @Override
            public void onToastHidden() {
                super.onToastHidden();
                mUsbDetachToasting = false;
            }
        });
        toast.show();
    }

    /**
     * Counts removable volumes outside the four excluded states. It runs on whatever thread calls
     * it: the main thread from the receivers, the background executor from refreshIconAndPanel.
     */
    public int getDeviceCount() {
        StorageVolume[] storageVolumes =
                StorageManager.getVolumeList(ActivityManagerWrapper.getCurrentUserId(),
                        1024);
        Log.i(TAG, "getDeviceCount: storageVolumes :" + storageVolumes.length);

        return (int) Arrays.stream(storageVolumes)
                .peek(volume -> Log.i(TAG, "volume state: " + volume.getState()))
                .filter(volume -> volume.isRemovable()
                        && !volume.getState().equals("unmounted")
                        && !volume.getState().equals("ejecting")
                        && !volume.getState().equals("unmountable")
                        && !volume.getState().equals("bad_removal"))
                .count();
    }

    /**
     * The list is built on the background executor; the result reaches the main handler only when
     * a callback is given, otherwise the work is done and dropped.
     */
    public void getUsbDeviceList(Callback dataPrepared) {
        mBackgroundExecutor.execute(()->{
            List<UsbDeviceInfo> usbDeviceList = getUsbDeviceList();
            if(dataPrepared != null){
                mHandler.post(()->{
                    dataPrepared.onGetUsbList(usbDeviceList);
                });
            }
        });
    }

    /**
     * Must run before any broadcast arrives or any device list is requested, since those paths use
     * mContext and mStorageManager.
     */
    public void init(Context context) {
        mContext = context;
        mStorageManager = context.getSystemService(StorageManager.class);
        Log.i(TAG, "init: mContext ：" + mContext);
        registerReceiver(mUsbReceiver);
        registerUsbDetectReceiver(mUsbDetach);
    }

    public boolean isListening() {
        return mListening;
    }

    public void refreshUsbDevice(boolean hideIcon) {
        if (!mListening) {
            return;
        }
        if (mListener != null) {
            Log.i(TAG,"refreshUsbDevice");
            mListener.onUsbDeviceChange(hideIcon);
        }
    }

    public void setListening(boolean listening) {
        mListening = listening;
    }

    public void setUsbDeviceChangeListener(IUSBDeviceChangeListener listener) {
        mListener = listener;
    }

    /**
     * Defers the insert toast until the main looper's queue has no pending messages; returning
     * false removes the idle handler, so the toast fires once per call.
     */
    public void showToastIdle() {
        mHandler.getLooper().getQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                showToast();
                return false;
            }
        });
    }

    /**
     * The volume is looked up by storageId but unmounted by id. The result is false only when
     * unmount throws IllegalArgumentException; a volume that is missing or not mounted also
     * returns true, and no toast is shown for it.
     */
    public boolean unmountDevice(String storageId, String id) {
        VolumeInfo info = mStorageManager.findVolumeById(storageId);
        boolean isMounted = info != null && info.state == VolumeInfo.STATE_MOUNTED;

        try {
            if (isMounted) {
                mStorageManager.unmount(id);
                showUnmountDeviceToast();
                return true;
            }
        } catch (IllegalArgumentException e){
            Log.e(TAG, "not found volId:" + id);
            return false;
        }
        return true;
    }

    /**
     * onUsbDeviceChange is delivered only while listening; refreshIcon always is.
     */
    public interface IUSBDeviceChangeListener {
        void onUsbDeviceChange(boolean hide);

        void refreshIcon(boolean hide);
    }

    public interface Callback {
        void onGetUsbList(List<UsbDeviceInfo> devices);
    }

}
