/*
 * Builds the list behind the per-app notification switches. It takes the installed apps whose
 * package names appear in a resource list, gives each a pinyin sort key, its current
 * notification-enabled state and its install time, sorts them, and adds header and divider marker
 * rows. Refreshes run one at a time on a private handler thread. The finished list is copied into
 * the shared list on the main handler and, if requested, reported to the single callback.
 * initialize hooks AppMonitor loads to notifying refreshes and then starts a silent first refresh.
 * setNotificationEnable writes a switch change through the notification manager binder.
 */
package com.alnovia.auto.systemuiplugin.notification.manager;

import android.annotation.SuppressLint;
import android.app.INotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.os.ServiceManager;
import android.util.Log;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.systembar.AppMonitor;
import com.alnovia.auto.systemuiplugin.utils.StringToPinYinTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 应用列表管理器，获取所有应用信息和监听应用的安装、卸载
 **/
@SuppressLint("LongLogTag")
public class FlymeAutoAppDataManager {
    private static final String TAG = "FlymeAutoAppDataManager";
    private final Context mContext;
    private final Handler mMainHandler;
    private final Handler mBgHandler;
    private final ArrayList<FlymeAutoAppInfo> mAppInfoList;
    /**
     * Package names from the allow_control_notification_switch_list resource; only these apps
     * appear in the list.
     */
    private final List<String> mAllowControlNotificationSwitchList;
    private final PackageManager mPm;
    private final INotificationManager mNIM;
    private final AppMonitor mAppMonitor;
    /**
     * The only listener. notifyAppInfoListChanged calls it without a null check, so it must be set
     * before any refresh with needCallback true completes.
     */
    private FlymeAutoAppDataManagerCallBack mCallBack;
    /**
     * Backed by its own HandlerThread, so refreshes never overlap each other.
     */
    private final Handler mBg2Handler;

    /**
     * The monitor callback is registered first. The first refresh passes false, so its result
     * fills the list without a callback.
     */
    public void initialize() {
        //注册应用变更监听器
        registerPackageReceiver();
        //初始化应用列表
        refreshFlymeAutoAppInfoList(false);
    }

    //应用列表
    private void registerPackageReceiver() {
        mAppMonitor.addOnLoadCallback((list,isInitialLoad) -> {
            // Only loads reported with a nonzero second argument trigger a refresh; a zero value
            // is ignored.
            if (isInitialLoad != 0x0) {
                Log.i(TAG, "App list change");
                refreshFlymeAutoAppInfoList(true);
            }
        });
    }

    /**
     * This is the same list object that every refresh clears and refills on the main thread.
     */
    public ArrayList<FlymeAutoAppInfo> getFlymeAutoAppInfoList() {
        return mAppInfoList;
    }

    /**
     * One row of the list. It is either a real app, with appInfo, pinyin and permission set, or a
     * marker row with exactly one of the open header, close header or cutting line flags and a
     * null appInfo and pinyin.
     */
    public static class FlymeAutoAppInfo {
        private ApplicationInfo mAppInfo;
        private String mPinYin;
        private boolean mIsOpenHead;
        private boolean mIsCloseHead;
        private boolean mIsCuttingLine;
        private boolean mHasNotificationPermission;
        private long mInstallTime;

        public void setAppInfo(ApplicationInfo appInfo) {
            mAppInfo = appInfo;
        }

        public ApplicationInfo getAppInfo() {
            return mAppInfo;
        }

        public void setPinYin(String pinYin) {
            mPinYin = pinYin;
        }

        public String getPinYin() {
            return mPinYin;
        }

        public void setIsOpenHead(boolean isOpenHead) {
            mIsOpenHead = isOpenHead;
        }

        public boolean isOpenHead() {
            return mIsOpenHead;
        }

        public void setIsCloseHead(boolean isCloseHead) {
            mIsCloseHead = isCloseHead;
        }

        public boolean isCloseHead() {
            return mIsCloseHead;
        }

        public void setIsCuttingLine(boolean isCuttingLine) {
            mIsCuttingLine = isCuttingLine;
        }

