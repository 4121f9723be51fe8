/*
 * Decides what the car system bar's smart-bar region shows: which plugin bar (home, navigation or
 * charging) and which cover tip (go to home or a scene space, quit a space, or go back to the last
 * app). Task-stack callbacks go through taskChanged, which sets mCurrentPkgName and recomputes the
 * foreground flags in updateStack. Plugin status callbacks go through updateSmartBarStatus. Both
 * paths end in updateSmartBar, which picks a plugin ID and a space ID and passes them to
 * refreshSmartBar to swap views inside the container. Until setContainer supplies that container,
 * updateSmartBar only computes and skips the refresh; it reposts itself to the main thread when
 * called from elsewhere.
 */
package com.alnovia.auto.systemuiplugin.systembar.smartbar;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.android.systemui.car.systembar.CarSystemBarButton;
import com.jallatec.eas.framework.sdk.navi.NaviApiStub;
import com.jallatec.eas.framework.sdk.navi.NaviProxy;
import com.jallatec.sdk.navi.INaviAPICallback;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.base.NaviErrorModel;
import com.alnovia.auto.design.animations.PressAnimationHelper;
import com.alnovia.auto.plugin.TileConstants;
import com.alnovia.auto.plugin.systemui.SmartBarPlugin;
import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.qs.QSLauncherPrefController;
import com.alnovia.auto.systemuiplugin.qs.QSProxy;
import com.alnovia.auto.systemuiplugin.qs.tilecontroller.PrefLauncherController;
import com.alnovia.auto.systemuiplugin.recents.OverviewProxyService;
import com.alnovia.auto.systemuiplugin.systembar.AppMetaData;
import com.alnovia.auto.systemuiplugin.systembar.AppMonitor;
import com.alnovia.auto.systemuiplugin.systembar.bareditor.BarEditorPanelViewController;
import com.alnovia.auto.systemuiplugin.systembar.smartbar.pluginimpl.AliveHomeBarPlugin;
import com.alnovia.auto.systemuiplugin.utils.LogUtil;
import com.alnovia.auto.systemuiplugin.utils.UsageStatusHelper;
import com.alnovia.auto.systemuiplugin.utils.Utils;
import com.alnovia.plugins.PluginManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import flyme.view.WindowManagerExt;

import app.analysis.AnalysisHelper;
import androidx.core.content.res.ResourcesCompat;
import com.android.systemui.car.ConfigurationController;
import android.car.user.CarUserManager.UserLifecycleEvent;
import app.dump.DumpManager;
import app.systembar.CommonUtils;
import com.alnovia.plugin.PluginListener;
import task.TaskManagerProxy;
import task.TaskStackChangeListener;

import java.io.PrintWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Stack;
import java.util.concurrent.Executor;

/**
 * Registers itself for dumps (see dump) and for configuration changes, which reload resources and
 * re-run the bar decision in onConfigChanged.
 */
public class SmartBarController implements com.android.systemui.car.Dumpable, ConfigurationController.ConfigurationListener {

    private static final String TAG = "SmartBarController";

    /**
     * Together with ACTION_USER_UNLOCKED, this action makes mScreenReceiver call loadPlugin.
     */
    private static final String ACTION_BOOT_HU = "android.intent.action.ACTION_BOOT_HU";
    private static final int DEFAULT_ALBUM_ALPHA = 26;
    private static final String FLYME_DEF_ACTIVITY_NAME = "ChangeLinkActivity";
    private static final String FLYME_LINK_ACTIVITY_NAME = "CarScanPopActivity";
    public static final String REGEX = ",";
    private static final String WIFI_PASSWORD_ACTIVITY_NAME = "ConnectSettingsActivity";

    private static final String PERMISSION_PACKGE_NAME = "com.android.permissioncontroller";
    private static final String CAR_SETTINGS_DIALOG_NAME = "ApplicationsDetailsActivity";
    private static final String APP_LIST_CLASS_NAME = "com.alnovia.auto.launcher/.applist.AppListActivity";
    private static final String UNINSTALL_CLASS_NAME = "com.android.packageinstaller.UninstallerActivity";

    //E245
    private static final String E245_VR_PACKAGE = "com.baidu.che.codriver";
    /**
     * Class-name fragments and a package that checkFlymeLinkSource matches to refine
     * mIsCurFocusMediaApp for that one package.
     */
    private static final String FLYME_LINK_HMI_CARLINK_ACTIVITY_NAME = "CarLinkMainActivity2";
    private static final String FLYME_LINK_HMI_HICAR_ACTIVITY_NAME = "HiCarMainActivity2";
    private static final String FLYME_LINK_HMI_PACKAGE_NAME = "com.geely.linkhmi";
    //场景广场
    public static final String SCENE_SPACE_PACKAGE_NAME = "com.alnovia.auto.scenedirector";
    /**
     * When the top activity's class is exactly one of these two, taskChanged leaves all state
     * untouched and returns false.
     */
    private static final String SCENE_SPACE_REST_NAME = "com.alnovia.auto.scenedirector.activities.nap.RestActivity";
    private static final String SCENE_SPACE_CAMPING_NAME = "com.alnovia.auto.scenedirector.activities.camping.CampingActivity";
    /**
     * Matched with contains() against the previous component's class name, so any class under the
     * scene package counts as leaving a scene space.
     */
    private String mCurrentSceneSpaceClassName = SCENE_SPACE_PACKAGE_NAME;

    /**
     * While mSpaceID is 1, a top activity from this package collapses the quick-settings and
     * bar-editor panels and is otherwise ignored by taskChanged.
     */
    private static final String PACKAGE_NAME_AVM = "cn.carlinx.avm";

    /**
     * Cover-tip label and icon per space ID: 1 is home, 2 is rest, 3 is camping. The map is
     * static, so every instance shares it, and updateResource clears and refills it.
     */
    public  static final HashMap<Integer, AliveInfo> AliveInfos = new HashMap<>();
    /**
     * Broadcast to the current user by quitSceneSpace.
     */
    private static final String HOME_KEY_STOP_SCENE_ACTION = "com.alnovia.auto.scenedirector.HOME_KEY_STOP_SCENE_ACTION";

    /**
     * Selects what refreshSmartBar does with the cover switcher: GO_SPACE shows child 0 (home or
     * space tip), GO_LAST shows child 1 (last-app tip), ILLEGAL resets it and hides both covers.
     */
    private static final int SWITCH_ILLEGAL = -1;
    private static final int SWITCH_GO_SPACE = 0;
    private static final int SWITCH_GO_LAST = 1;
    /**
     * Status flags copied from the plugins' status bundles in updateSmartBarStatus and cleared
     * when the owning plugin disconnects.
     */
    private boolean mIsPlaying;
    private boolean mIsCharging;
    private int mCurrentChargingVaule;
    private boolean mIsNavigationing;
    /**
     * Foreground flags rebuilt from mCurrentPkgName on every updateStack call; they are the main
     * inputs to updateSmartBar.
     */
    private boolean mIsCurHomeAPP;
    private boolean mIsCurSceneSpace;
    /**
     * Set to true when the home package comes to the front and to false when a navigation package
     * does; when navigation starts, it records whether home was in front at that moment.
     */
    private boolean mHasGoBackHomeAfterNavigationing;
    /**
     * Set by onAppSwitchStateChange. While true, updateSmartBar drops any plugin bar and shows the
     * last-app tip.
     */
    private boolean mShowGoBackLastApp;

    private boolean mFreeWindowShow;
    private String mCurFreeWindowPkg;
    private boolean mPinnedWindowShow;
    private String mCurPinnedWindowPkg;
    private Intent mHomeIntent;

    /**
     * Package of the last top activity that taskChanged accepted; it is reset to null when the
     * task info is null.
     */
    private String mCurrentPkgName;
    private boolean mIsCurNavAPP;
    private boolean mIsCurFocusMediaApp;
    private View mRightDevide;
    private ComponentName mCurrentComponent;
    private final Context mContext;
    @TileConstants.SmartBarID
    private int mCurrentShowID = TileConstants.SMART_BAR_HOME_ID;
    /**
     * If the app being left is in this list, or is a navigation package, onAppSwitchStateChange
     * does not offer the go-back tip.
     */
    private final String[] mExcludePkgNames = {"com.jallatec.ai.val", "com.jallatec.ai.enlu", "com.jallatec.xiaokagui",
            "com.jallatec.vrservice", "com.jallatec.xcttsservice", "com.jallatec.xcttsengine", PERMISSION_PACKGE_NAME,
            "com.alnovia.auto.setup", SCENE_SPACE_PACKAGE_NAME,
            PACKAGE_NAME_AVM,
            "com.ts.avm.carcamera",
            "com.alnovia.auto.localmusic.bluetooth",
            "com.alnovia.auto.localmusic.usb",
            "com.alnovia.auto.music",
            "com.edog.car",
            "com.geely.auto.music", //音乐
            "com.netease.cloudmusic.iot", //网易云音乐
            "cn.kuwo.autolite", //酷我音乐
            "com.kugou.android.auto", // 酷狗音乐
            "com.ximalaya.ting.android.car", // 喜马拉雅
    };
    /**
     * The constructor seeds this with the configured map package. The navigation plugin's
     * comma-separated list replaces it, updateSmartBarStatus falls back to the default map when
     * the list is empty, and onPluginDisconnected empties it.
     */
    private String[] mNavPkgNames = new String[0];
    private String mGoBackPreString;
    private String mQuitString;
    private final ComponentName mAppListComponent;
    private Executor mUIExecutor;
    /**
     * Space preference (1, 2 or 3; only 2 and 3 count as supported) and launcher preference
     * (updateSmartBar treats 1 and 3 alike and 2 differently). Both are refreshed by preference
     * callbacks posted to the main handler.
     */
    private int mSpaceID;
    private int mAliveDesktopID;
    private FrameLayout mMusicContainer;
    private CarSystemBarButton mCoverAliveIcon;
    private CarSystemBarButton mGoLastHomeIcon;
    private ChargingCallback mChargingCallback;
    private final AppMonitor mAppMonitor;
    private final String mHomePackageName;

