/*
 * A lookup table with two maps. start fills mProviders from each class to a creator built around
 * its injected Lazy field. The first getDependency for a class calls that creator and caches the
 * object in mDependencies, and later calls return the cached object. The required order is field
 * injection, then start, then setInstance; get works only after all three.
 */
package com.alnovia.auto.systemuiplugin;

import android.os.Handler;
import android.util.ArrayMap;

import app.dispatcher.BroadcastDispatcher;
import app.dock.DockPropertyManager;
import app.dump.DumpHandler;
import app.dump.DumpManager;
import app.state.SysUiFlagContainer;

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

/**
 * The plug-in's service locator, in the manner of SystemUI's Dependency. The DI component fills
 * the Lazy fields (Dependency_MembersInjector); SystemUIFactory calls start() and publishes the
 * instance, after which any class reaches a singleton through the static get(Class).
 */
public class Dependency {
  /**
   * Null until setInstance runs, and get throws IllegalStateException while it is null.
   */
  private static Dependency sDependency;

  /**
   * Built objects keyed by the exact Class requested. It is touched only inside the synchronized
   * getDependency.
   */
  private final ArrayMap<Object, Object> mDependencies = new ArrayMap<>();

  /**
   * Each class maps to its creator. It is filled by start and read only on a cache miss.
   */
  private final ArrayMap<Object, LazyDependencyCreator> mProviders = new ArrayMap<>();

  /**
   * start copies each field's current value into its creator, so a field assigned after start is
   * not seen by get.
   */
  Lazy<DumpManager> mDumpManager;
  Lazy<BroadcastDispatcher> mBroadcastDispatcher;
  Lazy<CarSystemBarController> mCarSystemBarController;
  Lazy<ConfigurationController> mConfigurationControllerImpl;
  /**
   * Registered under Handler.class in start, so get(Handler.class) returns this handler.
   */
  Lazy<Handler> mTimeTickHandler;
  Lazy<MetricsLogger> mMetricsLogger;
  Lazy<SysUiFlagContainer> mSysUiStateFlagsContainer;
  Lazy<DumpHandler> mDumpHandler;
  Lazy<SmartMediaController> mSmartMediaController;
  Lazy<FlymeStaticThemeManager> mFlymeStaticThemeManager;
  Lazy<SmartBarController> mSmartBarController;
  Lazy<CarServiceProvider> mCarServiceProvider;
  Lazy<AppMonitor> mAppMonitor;
  Lazy<PrefLauncherController> mPrefLauncherController;
  Lazy<BarEditorPanelViewController> mBarEditorPanelViewController;
  Lazy<StatusIconManager> mStatusIconManager;
  Lazy<AutoAccountManager> mAutoAccountManager;
  Lazy<SignalManager> mSignalManger;
  Lazy<StatusAnimManager> mStatusAnimManager;
  Lazy<HeadsUpDataManager> mHeadsUpDataManager;
  Lazy<FlymeAutoNotificationDataManager> mNotificationDataManager;
  Lazy<StatusDialogManager> mStatusDialogManager;
  Lazy<StatusPluginManager> mStatusPluginManager;
  Lazy<UsbController> mUsbController;
  Lazy<WlanWorkshopModeManager> mWlanWorkshopModeManager;
  Lazy<Beeper> mBeeper;
  Lazy<OverviewProxyService> mOverviewProxyService;
  Lazy<QSLauncherPrefController> mQSLauncherPrefController;
  Lazy<BarEditorController> mBarEditorController;
  Lazy<FlymeCommandQueue> mFlymeCommandQueue;
  Lazy<DockPropertyManager> mDockPropertyManager;
  Lazy<PermissionController> mPermissionController;
  Lazy<GuideHandlerController> mGuideHandlerController;
  Lazy<TopTaskTracker> mTopTaskTracker;
  Lazy<QSProxy> mQSProxy;

  public Dependency() {
  }

