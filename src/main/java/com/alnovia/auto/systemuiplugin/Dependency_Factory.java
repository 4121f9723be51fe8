package com.alnovia.auto.systemuiplugin;

import android.os.Handler;

import com.android.internal.logging.MetricsLogger;
import com.android.systemui.car.CarServiceProvider;
import com.android.systemui.car.ConfigurationController;
import com.alnovia.auto.systemuiplugin.guide.GuideHandlerController;
import com.alnovia.auto.systemuiplugin.notification.manager.FlymeAutoNotificationDataManager;
import com.alnovia.auto.systemuiplugin.notification.manager.HeadsUpDataManager;
import com.alnovia.auto.systemuiplugin.notification.sound.Beeper;
import com.alnovia.auto.systemuiplugin.qs.QSLauncherPrefController;
import com.alnovia.auto.systemuiplugin.qs.QSProxy;
import com.alnovia.auto.systemuiplugin.qs.theme.FlymeStaticThemeManager;
import com.alnovia.auto.systemuiplugin.qs.tilecontroller.PrefLauncherController;
import com.alnovia.auto.systemuiplugin.recents.OverviewProxyService;
import com.alnovia.auto.systemuiplugin.status.defaulticon.accounticon.AutoAccountManager;
import com.alnovia.auto.systemuiplugin.status.defaulticon.permissionicon.FlymeCommandQueue;
import com.alnovia.auto.systemuiplugin.status.defaulticon.permissionicon.PermissionController;
import com.alnovia.auto.systemuiplugin.status.defaulticon.signalicon.SignalManager;
import com.alnovia.auto.systemuiplugin.status.manager.StatusAnimManager;
import com.alnovia.auto.systemuiplugin.status.manager.StatusDialogManager;
import com.alnovia.auto.systemuiplugin.status.manager.StatusIconManager;
import com.alnovia.auto.systemuiplugin.status.manager.StatusPluginManager;
import com.alnovia.auto.systemuiplugin.systembar.AppMonitor;
import com.alnovia.auto.systemuiplugin.systembar.TopTaskTracker;
import com.alnovia.auto.systemuiplugin.systembar.bareditor.BarEditorController;
import com.alnovia.auto.systemuiplugin.systembar.bareditor.BarEditorPanelViewController;
import com.alnovia.auto.systemuiplugin.systembar.smartbar.SmartBarController;
import com.alnovia.auto.systemuiplugin.systembar.smartbar.SmartMediaController;
import com.alnovia.auto.systemuiplugin.usb.UsbController;
import com.alnovia.auto.systemuiplugin.wlanworkshopmode.WlanWorkshopModeManager;

import dump.DumpHandler;
import dump.DumpManager;

import w6.b_2;
import w6.c_2;

import broadcast.BroadcastDispatcher;

import sysui.SysUiFlagContainer;

import dock.DockPropertyManager;

import l7.a_2;

import com.android.systemui.car.systembar.CarSystemBarController;

/**
 * Builds a fully injected Dependency. Each of the 35 fields holds one source per member of
 * Dependency, and get() hands every one to Dependency_MembersInjector. Adding a member means a new
 * field, a new parameter in both the constructor and create(), and a new line in get().
 */
public final class Dependency_Factory implements c_2<Dependency> {
  private final a_2<DumpManager> mDumpManagerProvider;

  private final a_2<BroadcastDispatcher> mBroadcastDispatcherProvider;

  private final a_2<CarSystemBarController> mCarSystemBarControllerProvider;

  private final a_2<ConfigurationController> mConfigurationControllerImplProvider;

  /**
   * This is the only field typed with a plain platform class (Handler). Its generic type gives no
   * protection against mix-ups, so if a second a_2<Handler> parameter were ever added, swapping
   * the two would still compile.
   */
  private final a_2<Handler> mTimeTickHandlerProvider;

  private final a_2<MetricsLogger> mMetricsLoggerProvider;

  private final a_2<SysUiFlagContainer> mSysUiStateFlagsContainerProvider;

  private final a_2<DumpHandler> mDumpHandlerProvider;

  private final a_2<SmartMediaController> mSmartMediaControllerProvider;

  private final a_2<FlymeStaticThemeManager> mFlymeStaticThemeManagerProvider;

