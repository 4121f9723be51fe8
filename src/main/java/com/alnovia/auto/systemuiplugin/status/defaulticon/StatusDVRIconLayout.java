/*
 * Shows a recorder status icon in the status bar and keeps it matched to two vehicle properties
 * and to whether the recorder app is installed. getWidgets pulls in shared dependencies and
 * registers a property listener plus install and uninstall callbacks. Operation-status events set
 * visibility and iconStatus and then redraw, while SD card events either redraw or show the error
 * image. applyIconImage checks the SD card value first, queried live through the car service
 * provider, then maps iconStatus to a closed, loop or emergency image in a dark or light form,
 * with the error image as fallback.
 */
package com.alnovia.auto.systemuiplugin.status.defaulticon;

import app.analysis.AnalysisHelper;
import app.systembar.CommonUtils;

import android.car.Car;
import android.car.CarNotConnectedException;
import android.car.hardware.CarPropertyValue;
import android.car.hardware.property.CarPropertyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.android.systemui.car.CarServiceProvider;
import com.jallatec.xui.adaptapi.car.IWrapper;
import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.status.StatusIconInfo;
import com.alnovia.auto.systemuiplugin.status.StatusUniversalIconLayout;
import com.alnovia.auto.systemuiplugin.status.manager.StatusIconManager;
import com.alnovia.auto.systemuiplugin.systembar.AppMonitor;
import com.alnovia.auto.systemuiplugin.utils.Utils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import property.PropertyValueHolder;

public class StatusDVRIconLayout extends StatusUniversalIconLayout {

    private final String TAG = "StatusDVRIconLayout";
    /**
     * Used for the install and uninstall checks; DVR_PACKAGENAME holds the same string and is used
     * only to build the launch component.
     */
    private static final String DVR_PKG = "com.longhorn.dvr";
    private static final String DVR_PACKAGENAME = "com.longhorn.dvr";
    private static final String DVR_CLASSNAME = "com.longhorn.dvr.ui.activity.MainActivity";

    private CarPropertyManager mCarPropertyManager;
    private CarServiceProvider mCarServiceProvider;
    private StatusIconManager mStatusIconManager;

    /**
     * Adapted operation-status value; it stays -1 until the first operation-status event, and
     * applyIconImage draws the error image for -1.
     */
    private int iconStatus = -1;
    /**
     * Cache of the last SD card query; getSdCardStatus returns it even when the provider is null,
     * so it reads -1 until a query succeeds.
     */
    private int adaptValueFromPropertyId = -1;

    private AppMonitor mAppMonitor;

    private boolean isHideIcon;