  /** Maps every class to the creator of its Lazy field; nothing is built yet. */
  public void start() {
    // i gives each creator the next index, from 0 for DumpManager up to 34 for QSProxy. Moving a
    // line shifts the index of every line after it.
    int i = 0;
    mProviders.put(DumpManager.class, new ProviderLazyCreator(mDumpManager, i++));
    mProviders.put(BroadcastDispatcher.class, new ProviderLazyCreator(mBroadcastDispatcher, i++));
    mProviders.put(CarSystemBarController.class, new ProviderLazyCreator(mCarSystemBarController, i++));
    mProviders.put(ConfigurationController.class, new ProviderLazyCreator(mConfigurationControllerImpl, i++));
    mProviders.put(Handler.class, new ProviderLazyCreator(mTimeTickHandler, i++));
    mProviders.put(MetricsLogger.class, new ProviderLazyCreator(mMetricsLogger, i++));
    mProviders.put(SysUiFlagContainer.class, new ProviderLazyCreator(mSysUiStateFlagsContainer, i++));
    mProviders.put(DumpHandler.class, new ProviderLazyCreator(mDumpHandler, i++));
    mProviders.put(SmartMediaController.class, new ProviderLazyCreator(mSmartMediaController, i++));
    mProviders.put(FlymeStaticThemeManager.class, new ProviderLazyCreator(mFlymeStaticThemeManager, i++));
    mProviders.put(SmartBarController.class, new ProviderLazyCreator(mSmartBarController, i++));
    mProviders.put(CarServiceProvider.class, new ProviderLazyCreator(mCarServiceProvider, i++));
    mProviders.put(AppMonitor.class, new ProviderLazyCreator(mAppMonitor, i++));
    mProviders.put(PrefLauncherController.class, new ProviderLazyCreator(mPrefLauncherController, i++));
    mProviders.put(BarEditorPanelViewController.class, new ProviderLazyCreator(mBarEditorPanelViewController, i++));
    mProviders.put(StatusIconManager.class, new ProviderLazyCreator(mStatusIconManager, i++));
    mProviders.put(AutoAccountManager.class, new ProviderLazyCreator(mAutoAccountManager, i++));
    mProviders.put(SignalManager.class, new ProviderLazyCreator(mSignalManger, i++));
    mProviders.put(StatusAnimManager.class, new ProviderLazyCreator(mStatusAnimManager, i++));
    mProviders.put(HeadsUpDataManager.class, new ProviderLazyCreator(mHeadsUpDataManager, i++));
    mProviders.put(FlymeAutoNotificationDataManager.class, new ProviderLazyCreator(mNotificationDataManager, i++));
    mProviders.put(StatusDialogManager.class, new ProviderLazyCreator(mStatusDialogManager, i++));
    mProviders.put(StatusPluginManager.class, new ProviderLazyCreator(mStatusPluginManager, i++));
    mProviders.put(UsbController.class, new ProviderLazyCreator(mUsbController, i++));
    mProviders.put(WlanWorkshopModeManager.class, new ProviderLazyCreator(mWlanWorkshopModeManager, i++));
    mProviders.put(Beeper.class, new ProviderLazyCreator(mBeeper, i++));
    mProviders.put(OverviewProxyService.class, new ProviderLazyCreator(mOverviewProxyService, i++));
    mProviders.put(QSLauncherPrefController.class, new ProviderLazyCreator(mQSLauncherPrefController, i++));
    mProviders.put(BarEditorController.class, new ProviderLazyCreator(mBarEditorController, i++));
    mProviders.put(FlymeCommandQueue.class, new ProviderLazyCreator(mFlymeCommandQueue, i++));
    mProviders.put(DockPropertyManager.class, new ProviderLazyCreator(mDockPropertyManager, i++));
    mProviders.put(PermissionController.class, new ProviderLazyCreator(mPermissionController, i++));
    mProviders.put(GuideHandlerController.class, new ProviderLazyCreator(mGuideHandlerController, i++));
    mProviders.put(TopTaskTracker.class, new ProviderLazyCreator(mTopTaskTracker, i++));
    mProviders.put(QSProxy.class, new ProviderLazyCreator(mQSProxy, i++));
  }

  /** Publishes the started instance behind get(Class). Called by SystemUIFactory. */
  public static void setInstance(Dependency dependency) {
    // This is a plain static write with no check. Publishing before start leaves mProviders empty,
    // so every get then fails with "0 providers known".
    sDependency = dependency;
  }

  /**
   * The first call for a class builds it, and later calls return the same object.
   */
  public static <T> T get(Class<T> cls) {
    if (sDependency == null) {
      throw new IllegalStateException("Dependency.get(" + cls.getName() + ") before SystemUIFactory.init");
    }
    return sDependency.getDependency(cls);
  }

  @SuppressWarnings("unchecked")
  protected final synchronized <T> T getDependency(Class<T> cls) {
    Object dependency = mDependencies.get(cls);
    // ArrayMap.get returns null both for a missing key and for a stored null, so a creator that
    // returned null is called again on the next get.
    if (dependency == null) {
      LazyDependencyCreator creator = mProviders.get(cls);
      if (creator == null) {
        // Classes not registered in start end up here. After start the message reports 35 known
        // providers.
        throw new IllegalArgumentException("Unsupported dependency " + cls
            + ". " + mProviders.size() + " providers known.");
      }
      dependency = creator.createDependency();
      // Keys are exact Class objects, so asking for a subtype or supertype of a registered class
      // finds no creator.
      mDependencies.put(cls, dependency);
    }
    // The cast is unchecked: if a creator returns the wrong type, the failure appears as a
    // ClassCastException at the caller.
    return (T) dependency;
  }

  /**
   * ProviderLazyCreator implements this for every class registered in start.
   */
  public interface LazyDependencyCreator {
    Object createDependency();
  }
}