        public boolean isCuttingLine() {
            return mIsCuttingLine;
        }

        public void setHasNotificationPermission(boolean hasNotificationPermission) {
            mHasNotificationPermission = hasNotificationPermission;
        }

        public boolean isHasNotificationPermission() {
            return mHasNotificationPermission;
        }

        public void setInstallTime(long installTime) {
            mInstallTime = installTime;
        }

        public long getInstallTime() {
            return mInstallTime;
        }
    }

    /**
     * 排列规则：
     * 开启通知的应用在前，按照拼音升序排列
     * 关闭通知的应用在后，按照拼音升序排列
     **/
    public static class AppInfoComparator implements Comparator<FlymeAutoAppInfo> {
        private AppInfoComparator() {}

        /**
         * a大于b 返回正数
         * a等于b 返回0
         * a小于b 返回负数
         **/
        @Override
        public int compare(FlymeAutoAppInfo a, FlymeAutoAppInfo b) {
            // Apps with notifications enabled always sort before apps with them disabled, whatever
            // their pinyin.
            if (a.isHasNotificationPermission() && !b.isHasNotificationPermission()) {
                return -1;
            } else if (!a.isHasNotificationPermission() && b.isHasNotificationPermission()) {
                return 1;
            }

            int index = 0;
            // Compares character codes one by one. For example, "abd" against "abc" matches at
            // indexes 0 and 1, then 'd' is greater than 'c' at index 2, so the result is 1.
            while (a.getPinYin().length() > index && b.getPinYin().length() > index) {
                if (a.getPinYin().charAt(index) == b.getPinYin().charAt(index)) {
                    index++;
                    continue;
                }
                if (a.getPinYin().charAt(index) > b.getPinYin().charAt(index)) {
                    return 1;
                } else {
                    return -1;
                }
            }
            // When one pinyin is a prefix of the other, for example "ab" and "abc", the shorter
            // one sorts first.
            return Integer.compare(a.getPinYin().length(), b.getPinYin().length());
        }
    }

    @SuppressLint("StaticFieldLeak")
    private static FlymeAutoAppDataManager sDataManager = null;