  private final a_2<SmartBarController> mSmartBarControllerProvider;

  private final a_2<CarServiceProvider> mCarServiceProvider;

  private final a_2<AppMonitor> mAppMonitorProvider;

  private final a_2<PrefLauncherController> mPrefLauncherControllerProvider;

  private final a_2<BarEditorPanelViewController> mBarEditorPanelViewControllerProvider;

  private final a_2<StatusIconManager> mStatusIconManagerProvider;

  private final a_2<AutoAccountManager> mAutoAccountManagerProvider;

  private final a_2<SignalManager> mSignalMangerProvider;

  private final a_2<StatusAnimManager> mStatusAnimManagerProvider;

  private final a_2<HeadsUpDataManager> mHeadsUpDataManagerProvider;

  private final a_2<FlymeAutoNotificationDataManager> mNotificationDataManagerProvider;

  private final a_2<StatusDialogManager> mStatusDialogManagerProvider;

  private final a_2<StatusPluginManager> mStatusPluginManagerProvider;

  private final a_2<UsbController> mUsbControllerProvider;

  private final a_2<WlanWorkshopModeManager> mWlanWorkshopModeManagerProvider;

  private final a_2<Beeper> mBeeperProvider;

  private final a_2<OverviewProxyService> mOverviewProxyServiceProvider;

  private final a_2<QSLauncherPrefController> mQSLauncherPrefControllerProvider;

  private final a_2<BarEditorController> mBarEditorControllerProvider;

  private final a_2<FlymeCommandQueue> mFlymeCommandQueueProvider;

  private final a_2<DockPropertyManager> mDockPropertyManagerProvider;

  private final a_2<PermissionController> mPermissionControllerProvider;

  private final a_2<GuideHandlerController> mGuideHandlerControllerProvider;

  private final a_2<TopTaskTracker> mTopTaskTrackerProvider;

  private final a_2<QSProxy> mQSProxyProvider;

