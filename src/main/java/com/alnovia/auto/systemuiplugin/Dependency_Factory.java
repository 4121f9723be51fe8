/*
 * Builds Dependency objects for Dagger. The factory keeps one Provider for each of thirty-five
 * collaborators. Each call to get() constructs a new Dependency with its no-argument constructor,
 * then passes one Lazy handle per provider to the inject methods of Dependency_MembersInjector. No
 * collaborator is built while get() runs: each Lazy asks its provider only when first read and
 * keeps the result after that. Providers are fixed when the factory is built, either directly or
 * through create(), and one parameter order runs through the fields, the constructor, create() and
 * get().
 */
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

import app.dump.DumpHandler;
import app.dump.DumpManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import app.dispatcher.BroadcastDispatcher;

import app.state.SysUiFlagContainer;

import app.dock.DockPropertyManager;

import javax.inject.Provider;

import com.android.systemui.car.systembar.CarSystemBarController;

/**
 * Implements Dagger's Factory contract, so code holding the factory calls get() wherever a
 * Dependency is needed. Apart from the final provider fields the class keeps no state, so one
 * factory can answer any number of get() calls. Each answer is a separate object.
 */
public final class Dependency_Factory implements Factory<Dependency> {
  /**
   * Every provider field is final and assigned exactly once, in the constructor. Within this class
   * only get() reads them, and it never calls a provider's get() itself; it only wraps each
   * provider in a Lazy.
   */
  private final Provider<DumpManager> mDumpManagerProvider;

  private final Provider<BroadcastDispatcher> mBroadcastDispatcherProvider;

  private final Provider<CarSystemBarController> mCarSystemBarControllerProvider;

  private final Provider<ConfigurationController> mConfigurationControllerImplProvider;

  /**
   * This is the only field typed with a plain platform class (Handler). Its generic type gives no
   * protection against mix-ups, so if a second Provider<Handler> parameter were ever added, swapping
   * the two would still compile.
   */
  private final Provider<Handler> mTimeTickHandlerProvider;

  private final Provider<MetricsLogger> mMetricsLoggerProvider;

  private final Provider<SysUiFlagContainer> mSysUiStateFlagsContainerProvider;

  private final Provider<DumpHandler> mDumpHandlerProvider;

  private final Provider<SmartMediaController> mSmartMediaControllerProvider;

  private final Provider<FlymeStaticThemeManager> mFlymeStaticThemeManagerProvider;

  private final Provider<SmartBarController> mSmartBarControllerProvider;

  /**
   * Unlike its neighbours, this name lacks the Provider suffix, but it is still a Provider whose
   * get() yields a CarServiceProvider. get() wraps it in a Lazy like every other field.
   */
  private final Provider<CarServiceProvider> mCarServiceProvider;

  private final Provider<AppMonitor> mAppMonitorProvider;

  private final Provider<PrefLauncherController> mPrefLauncherControllerProvider;

  private final Provider<BarEditorPanelViewController> mBarEditorPanelViewControllerProvider;

  private final Provider<StatusIconManager> mStatusIconManagerProvider;

  private final Provider<AutoAccountManager> mAutoAccountManagerProvider;

  private final Provider<SignalManager> mSignalMangerProvider;

  private final Provider<StatusAnimManager> mStatusAnimManagerProvider;

  private final Provider<HeadsUpDataManager> mHeadsUpDataManagerProvider;

  private final Provider<FlymeAutoNotificationDataManager> mNotificationDataManagerProvider;

  private final Provider<StatusDialogManager> mStatusDialogManagerProvider;

  private final Provider<StatusPluginManager> mStatusPluginManagerProvider;

  private final Provider<UsbController> mUsbControllerProvider;

  private final Provider<WlanWorkshopModeManager> mWlanWorkshopModeManagerProvider;

  private final Provider<Beeper> mBeeperProvider;

  private final Provider<OverviewProxyService> mOverviewProxyServiceProvider;

  private final Provider<QSLauncherPrefController> mQSLauncherPrefControllerProvider;

  private final Provider<BarEditorController> mBarEditorControllerProvider;

  private final Provider<FlymeCommandQueue> mFlymeCommandQueueProvider;

  private final Provider<DockPropertyManager> mDockPropertyManagerProvider;

  private final Provider<PermissionController> mPermissionControllerProvider;

  private final Provider<GuideHandlerController> mGuideHandlerControllerProvider;

  private final Provider<TopTaskTracker> mTopTaskTrackerProvider;

  /**
   * Last of the providers. Its place at the end of the constructor and create() parameter lists
   * matches the final argument of the positional call in create().
   */
  private final Provider<QSProxy> mQSProxyProvider;

