/*
 * Keeps a set of view groups and, when a theme-change broadcast arrives, walks each one and
 * reloads the image resources of its image views through FlymeStaticThemeUtils. The constructor
 * registers the broadcast receiver on the given context, so the manager listens as soon as it is
 * built. Entries live in an ArrayMap keyed by view group with a typeface as value.
 * registerThemeChangedListener adds a view group with the default medium sans-serif typeface, and
 * unRegisterThemeChangedListener removes its entry so the next refresh skips it.
 */
package com.alnovia.auto.systemuiplugin.qs.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.util.ArrayMap;
import android.util.Log;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class FlymeStaticThemeManager {
    public static final String THEME_CHANGED_INTENT_ACTION = "com.meizu.theme.change";

    public static final String TAG = "FlymeStaticThemeManager";

    /**
     * 存储所有需要被监听主题变化的视图
     */
    private final ArrayMap<ViewGroup, Typeface> mViewTypeFaceMap = new ArrayMap<>();

    /**
     * 默认的字体
     */
    private final Typeface mTypeface;

    /**
     * 接收主题改变的广播
     */
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Hands the broadcast to the analytics SDK's tracking hook before the action is
            // checked.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            final String action = intent.getAction();
            Log.d(TAG, "onReceive() called with: context = [" + context + "], intent = [" + intent + "]");
            // Only the theme-change action starts a refresh, matching the single action in the
            // filter.
            if (THEME_CHANGED_INTENT_ACTION.equals(action)) {
                refreshViewImages();
            }
        }
    };

    private final Context mContext;

    public FlymeStaticThemeManager(Context context) {
        mContext = context;
        mTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(THEME_CHANGED_INTENT_ACTION);
        context.registerReceiver(mBroadcastReceiver, intentFilter);
    }

    /**
     * 添加监听主题变化的视图
     *
     * @param viewGroup 需要被添加的视图
     */
    public void addViewGroup(ViewGroup viewGroup, Typeface typeface) {
        // Adding the same view group again replaces its typeface instead of creating a second
        // entry.
        mViewTypeFaceMap.put(viewGroup, typeface);
    }

    public void registerThemeChangedListener(ViewGroup viewGroup) {
        addViewGroup(viewGroup, mTypeface);
    }

    public void removeViewGroup(ViewGroup viewGroup) {
        mViewTypeFaceMap.remove(viewGroup);
    }

    public void unRegisterThemeChangedListener(ViewGroup viewGroup) {
        removeViewGroup(viewGroup);
    }

    /**
     * 刷新视图图片资源
     */
    private void refreshViewImages() {
        // Only the keys are walked; the typeface values play no part in the refresh.
        for (ViewGroup viewGroup : mViewTypeFaceMap.keySet()) {
            // 刷新图片资源ID
            FlymeStaticThemeUtils.refreshResource(viewGroup);
        }
    }

}
