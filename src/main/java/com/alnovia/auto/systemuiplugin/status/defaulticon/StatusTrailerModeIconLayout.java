/*
 * Shows a car-mode status icon whose visibility follows a boolean car property and the state of
 * other status icons. On car connection the property is read into mTrailerMode, which setInfo
 * applies. Later changes arrive through onPropertyIdChanged, which fills the shared CarMode record
 * with state, name and icon. A StatusIconManager callback tracks whether icon 18 or 19 reports
 * another mode, and updateTrailerModeIcon shows this icon only when its mode is on and no other
 * mode is. getWidgets must run before any callback, since it looks up the managers and wraps the
 * property id.
 */
package com.alnovia.auto.systemuiplugin.status.defaulticon;

import android.car.CarNotConnectedException;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.systemui.car.CarServiceProvider;
import com.jallatec.xui.adaptapi.car.IWrapper;
import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.carmode.CarModePanelLayout;
import com.alnovia.auto.systemuiplugin.databinding.LayoutCarModePanelBinding;
import com.alnovia.auto.systemuiplugin.status.StatusIconInfo;
import com.alnovia.auto.systemuiplugin.status.StatusUniversalIconLayout;
import com.alnovia.auto.systemuiplugin.status.manager.StatusIconManager;
import com.alnovia.auto.systemuiplugin.status.popupwindow.StatusPopupContentBaseLayout;
import com.alnovia.auto.systemuiplugin.utils.UsageStatusHelper;

import property.PropertyValueHolder;

public class StatusTrailerModeIconLayout extends StatusUniversalIconLayout implements CarServiceProvider.PropertyListener {
    private static final String TAG="StatusTrailerModeIconLayout";
    /**
     * Marks the CarMode name and icon as unset; while the icon has this value, applyIconImage
     * leaves the image unchanged.
     */
    public static final int INVALID_RESOURCE_ID = -1;
    private CarServiceProvider mCarServiceProvider;
    private StatusIconManager mStatusIconManager;
    /**
     * Set to false in getWidgets and overwritten from the car on connection; the connection value
     * reaches the icon only on the next setInfo.
     */
    private Boolean mTrailerMode;
    private IWrapper.IPropertyId mTrailerModeWrapper;
    private final CarMode mCarMode = new CarMode();
    /**
     * Whether another mode icon was last reported visible; while true, this icon is hidden.
     */
    private boolean isOtherModeOn = false;
    /**
     * Reads the property once on connection; a null id, a null property manager or a
     * CarNotConnectedException each leave the value false.
     */
    private final CarServiceProvider.CarConnectionListener mListener = car -> {
        Boolean trailerMode;
        if (mTrailerModeWrapper == null) {
            Log.i("CarServiceProvider", "Property id is null");
            trailerMode = Boolean.FALSE;
        } else if (mCarServiceProvider.carPropertyManager != null) {
            trailerMode = Boolean.FALSE;
            try {
                trailerMode = mCarServiceProvider.carPropertyManager.getBooleanProperty(mTrailerModeWrapper.getPropertyId(), 0);
                Log.i("CarServiceProvider", "getBooleanValueFromPropertyId: " + trailerMode);
            } catch (CarNotConnectedException e) {
                e.printStackTrace();
            }
        } else {
            Log.i("CarServiceProvider", "CarPropertyManager is null");
            trailerMode = Boolean.FALSE;
        }
        mTrailerMode = trailerMode;
        Log.i(TAG, "Initialize mTrailerMode -> " + mTrailerMode);
    };

    /**
     * Mutable state, name and icon record with chained setters; one instance lives as long as the
     * layout, and its toString goes into the exposure event.
     */
    public class CarMode {

        private boolean isStateOn = false;
        private int mName = -1;
        private int mIcon = -1;

        private CarMode() {
        }

        public int getIcon() {
            return this.mIcon;
        }

        public int getName() {
            return this.mName;
        }

        public boolean isStateOn() {
            return this.isStateOn;
        }