    /**
     * Receives mIsCharging each time fireChargingCallback runs.
     */
    public interface ChargingCallback {
        void onCharing(boolean chargingStatus);
    }
    private TextView mLastAppName;
    private ImageView mLastAppIcon;
    /**
     * Views created per bar ID. A plugin may sit in mSmartBarMaps without an entry here until
     * refreshSmartBar or refreshChargingBar first asks it for a view.
     */
    private final HashMap<Integer, View> mSmartBarViews = new HashMap<>();
    private final PluginManager mPluginManager;
    /**
     * One plugin per bar ID; a later plugin reporting the same ID replaces the earlier one.
     */
    private final HashMap<Integer, SmartBarPlugin> mSmartBarMaps = new HashMap<>();
    /**
     * Top component last computed by taskChanged; refreshSmartBar only logs it.
     */
    private ComponentName componentName;

    private final TaskManagerProxy mActivityManagerWrapper;
    private final Handler mMainHandler;
    private Drawable mQuitDrawable;
    private Paint mPaint;
    private FrameLayout mContainer;
    private ImageView mMiniAppIcon;
    private RelativeLayout mCoverGoHomecontainer;
    private RelativeLayout mCoverGoLast;
    private TextView mCoverTips;
    private ViewSwitcher mCoverSwitch;
    private LinearLayout mCoverLeftRegion;
    /**
     * App that the go-back tip launches. It is re-fetched from mAppMonitor when apps reload, in
     * updateResource, and its icon is refreshed in setContainer.
     */
    private AppMetaData mLastAppMetaData;
    /**
     * Last accepted app-switch event, compared by onAppSwitchStateChange to drop exact repeats.
     */
    private String mLastAppEventPackage;
    private String mLastAppEventClass;
    private final SmartBarTaskChangeListener mTaskChangeListener;
    private final String mDefaultMapPkg;
    private final SmartMediaController mSmartMediaController;
    private Drawable mMinIcon;
    private ImageView mSongCoverSwitcher;
    private int mAlbumRadius;
    private WindowManagerExt mWindowManagerExt;

    /**
     * Window used by upUsageMapToHome: a home return within 2000 ms after a map tap is reported as
     * one combined event.
     */
    private static final long MAP_TO_DESKTOP_INTERVAL = 2000L;
    private long mBackMapTime = 0L;
    private long mBackDesktopTime = 0L;

    /**
     * Means "no plugin bar" for a plugin ID and "no space" for a space ID. AliveInfos has no such
     * key, so a GO_SPACE refresh with it makes the cover tip transparent.
     */
    private static final int ILLEGAL_ID = -100;
    private static final int NAV_ID = -200;
    private final NaviApiStub mNaviAPI;
    /**
     * Written by the navigation SDK's init callback. launcherNavApp uses it to choose between the
     * SDK and a plain launch intent.
     */
    private boolean mIsReadyNavi;
    private int mDisplayId;

    private final Stack<String> mTaskStack = new Stack<>();


    /**
     * Wires every input source: plugin callback, configuration, app reloads, unlock/boot
     * broadcast, user lifecycle, task-stack listener, launcher and space preferences, media
     * callbacks, navigation SDK init and dump registration. No views exist yet; setContainer must
     * follow before anything is drawn.
     */
    public SmartBarController(Context context, Executor uiExecutor,
                              PluginManager pluginManager,
                              SmartMediaController smartMediaController,
                              AppMonitor appMonitor,
                              PrefLauncherController prefLauncherController,
                              QSLauncherPrefController qsLauncherPrefController,
                              ConfigurationController configRegistry,
                              com.android.systemui.car.settings.CarUserTracker carUserTracker, DumpManager dumpManager) {
        // Assigned first because addSmartbar hands it to every plugin. A plugin's status report is
        // moved onto the UI executor, then checked by onStatusUpdate.
        mCallback = (barId, bundle) -> mUIExecutor.execute(() -> onStatusUpdate(barId));
        mContext = context;
        mDisplayId = mContext.getDisplay().getDisplayId();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        configRegistry.addCallback(this);
        mDefaultMapPkg = mContext.getString(R.string.config_map_package_name);
        // Until the navigation plugin reports its packages, only the configured map package counts
        // as a navigation app.
        mNavPkgNames = new String[]{mDefaultMapPkg};
        mUIExecutor = uiExecutor;
        mAppMonitor = appMonitor;
        // After the app list reloads, the last-app metadata is re-fetched by package so the
        // go-back tip shows current data, and the bar is redrawn.
        appMonitor.addOnLoadCallback((metaDatas, ALLFlags)->{
            if(mLastAppMetaData != null){
               mLastAppMetaData = mAppMonitor.getDataForPkg(mLastAppMetaData.getPackageName());
               updateSmartBar(true);
            }
        });
        mHomePackageName = mContext.getString(R.string.config_home_package_name);
        mAppListComponent = ComponentName.unflattenFromString(mContext.getString(R.string.config_AppListActivity_ComponentName));
        mPluginManager = pluginManager;
        final IntentFilter filter = new IntentFilter(Intent.ACTION_USER_UNLOCKED);
        filter.addAction(ACTION_BOOT_HU);
        mContext.registerReceiver(mScreenReceiver, filter);
        // A user lifecycle event reloads plugins on the UI executor, the same way the unlock and
        // boot broadcasts do.
        carUserTracker.addCallback(new com.android.systemui.car.settings.CarUserTracker.UserTrackerCallback() {

            @Override
            public void onHandleUserLifecycleEvent(UserLifecycleEvent event) {
                mUIExecutor.execute(() -> {
                    LogUtil.w(TAG, "onHandleUserLifecycleEvent, load plugin userid:22");
                    Log.w(TAG, "onHandleUserLifecycleEvent USER_LIFECYCLE_EVENT_TYPE_UNLOCKED " + ActivityManager.getCurrentUser());
                    loadPlugin();
                });
            }

            @Override
            public void onProfilesChanged(List profiles) {
            }

            @Override
            public void onUserChanged(int newUser, Context userContext) {
            }
        });
        mActivityManagerWrapper = TaskManagerProxy.INSTANCE;
        mTaskChangeListener = new SmartBarTaskChangeListener();
        // Task-stack events from here drive taskChanged for the rest of the controller's life.
        mActivityManagerWrapper.registerTaskStackListener(mTaskChangeListener);
        mMainHandler = new Handler(context.getMainLooper());
        // Posted rather than called, so the first taskChanged runs after the constructor has
        // finished assigning mSmartMediaController, which updateStack reads.
        mMainHandler.post(() -> taskChangedFromActivityManager());
        // Preferences are read once now; later changes are posted to the main handler so the bar
        // state is only changed there.
        mAliveDesktopID = prefLauncherController.getLauncherPrefState();
        prefLauncherController.addCallback(()-> mMainHandler.post(() -> onLauncherPrefChanged(prefLauncherController)));

        mSpaceID = qsLauncherPrefController.getSpacePrefState();
        qsLauncherPrefController.addCallback(()-> mMainHandler.post(() -> onSpacePrefChanged(qsLauncherPrefController)));
        // Fills AliveInfos and the tip strings before any refresh can need them.
        updateResource();
        mSmartMediaController = smartMediaController;
        // Media events update the album image, the mini app icon and the media-focus flag; each
        // handler returns early until setContainer has supplied the views.
        smartMediaController.addCallback(new SmartMediaController.MediaStatusInterface() {
            @Override
            public void onFinished() {
                updateMiniIcon();
            }

            @Override
            public void onInvalidSongCover(int from, int defaultIcon) {
                onInvalidSongCoverImpl(from,  defaultIcon);
            }

            @Override
            public void resetDefault() {
                resetDefaultImpl();
            }

            @Override
            public void updateLocalSongCover(int from, Bitmap bitmap) {
                updateLocalAlbumImpl(from, bitmap);
            }

            @Override
            public void updateMediaPackageNameChange(String pkgs, int from) {
               updatePlaySource(pkgs, from);
            }
            @Override
            public void updateOnlineSongCover(int from, Bitmap bitmap) {
                updateOnlineAlbumImpl(from, bitmap);
            }
        });
        int defaultCode = NaviApiStub.DEFAULT_CODE;
        mNaviAPI = (NaviApiStub) NaviProxy.FACTORY.get();
        Log.i(TAG, "navi start init ");
        // Readiness arrives asynchronously; until it reports true, launcherNavApp starts the
        // default map directly.
        mNaviAPI.init(context, isReady -> {
            this.mIsReadyNavi = isReady;
            Log.i(TAG, "navi isReady = " + isReady);
        });
        registerWindowManagerExtListener();
        // Makes dump available under this class's tag.
        dumpManager.registerDumpable(TAG, this);
    }



    /**
     * Registers the plugin under its own ID, reads its status into the controller's flags, then
     * attaches mCallback so later reports arrive through onStatusUpdate. Callers redraw with
     * updateSmartBar themselves.
     */
    private void addSmartbar(final SmartBarPlugin plugin) {
        final int smartBarID = plugin.getID();
        LogUtil.i(TAG, "addSmartbar id = " + smartBarID + " plugin " + plugin);
        mSmartBarMaps.put(smartBarID, plugin);
        updateSmartBarStatus(smartBarID);
        plugin.setHostCallback(mCallback);
    }

    /**
     * Starts the activity for the current space's action on top of home. Analytics are recorded
     * only for space 2 or 3; for any other ID the activity is still started but nothing is
     * tracked.
     */
    private void backSceneSpaceApp(){
        Log.i(TAG, "backSceneSpaceApp " + this.mCurrentPkgName + "; " + QSLauncherPrefController.typeToString(mSpaceID) + "; " + typeToString(mCurrentShowID));
        Intent restBackIntent = new Intent(QSLauncherPrefController.getActionForSpace(mSpaceID));
        restBackIntent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        Utils.startActivity(mContext, restBackIntent);
        String restSpace = "";
        if (mSpaceID == 2) {
            UsageStatusHelper.onBaseEvent("sb_space_back", "space_name", "rest");
            restSpace = "小憩";
        } else if (mSpaceID == 3) {
            UsageStatusHelper.onBaseEvent("sb_space_back", "space_name", "camp");
            restSpace = "露营";
        } else {
            return;
        }
        AnalysisHelper.getInstance()
                .trackSmartbarClick("场景广场", restSpace);
    }