  /**
   * The parameter order is the contract shared with create(). Both lists must stay the same length
   * and in the same order, since create() forwards its arguments by position.
   */
  public Dependency_Factory(a_2<DumpManager> mDumpManagerProvider,
      a_2<BroadcastDispatcher> mBroadcastDispatcherProvider,
      a_2<CarSystemBarController> mCarSystemBarControllerProvider,
      a_2<ConfigurationController> mConfigurationControllerImplProvider,
      a_2<Handler> mTimeTickHandlerProvider, a_2<MetricsLogger> mMetricsLoggerProvider,
      a_2<SysUiFlagContainer> mSysUiStateFlagsContainerProvider,
      a_2<DumpHandler> mDumpHandlerProvider,
      a_2<SmartMediaController> mSmartMediaControllerProvider,
      a_2<FlymeStaticThemeManager> mFlymeStaticThemeManagerProvider,
      a_2<SmartBarController> mSmartBarControllerProvider,
      a_2<CarServiceProvider> mCarServiceProvider, a_2<AppMonitor> mAppMonitorProvider,
      a_2<PrefLauncherController> mPrefLauncherControllerProvider,
      a_2<BarEditorPanelViewController> mBarEditorPanelViewControllerProvider,
      a_2<StatusIconManager> mStatusIconManagerProvider,
      a_2<AutoAccountManager> mAutoAccountManagerProvider,
      a_2<SignalManager> mSignalMangerProvider,
      a_2<StatusAnimManager> mStatusAnimManagerProvider,
      a_2<HeadsUpDataManager> mHeadsUpDataManagerProvider,
      a_2<FlymeAutoNotificationDataManager> mNotificationDataManagerProvider,
      a_2<StatusDialogManager> mStatusDialogManagerProvider,
      a_2<StatusPluginManager> mStatusPluginManagerProvider,
      a_2<UsbController> mUsbControllerProvider,
      a_2<WlanWorkshopModeManager> mWlanWorkshopModeManagerProvider,
      a_2<Beeper> mBeeperProvider,
      a_2<OverviewProxyService> mOverviewProxyServiceProvider,
      a_2<QSLauncherPrefController> mQSLauncherPrefControllerProvider,
      a_2<BarEditorController> mBarEditorControllerProvider,
      a_2<FlymeCommandQueue> mFlymeCommandQueueProvider,
      a_2<DockPropertyManager> mDockPropertyManagerProvider,
      a_2<PermissionController> mPermissionControllerProvider,
      a_2<GuideHandlerController> mGuideHandlerControllerProvider,
      a_2<TopTaskTracker> mTopTaskTrackerProvider, a_2<QSProxy> mQSProxyProvider) {
    // Each argument is stored exactly as passed, with no null check. Nothing is read from the
    // providers here, so a bad argument surfaces only when get() first runs.
    this.mDumpManagerProvider = mDumpManagerProvider;
    this.mBroadcastDispatcherProvider = mBroadcastDispatcherProvider;
    this.mCarSystemBarControllerProvider = mCarSystemBarControllerProvider;
    this.mConfigurationControllerImplProvider = mConfigurationControllerImplProvider;
    this.mTimeTickHandlerProvider = mTimeTickHandlerProvider;
    this.mMetricsLoggerProvider = mMetricsLoggerProvider;
    this.mSysUiStateFlagsContainerProvider = mSysUiStateFlagsContainerProvider;
    this.mDumpHandlerProvider = mDumpHandlerProvider;
    this.mSmartMediaControllerProvider = mSmartMediaControllerProvider;
    this.mFlymeStaticThemeManagerProvider = mFlymeStaticThemeManagerProvider;
    this.mSmartBarControllerProvider = mSmartBarControllerProvider;
    this.mCarServiceProvider = mCarServiceProvider;
    this.mAppMonitorProvider = mAppMonitorProvider;
    this.mPrefLauncherControllerProvider = mPrefLauncherControllerProvider;
    this.mBarEditorPanelViewControllerProvider = mBarEditorPanelViewControllerProvider;
    this.mStatusIconManagerProvider = mStatusIconManagerProvider;
    this.mAutoAccountManagerProvider = mAutoAccountManagerProvider;
    this.mSignalMangerProvider = mSignalMangerProvider;
    this.mStatusAnimManagerProvider = mStatusAnimManagerProvider;
    this.mHeadsUpDataManagerProvider = mHeadsUpDataManagerProvider;
    this.mNotificationDataManagerProvider = mNotificationDataManagerProvider;
    this.mStatusDialogManagerProvider = mStatusDialogManagerProvider;
    this.mStatusPluginManagerProvider = mStatusPluginManagerProvider;
    this.mUsbControllerProvider = mUsbControllerProvider;
    this.mWlanWorkshopModeManagerProvider = mWlanWorkshopModeManagerProvider;
    this.mBeeperProvider = mBeeperProvider;
    this.mOverviewProxyServiceProvider = mOverviewProxyServiceProvider;
    this.mQSLauncherPrefControllerProvider = mQSLauncherPrefControllerProvider;
    this.mBarEditorControllerProvider = mBarEditorControllerProvider;
    this.mFlymeCommandQueueProvider = mFlymeCommandQueueProvider;
    this.mDockPropertyManagerProvider = mDockPropertyManagerProvider;
    this.mPermissionControllerProvider = mPermissionControllerProvider;
    this.mGuideHandlerControllerProvider = mGuideHandlerControllerProvider;
    this.mTopTaskTrackerProvider = mTopTaskTrackerProvider;
    this.mQSProxyProvider = mQSProxyProvider;
  }