        public CarMode setIcon(final int mIcon) {
            this.mIcon = mIcon;
            return this;
        }

        public CarMode setName(final int mName) {
            this.mName = mName;
            return this;
        }

        public CarMode setState(final boolean isStateOn) {
            this.isStateOn = isStateOn;
            return this;
        }

        @Override
        public String toString() {
            return "CarMode{mState=" + this.isStateOn + ", mName=" + this.mName + ", mIcon=" + this.mIcon + '}';
        }
    }

    public StatusTrailerModeIconLayout(final Context context, final AttributeSet set) {
        super(context, set);
    }

    /**
     * Skips the manager update when the icon is already hidden, so repeated hides send nothing.
     */
    private void hideStatusIcon(final StatusIconInfo statusIconInfo) {
        if (!statusIconInfo.isHide()) {
            statusIconInfo.setHide(true);
            mStatusIconManager.onStatusIconNotificationUpdated(statusIconInfo);
        }
    }

    private void initWrapperId(CarServiceProvider carServiceProvider) {
        if (carServiceProvider == null) {
            Log.e(TAG, "initWrapperId: mCarServiceProvider is null");
            return;
        }
        mTrailerModeWrapper=carServiceProvider.getWrappedPropertyId(2, 540055808);
    }

    /**
     * Unlike hideStatusIcon, this always posts an update and logs an exposure event with the icon
     * id and CarMode, even if the icon was already visible.
     */
    private void showStatusIcon(final StatusIconInfo statusIconInfo) {
        statusIconInfo.setHide(false);
        mStatusIconManager.onStatusIconNotificationUpdated(statusIconInfo);
        UsageStatusHelper.onBaseEvent("statusbar_icon_expose", "icon_name", getIconInfo().getId() + " = " + mCarMode);
    }

    private void updateIconWithModeCheck(final StatusIconInfo statusIconInfo, final boolean otherModeOn) {
        if (statusIconInfo == null) {
            return;
        }
        // Id 18 always triggers a recheck, while id 19 triggers one only when its visibility
        // differs from the stored flag; either id overwrites isOtherModeOn. For example, icon 19
        // posted visible while the flag is false sets the flag to true, so this icon is hidden.
        if (statusIconInfo.getId() == 18 || (statusIconInfo.getId() == 19 && otherModeOn != this.isOtherModeOn)) {
            Log.i(TAG, "other car mode is update, icon id:" + statusIconInfo.getId() + ", isEnable:" + otherModeOn);
            this.isOtherModeOn = otherModeOn;
            updateTrailerModeIcon();
        }
    }

    private void updateTrailerModeIcon() {
        final StatusIconInfo iconInfo = getIconInfo();
        if (iconInfo == null) {
            Log.e(TAG, "updateTrailerModeIcon: iconInfo is null");
            return;
        }
        Log.i(TAG, "updateTrailerModeIcon: mCarMode = " + mCarMode + ", state:" + mCarMode.isStateOn() + ", isOtherModeOn:" + isOtherModeOn);
        // Both conditions must hold to show the icon; any other combination hides it.
        if (mCarMode.isStateOn() && !isOtherModeOn) {
            showStatusIcon(iconInfo);
        }else{
            hideStatusIcon(iconInfo);
        }
    }

    /**
     * Overridden as empty, so no tint is applied to the icon.
     */
    @Override
    public void applyColorTint() {
    }

    @Override
    public void applyIconImage() {
        if (mCarMode.getIcon() == INVALID_RESOURCE_ID) {
            return;
        }
        // Called only with a set drawable id, taken from CarMode.
        mIconImageView.setImageResource(mCarMode.getIcon());
    }

    @Override
    public ImageView getIconViewForUiModeChange() {
        return mIconImageView;
    }

    @Override
    public StatusPopupContentBaseLayout getPanelView() {
        // Inflates a new car-mode panel from its binding on each call.
        return LayoutCarModePanelBinding.inflate(LayoutInflater.from(mContext)).getRoot();
    }