    /**
     * Runs after updateStack has set mIsCurFocusMediaApp, and only refines it when the current
     * package is the focused media package, the source type is allowed, and the package is this
     * one. The result then depends on the top activity's class and the reported source type.
     */
    private void checkFlymeLinkSource() {
        if (mCurrentPkgName.equals(mSmartMediaController.getCurMediaPackageName())
                && mSmartMediaController.allowSourceType()
                && FLYME_LINK_HMI_PACKAGE_NAME.equals(mCurrentPkgName)) { //E245
            if (mCurrentComponent != null) {
                String classNameRes = mCurrentComponent.getClassName();
                // The default-link activity keeps the flag as updateStack set it, which is true
                // given the entry condition.
                if (classNameRes != null && classNameRes.contains(FLYME_DEF_ACTIVITY_NAME)) return;
                else if (classNameRes != null &&
                        classNameRes.contains(FLYME_LINK_HMI_HICAR_ACTIVITY_NAME) &&
                        mSmartMediaController.getSourceType() == 16) {
                    mIsCurFocusMediaApp = true; //显示
                    return;
                }

                // Any other class is focused only for the remaining activity with source type 36;
                // a null component leaves the earlier value.
                mIsCurFocusMediaApp = false;
                if (classNameRes != null &&
                        classNameRes.contains(FLYME_LINK_HMI_CARLINK_ACTIVITY_NAME) &&
                        mSmartMediaController.getSourceType() == 36) {
                    mIsCurFocusMediaApp = true;
                } else {
                    mIsCurFocusMediaApp = false;
                }
            }
        }
    }

    /**
     * Sends the close-system-dialogs broadcast to the current user with reason "app_switch_event"
     * and excludeBarEditor false. taskChanged calls it each time the foreground package changes.
     */
    private void checkLauncherAppList(boolean launcherList, boolean appList) {
        Intent intent = Utils.getCloseSystemDialogsIntent();
        intent.putExtra("reason", "app_switch_event");
        intent.putExtra("excludeBarEditor", false);
        mContext.sendBroadcastAsUser(intent, UserHandle.of(ActivityManager.getCurrentUser()));
    }
    /**
     * Hides every bar, charging included, and detaches all created views from the old container.
     * Plugins stay registered, so new views are requested again on the next refresh.
     */
    private void cleanSmartBar() {
        if (mContainer != null) {
            hideSmartBar(ILLEGAL_ID, true);
            for (View barView : mSmartBarViews.values()) {
                mContainer.removeView(barView);
            }
            mSmartBarViews.clear();
        }
    }


    /**
     * Reuses a connected home plugin if there is one; otherwise a built-in one is created with the
     * host context used for both of its contexts. The home bar always has a plugin after this.
     */
    private void createOrAddAliveHomeBar() {
        AliveHomeBarPlugin smartBar = (AliveHomeBarPlugin) mSmartBarMaps.get(TileConstants.SMART_BAR_HOME_ID);
        if (smartBar == null) {
            smartBar =  new AliveHomeBarPlugin();
            smartBar.onCreate(mContext, mContext);
        }
        addSmartbar(smartBar);
    }

    /**
     * Only the launcher preference changes, which does not affect the foreground flags, so the bar
     * is redrawn without updateStack.
     */
    private void onLauncherPrefChanged(PrefLauncherController prefLauncherController){
        mAliveDesktopID = prefLauncherController.getLauncherPrefState();
        updateSmartBar(true);
    }

    /**
     * updateStack must run first because mIsCurSceneSpace depends on whether the new space ID is
     * supported.
     */
    private void onSpacePrefChanged(QSLauncherPrefController qsLauncherPrefController){

        mSpaceID = qsLauncherPrefController.getSpacePrefState();
        updateStack();
        updateSmartBar(true);
    }

    /**
     * Host callback shared by every plugin; built in the constructor.
     */
    private final SmartBarPlugin.SmartBarCallback mCallback;

    /**
     * Called on each charging status or value change, on charge-plugin disconnect, and when a new
     * callback is set, so a listener always starts with the current state.
     */
    private void fireChargingCallback() {
        CommonUtils.logInfoBool(new StringBuilder("fireChargingCallback mIsCharging = "), mIsCharging, TAG);
        if (mChargingCallback != null) {
            mChargingCallback.onCharing(mIsCharging);
        }
    }
    /**
     * Built once and cached: a MAIN/HOME intent marked with "source" "dock_home", started as a new
     * task and reset if needed.
     */
    private Intent getHomeIntent() {
        if (mHomeIntent == null) {
            mHomeIntent = new Intent(Intent.ACTION_MAIN);
            mHomeIntent.addCategory(Intent.CATEGORY_DEFAULT);
            mHomeIntent.addCategory(Intent.CATEGORY_HOME).setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            mHomeIntent.putExtra("source", "dock_home");
        }
        return mHomeIntent;
    }

    /**
     * Hides each bar view that is not yet invisible and calls its plugin's onHide. Without
     * includeCharge the bar being shown and the charging bar are kept; with it every bar is
     * hidden. Example: bars HOME, NAV and CHARGE with appearBarId NAV hide only HOME, or all three
     * when includeCharge is true.
     */
    private void hideSmartBar(int appearBarId, boolean includeCharge) {
        Iterator<Integer> iterator = mSmartBarViews.keySet().iterator();
        while (iterator.hasNext()) {
            Integer barId = iterator.next();
            if ((barId != appearBarId && barId != TileConstants.SMART_BAR_CHARGE_ID) || includeCharge) {
                View barView = mSmartBarViews.get(barId);
                if (barView.getVisibility() != View.INVISIBLE) {
                    barView.setVisibility(View.INVISIBLE);
                    if (mSmartBarMaps.get(barId) != null) {
                        mSmartBarMaps.get(barId).onHide();
                    }
                }
            }
        }
    }
    /**
     * Exact package match against the fixed exclusion list, then against the current navigation
     * packages. The caller checks for a null package before calling.
     */
    private boolean isExcludeForShowGoBack(String packageName) {
        for (String excludePkg : mExcludePkgNames) {
            if (packageName.equals(excludePkg)) {
                return true;
            }
        }
        for (String navPkg : mNavPkgNames) {
            if (packageName.equals(navPkg)) {
                return true;
            }
        }
        return false;
    }

    // Rest (2) and camping (3) are the supported scene spaces
    private boolean isSupportedSpace(int type) {
        return type == 2 || type == 3;
    }

    /**
     * Plugin-triggered path: the bar is only redrawn when the plugin's status or the foreground
     * flags actually changed.
     */
    private void onStatusUpdate(@TileConstants.SmartBarID int barId) {
        if (updateSmartBarStatus(barId)) {
            updateSmartBar(true);
        }
    }


    /**
     * Queries the current top task directly; it runs once after construction and does not count as
     * a listener update, so it records state without drawing.
     */
    private void taskChangedFromActivityManager() {
        ActivityManager.RunningTaskInfo runningTaskInfo = mActivityManagerWrapper.getRunningTaskInfo();
        taskChanged(false, runningTaskInfo);
    }

    /**
     * Opens the map from the navigation cover tip. Before the SDK reports ready, it builds a
     * launcher intent aimed at the default map's known component, or at its package when no
     * component is known.
     */
    private void launcherNavApp() {
        CommonUtils.logInfoBool(new StringBuilder(" launcherNavApp mIsReadyNavi = "), this.mIsReadyNavi, TAG);
        if(!mIsReadyNavi) {
            Log.i(TAG, " launchMap failed, mIsReadyNavi is false, so launch defalut map ");
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppMetaData appMetaData = mAppMonitor.getDataForPkg(mDefaultMapPkg);
            if(appMetaData != null && appMetaData.getComponentName() != null){
                intent.setComponent(appMetaData.getComponentName() );
            }else{
                intent.setPackage(mDefaultMapPkg);
            }
            // The intent is first offered to the overview proxy service; the activity is started
            // here only when the proxy declines.
            if(!Utils.proxyNavBarIconClickToLauncher(Dependency.get(OverviewProxyService.class), mContext, intent)) {
                Utils.startActivity(mContext, intent);
            }
            return;
        }
        // Once the SDK is ready it performs the launch itself; on failure, the configured map
        // package is started with a plain MAIN intent.
        mNaviAPI.launchMap(new INaviAPICallback<NaviBaseModel>() {
            @Override
            public void onFail(NaviErrorModel errorModel) {
                Log.i(TAG, " launchMap failed, so launch defalut map ");
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setPackage(mContext.getString(R.string.config_map_package_name));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Utils.startActivity(mContext, intent);
            }

            @Override
            public void onSuccess(NaviBaseModel successModel) {
                Log.i(TAG, " launchMap success ");
            }
        });

    }

    /**
     * Removing first keeps a single registration even though unlock, boot and user lifecycle
     * events can all call this.
     */
    private void loadPlugin() {
        mPluginManager.removePluginListener(mPluginListener);
        mPluginManager.addPluginListener(mPluginListener, SmartBarPlugin.class,true);
    }

    /**
     * Usage is recorded before the home intent is started, while mCurrentShowID and mIsCurNavAPP
     * still describe the screen the user tapped from.
     */
    private void onClickHomeBack() {
        upUsageMapToHome();
        toHomeLauncher();
    }

    /**
     * Shows the given default icon. Passing false to setBlurArtworkBg leaves the mini app icon as
     * it is.
     */
    private void onInvalidSongCoverImpl(int iconRes, int defaultIcon) {
        if (mSongCoverSwitcher == null){
            return;
        }

        mSongCoverSwitcher.setImageResource(defaultIcon);
        setBlurArtworkBg(null, false);
    }

    /**
     * Re-applies the album art after a configuration change. Source type 2 goes through the local
     * path, which also handles a null bitmap; other sources show the bitmap or fall back to
     * no_music.
     */
    private void updateSongCoverForSource() {
        int sourceType = mSmartMediaController.getSourceType();

        Bitmap songCoverInfo =  mSmartMediaController.getAlbumBitMap();
        ImageView albumView = mSongCoverSwitcher;
        if (sourceType == 2) {
           updateLocalAlbumImpl(sourceType, songCoverInfo);
        } else {
            if (songCoverInfo != null) {
                updateOnlineAlbumImpl(sourceType, songCoverInfo);
            } else if (albumView != null) {
                albumView.setImageResource(R.drawable.no_music);
            }
        }
    }
    /**
     * Closes system dialogs, then broadcasts the stop-scene action to the current user. The usage
     * event is sent only for space 2 or 3.
     */
    private void quitSceneSpace() {
        Log.i(TAG, "quitSceneSpace " + mCurrentPkgName + "; " + QSLauncherPrefController.typeToString(mSpaceID) + "; " + typeToString(mCurrentShowID));
        Intent closeDialogIntent = Utils.getCloseSystemDialogsIntent();
        mContext.sendBroadcastAsUser(closeDialogIntent, UserHandle.of(ActivityManager.getCurrentUser()));
        Intent quitSpace = new Intent(HOME_KEY_STOP_SCENE_ACTION);
        mContext.sendBroadcastAsUser(quitSpace, new UserHandle(ActivityManager.getCurrentUser()));
        String restSpace = "";
        if (mSpaceID == 2) {
            restSpace = "rest";
        } else if (mSpaceID == 3) {
            restSpace = "camp";
        } else {
            return;
        }
        UsageStatusHelper.onBaseEvent("sb_space_exit", "space_name", restSpace);
    }