  /**
   * Every call builds a new Dependency through newInstance(). Two calls never return the same
   * object, so anything that must be shared has to be cached by the caller.
   */
  @Override
  public Dependency get() {
    Dependency instance = newInstance();
    // The injections run in the same order as the constructor parameters. If any one of them
    // throws, the exception leaves get() and the half-filled instance is dropped without being
    // returned.
    Dependency_MembersInjector.injectMDumpManager(instance, b_2.a(mDumpManagerProvider));
    Dependency_MembersInjector.injectMBroadcastDispatcher(instance, b_2.a(mBroadcastDispatcherProvider));
    Dependency_MembersInjector.injectMCarSystemBarController(instance, b_2.a(mCarSystemBarControllerProvider));
    Dependency_MembersInjector.injectMConfigurationControllerImpl(instance, b_2.a(mConfigurationControllerImplProvider));
    Dependency_MembersInjector.injectMTimeTickHandler(instance, b_2.a(mTimeTickHandlerProvider));
    Dependency_MembersInjector.injectMMetricsLogger(instance, b_2.a(mMetricsLoggerProvider));
    Dependency_MembersInjector.injectMSysUiStateFlagsContainer(instance, b_2.a(mSysUiStateFlagsContainerProvider));
    Dependency_MembersInjector.injectMDumpHandler(instance, b_2.a(mDumpHandlerProvider));
    Dependency_MembersInjector.injectMSmartMediaController(instance, b_2.a(mSmartMediaControllerProvider));
    Dependency_MembersInjector.injectMFlymeStaticThemeManager(instance, b_2.a(mFlymeStaticThemeManagerProvider));
    Dependency_MembersInjector.injectMSmartBarController(instance, b_2.a(mSmartBarControllerProvider));
    Dependency_MembersInjector.injectMCarServiceProvider(instance, b_2.a(mCarServiceProvider));
    Dependency_MembersInjector.injectMAppMonitor(instance, b_2.a(mAppMonitorProvider));
    Dependency_MembersInjector.injectMPrefLauncherController(instance, b_2.a(mPrefLauncherControllerProvider));
    Dependency_MembersInjector.injectMBarEditorPanelViewController(instance, b_2.a(mBarEditorPanelViewControllerProvider));
    Dependency_MembersInjector.injectMStatusIconManager(instance, b_2.a(mStatusIconManagerProvider));
    Dependency_MembersInjector.injectMAutoAccountManager(instance, b_2.a(mAutoAccountManagerProvider));
    // The field and injector names both spell it "Manger". This line only works as long as the
    // names in Dependency_MembersInjector still match.
    Dependency_MembersInjector.injectMSignalManger(instance, b_2.a(mSignalMangerProvider));
    Dependency_MembersInjector.injectMStatusAnimManager(instance, b_2.a(mStatusAnimManagerProvider));
    Dependency_MembersInjector.injectMHeadsUpDataManager(instance, b_2.a(mHeadsUpDataManagerProvider));
    Dependency_MembersInjector.injectMNotificationDataManager(instance, b_2.a(mNotificationDataManagerProvider));
    Dependency_MembersInjector.injectMStatusDialogManager(instance, b_2.a(mStatusDialogManagerProvider));
    Dependency_MembersInjector.injectMStatusPluginManager(instance, b_2.a(mStatusPluginManagerProvider));
    Dependency_MembersInjector.injectMUsbController(instance, b_2.a(mUsbControllerProvider));
    Dependency_MembersInjector.injectMWlanWorkshopModeManager(instance, b_2.a(mWlanWorkshopModeManagerProvider));
    Dependency_MembersInjector.injectMBeeper(instance, b_2.a(mBeeperProvider));
    Dependency_MembersInjector.injectMOverviewProxyService(instance, b_2.a(mOverviewProxyServiceProvider));
    Dependency_MembersInjector.injectMQSLauncherPrefController(instance, b_2.a(mQSLauncherPrefControllerProvider));
    Dependency_MembersInjector.injectMBarEditorController(instance, b_2.a(mBarEditorControllerProvider));
    Dependency_MembersInjector.injectMFlymeCommandQueue(instance, b_2.a(mFlymeCommandQueueProvider));
    Dependency_MembersInjector.injectMDockPropertyManager(instance, b_2.a(mDockPropertyManagerProvider));
    Dependency_MembersInjector.injectMPermissionController(instance, b_2.a(mPermissionControllerProvider));
    Dependency_MembersInjector.injectMGuideHandlerController(instance, b_2.a(mGuideHandlerControllerProvider));
    Dependency_MembersInjector.injectMTopTaskTracker(instance, b_2.a(mTopTaskTrackerProvider));
    // This is the last of the 35 injections. A new member added after QSProxy belongs below this
    // line and above the return.
    Dependency_MembersInjector.injectMQSProxy(instance, b_2.a(mQSProxyProvider));
    // The object is returned only once every line above has run without throwing. Callers
    // therefore never see an instance with some members set and others missing.
    return instance;
  }