    public void setCallBack(FlymeAutoAppDataManagerCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Returns the most recently constructed manager, or null if none has been built yet.
     */
    public static FlymeAutoAppDataManager getDataManager() {
        return sDataManager;
    }

    public FlymeAutoAppDataManager(Context context, Handler mainHandler, Handler bgHandler,
                                   AppMonitor appMonitor) {
        mContext = context;
        mMainHandler = mainHandler;
        mBgHandler = bgHandler;
        // Each construction replaces the static instance returned by getDataManager.
        sDataManager = this;
        mAppInfoList = new ArrayList<>();
        mAllowControlNotificationSwitchList = Arrays.asList(context.getResources().getStringArray(R.array.allow_control_notification_switch_list));
        mPm = context.getPackageManager();
        // The binder is looked up once and reused for every read and write of a notification
        // setting.
        mNIM = INotificationManager.Stub.asInterface(ServiceManager.getService(Context.NOTIFICATION_SERVICE));
        mAppMonitor = appMonitor;
        HandlerThread handlerThread = new HandlerThread("FlymeAutoAppDataManager", Process.THREAD_PRIORITY_DEFAULT);
        handlerThread.start();
        mBg2Handler = new Handler(handlerThread.getLooper());
        Log.i(TAG, "Create FlymeAutoAppDataManager");
    }

    @SuppressLint("QueryPermissionsNeeded")
    public void refreshFlymeAutoAppInfoList(boolean needCallback) {
        // Returns at once. The list and callback update later on the main handler.
        mBg2Handler.post(() -> refreshAppInfoListInternal(needCallback));
    }

    public void setNotificationEnable(FlymeAutoAppInfo info, boolean isChecked) {
        try {
            // Changes only the system setting. The cached permission flag and the list order stay
            // stale until the next refresh.
            mNIM.setNotificationsEnabledForPackage(info.mAppInfo.packageName, info.mAppInfo.uid, isChecked);
            Log.i(TAG, "Set enable success -> " + isChecked + "，" + info.mAppInfo.packageName + "，" + info.mAppInfo.uid);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    //应用列表变更回调
    public interface FlymeAutoAppDataManagerCallBack {
        void onAppInfoListChanged(ArrayList<FlymeAutoAppInfo> appInfoList);
    }

    private void notifyAppInfoListChanged() {
        // Passes the shared list object itself, not a copy.
        mCallBack.onAppInfoListChanged(mAppInfoList);
    }

    public static void dispatchAppInfoListChanged(FlymeAutoAppDataManager instance) {
        instance.notifyAppInfoListChanged();
    }

    private void refreshAppInfoListInternal(boolean notify) {
        try {
            //获取所有应用程序信息
            Log.i(TAG, "Refresh app list");
            // MATCH_UNINSTALLED_PACKAGES also includes packages that were uninstalled but kept
            // their data.
            List<ApplicationInfo> installedPackages = mPm.getInstalledApplications(PackageManager.MATCH_UNINSTALLED_PACKAGES);
            ArrayList<FlymeAutoAppInfo> appInfoList = new ArrayList<>();
            //取出允许控制通知开关的应用
            for (ApplicationInfo i : installedPackages) {
                if (mAllowControlNotificationSwitchList.contains(i.packageName)) {
                    FlymeAutoAppInfo info = new FlymeAutoAppInfo();
                    info.setAppInfo(i);
                    info.setPinYin(StringToPinYinTools.findPinYinShortLetter((String) i.loadLabel(mPm)));
                    try {
                        // If this query throws, the flag stays false and the app is sorted into
                        // the disabled section.
                        info.setHasNotificationPermission(mNIM.areNotificationsEnabledForPackage(i.packageName,
                                i.uid));
                    } catch (Exception e) {
                        Log.i(TAG, "Exception print:" + e.getMessage());
                    }
                    // Any exception outside the permission query, such as this lookup failing,
                    // falls to the outer catch. That abandons the whole refresh and leaves the
                    // previous list in place.
                    info.setInstallTime(mPm.getPackageInfo(i.packageName,
                            PackageManager.MATCH_UNINSTALLED_PACKAGES).firstInstallTime);
                    appInfoList.add(info);
                }
            }

            //进行排序
            appInfoList.sort(new AppInfoComparator());

            // 插入分割线
            FlymeAutoAppInfo cuttingLineApp = new FlymeAutoAppInfo();
            cuttingLineApp.setIsCuttingLine(true);
            FlymeAutoAppInfo closeHeadApp = new FlymeAutoAppInfo();
            closeHeadApp.setIsCloseHead(true);
            // The cutting line and close header go in front of the first disabled app: both are
            // inserted at i, so the order becomes cutting line, close header, app. For example, [A
            // on, B on, C off] becomes [A, B, cut, close, C]. If every app is enabled, as in [A,
            // B], the pair is appended: [A, B, cut, close]. An empty list gets neither marker.
            for (int i = 0; i < appInfoList.size(); i++) {
                if (!appInfoList.get(i).isHasNotificationPermission()) {
                    appInfoList.add(i, closeHeadApp);
                    appInfoList.add(i, cuttingLineApp);
                    break;
                }
                if (i == appInfoList.size() - 1) {
                    appInfoList.add(cuttingLineApp);
                    appInfoList.add(closeHeadApp);
                    break;
                }
            }

            // 插入开启悬浮通知头
            FlymeAutoAppInfo openHeadApp = new FlymeAutoAppInfo();
            openHeadApp.setIsOpenHead(true);
            // The open header is always first. The final size is n + 3 for n apps, or 1 when no
            // apps match.
            appInfoList.add(0, openHeadApp);

            Log.i(TAG, "Refresh done app list -> " + appInfoList.size());

            // The list is swapped on the main thread with clear then addAll in one task, so
            // main-thread readers never see a half-filled list.
            mMainHandler.post(() -> {
                mAppInfoList.clear();
                mAppInfoList.addAll(appInfoList);
                if (notify) {
                    dispatchAppInfoListChanged(this);
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
