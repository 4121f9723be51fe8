/*
 * Fills the Lazy fields of an existing Dependency object from a fixed set of 35 providers, so that
 * none of the controllers and managers behind them is built until Dependency asks for one. The
 * constructor, reached directly or through create, captures one Provider per field. injectMembers
 * then wraps each provider with DoubleCheck.lazy and passes the wrapper to a matching static
 * setter, which writes it straight into the Dependency field of the same name. The provider fields
 * are final and set once, and they are the only state kept between calls. The injector must be
 * built with all providers before injectMembers runs, and Dependency code that calls get() on one
 * of these fields depends on that injection having happened first.
 */
package com.alnovia.auto.systemuiplugin;

import android.os.Handler;

import app.dispatcher.BroadcastDispatcher;

import com.android.internal.logging.MetricsLogger;
import com.android.systemui.car.CarServiceProvider;
import com.android.systemui.car.ConfigurationController;
import com.android.systemui.car.systembar.CarSystemBarController;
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

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import app.dock.DockPropertyManager;

import app.dump.DumpHandler;
import app.dump.DumpManager;

import javax.inject.Provider;

import app.state.SysUiFlagContainer;

/**
 * Implements Dagger's MembersInjector contract for Dependency: it never constructs Dependency
 * itself but takes an instance that already exists and assigns its fields. The static setters
 * write fields such as instance.mBeeper directly, so those Dependency fields must stay visible
 * from this package and be typed as Lazy of the matching class. Renaming one of them or making it
 * private breaks the matching setter at compile time.
 */
public final class Dependency_MembersInjector implements MembersInjector<Dependency> {
  /**
   * Each Provider field is read only inside injectMembers, where it is wrapped rather than called,
   * so holding it here never creates the DumpManager or any of the other objects.
   */
  private final Provider<DumpManager> mDumpManagerProvider;

  private final Provider<BroadcastDispatcher> mBroadcastDispatcherProvider;

  private final Provider<CarSystemBarController> mCarSystemBarControllerProvider;

  private final Provider<ConfigurationController> mConfigurationControllerImplProvider;

  /**
   * Typed only as Handler, so this slot accepts any Handler binding. The compiler cannot tell it
   * apart from another Handler, and which Handler arrives depends entirely on what the builder of
   * this injector passes in.
   */
  private final Provider<Handler> mTimeTickHandlerProvider;

  private final Provider<MetricsLogger> mMetricsLoggerProvider;

  private final Provider<SysUiFlagContainer> mSysUiStateFlagsContainerProvider;

  private final Provider<DumpHandler> mDumpHandlerProvider;

  private final Provider<SmartMediaController> mSmartMediaControllerProvider;

  private final Provider<FlymeStaticThemeManager> mFlymeStaticThemeManagerProvider;

  private final Provider<SmartBarController> mSmartBarControllerProvider;

  /**
   * This field is a Provider of a CarServiceProvider, although unlike its neighbours its name has
   * no trailing Provider. The constructor, create and injectMembers all use it under that name.
   */
  private final Provider<CarServiceProvider> mCarServiceProvider;

  private final Provider<AppMonitor> mAppMonitorProvider;

  private final Provider<PrefLauncherController> mPrefLauncherControllerProvider;

  private final Provider<BarEditorPanelViewController> mBarEditorPanelViewControllerProvider;

  private final Provider<StatusIconManager> mStatusIconManagerProvider;

  private final Provider<AutoAccountManager> mAutoAccountManagerProvider;

  /**
   * The spelling mSignalManger is shared by this field, the setter injectMSignalManger and the
   * Dependency field it writes, so a rename has to change all three together.
   */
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
   * Last of the 35 provider fields. The declaration order here is also the parameter order of the
   * constructor and of create, and the order in which injectMembers assigns the fields.
   */
  private final Provider<QSProxy> mQSProxyProvider;