    /**
     * Only onPropertyObserverChange does any work; both onPropertyIdChanged overloads are empty.
     */
    private final CarServiceProvider.PropertyListener mPropertyChangeListener = new CarServiceProvider.PropertyListener() {

        @Override
        public void onPropertyIdChanged(IWrapper.IPropertyId iPropertyId, int i) {

        }

        @Override
        public void onPropertyIdChanged(IWrapper.IPropertyId iPropertyId, boolean isSucceed) {

        }

        @Override
        public void onPropertyObserverChange(int changeId, PropertyValueHolder carControlMgr) {
            // A null holder is ignored, but a non-null holder may still carry a null
            // carPropertyValue, which each case handles separately.
            if (carControlMgr != null) {
                Log.i(TAG, "onPropertyObserverChange code = " + changeId + ",carPropertyValue = " + carControlMgr);
                CarPropertyValue carPropertyValue = carControlMgr.carPropertyValue;
                switch (changeId) {
                    // DVR operation status
                    case 889259008:
                        // Status maps to 0 for available, 1 for unavailable, -1 for error and 2
                        // for null or any other status, and only 0 means shown; for example, an
                        // unavailable status gives 1, 1 != 0 is true, and the icon hides.
                        isHideIcon = (carPropertyValue == null
                                ? 2
                                : carPropertyValue.getStatus() == CarPropertyValue.STATUS_AVAILABLE
                                        ? 0
                                        : carPropertyValue.getStatus()
                                        == CarPropertyValue.STATUS_UNAVAILABLE
                                                ? 1
                                                : carPropertyValue.getStatus()
                                                == CarPropertyValue.STATUS_ERROR
                                                        ? -1
                                                        : 2)
                                != 0;
                        Log.i(TAG, "onPropertyObserverChange isHideIcon = " + isHideIcon);
                        hideOrShowStatusIcon(isHideIcon);

                        // The value must be an Integer, or the cast throws out of the callback
                        // before iconStatus changes.
                        if (carPropertyValue != null && mCarServiceProvider != null) {
                            IWrapper.IPropertyId wrappedPropertyId =
                                    mCarServiceProvider.getWrappedPropertyId(
                                            2, 889259008);
                            iconStatus =
                                    wrappedPropertyId.getPropertyAdaptValue(
                                            (Integer) carPropertyValue.getValue());
                            Log.i(
                                    TAG,
                                    "onPropertyObserverChange OPERATION_STATUS iconStatus= "
                                            + iconStatus);
                            // The redraw runs on the main looper 400 ms after the event rather
                            // than on the thread delivering the callback.
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            applyIconImage();
                                        }
                                    },
                                    400);
                        }
                        break;
                    // SD card status
                    case 889261568:
                        // A null value returns from the whole callback, so the icon keeps its
                        // current image.
                        if (carPropertyValue == null) {
                            return;
                        }
                        // A value of 2 shows the error image at once; any other value redraws
                        // through applyIconImage, which queries the SD card value again.
                        if((Integer) carPropertyValue.getValue() == 2){
                            showErrorIcon();
                        }else {
                            applyIconImage();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };

    public StatusDVRIconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getDefaultIcon() {
        Log.i(TAG, "getDefaultIcon");
        return R.drawable.ic_status_icon_dvr_close;
    }

    @Override
    public ImageView getIconViewForUiModeChange() {
        Log.i(TAG, "getIconViewForUiModeChange");
        return mIconImageView;
    }

    @Override
    public void getWidgets() {
        super.getWidgets();
        mStatusIconManager = Dependency.get(StatusIconManager.class);
        mCarServiceProvider = Dependency.get(CarServiceProvider.class);
        mAppMonitor = Dependency.get(AppMonitor.class);
        // Starts visible, unless hideOrShowStatusIcon finds the app missing and hides it anyway.
        hideOrShowStatusIcon(false);
        StatusCarServiceCallback carServiceCallback = new StatusCarServiceCallback(this, 0);
        mCarServiceProvider.addCarConnectionListener(carServiceCallback);
        CarServiceProvider carServiceProvider = mCarServiceProvider;
        CarServiceProvider.PropertyListener propertyChangeListener = mPropertyChangeListener;
        // The provider's listener list is locked while adding, because other listeners may be
        // added to the same list at the same time.
        synchronized (carServiceProvider.propertyListeners) {
            carServiceProvider.propertyListeners.add(propertyChangeListener);
        }
        // Both callbacks react only to the recorder package; on install, the icon still stays
        // hidden if the install check in hideOrShowStatusIcon reports the app as missing.
        mAppMonitor.addOnUninstallCallback(
                (String packageName) -> {
                    if (DVR_PKG.equals(packageName)) {
                        Log.i(TAG, "addOnUninstallCallback pkg= " + packageName);
                        hideOrShowStatusIcon(true);
                    }
                });
        mAppMonitor.addOnIninstallCallback(
                (String packageName) -> {
                    if (DVR_PKG.equals(packageName)) {
                        Log.i(TAG, "addOnInstallCallback pkg= " + packageName);
                        hideOrShowStatusIcon(false);
                    }
                });
    }

    @Override
    public void applyColorTint() {
        Log.i(TAG, "applyColorTint");
        // Clearing the tint lets the drawables show their own colours, and applyIconImage then
        // picks the dark or light form.
        mIconImageView.setImageTintList(null);
        applyIconImage();
        mBgDrawable.setColor(Utils.getColorAttrDefaultColor(mContext, R.attr.colorFillA2_5));
        mBgDrawable.invalidateSelf();
    }

    @Override
    public void addListener() {
        setOnClickListener(
                v -> {
                    try {
                        StatusIconInfo iconInfo = getIconInfo();

                        AnalysisHelper.getInstance().trackTopBarEvent2(iconInfo.getId());
                        // When a pressed icon is defined, the icon is marked picked and redrawn
                        // before the click is handled.
                        if (iconInfo.getPressIconResId() != -1 || (iconInfo.getPressIcon() != null && !iconInfo.isPickOn())){
                            iconInfo.setPickOn(true);
                            applyIconImage();
                        }
                        // With the SD card value at 2 the recorder activity opens directly, since
                        // the tap must bypass the panel; any other value opens the panel.
                        if (getSdCardStatus() == 2) {
                            ComponentName componentName = new ComponentName(DVR_PACKAGENAME, DVR_CLASSNAME);
                            Intent mainIntent = new Intent();
                            mainIntent.setComponent(componentName);
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Utils.startActivity(mContext, mainIntent);
                        } else {
                            showPanel();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Sits outside the try, so the click is tracked even when handling it throws.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
    }

    @Override
    public void applyIconImage() {
        CommonUtils.logInfoInt(
                new StringBuilder("applyIconImage icon isHide? ").append(getIconInfo().isHide()).append(", iconStatus = "),
                iconStatus, TAG);

        // The SD card check takes priority over iconStatus; for example, SD value 2 with
        // iconStatus 4 still shows the error image, not the loop image.
        if (getSdCardStatus() == 2) {
            showErrorIcon();
        } else if (iconStatus == 0) {
            if (isDark()) {
                mIconImageView.setImageResource(R.drawable.ic_status_icon_dvr_close_dark);
            } else {
                mIconImageView.setImageResource(R.drawable.ic_status_icon_dvr_close);
            }
        } else if (iconStatus == 4) {
            if (isDark()) {
                mIconImageView.setImageResource(R.drawable.ic_status_icon_dvr_loop_dark);
            } else {
                mIconImageView.setImageResource(R.drawable.ic_status_icon_dvr_loop);
            }
        } else if (iconStatus == 10) {
            if (isDark()) {
                mIconImageView.setImageResource(R.drawable.ic_status_icon_dvr_emergency_dark);
            } else {
                mIconImageView.setImageResource(R.drawable.ic_status_icon_dvr_emergency);
            }
        } else {
            showErrorIcon();
        }
    }

    /**
     * Does nothing until both the icon manager and the icon info exist; the manager is notified
     * after every change so the bar can relayout.
     */
    private void hideOrShowStatusIcon(boolean isHide) {
        Log.i(TAG, "hideOrShowStatusIcon isHide:" + isHide);
        if (mStatusIconManager != null && getIconInfo() != null) {
            // A missing app forces the icon hidden whatever isHide says.
            if(mAppMonitor != null && !mAppMonitor.isAppInstalled(mContext, DVR_PKG)){
                Log.i(TAG, "dvr is not install");
                getIconInfo().setHide(true);
            }else
                getIconInfo().setHide(isHide);
            mStatusIconManager.onStatusIconNotificationUpdated(getIconInfo());
        }
    }

    /**
     * Performs a fresh property read on each call, so every redraw and click queries the car
     * service provider.
     */
    private int getSdCardStatus() {
        String getStatus;
        if(mCarServiceProvider != null){
            IWrapper.IPropertyId wrappedPropertyId =
                    mCarServiceProvider.getWrappedPropertyId(2, 889261568);
            adaptValueFromPropertyId = mCarServiceProvider.getAdaptedIntProperty(wrappedPropertyId);
            getStatus = "getsdcard  carPropertyValue= " + adaptValueFromPropertyId+"  wrappedPropertyId "+wrappedPropertyId.getPropertyId();
        }else{
            getStatus = "getsdcard  mCarServiceProvider is null";
        }
        Log.i(TAG, getStatus);
        return adaptValueFromPropertyId ;
    }

    /**
     * Also the fallback for any iconStatus other than 0, 4 or 10.
     */
    private void showErrorIcon() {
        Log.i(TAG, "showErrorIcon");
        if (isDark()) {
            mIconImageView.setImageResource(R.drawable.ic_status_icon_dvr_error_dark);
        } else {
            mIconImageView.setImageResource(R.drawable.ic_status_icon_dvr_error);
        }
    }

    /**
     * Static hook called with the layout once the car connects; it stores the property manager
     * and, only when the SD card value is 2, posts a deferred task to the main looper.
     */
    public static void onCarConnected(StatusDVRIconLayout statusDvrIconLayout, Car car) {
        Log.d("StatusDVRIconLayout", "CarServiceOnConnectedListener: carReConn car connected.getsdcard");
        try {
            // A CarNotConnectedException here is logged, and the SD card check is skipped.
            statusDvrIconLayout.mCarPropertyManager = (CarPropertyManager) car.getCarManager(Car.PROPERTY_SERVICE);
            if (statusDvrIconLayout.mCarPropertyManager != null) {
                if(statusDvrIconLayout.getSdCardStatus() == 2){
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(
                            new StatusDeferredTaskRunnable(1, statusDvrIconLayout));
                }
            }
        } catch (CarNotConnectedException e) {
            Log.w("StatusDVRIconLayout", e);
        }
    }

    public static void onSdCardError(StatusDVRIconLayout statusDVRIconLayout) {
        statusDVRIconLayout.showErrorIcon();
    }
}