    /**
     * Keeps the standalone charging bar in line with mIsCharging and the requested bar. When home
     * is requested, the home plugin gets the charge value and the charging bar is hidden; for any
     * other request the charging bar is shown at index 0 while charging.
     */
    private void refreshChargingBar(int requestPluginId) {
        SmartBarPlugin smartBar = mSmartBarMaps.get(requestPluginId);
        if (smartBar != null && requestPluginId == TileConstants.SMART_BAR_HOME_ID) {
            AliveHomeBarPlugin aliveHome = ((AliveHomeBarPlugin) smartBar);
            // Value 0 is sent whenever charging stops, so the home plugin never keeps a stale
            // level.
            aliveHome.setCurrentCharingValue(mIsCharging ? mCurrentChargingVaule : 0);
        }

        View cgBarView = mSmartBarViews.get(TileConstants.SMART_BAR_CHARGE_ID);
        SmartBarPlugin chargeBar = mSmartBarMaps.get(TileConstants.SMART_BAR_CHARGE_ID);
        if (chargeBar != null) {
            if (mIsCharging) {
                if (cgBarView != null && cgBarView.getParent() != mContainer) {
                    ((ViewGroup) cgBarView.getParent()).removeView(cgBarView);
                }
                // First use creates the charging view and inserts it at index 0, removing any
                // earlier copy from the container first.
                if (cgBarView == null) {
                    cgBarView = chargeBar.getSmartBarView();
                    if (cgBarView != null) {
                        mSmartBarViews.put(TileConstants.SMART_BAR_CHARGE_ID, cgBarView);
                        mContainer.removeView(cgBarView);
                        mContainer.addView(cgBarView, 0);
                    } else {
                        Log.w(TAG, "can not get smartbar view from requestPluginID =  " + TileConstants.SMART_BAR_CHARGE_ID);
                    }
                }
                if (cgBarView == null) {
                    return;
                }
                // With home requested, the charging bar is hidden, and onHide is called only when
                // it was visible.
                if (requestPluginId == TileConstants.SMART_BAR_HOME_ID) {
                    if (cgBarView.getVisibility() == View.INVISIBLE) {
                        return;
                    }
                    cgBarView.setVisibility(View.INVISIBLE);
                    chargeBar.onHide();
                } else {
                    if (cgBarView.getVisibility() != View.VISIBLE) {
                        cgBarView.setVisibility(View.VISIBLE);
                        LogUtil.i(TAG, "refreshChargingBar charging view visible");
                    }
                    // The charging view is kept as the first child of the container.
                    if (mContainer.getChildAt(0) != cgBarView) {
                        mContainer.removeView(cgBarView);
                        mContainer.addView(cgBarView, 0);
                        LogUtil.i(TAG, "refreshChargingBar add charging view to smartbar");
                    }
                    chargeBar.onShow();
                }

            } else {
                // Not charging: hide only if the view exists and is still visible, so onHide is
                // not repeated.
                if (cgBarView == null || cgBarView.getVisibility() == View.INVISIBLE) {
                    return;
                }
                Log.i(TAG, "set charging view invisible");
                cgBarView.setVisibility(View.INVISIBLE);
                chargeBar.onHide();
            }
        } else {
            Log.w(TAG, "can not find charge bar!!!");
        }

    }
    /**
     * Shows a bar with no cover tip (SWITCH_ILLEGAL) and space 0; used by dump, resetDefaultBar
     * and setCurrentSmartBar.
     */
    private void refreshSmartBar(int requestPluginId) {
        refreshSmartBar(requestPluginId, 0, SWITCH_ILLEGAL, mHomeIntent);
    }

