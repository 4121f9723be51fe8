/*
 * A settings list row that shows one app's icon and label, with a switch for that app's
 * notification permission. After inflation it looks up its child views, turns on outline clipping
 * for the icon and installs the click handlers. setInfo then binds a FlymeAutoAppInfo to the row.
 * Tapping either the row or the switch flips the permission flag on that bound info object itself
 * and reports the switch's resulting state to the callback. Both setInfo and setCallBack must
 * therefore be called before any click.
 */
package com.alnovia.auto.systemuiplugin.notification.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnovia.auto.design.widget.Switch;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.notification.manager.FlymeAutoAppDataManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AppInfoLayout extends RelativeLayout {
    private final Context mContext;
    private ImageView mIconImageView;
    /**
     * The icon's corner radius in pixels, read from a dimension resource in getWidgets.
     */
    private int mIconRadius;
    private FlymeAutoAppDataManager.FlymeAutoAppInfo mAutoAppInfo;
    private AppInfoLayoutCallBack mCallBack;
    private Switch mSwitch;
    private TextView mTitleTextView;

    public interface AppInfoLayoutCallBack {
        void onChanged(boolean isChecked);
    }

    public AppInfoLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
    }

    private void addListener() {
        setOnClickListener(this::onItemClick);
        this.mSwitch.setOnClickListener(this::onSwitchClick);
        // The outline is recomputed from the view's current size. Combined with the clipping
        // enabled in setWidgets, it draws the icon as a rounded rectangle with mIconRadius
        // corners.
        this.mIconImageView.setOutlineProvider(new ViewOutlineProvider() {
            @Override // android.view.ViewOutlineProvider
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), AppInfoLayout.this.mIconRadius);
            }
        });
    }

    private void getWidgets() {
        this.mIconImageView = (ImageView) findViewById(R.id.layout_notification_setting_appinfo_icon_imageview);
        this.mTitleTextView = (TextView) findViewById(R.id.layout_notification_setting_appinfo_title_textview);
        this.mSwitch = (Switch) findViewById(R.id.layout_notification_setting_appinfo_switchcompat);
        // getDimensionPixelSize converts the dimension to whole pixels.
        this.mIconRadius = this.mContext.getResources().getDimensionPixelSize(R.dimen.notification_app_icon_radius);
    }

    @SensorsDataInstrumented
    private void onItemClick(View view) {
        Log.i("AppInfoLayout", "click app item");
        FlymeAutoAppDataManager.FlymeAutoAppInfo flymeAutoAppInfo = this.mAutoAppInfo;
        // This mutates the shared info object in place, so any holder of the same object sees the
        // new flag.
        flymeAutoAppInfo.setHasNotificationPermission(!flymeAutoAppInfo.isHasNotificationPermission());
        // A tap on the row does not reach the switch, so the switch is toggled by hand here. The
        // callback then reads the new state.
        this.mSwitch.setChecked(!this.mSwitch.isChecked());
        this.mCallBack.onChanged(this.mSwitch.isChecked());
        // The click is reported to the analytics tracker after the callback has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSwitchClick(View view) {
        FlymeAutoAppDataManager.FlymeAutoAppInfo flymeAutoAppInfo = this.mAutoAppInfo;
        // Unlike onItemClick, this handler does not call setChecked. The state passed on is
        // whatever the switch reports when its own listener runs.
        flymeAutoAppInfo.setHasNotificationPermission(!flymeAutoAppInfo.isHasNotificationPermission());
        this.mCallBack.onChanged(this.mSwitch.isChecked());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void setWidgets() {
        this.mIconImageView.setClipToOutline(true);
    }

    public FlymeAutoAppDataManager.FlymeAutoAppInfo getInfo() {
        return this.mAutoAppInfo;
    }

    @Override // android.view.View
    public void onFinishInflate() {
        super.onFinishInflate();
        // getWidgets must run first, because setWidgets and addListener dereference the fields it
        // assigns.
        getWidgets();
        setWidgets();
        addListener();
    }

    public void setCallBack(AppInfoLayoutCallBack appInfoLayoutCallBack) {
        this.mCallBack = appInfoLayoutCallBack;
    }

    public void setInfo(FlymeAutoAppDataManager.FlymeAutoAppInfo flymeAutoAppInfo) {
        this.mAutoAppInfo = flymeAutoAppInfo;
        // The icon and label are loaded from the ApplicationInfo through the PackageManager on
        // every bind.
        this.mIconImageView.setImageDrawable(flymeAutoAppInfo.getAppInfo().loadIcon(this.mContext.getPackageManager()));
        this.mTitleTextView.setText(flymeAutoAppInfo.getAppInfo().loadLabel(this.mContext.getPackageManager()));
        // The switch is set from the model flag, so a recycled row does not keep the previous
        // app's state.
        this.mSwitch.setChecked(flymeAutoAppInfo.isHasNotificationPermission());
    }
}