  /**
   * Stores the providers without calling any of them, so building the factory creates none of the
   * collaborators. Adding, removing or reordering a parameter here means making the same change in
   * create() and in every caller of either one.
   */
  public Dependency_Factory(Provider<DumpManager> mDumpManagerProvider,
      Provider<BroadcastDispatcher> mBroadcastDispatcherProvider,
      Provider<CarSystemBarController> mCarSystemBarControllerProvider,
      Provider<ConfigurationController> mConfigurationControllerImplProvider,
      Provider<Handler> mTimeTickHandlerProvider, Provider<MetricsLogger> mMetricsLoggerProvider,
      Provider<SysUiFlagContainer> mSysUiStateFlagsContainerProvider,
      Provider<DumpHandler> mDumpHandlerProvider,
      Provider<SmartMediaController> mSmartMediaControllerProvider,
      Provider<FlymeStaticThemeManager> mFlymeStaticThemeManagerProvider,
      Provider<SmartBarController> mSmartBarControllerProvider,
      Provider<CarServiceProvider> mCarServiceProvider, Provider<AppMonitor> mAppMonitorProvider,
      Provider<PrefLauncherController> mPrefLauncherControllerProvider,
      Provider<BarEditorPanelViewController> mBarEditorPanelViewControllerProvider,
      Provider<StatusIconManager> mStatusIconManagerProvider,
      Provider<AutoAccountManager> mAutoAccountManagerProvider,
      Provider<SignalManager> mSignalMangerProvider,
      Provider<StatusAnimManager> mStatusAnimManagerProvider,
      Provider<HeadsUpDataManager> mHeadsUpDataManagerProvider,
      Provider<FlymeAutoNotificationDataManager> mNotificationDataManagerProvider,
      Provider<StatusDialogManager> mStatusDialogManagerProvider,
      Provider<StatusPluginManager> mStatusPluginManagerProvider,
      Provider<UsbController> mUsbControllerProvider,
      Provider<WlanWorkshopModeManager> mWlanWorkshopModeManagerProvider,
      Provider<Beeper> mBeeperProvider,
      Provider<OverviewProxyService> mOverviewProxyServiceProvider,
      Provider<QSLauncherPrefController> mQSLauncherPrefControllerProvider,
      Provider<BarEditorController> mBarEditorControllerProvider,
      Provider<FlymeCommandQueue> mFlymeCommandQueueProvider,
      Provider<DockPropertyManager> mDockPropertyManagerProvider,
      Provider<PermissionController> mPermissionControllerProvider,
      Provider<GuideHandlerController> mGuideHandlerControllerProvider,
      Provider<TopTaskTracker> mTopTaskTrackerProvider, Provider<QSProxy> mQSProxyProvider) {
    // Plain field copies with no checks: whatever value is passed, null included, is stored as
    // given.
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
   * Returns a new Dependency on every call rather than a cached one. Two calls give two objects,
   * each with its own set of Lazy handles. Whether those handles end up sharing one collaborator
   * object depends on how each provider is scoped, not on this factory.
   */
  @Override
  public Dependency get() {
    // Construction has to come first because the inject calls below need an existing object to
    // write into. The object is not returned until all thirty-five calls are done, so the caller
    // of get() never holds it partly filled.
    Dependency instance = newInstance();
    // DoubleCheck.lazy turns the provider into a Lazy that calls provider.get() at most once, on
    // its own first get(), and hands back the cached value after that. Double-checked locking
    // makes concurrent first reads still yield a single value. Example: if Dependency reads the
    // DumpManager Lazy three times, the DumpManager provider is asked once and the same object
    // comes back all three times.
    Dependency_MembersInjector.injectMDumpManager(instance, DoubleCheck.lazy(mDumpManagerProvider));
    // DoubleCheck.lazy does not call the provider it wraps, so nothing is constructed during this
    // sequence of inject calls. Their order therefore sets no order of construction. Each
    // collaborator is built at the moment its Lazy is first read, on whatever thread does that
    // read.
    Dependency_MembersInjector.injectMBroadcastDispatcher(instance, DoubleCheck.lazy(mBroadcastDispatcherProvider));
    Dependency_MembersInjector.injectMCarSystemBarController(instance, DoubleCheck.lazy(mCarSystemBarControllerProvider));
    Dependency_MembersInjector.injectMConfigurationControllerImpl(instance, DoubleCheck.lazy(mConfigurationControllerImplProvider));
    // The time-tick Handler is deferred like the rest: no Handler is obtained from its provider
    // until Dependency reads this Lazy. Reading it later returns the same Handler each time from
    // this one Lazy.
    Dependency_MembersInjector.injectMTimeTickHandler(instance, DoubleCheck.lazy(mTimeTickHandlerProvider));
    Dependency_MembersInjector.injectMMetricsLogger(instance, DoubleCheck.lazy(mMetricsLoggerProvider));
    Dependency_MembersInjector.injectMSysUiStateFlagsContainer(instance, DoubleCheck.lazy(mSysUiStateFlagsContainerProvider));
    Dependency_MembersInjector.injectMDumpHandler(instance, DoubleCheck.lazy(mDumpHandlerProvider));
    Dependency_MembersInjector.injectMSmartMediaController(instance, DoubleCheck.lazy(mSmartMediaControllerProvider));
    Dependency_MembersInjector.injectMFlymeStaticThemeManager(instance, DoubleCheck.lazy(mFlymeStaticThemeManagerProvider));
    Dependency_MembersInjector.injectMSmartBarController(instance, DoubleCheck.lazy(mSmartBarControllerProvider));
    Dependency_MembersInjector.injectMCarServiceProvider(instance, DoubleCheck.lazy(mCarServiceProvider));
    Dependency_MembersInjector.injectMAppMonitor(instance, DoubleCheck.lazy(mAppMonitorProvider));
    Dependency_MembersInjector.injectMPrefLauncherController(instance, DoubleCheck.lazy(mPrefLauncherControllerProvider));
    Dependency_MembersInjector.injectMBarEditorPanelViewController(instance, DoubleCheck.lazy(mBarEditorPanelViewControllerProvider));
    // Each inject call pairs one field with the inject method of the same name. Passing the wrong
    // field's Lazy to an inject method would fail to compile unless both fields hold the same
    // type.
    Dependency_MembersInjector.injectMStatusIconManager(instance, DoubleCheck.lazy(mStatusIconManagerProvider));
    Dependency_MembersInjector.injectMAutoAccountManager(instance, DoubleCheck.lazy(mAutoAccountManagerProvider));
    Dependency_MembersInjector.injectMSignalManger(instance, DoubleCheck.lazy(mSignalMangerProvider));
    Dependency_MembersInjector.injectMStatusAnimManager(instance, DoubleCheck.lazy(mStatusAnimManagerProvider));
    Dependency_MembersInjector.injectMHeadsUpDataManager(instance, DoubleCheck.lazy(mHeadsUpDataManagerProvider));
    Dependency_MembersInjector.injectMNotificationDataManager(instance, DoubleCheck.lazy(mNotificationDataManagerProvider));
    Dependency_MembersInjector.injectMStatusDialogManager(instance, DoubleCheck.lazy(mStatusDialogManagerProvider));
    // Each Lazy is created fresh inside this call. A second get() on the factory wraps the same
    // provider again in a new Lazy, so caching happens per Dependency object, not across objects.
    Dependency_MembersInjector.injectMStatusPluginManager(instance, DoubleCheck.lazy(mStatusPluginManagerProvider));
    Dependency_MembersInjector.injectMUsbController(instance, DoubleCheck.lazy(mUsbControllerProvider));
    Dependency_MembersInjector.injectMWlanWorkshopModeManager(instance, DoubleCheck.lazy(mWlanWorkshopModeManagerProvider));
    Dependency_MembersInjector.injectMBeeper(instance, DoubleCheck.lazy(mBeeperProvider));
    Dependency_MembersInjector.injectMOverviewProxyService(instance, DoubleCheck.lazy(mOverviewProxyServiceProvider));
    Dependency_MembersInjector.injectMQSLauncherPrefController(instance, DoubleCheck.lazy(mQSLauncherPrefControllerProvider));
    Dependency_MembersInjector.injectMBarEditorController(instance, DoubleCheck.lazy(mBarEditorControllerProvider));
    Dependency_MembersInjector.injectMFlymeCommandQueue(instance, DoubleCheck.lazy(mFlymeCommandQueueProvider));
    Dependency_MembersInjector.injectMDockPropertyManager(instance, DoubleCheck.lazy(mDockPropertyManagerProvider));
    Dependency_MembersInjector.injectMPermissionController(instance, DoubleCheck.lazy(mPermissionControllerProvider));
    Dependency_MembersInjector.injectMGuideHandlerController(instance, DoubleCheck.lazy(mGuideHandlerControllerProvider));
    Dependency_MembersInjector.injectMTopTaskTracker(instance, DoubleCheck.lazy(mTopTaskTrackerProvider));
    // Last of the thirty-five injections. A new collaborator needs a field, a constructor
    // parameter and assignment, a create() parameter and argument, and a line here; without the
    // line here, Dependency never receives it.
    Dependency_MembersInjector.injectMQSProxy(instance, DoubleCheck.lazy(mQSProxyProvider));
    // Every field injected above now holds a Lazy, and none has been resolved yet. The first read
    // of any of them may therefore run that collaborator's construction at the point of the read,
    // not at the point of get().
    return instance;
  }

  /**
   * Static entry point taking the same parameters as the constructor, in the same order. Every
   * parameter has a distinct type argument, and Provider types of different arguments are not
   * interchangeable. So a misplaced argument in the call below fails to compile instead of quietly
   * wiring one provider into another's slot.
   */
  public static Dependency_Factory create(Provider<DumpManager> mDumpManagerProvider,
      Provider<BroadcastDispatcher> mBroadcastDispatcherProvider,
      Provider<CarSystemBarController> mCarSystemBarControllerProvider,
      Provider<ConfigurationController> mConfigurationControllerImplProvider,
      Provider<Handler> mTimeTickHandlerProvider, Provider<MetricsLogger> mMetricsLoggerProvider,
      Provider<SysUiFlagContainer> mSysUiStateFlagsContainerProvider,
      Provider<DumpHandler> mDumpHandlerProvider,
      Provider<SmartMediaController> mSmartMediaControllerProvider,
      Provider<FlymeStaticThemeManager> mFlymeStaticThemeManagerProvider,
      Provider<SmartBarController> mSmartBarControllerProvider,
      Provider<CarServiceProvider> mCarServiceProvider, Provider<AppMonitor> mAppMonitorProvider,
      Provider<PrefLauncherController> mPrefLauncherControllerProvider,
      Provider<BarEditorPanelViewController> mBarEditorPanelViewControllerProvider,
      Provider<StatusIconManager> mStatusIconManagerProvider,
      Provider<AutoAccountManager> mAutoAccountManagerProvider,
      Provider<SignalManager> mSignalMangerProvider,
      Provider<StatusAnimManager> mStatusAnimManagerProvider,
      Provider<HeadsUpDataManager> mHeadsUpDataManagerProvider,
      Provider<FlymeAutoNotificationDataManager> mNotificationDataManagerProvider,
      Provider<StatusDialogManager> mStatusDialogManagerProvider,
      Provider<StatusPluginManager> mStatusPluginManagerProvider,
      Provider<UsbController> mUsbControllerProvider,
      Provider<WlanWorkshopModeManager> mWlanWorkshopModeManagerProvider,
      Provider<Beeper> mBeeperProvider,
      Provider<OverviewProxyService> mOverviewProxyServiceProvider,
      Provider<QSLauncherPrefController> mQSLauncherPrefControllerProvider,
      Provider<BarEditorController> mBarEditorControllerProvider,
      Provider<FlymeCommandQueue> mFlymeCommandQueueProvider,
      Provider<DockPropertyManager> mDockPropertyManagerProvider,
      Provider<PermissionController> mPermissionControllerProvider,
      Provider<GuideHandlerController> mGuideHandlerControllerProvider,
      Provider<TopTaskTracker> mTopTaskTrackerProvider, Provider<QSProxy> mQSProxyProvider) {
    // Builds a new factory on each call, with nothing cached at this level. Callers that want one
    // shared factory have to keep the returned object themselves; calling create() twice gives two
    // independent factories over the same providers.
    return new Dependency_Factory(mDumpManagerProvider, mBroadcastDispatcherProvider, mCarSystemBarControllerProvider, mConfigurationControllerImplProvider, mTimeTickHandlerProvider, mMetricsLoggerProvider, mSysUiStateFlagsContainerProvider, mDumpHandlerProvider, mSmartMediaControllerProvider, mFlymeStaticThemeManagerProvider, mSmartBarControllerProvider, mCarServiceProvider, mAppMonitorProvider, mPrefLauncherControllerProvider, mBarEditorPanelViewControllerProvider, mStatusIconManagerProvider, mAutoAccountManagerProvider, mSignalMangerProvider, mStatusAnimManagerProvider, mHeadsUpDataManagerProvider, mNotificationDataManagerProvider, mStatusDialogManagerProvider, mStatusPluginManagerProvider, mUsbControllerProvider, mWlanWorkshopModeManagerProvider, mBeeperProvider, mOverviewProxyServiceProvider, mQSLauncherPrefControllerProvider, mBarEditorControllerProvider, mFlymeCommandQueueProvider, mDockPropertyManagerProvider, mPermissionControllerProvider, mGuideHandlerControllerProvider, mTopTaskTrackerProvider, mQSProxyProvider);
  }

  /**
   * Returns a Dependency made only with its no-argument constructor, with no injection. get() uses
   * it as its first step. A caller that uses it alone gets an object in which this factory has set
   * none of the collaborator fields.
   */
  public static Dependency newInstance() {
    return new Dependency();
  }
}