    /**
     * Sets the cover tip for switchTipId, syncs album visibility, then shows the requested plugin
     * bar and hides the others. When no plugin has this ID, ILLEGAL_ID included, only the charging
     * bar may remain visible. mCurrentShowID is updated last in both cases.
     */
    private void refreshSmartBar(int requestPluginId, int requestSpaceID, int switchTipId, Intent targetIntent) {
        SmartBarPlugin smartBar = mSmartBarMaps.get(requestPluginId);
        switch (switchTipId) {
            case SWITCH_GO_SPACE:
                final int type = requestSpaceID;
                // Example: requestSpaceID 2 gives the rest label and icon; ILLEGAL_ID finds no
                // entry and makes the tip transparent, though it stays clickable.
                AliveInfo aInfo = AliveInfos.get(requestSpaceID);
                if (aInfo != null) {
                    // Inside a scene space, a home entry is turned into "quit" plus the current
                    // space's name with the exit icon.
                    if (mIsCurSceneSpace && aInfo.text.equals(mContext.getResources().getString(R.string.smartbar_home_name))) {
                        if (mSpaceID == 2) {
                            mCoverTips.setText(mQuitString + mContext.getResources().getString(R.string.smartbar_relax_name));
                        } else if (mSpaceID == 3) {
                            mCoverTips.setText(mQuitString + mContext.getResources().getString(R.string.smartbar_camping_name));
                        }
                        mCoverAliveIcon.setAppIcon(mQuitDrawable);
                    } else {
                        Log.i(TAG, "refreshSmartBar componentName: " + componentName);
                        // Inside a scene space the tip reads quit plus the label with the exit
                        // icon; elsewhere it reads go plus the label with the space's icon.
                        mCoverTips.setText((mIsCurSceneSpace ? mQuitString : mGoBackPreString) + aInfo.text);
                        mCoverAliveIcon.setAppIcon(mIsCurSceneSpace ? mQuitDrawable : aInfo.icon);
                    }
                    mCoverAliveIcon.setAlpha(1.0f);
                    mCoverTips.setAlpha(1.0f);
                } else {
                    mCoverTips.setAlpha(0.0f);
                    mCoverAliveIcon.setAlpha(0.0f);

                }
                // Captures the space ID at refresh time but reads mCurrentShowID when clicked. The
                // navigation bar goes home when the launcher preference is 2 and opens the map
                // otherwise; space 1 goes home; any other space is quit when inside it and
                // reopened when outside it.
                final View.OnClickListener clickListener = view -> {
                    Log.i(TAG, " on Click Tips  requestSpaceID = " + QSLauncherPrefController.typeToString(type) + "--" + typeToString(mCurrentShowID));
                    if (mCurrentShowID == TileConstants.SMART_BAR_NAVIGATION_ID) {
                        if (mAliveDesktopID == 2) {
                            onClickHomeBack();
                        } else {
                            upUsageMapToHome();
                            launcherNavApp();
                            AnalysisHelper.getInstance()
                                    .trackSmartbarClick("导航", "打开地图");
                        }
                    } else if (type == 1) {
                        onClickHomeBack();
                        AnalysisHelper.getInstance()
                                .trackSmartbarClick("NULL", "返回");
                    } else {
                        if (mIsCurSceneSpace) {
                            quitSceneSpace();
                        } else {
                            backSceneSpaceApp();
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                };
                mCoverAliveIcon.setOnClickListener(clickListener);
                mCoverLeftRegion.setOnClickListener(clickListener);
                mCoverSwitch.setDisplayedChild(0);
                break;
            case SWITCH_GO_LAST:
                if (mLastAppMetaData != null) {
                    Drawable icon = mLastAppMetaData.getIcon();
                    if(icon != null){
                        mLastAppIcon.setImageDrawable(icon);
                    }
                    mLastAppName.setText(mGoBackPreString + mLastAppMetaData.getDisplayName());
                    // The last-app cover is shown only when metadata is present; otherwise the
                    // switcher keeps its previous child.
                    mCoverSwitch.setDisplayedChild(1);
                }else{
                    Log.e(TAG, "mLastAppMetaData is null");
                }

                break;
            case SWITCH_ILLEGAL:
                Log.i(TAG, "switchTipId : SWITCH_ILLEGAL reset");
                // Resets the switcher and hides both cover containers, so the home bar is shown
                // without a tip.
                mCoverSwitch.reset();
                mCoverGoHomecontainer.setVisibility(View.GONE);
                mCoverGoLast.setVisibility(View.GONE);
                break;
        }
        // Runs on every refresh because mIsCurFocusMediaApp can change with each task switch.
        updateAlbumVisibile();
        // No plugin for this ID: record it as current and hide every plugin bar except the
        // charging bar, which refreshChargingBar has just set.
        if (smartBar == null) {
            refreshChargingBar(requestPluginId);
            mCurrentShowID = requestPluginId;
            hideSmartBar(ILLEGAL_ID, false);
        } else {
            View normalBarView = mSmartBarViews.get(requestPluginId);
            // First time this bar is shown: it is fetched from the plugin, cached, placed at index
            // 0 and made visible. Mini mode is on only for the last-app tip.
            if (normalBarView == null) {
                normalBarView = smartBar.getSmartBarView();
                if (normalBarView != null) {
                    mSmartBarViews.put(requestPluginId, normalBarView);
                    mContainer.removeView(normalBarView);
                    normalBarView.setVisibility(View.VISIBLE);
                    mContainer.addView(normalBarView, 0);
                    LogUtil.i(TAG, " setMiniMode switchTipId = " + switchTipId);
                    smartBar.setMiniMode(switchTipId == SWITCH_GO_LAST);
                    smartBar.onShow();
                } else {
                    Log.w(TAG, "can not get smartbar view from requestPluginID =  " + requestPluginId);
                    // A plugin that returns no view makes the controller fall back to the home
                    // bar.
                    resetDefaultBar();
                }
            } else {
                if (normalBarView.getVisibility() != View.VISIBLE) {
                    normalBarView.setVisibility(View.VISIBLE);
                    LogUtil.i(TAG, "refreshSmartBar set smartBarView visible:" + normalBarView);
                }
                // A cached view may have been detached, for example by another container; it is
                // re-added at index 0.
                if (mContainer.indexOfChild(normalBarView) == -1) {
                    mContainer.addView(normalBarView, 0);
                    LogUtil.i(TAG, "refreshSmartBar add smartBarView to smartBar:" + normalBarView);
                }
                smartBar.onShow();
                smartBar.setMiniMode(switchTipId == SWITCH_GO_LAST);
            }

            // The charging bar is updated before the other bars are hidden, so hideSmartBar leaves
            // its new state alone.
            refreshChargingBar(requestPluginId);
            hideSmartBar(requestPluginId, false);
            mCurrentShowID = requestPluginId;
        }
    }
    private void registerWindowManagerExtListener(){
        mWindowManagerExt = WindowManagerExt.getInstance(mContext);
        Log.i(TAG, "registerWindowManagerExtListener success!!!");

    }

    /**
     * The home bar is never removed. If the removed bar is showing, home is shown first; then its
     * view is detached and the plugin is told to drop it.
     */
    private void removeSmartBar(int smartBarID) {
        SmartBarPlugin smartBar = mSmartBarMaps.get(smartBarID);
        if (smartBar == null) {
            return;
        }
        if (smartBarID == TileConstants.SMART_BAR_HOME_ID) {
            return;
        }
        CommonUtils.logDebugInt("removeSmartBar id = ", smartBarID, TAG);
        if (mCurrentShowID == smartBarID) {
            resetDefaultBar();
        }
        View barView = mSmartBarViews.remove(smartBarID);
        if (barView != null) {
            mContainer.removeView(barView);
            smartBar.removeSmartBarView();
        }
    }

    /**
     * Works only once the home bar's view exists, because refreshSmartBar is not given a way to
     * create it here.
     */
    private void resetDefaultBar() {
        Log.e(TAG, "resetDefaultBar !!!");
        View smartBarView = mSmartBarViews.get(TileConstants.SMART_BAR_HOME_ID);
        if (smartBarView != null) {
            refreshSmartBar(TileConstants.SMART_BAR_HOME_ID);
        } else {
            Log.e(TAG, "reset Failed!!!!");
        }
    }

    /**
     * Shows no_music and, through setBlurArtworkBg, hides the mini app icon; returns early until
     * setContainer has run.
     */
    private void resetDefaultImpl() {
        Log.i(TAG, "resetDefaultImpl");

        if(mSongCoverSwitcher == null){
             return;
        }
        mSongCoverSwitcher.setImageResource(R.drawable.no_music);
        setBlurArtworkBg(null, true);
    }

    /**
     * Hides the mini app icon only for a reset with no bitmap, then syncs album visibility.
     * Callers check mSongCoverSwitcher first, which setContainer assigns right after the album
     * container updateAlbumVisibile needs.
     */
    private void setBlurArtworkBg(Bitmap info, boolean isFomDefault) {
        if (info == null && isFomDefault) {
            mMiniAppIcon.setVisibility(View.GONE);
        }
        updateAlbumVisibile();
    }

    /**
     * Filters the top task, then records a new foreground package. It returns true only when the
     * package changed and updateStack and updateSmartBar have run; the filtered, unchanged and
     * hidden cases return false so callers can redraw themselves.
     */
    private boolean taskChanged(boolean fromTaskListener, ActivityManager.RunningTaskInfo taskInfo) {
        if (taskInfo == null) {
            Log.w(TAG, "taskInfo is null ");
            mCurrentPkgName = null;
            mCurrentComponent = null;
            return false;
        }
        Log.i(TAG, "taskChanged update = " + fromTaskListener + ";    taskInfo    " + taskInfo.topActivity + "   mCurrentPkgName    " + mCurrentPkgName
                + "   mCurrentComponent     " + mCurrentComponent);
        // Prefers the top activity and falls back to the task's base activity.
        componentName = taskInfo.topActivity != null ? taskInfo.topActivity : taskInfo.baseActivity;

        // Scene space activities leave the current state unchanged
        if(!componentName.getClassName().equals(SCENE_SPACE_REST_NAME) && !componentName.getClassName().equals(SCENE_SPACE_CAMPING_NAME)) {
            // These exclusions apply only while the space preference is 1.
            if(mSpaceID == 1) {
                if(E245_VR_PACKAGE.equals(componentName.getPackageName())){
                    return false;
                }
                if (componentName.getClassName().contains(CAR_SETTINGS_DIALOG_NAME)) {
                    return false;
                }else if(PACKAGE_NAME_AVM.equals(componentName.getPackageName())){
                    Dependency.get(QSProxy.class).collapsePanel(0, true);
                    Dependency.get(BarEditorPanelViewController.class).collapsePanel(true);
                    return false;
                }else if (componentName.getClassName().contains(UNINSTALL_CLASS_NAME)) { //应用管理卸载不显示
                    return false;
                }
                else if (componentName.getClassName().contains("CarScanPopActivity")) {
                    return false;
                }
            }
            // Floating cards and overlays listed below never change the foreground package.
            if(componentName.getClassName().contains("com.alnovia.auto.mediacontrol")){ //音乐控制条
                return false;
            }
            if(componentName.getClassName().contains("com.geely.auto.music.ui.activity.MusicRecommendBubbleActivity")){ //车机音乐泡泡页面
                return false;
            }
            if(componentName.getClassName().contains("com.alnovia.auto.music.ui.activity.MusicRecommendBubbleActivity")){ //音乐泡泡页面
                return false;
            }
            if(componentName.getClassName().contains("com.alnovia.auto.energy.appwidget.WidgetLargeActivity")){
                return false;
            }
            if(componentName.getClassName().contains("com.alnovia.auto.hvac.activity.PassSeatMassageBigCardActivity")){ //副驾卡片
                return false;
            }
            if(componentName.getClassName().contains("com.alnovia.auto.hvac.activity.DriverSeatMassageBigCardActivity")){ //主驾卡片
                return false;
            }
            if(componentName.getClassName().contains("com.geely.gc.cloudautoclient.avtivitys.CloudBubbleWidgetActivity")){ //软件更新卡片
                return false;
            }
            if(componentName.getClassName().contains(WIFI_PASSWORD_ACTIVITY_NAME)) {
                return false;
            }
            // Opening the launcher's app list is not treated as a foreground change.
            boolean isLaunchList = mAppListComponent.equals(componentName);
            boolean isCurLaunchList = false;
            boolean isSceneSpace = false;
            // The component is replaced only when it differs. isSceneSpace is true when the
            // previous component was under the scene package, which forces the package check below
            // even for the app list.
            if (!Objects.equals(mCurrentComponent, componentName)) {
                ComponentName lastComponent = mCurrentComponent;
                mCurrentComponent = componentName;
                isCurLaunchList = mAppListComponent.equals(lastComponent);
                if(lastComponent != null && componentName != null){
                    isSceneSpace = lastComponent.getClassName().contains(mCurrentSceneSpaceClassName);
                }
            }
            // A translucent permission dialog on top (mFillsParent false) is treated like the app
            // list and ignored.
            boolean isMaskTopApp = !mFillsParent;
            final boolean canHide = componentName != null &&
                    (PERMISSION_PACKGE_NAME.equals(componentName.getPackageName()) && isMaskTopApp);
            if ((componentName != null && !isLaunchList && !canHide) || isSceneSpace) {
                Log.i(TAG, "taskChanged check task state");
                String packageName = componentName.getPackageName();
                // A new component in the same package changes nothing beyond mCurrentComponent.
                if (!packageName.equals(mCurrentPkgName)) {
                    mCurrentPkgName = packageName;
                    checkLauncherAppList("com.alnovia.auto.launcher".equals(packageName) && isLaunchList, isCurLaunchList);
                    Log.i(TAG, "taskChanged mCurrentPkgName = " + mCurrentPkgName);
                    updateStack();
                    updateSmartBar(fromTaskListener);
                    return true;
                }
                Log.i(TAG, "taskChanged end");
            } else {
                //应用列表、权限弹窗时不显示
                Dependency.get(BarEditorPanelViewController.class).collapsePanel(true);
                Log.i(TAG, "taskChanged No stack was found that was on the same display as the " +
                        "buttons " + "thus return");
                return false;
            }
        }
        return false;
    }
    /**
     * Whether the last resumed activity fills the screen; default true when the event bundle lacks
     * the key.
     */
    private boolean mFillsParent = true;
    /**
     * Turns task-system events into taskChanged calls, marked as listener updates so they redraw
     * the bar. The private constructor keeps creation inside this controller.
     */
    public class SmartBarTaskChangeListener extends TaskStackChangeListener {

        private SmartBarTaskChangeListener() {
        }

        @Override
        public void onActivityResumed(String packageName, String className, Bundle bundle, ActivityManager.RunningTaskInfo runningTaskInfo) {
            // Recorded before taskChanged, which reads it to decide whether a permission dialog
            // hides the change.
            mFillsParent = bundle.getBoolean("fillsParent", true);
            taskChanged(true, runningTaskInfo);
        }

        /**
         * Decides whether to offer a go-back tip for the app the user just left, then redraws. It
         * returns early for repeats, for the app list, and when neither the event nor the current
         * state asks for the tip.
         */
        @Override
        public void onAppSwitchStateChange(final String packageName, String className, Bundle bundle) {
            if(Objects.equals(mLastAppEventClass, className) && Objects.equals(mLastAppEventPackage, packageName)){
                Log.i(TAG, "onAppSwitchStateChange nothing todo ......" + packageName + "--" + className);
                return ;
            }
            if(APP_LIST_CLASS_NAME.equals(className)){ //跳转到应用列表时不处理
                return;
            }
            String lastPkg = bundle.getString("back_packageName");
            String lastClass = bundle.getString("back_className");
            boolean fillsParent = bundle.getBoolean("fillsParent");
            boolean needShowBack = bundle.getBoolean("needShowBack");
            Log.i(TAG, "onAppSwitchStateChange ....." + packageName + "  needShowBack =  " + needShowBack);
            if (!needShowBack && !mShowGoBackLastApp) {
                Log.i(TAG, "onAppSwitchStateChange nothing todo return");
                return;
            }
            boolean oldShowGoback = mShowGoBackLastApp;
            // The tip needs both packages, a left app not in the exclusion list or navigation
            // packages, a full-screen target, and needShowBack. Example: leaving a settings app
            // into a full-screen app with needShowBack true turns it on, provided that settings
            // app is not excluded.
            mShowGoBackLastApp = lastPkg != null && packageName != null
                && !isExcludeForShowGoBack(lastPkg) && fillsParent && needShowBack;
            if(mShowGoBackLastApp){
                mLastAppMetaData = mAppMonitor.getDataForPkg(lastPkg);
                // It is also turned off when the app monitor has no metadata for the left package,
                // because the tip needs its name and icon.
                mShowGoBackLastApp = mLastAppMetaData != null;
            }
            mLastAppEventPackage = packageName;
            mLastAppEventClass = className;

            // A redraw is needed whenever the tip appears or disappears. If taskChanged finds no
            // package change, the bar is redrawn directly so the cover still switches.
            if (oldShowGoback || mShowGoBackLastApp) {
                Log.i(TAG, "onAppSwitchStateChange mShowGoBackLastApp = " + mShowGoBackLastApp + "--" + packageName + "--" + className + "，" +
                        " lastPkg = " + lastPkg + "--" + lastClass + "-- fillsParent " + fillsParent + "-- needShowBack " + needShowBack
                        + " -- mCurrentPkgName = " + mCurrentPkgName);
                if(!taskChanged(true, mActivityManagerWrapper.getRunningTaskInfo())) {
                    updateSmartBar(true);
                }
            } else {
                Log.i(TAG, "onAppSwitchStateChange nothing todo ......return"  + packageName + "--" + className);
            }
        }

        @Override
        public void onTaskCreated(int taskId, ComponentName componentName) {
            super.onTaskCreated(taskId, componentName);
            try {
                ActivityManager.RunningTaskInfo runningTaskInfo = mActivityManagerWrapper.getRunningTaskInfo();
                taskChanged(true, runningTaskInfo);
            } catch (Exception ex) {
                Log.e(TAG, "Getting StackInfo from activity manager failed", ex);
            }
        }
        @Override
        public void onTaskRemoved(int taskId, ActivityManager.RunningTaskInfo taskInfo) {
            super.onTaskRemoved(taskId, taskInfo);
            // Uses the task info carried by the event instead of querying again.
            taskChanged(true, taskInfo);
        }

        @Override
        public void onTaskStackChanged(ActivityManager.RunningTaskInfo taskInfo) {
            taskChanged(true, taskInfo);
        }
    }

    /**
     * Reloads plugins on user unlock and on the boot action registered in the constructor.
     */
    private BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            Log.i(TAG, "mScreenReceiver action = " + intent.getAction());
            loadPlugin();
        }
    };