  /**
   * Takes one provider per Dependency field in a fixed order. Every parameter has a different
   * Provider type argument, so two arguments passed in swapped positions fail to compile rather
   * than wiring the wrong object. A null provider, however, passes through here without any check.
   */
  public Dependency_MembersInjector(Provider<DumpManager> mDumpManagerProvider,
      Provider<BroadcastDispatcher> mBroadcastDispatcherProvider,
      Provider<CarSystemBarController> mCarSystemBarControllerProvider,
      Provider<ConfigurationController> mConfigurationControllerImplProvider,
      Provider<Handler> mTimeTickHandlerProvider,
      Provider<MetricsLogger> mMetricsLoggerProvider,
      Provider<SysUiFlagContainer> mSysUiStateFlagsContainerProvider,
      Provider<DumpHandler> mDumpHandlerProvider,
      Provider<SmartMediaController> mSmartMediaControllerProvider,
      Provider<FlymeStaticThemeManager> mFlymeStaticThemeManagerProvider,
      Provider<SmartBarController> mSmartBarControllerProvider,
      Provider<CarServiceProvider> mCarServiceProvider,
      Provider<AppMonitor> mAppMonitorProvider,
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
      Provider<TopTaskTracker> mTopTaskTrackerProvider,
      Provider<QSProxy> mQSProxyProvider) {
    // Only stores references. No provider's get() runs during construction, so building the
    // injector is cheap and cannot fail because one of the dependencies is costly or broken to
    // create.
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
   * Static factory that returns the injector as the MembersInjector interface, so callers hold
   * only the interface and not this concrete class. It adds no checks beyond those of the
   * constructor.
   */
  public static MembersInjector<Dependency> create(
      Provider<DumpManager> mDumpManagerProvider,
      Provider<BroadcastDispatcher> mBroadcastDispatcherProvider,
      Provider<CarSystemBarController> mCarSystemBarControllerProvider,
      Provider<ConfigurationController> mConfigurationControllerImplProvider,
      Provider<Handler> mTimeTickHandlerProvider,
      Provider<MetricsLogger> mMetricsLoggerProvider,
      Provider<SysUiFlagContainer> mSysUiStateFlagsContainerProvider,
      Provider<DumpHandler> mDumpHandlerProvider,
      Provider<SmartMediaController> mSmartMediaControllerProvider,
      Provider<FlymeStaticThemeManager> mFlymeStaticThemeManagerProvider,
      Provider<SmartBarController> mSmartBarControllerProvider,
      Provider<CarServiceProvider> mCarServiceProvider,
      Provider<AppMonitor> mAppMonitorProvider,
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
      Provider<TopTaskTracker> mTopTaskTrackerProvider,
      Provider<QSProxy> mQSProxyProvider) {
    // Arguments are passed on in exactly the order of the parameter list. Adding a dependency
    // means touching the fields, the constructor, both parameter lists, this call, a new setter
    // and injectMembers.
    return new Dependency_MembersInjector(mDumpManagerProvider, mBroadcastDispatcherProvider, mCarSystemBarControllerProvider, mConfigurationControllerImplProvider, mTimeTickHandlerProvider, mMetricsLoggerProvider, mSysUiStateFlagsContainerProvider, mDumpHandlerProvider, mSmartMediaControllerProvider, mFlymeStaticThemeManagerProvider, mSmartBarControllerProvider, mCarServiceProvider, mAppMonitorProvider, mPrefLauncherControllerProvider, mBarEditorPanelViewControllerProvider, mStatusIconManagerProvider, mAutoAccountManagerProvider, mSignalMangerProvider, mStatusAnimManagerProvider, mHeadsUpDataManagerProvider, mNotificationDataManagerProvider, mStatusDialogManagerProvider, mStatusPluginManagerProvider, mUsbControllerProvider, mWlanWorkshopModeManagerProvider, mBeeperProvider, mOverviewProxyServiceProvider, mQSLauncherPrefControllerProvider, mBarEditorControllerProvider, mFlymeCommandQueueProvider, mDockPropertyManagerProvider, mPermissionControllerProvider, mGuideHandlerControllerProvider, mTopTaskTrackerProvider, mQSProxyProvider);
  }

  /**
   * Each static setter writes its Lazy argument straight into the field of the same name and
   * replaces any earlier value. A null instance throws NullPointerException on the assignment,
   * while a null Lazy is stored as is and only fails later, when Dependency calls get() on it.
   */
  public static void injectMAppMonitor(Dependency instance,
      Lazy<AppMonitor> mAppMonitor) {
    instance.mAppMonitor = mAppMonitor;
  }

  public static void injectMAutoAccountManager(Dependency instance,
      Lazy<AutoAccountManager> mAutoAccountManager) {
    instance.mAutoAccountManager = mAutoAccountManager;
  }

  public static void injectMBarEditorController(Dependency instance,
      Lazy<BarEditorController> mBarEditorController) {
    instance.mBarEditorController = mBarEditorController;
  }

  public static void injectMBarEditorPanelViewController(Dependency instance,
      Lazy<BarEditorPanelViewController> mBarEditorPanelViewController) {
    instance.mBarEditorPanelViewController = mBarEditorPanelViewController;
  }

  /**
   * A setter like this one is public and static, so it can be called on its own to put a single
   * Lazy into a Dependency, for example one built by hand, without running injectMembers over the
   * other 34 fields.
   */
  public static void injectMBeeper(Dependency instance, Lazy<Beeper> mBeeper) {
    instance.mBeeper = mBeeper;
  }

  public static void injectMBroadcastDispatcher(Dependency instance,
      Lazy<BroadcastDispatcher> mBroadcastDispatcher) {
    instance.mBroadcastDispatcher = mBroadcastDispatcher;
  }

  public static void injectMCarServiceProvider(Dependency instance,
      Lazy<CarServiceProvider> mCarServiceProvider) {
    instance.mCarServiceProvider = mCarServiceProvider;
  }

  public static void injectMCarSystemBarController(Dependency instance,
      Lazy<CarSystemBarController> mCarSystemBarController) {
    instance.mCarSystemBarController = mCarSystemBarController;
  }

  /**
   * The setter suffix ConfigurationControllerImpl follows the Dependency field name, even though
   * the Lazy it carries is typed by ConfigurationController.
   */
  public static void injectMConfigurationControllerImpl(Dependency instance,
      Lazy<ConfigurationController> mConfigurationControllerImpl) {
    instance.mConfigurationControllerImpl = mConfigurationControllerImpl;
  }

  public static void injectMDockPropertyManager(Dependency instance,
      Lazy<DockPropertyManager> mDockPropertyManager) {
    instance.mDockPropertyManager = mDockPropertyManager;
  }

  public static void injectMDumpHandler(Dependency instance, Lazy<DumpHandler> mDumpHandler) {
    instance.mDumpHandler = mDumpHandler;
  }

  public static void injectMDumpManager(Dependency instance,
      Lazy<DumpManager> mDumpManager) {
    instance.mDumpManager = mDumpManager;
  }

  public static void injectMFlymeCommandQueue(Dependency instance,
      Lazy<FlymeCommandQueue> mFlymeCommandQueue) {
    instance.mFlymeCommandQueue = mFlymeCommandQueue;
  }

  public static void injectMFlymeStaticThemeManager(Dependency instance,
      Lazy<FlymeStaticThemeManager> mFlymeStaticThemeManager) {
    instance.mFlymeStaticThemeManager = mFlymeStaticThemeManager;
  }

  public static void injectMGuideHandlerController(Dependency instance,
      Lazy<GuideHandlerController> mGuideHandlerController) {
    instance.mGuideHandlerController = mGuideHandlerController;
  }

  public static void injectMHeadsUpDataManager(Dependency instance,
      Lazy<HeadsUpDataManager> mHeadsUpDataManager) {
    instance.mHeadsUpDataManager = mHeadsUpDataManager;
  }

  public static void injectMMetricsLogger(Dependency instance,
      Lazy<MetricsLogger> mMetricsLogger) {
    instance.mMetricsLogger = mMetricsLogger;
  }

  public static void injectMNotificationDataManager(Dependency instance,
      Lazy<FlymeAutoNotificationDataManager> mNotificationDataManager) {
    instance.mNotificationDataManager = mNotificationDataManager;
  }

  public static void injectMOverviewProxyService(Dependency instance,
      Lazy<OverviewProxyService> mOverviewProxyService) {
    instance.mOverviewProxyService = mOverviewProxyService;
  }

  public static void injectMPermissionController(Dependency instance,
      Lazy<PermissionController> mPermissionController) {
    instance.mPermissionController = mPermissionController;
  }

  public static void injectMPrefLauncherController(Dependency instance,
      Lazy<PrefLauncherController> mPrefLauncherController) {
    instance.mPrefLauncherController = mPrefLauncherController;
  }

  public static void injectMQSLauncherPrefController(Dependency instance,
      Lazy<QSLauncherPrefController> mQSLauncherPrefController) {
    instance.mQSLauncherPrefController = mQSLauncherPrefController;
  }

  public static void injectMQSProxy(Dependency instance, Lazy<QSProxy> mQSProxy) {
    instance.mQSProxy = mQSProxy;
  }

  public static void injectMSignalManger(Dependency instance,
      Lazy<SignalManager> mSignalManger) {
    instance.mSignalManger = mSignalManger;
  }

  public static void injectMSmartBarController(Dependency instance,
      Lazy<SmartBarController> mSmartBarController) {
    instance.mSmartBarController = mSmartBarController;
  }

  public static void injectMSmartMediaController(Dependency instance,
      Lazy<SmartMediaController> mSmartMediaController) {
    instance.mSmartMediaController = mSmartMediaController;
  }

  public static void injectMStatusAnimManager(Dependency instance,
      Lazy<StatusAnimManager> mStatusAnimManager) {
    instance.mStatusAnimManager = mStatusAnimManager;
  }

  public static void injectMStatusDialogManager(Dependency instance,
      Lazy<StatusDialogManager> mStatusDialogManager) {
    instance.mStatusDialogManager = mStatusDialogManager;
  }

  public static void injectMStatusIconManager(Dependency instance,
      Lazy<StatusIconManager> mStatusIconManager) {
    instance.mStatusIconManager = mStatusIconManager;
  }

  public static void injectMStatusPluginManager(Dependency instance,
      Lazy<StatusPluginManager> mStatusPluginManager) {
    instance.mStatusPluginManager = mStatusPluginManager;
  }

  public static void injectMSysUiStateFlagsContainer(Dependency instance,
      Lazy<SysUiFlagContainer> mSysUiStateFlagsContainer) {
    instance.mSysUiStateFlagsContainer = mSysUiStateFlagsContainer;
  }

  /**
   * The Handler is stored like any other dependency. This setter does not post to it or bind it to
   * a thread.
   */
  public static void injectMTimeTickHandler(Dependency instance,
      Lazy<Handler> mTimeTickHandler) {
    instance.mTimeTickHandler = mTimeTickHandler;
  }

  public static void injectMTopTaskTracker(Dependency instance,
      Lazy<TopTaskTracker> mTopTaskTracker) {
    instance.mTopTaskTracker = mTopTaskTracker;
  }

  public static void injectMUsbController(Dependency instance,
      Lazy<UsbController> mUsbController) {
    instance.mUsbController = mUsbController;
  }

  public static void injectMWlanWorkshopModeManager(Dependency instance,
      Lazy<WlanWorkshopModeManager> mWlanWorkshopModeManager) {
    // The setters are ordered alphabetically by name, while injectMembers calls them in field
    // order, so a setter's position in the file has no effect on when it runs.
    instance.mWlanWorkshopModeManager = mWlanWorkshopModeManager;
  }

  /**
   * Called with a Dependency that has already been built, and writes all 35 Lazy fields every time
   * it runs. Running it again on the same instance overwrites each field with the Lazy produced by
   * the new call. The wrappers are built inside each call rather than kept in fields of this
   * injector.
   */
  @Override
  public void injectMembers(Dependency instance) {
    // DoubleCheck.lazy turns each Provider into a Lazy that calls the provider's get() only on its
    // own first get() and returns the cached object afterwards. It locks so that two threads
    // making that first call still cause just one build. For example, if Dependency calls
    // mDumpManager.get() twice, the provider runs once and both calls return the same DumpManager.
    injectMDumpManager(instance, DoubleCheck.lazy(mDumpManagerProvider));
    // The order of these calls has no effect on which objects are built or when, because none of
    // them calls get(). Each object is created later, at the moment Dependency first asks for it,
    // so a costly constructor or a cycle between dependencies shows up at that point and not
    // during injection.
    injectMBroadcastDispatcher(instance, DoubleCheck.lazy(mBroadcastDispatcherProvider));
    injectMCarSystemBarController(instance, DoubleCheck.lazy(mCarSystemBarControllerProvider));
    injectMConfigurationControllerImpl(instance, DoubleCheck.lazy(mConfigurationControllerImplProvider));
    // The Handler slot is wrapped the same way, so the first get() fixes which Handler Dependency
    // sees on every later read through this field.
    injectMTimeTickHandler(instance, DoubleCheck.lazy(mTimeTickHandlerProvider));
    injectMMetricsLogger(instance, DoubleCheck.lazy(mMetricsLoggerProvider));
    // SysUiFlagContainer goes into the field mSysUiStateFlagsContainer, whose name differs from
    // the class name. The setter and the provider field are named after the field.
    injectMSysUiStateFlagsContainer(instance, DoubleCheck.lazy(mSysUiStateFlagsContainerProvider));
    injectMDumpHandler(instance, DoubleCheck.lazy(mDumpHandlerProvider));
    injectMSmartMediaController(instance, DoubleCheck.lazy(mSmartMediaControllerProvider));
    injectMFlymeStaticThemeManager(instance, DoubleCheck.lazy(mFlymeStaticThemeManagerProvider));
    injectMSmartBarController(instance, DoubleCheck.lazy(mSmartBarControllerProvider));
    injectMCarServiceProvider(instance, DoubleCheck.lazy(mCarServiceProvider));
    injectMAppMonitor(instance, DoubleCheck.lazy(mAppMonitorProvider));
    injectMPrefLauncherController(instance, DoubleCheck.lazy(mPrefLauncherControllerProvider));
    injectMBarEditorPanelViewController(instance, DoubleCheck.lazy(mBarEditorPanelViewControllerProvider));
    injectMStatusIconManager(instance, DoubleCheck.lazy(mStatusIconManagerProvider));
    injectMAutoAccountManager(instance, DoubleCheck.lazy(mAutoAccountManagerProvider));
    injectMSignalManger(instance, DoubleCheck.lazy(mSignalMangerProvider));
    injectMStatusAnimManager(instance, DoubleCheck.lazy(mStatusAnimManagerProvider));
    injectMHeadsUpDataManager(instance, DoubleCheck.lazy(mHeadsUpDataManagerProvider));
    // The field mNotificationDataManager receives a Lazy of FlymeAutoNotificationDataManager. As
    // with the other slots, the field name, not the class name, decides which setter and provider
    // field belong to it.
    injectMNotificationDataManager(instance, DoubleCheck.lazy(mNotificationDataManagerProvider));
    injectMStatusDialogManager(instance, DoubleCheck.lazy(mStatusDialogManagerProvider));
    injectMStatusPluginManager(instance, DoubleCheck.lazy(mStatusPluginManagerProvider));
    injectMUsbController(instance, DoubleCheck.lazy(mUsbControllerProvider));
    injectMWlanWorkshopModeManager(instance, DoubleCheck.lazy(mWlanWorkshopModeManagerProvider));
    injectMBeeper(instance, DoubleCheck.lazy(mBeeperProvider));
    injectMOverviewProxyService(instance, DoubleCheck.lazy(mOverviewProxyServiceProvider));
    injectMQSLauncherPrefController(instance, DoubleCheck.lazy(mQSLauncherPrefControllerProvider));
    injectMBarEditorController(instance, DoubleCheck.lazy(mBarEditorControllerProvider));
    injectMFlymeCommandQueue(instance, DoubleCheck.lazy(mFlymeCommandQueueProvider));
    injectMDockPropertyManager(instance, DoubleCheck.lazy(mDockPropertyManagerProvider));
    injectMPermissionController(instance, DoubleCheck.lazy(mPermissionControllerProvider));
    injectMGuideHandlerController(instance, DoubleCheck.lazy(mGuideHandlerControllerProvider));
    injectMTopTaskTracker(instance, DoubleCheck.lazy(mTopTaskTrackerProvider));
    // Last assignment. Once this returns, each of the 35 fields holds a Lazy, but no object behind
    // them has been requested through these wrappers yet.
    injectMQSProxy(instance, DoubleCheck.lazy(mQSProxyProvider));
  }
}