  /**
   * This is a static counterpart of the constructor with the same 35 parameters in the same order.
   * It adds nothing beyond forwarding them, so the two signatures must change together.
   */
  public static Dependency_Factory create(a_2<DumpManager> mDumpManagerProvider,
      a_2<BroadcastDispatcher> mBroadcastDispatcherProvider,
      a_2<CarSystemBarController> mCarSystemBarControllerProvider,
      a_2<ConfigurationController> mConfigurationControllerImplProvider,
      a_2<Handler> mTimeTickHandlerProvider, a_2<MetricsLogger> mMetricsLoggerProvider,
      a_2<SysUiFlagContainer> mSysUiStateFlagsContainerProvider,
      a_2<DumpHandler> mDumpHandlerProvider,
      a_2<SmartMediaController> mSmartMediaControllerProvider,
      a_2<FlymeStaticThemeManager> mFlymeStaticThemeManagerProvider,
      a_2<SmartBarController> mSmartBarControllerProvider,
      a_2<CarServiceProvider> mCarServiceProvider, a_2<AppMonitor> mAppMonitorProvider,
      a_2<PrefLauncherController> mPrefLauncherControllerProvider,
      a_2<BarEditorPanelViewController> mBarEditorPanelViewControllerProvider,
      a_2<StatusIconManager> mStatusIconManagerProvider,
      a_2<AutoAccountManager> mAutoAccountManagerProvider,
      a_2<SignalManager> mSignalMangerProvider,
      a_2<StatusAnimManager> mStatusAnimManagerProvider,
      a_2<HeadsUpDataManager> mHeadsUpDataManagerProvider,
      a_2<FlymeAutoNotificationDataManager> mNotificationDataManagerProvider,
      a_2<StatusDialogManager> mStatusDialogManagerProvider,
      a_2<StatusPluginManager> mStatusPluginManagerProvider,
      a_2<UsbController> mUsbControllerProvider,
      a_2<WlanWorkshopModeManager> mWlanWorkshopModeManagerProvider,
      a_2<Beeper> mBeeperProvider,
      a_2<OverviewProxyService> mOverviewProxyServiceProvider,
      a_2<QSLauncherPrefController> mQSLauncherPrefControllerProvider,
      a_2<BarEditorController> mBarEditorControllerProvider,
      a_2<FlymeCommandQueue> mFlymeCommandQueueProvider,
      a_2<DockPropertyManager> mDockPropertyManagerProvider,
      a_2<PermissionController> mPermissionControllerProvider,
      a_2<GuideHandlerController> mGuideHandlerControllerProvider,
      a_2<TopTaskTracker> mTopTaskTrackerProvider, a_2<QSProxy> mQSProxyProvider) {
    // Arguments are passed strictly by position. Their generic types keep two different providers
    // from being swapped here without a compile error.
    return new Dependency_Factory(mDumpManagerProvider, mBroadcastDispatcherProvider, mCarSystemBarControllerProvider, mConfigurationControllerImplProvider, mTimeTickHandlerProvider, mMetricsLoggerProvider, mSysUiStateFlagsContainerProvider, mDumpHandlerProvider, mSmartMediaControllerProvider, mFlymeStaticThemeManagerProvider, mSmartBarControllerProvider, mCarServiceProvider, mAppMonitorProvider, mPrefLauncherControllerProvider, mBarEditorPanelViewControllerProvider, mStatusIconManagerProvider, mAutoAccountManagerProvider, mSignalMangerProvider, mStatusAnimManagerProvider, mHeadsUpDataManagerProvider, mNotificationDataManagerProvider, mStatusDialogManagerProvider, mStatusPluginManagerProvider, mUsbControllerProvider, mWlanWorkshopModeManagerProvider, mBeeperProvider, mOverviewProxyServiceProvider, mQSLauncherPrefControllerProvider, mBarEditorControllerProvider, mFlymeCommandQueueProvider, mDockPropertyManagerProvider, mPermissionControllerProvider, mGuideHandlerControllerProvider, mTopTaskTrackerProvider, mQSProxyProvider);
  }

  /**
   * The instance returned here comes from the no-argument constructor alone. None of the
   * injections made in get() are applied, so code calling this directly has to set every member
   * itself.
   */
  public static Dependency newInstance() {
    return new Dependency();
  }
}