    /**
     * Plugin lifecycle: connect registers and redraws, disconnect removes the bar and clears the
     * state that plugin owned.
     */
    private final PluginListener<SmartBarPlugin> mPluginListener = new PluginListener<SmartBarPlugin>() {

        @Override
        public void onPluginConnected(SmartBarPlugin plugin, Context pluginContext) {
            long start = System.currentTimeMillis();

            addSmartbar(plugin);
            updateSmartBar(true);
            // Logs how long registering and redrawing took for this plugin.
            Log.w(TAG, "jankDebug spend " + (System.currentTimeMillis() - start) + " on load " + plugin);

        }

        @Override
        public void onPluginDisconnected(final SmartBarPlugin plugin) {
            final int smartBarID = plugin.getID();
            Log.w(TAG, "onPluginDisconnected smartBarID = " + smartBarID);
            // Must run before the map entry is removed, because removeSmartBar looks the plugin up
            // in mSmartBarMaps.
            removeSmartBar(smartBarID);
            mSmartBarMaps.remove(smartBarID);
            switch (smartBarID){
                case TileConstants.SMART_BAR_HOME_ID:
                    mIsPlaying = false;
                    break;
                case TileConstants.SMART_BAR_NAVIGATION_ID:
                    mIsNavigationing = false;
                    // With the list empty, updateStack matches no navigation package until a
                    // plugin reports again.
                    mNavPkgNames = new String[0];
                    break;
                case TileConstants.SMART_BAR_CHARGE_ID:
                    mIsCharging = false;
                    // Listeners learn that charging stopped when the charge plugin goes away.
                    fireChargingCallback();
                    break;
            }
            // Detaches the callback so a disconnected plugin can no longer trigger updates.
            plugin.setHostCallback(null);
        }
        @Override
        public void onPluginLoadFinish() {
        }
    };

    public ComponentName getCurrentComponent() {
        return mCurrentComponent;
    }

    @Override
    public void onDensityOrFontScaleChanged() {
    }

    @Override
    public void onThemeChanged() {
    }

    @Override
    public void onUiModeChanged() {
    }

    /**
     * Reloads localized strings and icons, re-applies the album art on the main thread, forwards
     * the configuration to every plugin, and redraws.
     */
    @Override
    public void onConfigChanged(Configuration newConfig) {
        updateResource();
        mMainHandler.post(() -> updateSongCoverForSource());
        for (SmartBarPlugin bar : mSmartBarMaps.values()) {
            bar.onConfigurationChanged(newConfig);
        }
        updateSmartBar(true);
    }

    public void onMaxBoundsChanged() {
    }

    @Override
    public void onSmallestScreenWidthChanged() {
    }

    @Override
    public void onLocaleListChanged() {
    }

    @Override
    public void onLayoutDirectionChanged(boolean isRtl) {
    }



    /**
     * Failures from opening the music window are caught and logged; the click event is recorded
     * first.
     */
    public void openOrCloseMusicWindow() {
        try {
            UsageStatusHelper.onBaseEvent("sb_music_click", null);
            mSmartMediaController.openMusicWindow();
        }catch (Exception e){
            Log.e(TAG, "openMusicWindow error");
        }
    }

    /**
     * Fires immediately so the new listener gets the current charging state.
     */
    public void setChargingCallback(ChargingCallback chargingCallback) {
        mChargingCallback = chargingCallback;
        fireChargingCallback();
    }