    /**
     * The car-mode panel is titled with the name of the mode the icon shows.
     */
    @Override
    public void onPanelShow() {
        // mPopupContentLayout is cast to CarModePanelLayout below, so the popup content must be
        // that panel type.
        super.onPanelShow();
        ((CarModePanelLayout) mPopupContentLayout).setCarModeTitle(mContext.getString(mCarMode.getName()));
    }

    @Override
    public void getWidgets() {
        super.getWidgets();
        mStatusIconManager=Dependency.get(StatusIconManager.class);
        mCarServiceProvider=Dependency.get(CarServiceProvider.class);
        // register this layout for property change callbacks
        CarServiceProvider carServiceProvider = Dependency.get(CarServiceProvider.class);
        // The provider's shared listener list is locked while this layout adds itself.
        synchronized (carServiceProvider.propertyListeners) {
            carServiceProvider.propertyListeners.add(this);
        }
        // The wrapper id must exist before the connection listener is registered, because the
        // listener reads it.
        initWrapperId(mCarServiceProvider);
        // Default until the connection listener reads the real value.
        mTrailerMode=false;
        mCarServiceProvider.addCarConnectionListener(mListener);
        // Each post, removal or update of any icon goes through updateIconWithModeCheck; a removal
        // counts as not visible.
        this.mStatusIconManager.addCallBack(new StatusIconManager.StatusIconManagerCallBack() {
            @Override
            public void onStatusIconNotificationPosted(final StatusIconInfo statusIconInfo) {
                updateIconWithModeCheck(statusIconInfo, statusIconInfo != null && !statusIconInfo.isHide());
            }

            @Override
            public void onStatusIconNotificationRemoved(final StatusIconInfo statusIconInfo) {
                updateIconWithModeCheck(statusIconInfo, false);
            }

            @Override
            public void onStatusIconNotificationUpdated(final StatusIconInfo statusIconInfo) {
                updateIconWithModeCheck(statusIconInfo, statusIconInfo != null && !statusIconInfo.isHide());
            }
        });
    }

    @Override
    public void onPropertyIdChanged(IWrapper.IPropertyId iPropertyId, int i) {

    }

    @Override
    public void onPropertyIdChanged(IWrapper.IPropertyId propertyId, boolean isEnable) {
        Log.i(TAG, "onPropertyIdChanged: propertyId = " + propertyId.getPropertyId() + ", result = " + isEnable);
        // Only the wrapped property fills CarMode, but every boolean callback still rechecks
        // visibility.
        if (mTrailerModeWrapper != null && propertyId.getPropertyId() == mTrailerModeWrapper.getPropertyId()) {
            mCarMode.setState(isEnable).setName(R.string.car_mode_trailer).setIcon(R.drawable.ic_status_trailer_mode);
        }
        updateTrailerModeIcon();
    }

    @Override
    public void onPropertyObserverChange(int i, PropertyValueHolder propertyValueHolder) {

    }

    @Override
    public void setInfo(final StatusIconInfo statusIconInfo) {
        super.setInfo(statusIconInfo);
        // Only an on value is applied here; an off value leaves CarMode unchanged.
        if (mTrailerMode) {
            Log.i(TAG, "setInfo: mTrailerMode is " + mTrailerMode);
            mCarMode.setState(mTrailerMode).setName(R.string.car_mode_trailer).setIcon(R.drawable.ic_status_trailer_mode);
            updateTrailerModeIcon();
        }
    }

    @Override
    public void setWidgets() {
        super.setWidgets();
        // The icon view is widened to the panel width and centred (rule 13 is
        // RelativeLayout.CENTER_IN_PARENT), and CENTER_INSIDE keeps the image from being
        // stretched.
        final int dimensionPixelSize = this.mContext.getResources().getDimensionPixelSize(R.dimen.car_mode_panel_width);
        this.mIconImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        final RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams)this.mIconImageView.getLayoutParams();
        relativeLayout.width = dimensionPixelSize;
        relativeLayout.addRule(13);
        this.mIconImageView.setBackground(null);
    }
}