    /**
     * Binds the controller to a container view. The old container's bars are cleared first, then
     * cover views and click targets are looked up, the home bar is added and the first draw
     * happens.
     */
    public void setContainer(SmartBarContainerView smartBarContainer) {
        // Must run while mContainer still points to the old container, so its views are detached
        // from the right parent.
        cleanSmartBar();
        mContainer = smartBarContainer;
        mCoverSwitch = (ViewSwitcher) mContainer.findViewById(R.id.cover_switcher);
        mCoverSwitch.reset();
        mCoverGoHomecontainer = (RelativeLayout) mContainer.findViewById(R.id.cover_go_last);
        mCoverGoLast = (RelativeLayout) mContainer.findViewById(R.id.cover_go_home);
        mCoverGoLast.setVisibility(View.GONE);
        mCoverGoHomecontainer.setVisibility(View.GONE);

        // Opens the last app when its metadata is known; otherwise it injects a back key.
        mContainer.findViewById(R.id.cover_go_last).setOnClickListener(view -> {
            if(mLastAppMetaData != null) {
                Utils.startActivity(mContext, mLastAppMetaData.getLaunchIntent());
            }else{
                Utils.sendDownAndUpKeyEvents(KeyEvent.KEYCODE_BACK);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        mMusicContainer = (FrameLayout) mContainer.findViewById(R.id.album_container);
        mRightDevide = mContainer.findViewById(R.id.m_right_devide);

        mSongCoverSwitcher = (ImageView) mContainer.findViewById(R.id.album_art_normal);
        // Closes system dialogs before toggling the music window so the two do not overlap.
        mSongCoverSwitcher.setOnClickListener(view -> {
            // close or open music window
            mContext.sendBroadcastAsUser(
                    Utils.getCloseSystemDialogsIntent(), UserHandle.of(ActivityManager.getCurrentUser()));
            openOrCloseMusicWindow();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        Utils.extendHotBounds(mSongCoverSwitcher, 0, Utils.convertDpToPixel(40f), mContext.getResources().getDimensionPixelSize(R.dimen.smartbar_album_margin_end), Utils.convertDpToPixel(40f));

        mMiniAppIcon = mContainer.findViewById(R.id.media_app_mini_icon);
        Log.i(TAG, "updateMiniIcon  ,mMiniAppIcon =" + mMiniAppIcon);


        mCoverLeftRegion = mContainer.findViewById(R.id.cover_left_region);
        mCoverAliveIcon = mContainer.findViewById(R.id.cover_icon);
        new PressAnimationHelper().attach(mCoverAliveIcon);
        Utils.extendHotBounds(mCoverAliveIcon, Utils.convertDpToPixel(48f), Utils.convertDpToPixel(20f));
        mCoverTips = mContainer.findViewById(R.id.txt_tips);

        mGoLastHomeIcon = mContainer.findViewById(R.id.go_last_home_btn);
        new PressAnimationHelper().attach(mGoLastHomeIcon);
        Utils.extendHotBounds(mGoLastHomeIcon, Utils.convertDpToPixel(48f), Utils.convertDpToPixel(20f));
        mGoLastHomeIcon.setOnClickListener(view -> {
            onClickHomeBack();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        mLastAppName = mContainer.findViewById(R.id.last_app_name);
        mLastAppIcon = mContainer.findViewById(R.id.last_app_icon);

        // Reloads the last app's icon so the new container's tip shows it.
        if(mLastAppMetaData != null){
             Drawable icon = mAppMonitor.getIcon(mLastAppMetaData.getPackageName(), mLastAppMetaData.getComponentName(), mLastAppMetaData.getDisplayName());
             mLastAppMetaData.mIcon = icon;
        }
        smartBarContainer.setSmartBarController(this);
        createOrAddAliveHomeBar();
        updateSmartBar(true);
        // Clearing the cached icon makes updateMiniIconOnMain set the drawable on the new view
        // even when it is the same object.
        mMinIcon = null;
        updateMiniIcon();
    }
    /**
     * Shows the given bar directly without running the updateSmartBar decision.
     */
    public void setCurrentSmartBar(@TileConstants.SmartBarID int smartBarID) {
        CommonUtils.logDebugInt("setCurrentSmartBar id = ", smartBarID, TAG);
        refreshSmartBar(smartBarID);
    }
    /**
     * Closes system dialogs, then starts the cached home intent.
     */
    public void toHomeLauncher() {
        Log.i(TAG, "toHomeLauncher " + this.mCurrentPkgName + "; " + QSLauncherPrefController.typeToString(mSpaceID) + "; " + typeToString(mCurrentShowID));
        Intent closeDialogIntent = Utils.getCloseSystemDialogsIntent();
        mContext.sendBroadcastAsUser(closeDialogIntent, UserHandle.of(ActivityManager.getCurrentUser()));
        Utils.startActivity(mContext, getHomeIntent());
    }

    /**
     * A null bitmap shows no_music; the mini app icon is left as it is.
     */
    private void updateLocalAlbumImpl(int from, Bitmap bitmap ) {
        ImageView albumView = mSongCoverSwitcher;
        if(albumView == null ){
            return;
        }
        if (bitmap != null) {
            albumView.setImageDrawable(new BitmapDrawable(mContext.getResources(), bitmap));
        } else {
            albumView.setImageResource(R.drawable.no_music);
        }
        setBlurArtworkBg(bitmap, false);
    }

    /**
     * Always posted to the main handler, because the media callbacks that call it may arrive on
     * other threads.
     */
    private void updateMiniIcon() {
        Log.i(TAG, "updateMiniIcon  ,mMiniAppI =" + mMiniAppIcon +  " mcontainer =" + mContainer);
        mMainHandler.post(() -> updateMiniIconOnMain());
    }

    /**
     * Sets the drawable only when a different object arrives and hides the icon when the media app
     * has none.
     */
    private void updateMiniIconOnMain(){
        if (mMiniAppIcon == null) {
            return;
        }
        Drawable iconDrawable = mSmartMediaController.getCurMediaIcon();
        if(iconDrawable != null) {
            if (mMinIcon != iconDrawable) {
                mMiniAppIcon.setImageDrawable(iconDrawable);
                mMinIcon = iconDrawable;
            }
            mMiniAppIcon.setVisibility(View.VISIBLE);
        } else {
            mMiniAppIcon.setVisibility(View.GONE);
        }
    }

    private void updateOnlineAlbumImpl( int from, Bitmap bitmap ) {
        ImageView albumView = mSongCoverSwitcher;
        if(albumView == null){
            return;
        }
        setBlurArtworkBg(bitmap, false);
        albumView.setImageDrawable(new BitmapDrawable(mContext.getResources(), bitmap));
    }

    /**
     * Recomputes the media-focus flag when the playing app changes and redraws, but only once a
     * foreground package is known.
     */
    private void updatePlaySource(String newPackageName, int from) {
        if(mCurrentPkgName != null){
            this.mIsCurFocusMediaApp = mCurrentPkgName.equals(mSmartMediaController.getCurMediaPackageName()) && mSmartMediaController.allowSourceType();
            updateSmartBar(true);
        }
    }

    /**
     * Rebuilds the static tip table, strings, exit icon and album radius from current resources;
     * keys 1, 2 and 3 match the space IDs that updateSmartBar and refreshSmartBar use.
     */
    private void updateResource() {
        AliveInfos.clear();
        Resources resources = mContext.getResources();
        mGoBackPreString = resources.getString(R.string.smartbar_go_text);
        mQuitString = resources.getString(R.string.smartbar_quit);
        AliveInfos.put(Integer.valueOf(1), new AliveInfo(resources.getString(R.string.smartbar_home_name), ResourcesCompat.getDrawable(resources, R.drawable.smartbar_home_icon, null)));
        AliveInfos.put(Integer.valueOf(2), new AliveInfo(resources.getString(R.string.smartbar_relax_name), ResourcesCompat.getDrawable(resources, R.drawable.smartbar_relax_icon, null)));
        AliveInfos.put(Integer.valueOf(3), new AliveInfo(resources.getString(R.string.smartbar_camping_name), ResourcesCompat.getDrawable(resources, R.drawable.smartbar_camping_icon, null)));
        mQuitDrawable = ResourcesCompat.getDrawable(resources, R.drawable.smartbar_exit, null);
        mAlbumRadius = mContext.getResources().getDimensionPixelSize(R.dimen.smartbar_album_radius);
        if(mLastAppMetaData != null){
            mLastAppMetaData = mAppMonitor.getDataForPkg(mLastAppMetaData.getPackageName());
        }
    }

    /**
     * Label and icon shown by the cover tip for one space ID.
     */
    public class AliveInfo {
        public String text;
        public Drawable icon;

        public AliveInfo(String infoName, Drawable infoIcon) {
            text = infoName;
            icon = infoIcon;
        }
    }

    /**
     * Cached on the first updateSmartBar call and compared by identity to detect calls off the
     * main thread.
     */
    private Thread mMainThread;
    /**
     * Chooses a plugin bar and a space tip from the current flags. Example: not navigating, space
     * 1, a third-party app in front: plugin ILLEGAL_ID, space 1, or the charging bar while
     * charging; shown as GO_SPACE with the home tip. With the home app in front it becomes HOME
     * with no tip.
     */
    private void updateSmartBar(boolean fromTaskListener) {
        if(mMainThread == null){
            mMainThread = Looper.getMainLooper().getThread();
        }
        // Off the main thread, the same call is reposted there and this one returns.
        if(Thread.currentThread() != mMainThread) {
            Log.w(TAG,"call updateSmartBar on Main thread !!!");
            mMainHandler.post(()->{
                updateSmartBar(fromTaskListener);
            });
            return;
        }
        Intent targetHomeIntent = mHomeIntent;
        int requestSpaceID = mSpaceID;
        int requestPluginID = ILLEGAL_ID;//default:-100
        // While navigating, the navigation bar is wanted unless the navigation app itself or, for
        // launcher preferences 1, 2 and 3, home is in front. Other preferences request no plugin
        // bar.
        if (mIsNavigationing) {
            if (mIsCurNavAPP) {
                requestPluginID = TileConstants.SMART_BAR_HOME_ID;
            } else {
                requestPluginID = TileConstants.SMART_BAR_NAVIGATION_ID;
                int navSpaceID;
                switch (mAliveDesktopID) {
                    case 1:
                    case 3:
                        if (mIsCurHomeAPP) {
                            requestPluginID = TileConstants.SMART_BAR_HOME_ID;
                        }
                        // For preferences 1 and 3 the tip points to the space only when a scene
                        // space is in front.
                        navSpaceID = !mIsCurHomeAPP && mIsCurSceneSpace ? mSpaceID : ILLEGAL_ID;
                        break;
                    case 2:
                        if (mIsCurHomeAPP) {
                            requestPluginID = TileConstants.SMART_BAR_HOME_ID;
                        }
                        navSpaceID = ILLEGAL_ID;
                        break;
                    default:
                        requestPluginID = ILLEGAL_ID;
                        navSpaceID = mSpaceID;
                        break;
                }
                // With a supported space, or when already inside one, the navigation bar gives way
                // to the space tip.
                if (!mIsCurSceneSpace && !isSupportedSpace(mSpaceID)) {
                    requestSpaceID = navSpaceID;
                } else {
                    requestPluginID = ILLEGAL_ID;
                }
            }
        } else if (!isSupportedSpace(mSpaceID) || mIsCurSceneSpace) {
            // Not navigating, with no supported space or when inside one: home and navigation apps
            // get the plain home bar; other apps get the tip for the supported space or home (1).
            if (mIsCurHomeAPP || mIsCurNavAPP) {
                requestPluginID = TileConstants.SMART_BAR_HOME_ID;
                requestSpaceID = ILLEGAL_ID;
            } else {
                requestPluginID = ILLEGAL_ID;
                requestSpaceID = isSupportedSpace(mSpaceID) ? mSpaceID : 1;
            }
        }
        // The scene package itself with no supported space falls back to the home tip.
        if (SCENE_SPACE_PACKAGE_NAME.equals(mCurrentPkgName)) {
            if (!isSupportedSpace(mSpaceID)) {
                requestPluginID = ILLEGAL_ID;
                requestSpaceID = 1;
            }
        }
        // While charging, a home tip is paired with the charging bar instead of no bar.
        if (requestSpaceID == 1 && mIsCharging) {
            requestPluginID = TileConstants.SMART_BAR_CHARGE_ID;
        }
        Log.i(TAG, "isLauncher " + "com.alnovia.auto.launcher".equals(mCurrentPkgName) + " mCurrentPkgName = " + mCurrentPkgName + " update " + fromTaskListener + " mContainer = " + mContainer);
        Log.i(TAG, "updateSmartBar update =  " + fromTaskListener + " mIsCurNavAPP = " + this.mIsCurNavAPP + ", mIsCurFocusMediaApp = " + this.mIsCurFocusMediaApp + " , mIsCurHomeAPP = " + this.mIsCurHomeAPP + "  mIsNavigationing = " + this.mIsNavigationing + ", mIsPlaying = " + this.mIsPlaying + " , mIsCharging = " + this.mIsCharging + ", mAliveDesktopID = " + PrefLauncherController.Companion.typeToString(mAliveDesktopID) + ", mIsCurSceneSpace = " + this.mIsCurSceneSpace + " , mSpaceID = " + QSLauncherPrefController.typeToString(mSpaceID) + "  requestPluginID = " + typeToString(requestPluginID) + "  requestSpaceID = " + QSLauncherPrefController.typeToString(requestSpaceID) + ", mShowGoBackLastApp = " + mShowGoBackLastApp + ", showSpaceTip = " + (requestPluginID != TileConstants.SMART_BAR_HOME_ID) + ", mHasGoBackHomeAfterNavigationing = " + mHasGoBackHomeAfterNavigationing + ", versionName = FlymeAuto.2.3.0.ota1.(AutoSystemUIPlugin)(e02_fs11-a5)(26042718)(4047638)");
        // Only listener-driven calls with a container redraw; other callers only update state.
        if (fromTaskListener && mContainer != null) {
            int switchReason = SWITCH_ILLEGAL;
            // The last-app tip overrides every other choice; any bar other than home gets a space
            // tip.
            if (mShowGoBackLastApp) {
                requestPluginID = ILLEGAL_ID;
                switchReason = SWITCH_GO_LAST;
            } else if (requestPluginID != TileConstants.SMART_BAR_HOME_ID) {
                switchReason = SWITCH_GO_SPACE;
            }
            refreshSmartBar(requestPluginID, requestSpaceID, switchReason, targetHomeIntent);
        }
    }

    /**
     * Reads the plugin's status bundle into this controller's flags for that bar ID, then rebuilds
     * the foreground flags. It returns true if either changed; an unregistered ID returns false
     * without touching anything.
     */
    private boolean updateSmartBarStatus(int smartBarID) {
        boolean hasChanged = false;
        Log.i(TAG, "updateSmartBarStatus smartBarID = " + smartBarID + "-- mSmartBarMaps.size() = " + mSmartBarMaps.size());
        SmartBarPlugin plugin = mSmartBarMaps.get(smartBarID);
        LogUtil.i(TAG, "get status from plugin = " + plugin);
        if (plugin == null) {
            Log.w(TAG, "updateSmartBarStatus plugin is null");
            return false;
        }
        Bundle bundle = plugin.getStatus();
        switch (smartBarID) {
            case TileConstants.SMART_BAR_HOME_ID:
        {
            boolean oldPlaying = mIsPlaying;
            mIsPlaying = false;
            if (bundle != null) {
                mIsPlaying = bundle.getBoolean("status");
            }
            hasChanged = oldPlaying != mIsPlaying;
            break;
        }
            case TileConstants.SMART_BAR_NAVIGATION_ID:
        {
            boolean oldNavigation = mIsNavigationing;
            String[] oldNavPkgs = mNavPkgNames;
            mIsNavigationing = false;
            mNavPkgNames = new String[0];
            if (bundle != null) {
                mIsNavigationing = bundle.getBoolean("status");
                String navPkgs = bundle.getString("package_name");
                if (navPkgs != null) {
                    // Example: "a.map,b.map" becomes two navigation packages, each matched exactly
                    // in updateStack and isExcludeForShowGoBack.
                    mNavPkgNames = navPkgs.split(REGEX);
                }
            }
            if (mNavPkgNames.length == 0) {
                mNavPkgNames = new String[]{mDefaultMapPkg};
                Log.w(TAG, "reset defalut map pkg!!!!");
            }
            hasChanged = oldNavigation != mIsNavigationing || !Arrays.equals(oldNavPkgs, mNavPkgNames);
            // When navigation starts this records whether home was in front; when it stops the
            // flag is cleared.
            if (oldNavigation != mIsNavigationing) {
                if (mIsNavigationing) {
                    mHasGoBackHomeAfterNavigationing = mIsCurHomeAPP;
                } else {
                    mHasGoBackHomeAfterNavigationing = false;
                }
            }
            CommonUtils.logInfoBool(new StringBuilder("updateSmartBarStatus mIsNavigationing = "), mIsNavigationing, TAG);
            break;
        }
        case TileConstants.SMART_BAR_CHARGE_ID:
        {
            boolean oldCharging = mIsCharging;
            int oldChagingValue = mCurrentChargingVaule;
            mIsCharging = false;
            if (bundle != null) {
                LogUtil.i(TAG, "updateSmartBarStatus bundle KEY_STATUS = " + bundle.getBoolean("status") + "   charingVaule = " + bundle.getInt("charingVaule"));
                mIsCharging = bundle.getBoolean("status");
                mCurrentChargingVaule = bundle.getInt("charingVaule");
            } else {
                LogUtil.w(TAG, "updateSmartBarStatus bundle is null");
            }
            // A change in the charge level alone also counts, so the home plugin and listeners get
            // the new value.
            if (oldCharging != mIsCharging || oldChagingValue != mCurrentChargingVaule) {
                hasChanged = true;
                fireChargingCallback();
            }
            Log.i(TAG, "updateSmartBarStatus mIsCharging = " + mIsCharging + "-- vaule = " + mCurrentChargingVaule + "-- hasChanged = " + hasChanged);
            break;
        }
        }
        // Runs even when the status is unchanged, since the navigation package list feeds
        // mIsCurNavAPP.
        boolean stackChanged = updateStack();
        if (stackChanged || hasChanged) {
            return true;
        }
        return false;
    }

    /**
     * Clears the four foreground flags, derives them again from mCurrentPkgName, and reports
     * whether any of them changed. Home excludes the others; a null package leaves all four false.
     */
    private boolean updateStack() {
        boolean oldHomeAPP = mIsCurHomeAPP;
        boolean oldNavAPP = mIsCurNavAPP;
        boolean oldFocusMap = mIsCurFocusMediaApp;
        boolean oldSceneSpace = mIsCurSceneSpace;

        mIsCurSceneSpace = false;
        mIsCurFocusMediaApp = false;
        mIsCurNavAPP = false;
        mIsCurHomeAPP = false;
        // The navigation match stops at the first hit and marks that home was not returned to
        // since.
        if (!mHomePackageName.equals(mCurrentPkgName)) {
            for (String navPkg : mNavPkgNames) {
                if (navPkg != null && navPkg.equals(mCurrentPkgName)) {
                    mIsCurNavAPP = true;
                    mHasGoBackHomeAfterNavigationing = false;
                    break;
                }
            }
            // The media-focus flag needs a known package; checkFlymeLinkSource may refine it.
            if (mCurrentPkgName != null) {
                mIsCurFocusMediaApp = mCurrentPkgName.equals(mSmartMediaController.getCurMediaPackageName()) && mSmartMediaController.allowSourceType();
               checkFlymeLinkSource();
            }
            if (SCENE_SPACE_PACKAGE_NAME.equals(mCurrentPkgName)) {
                mIsCurSceneSpace = isSupportedSpace(mSpaceID);
            }
        } else {
            mIsCurHomeAPP = true;
            mHasGoBackHomeAfterNavigationing = true;
        }
        boolean hasChanged = (oldHomeAPP != mIsCurHomeAPP ||
                oldNavAPP != mIsCurNavAPP ||
                oldFocusMap != mIsCurFocusMediaApp ||
                oldSceneSpace != mIsCurSceneSpace
        );
        return hasChanged;
    }

    /**
     * Names the three bar IDs for logs; any other ID, such as ILLEGAL_ID, gets a label built by
     * CommonUtils.concatInt from "ITYPE_UNKNOWN_" and the number.
     */
    public static String typeToString(int type) {
        switch (type) {
            case TileConstants.SMART_BAR_HOME_ID:
                return "SMART_BAR_HOME_ID";
            case TileConstants.SMART_BAR_NAVIGATION_ID:
                return "SMART_BAR_NAVIGATION_ID";
            case TileConstants.SMART_BAR_CHARGE_ID:
                return "SMART_BAR_CHARGE_ID";
            default:
                return CommonUtils.concatInt("ITYPE_UNKNOWN_", type);
        }
    }

    /**
     * Records home-button usage. A tap on the navigation bar stamps the map time; a home tap from
     * inside a navigation app stamps the desktop time. Example: map tap at 10000 ms and home tap
     * from the map at 11500 ms differ by 1500, at most 2000, so both stamps reset and
     * "sb_map_desktop" is sent.
     */
    private void upUsageMapToHome() {
        if (mCurrentShowID == TileConstants.SMART_BAR_NAVIGATION_ID) {
            mBackMapTime = System.currentTimeMillis();
            UsageStatusHelper.onBaseEvent("sb_map_click", null);
        } else if (mIsCurNavAPP) {
            mBackDesktopTime = System.currentTimeMillis();
        }
        if (mBackDesktopTime > mBackMapTime &&
                (mBackDesktopTime - mBackMapTime) <= MAP_TO_DESKTOP_INTERVAL) {
            mBackMapTime = 0L;
            mBackDesktopTime = 0L;
            UsageStatusHelper.onBaseEvent("sb_map_desktop", null);
        } else {
            UsageStatusHelper.onBaseEvent("sb_desktop_click", null);
        }
    }

    /**
     * Hides the album area and its divider when the foreground app is the focused media app.
     * setContainer must have run, because the views are used without a null check.
     */
    private void updateAlbumVisibile() {
        mMusicContainer.setVisibility(mIsCurFocusMediaApp ? View.GONE : View.VISIBLE);
        mRightDevide.setVisibility(mIsCurFocusMediaApp ? View.GONE : View.VISIBLE);
    }

    /**
     * With more than two arguments, args[1] is an action and args[2] an integer bar ID. "show",
     * "remove" and the mini-mode actions target that bar, and "hide" shows home. Otherwise it
     * prints the current state.
     */
    @Override
    public void dump(PrintWriter pw, String[] args) {

        // An ID with no registered plugin prints nothing and changes nothing.
        if(args.length > 2){
            String action = args[1];
            int barId = Integer.parseInt(args[2]);
            SmartBarPlugin smartBar = mSmartBarMaps.get(Integer.valueOf(barId));
            if (smartBar == null) {
                return;
            }
            pw.println("  SmartBarController " + " barId = " + barId  + ", action = " + action );
            if("show".equals(action)) {
                refreshSmartBar(barId);
            }else
                if("hide".equals(action)){
                    refreshSmartBar(TileConstants.SMART_BAR_HOME_ID);
                }else
                    if("remove".equals(action)){
                        removeSmartBar(barId);
                    }else
                        if("showmini".equals(action)){
                            smartBar.setMiniMode(true);
                        }else if("hidemini".equals(action)){
                            smartBar.setMiniMode(false);
                        }
        }else {
            pw.println("  SmartBarController  ");
            pw.println("  mCurrentPkgName = " + mCurrentPkgName);
            pw.println("  mCurrentShowID = " + typeToString(mCurrentShowID) + ", mSpaceID = " + QSLauncherPrefController.typeToString(mSpaceID) + ", mAliveDesktopID = " + PrefLauncherController.Companion.typeToString(mAliveDesktopID));
            pw.println("  mIsCurNavAPP = " + mIsCurNavAPP + ", mIsCurFocusMediaApp = " + mIsCurFocusMediaApp + " , mIsCurHomeAPP = " + mIsCurHomeAPP);
            pw.println("  mIsCurSceneSpace = " + mIsCurSceneSpace + ", mHasGoBackHomeAfterNavigationing = " + mHasGoBackHomeAfterNavigationing);
            pw.println("  mIsNavigationing = " + mIsNavigationing + ", mIsPlaying = " + mIsPlaying + " , mIsCharging = " + mIsCharging);
            StringBuilder navPkg = new StringBuilder();
            for (String pkg : mNavPkgNames) {
                navPkg.append(pkg + ":");
            }
            StringBuilder smartBars = new StringBuilder();
            for (int barId : mSmartBarMaps.keySet()) {
                smartBars.append(typeToString(barId) + " : ");
            }
            pw.println("  mNavPkgNames = " + navPkg + ", mSmartBars = " + smartBars);
            pw.println("  mShowGoBackLastApp = " + mShowGoBackLastApp + ", mLastAppMetaData = " + mLastAppMetaData);
        }
    }
}
