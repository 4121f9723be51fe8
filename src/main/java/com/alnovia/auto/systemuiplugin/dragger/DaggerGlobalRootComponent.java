package com.alnovia.auto.systemuiplugin.dragger;

import app.climate.StringUtils;
import app.systembar.ButtonRoleRegistry;
import app.systembar.ButtonSelectionStateController;
import app.systembar.CarSystemBarViewFactory;
import app.systembar.ControllerFactory;
import app.systembar.SpeedLimitModel;
import app.systembar.SystemBarProvider;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.UserManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.thread.BackgroundLooperProvider;
import app.thread.ExecutorProvider;
import app.thread.MainLooperProvider;
import app.thread.QsLooperProvider;
import app.thread.TimeTickHandlerProvider;
import app.thread.UserLooperProvider;

import com.android.internal.logging.MetricsLogger;
import com.android.internal.statusbar.IStatusBarService;
import com.android.systemui.car.CarBaseModule;
import com.android.systemui.car.CarDependencyProvider;
import com.android.systemui.car.CarServiceDependencyProvider;
import com.android.systemui.car.CarServiceProvider;
import com.android.systemui.car.ConfigurationController;
import com.android.systemui.car.UserSetupObserver;
import com.android.systemui.car.UserSetupObserverFactory;
import com.android.systemui.car.broadcast.BroadcastDispatcherStartable;
import com.android.systemui.car.settings.CarUserTracker;
import com.android.systemui.car.systembar.CarSystemBarController;
import com.android.systemui.car.window.OverlayViewGlobalStateController;
import com.android.systemui.car.window.OverlayViewMediator;
import com.android.systemui.car.window.SystemUIOverlayWindowController;
import com.android.systemui.car.window.SystemUIOverlayWindowControllerImpl;
import com.android.systemui.car.window.SystemUIOverlayWindowManager;
import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.Dependency_Factory;
import com.alnovia.auto.systemuiplugin.SystemUIPlugin;
import com.alnovia.auto.systemuiplugin.SystemUIPlugin_Factory;
import com.alnovia.auto.systemuiplugin.guide.GuideHandlerController;
import com.alnovia.auto.systemuiplugin.guide.GuideHandlerController_Factory;
import com.alnovia.auto.systemuiplugin.notification.manager.FlymeAutoAppDataManager;
import com.alnovia.auto.systemuiplugin.notification.manager.FlymeAutoAppDataManager_Factory;
import com.alnovia.auto.systemuiplugin.notification.manager.FlymeAutoNotificationDataManager;
import com.alnovia.auto.systemuiplugin.notification.manager.FlymeAutoNotificationDataManager_Factory;
import com.alnovia.auto.systemuiplugin.notification.manager.HeadsUpDataManager;
import com.alnovia.auto.systemuiplugin.notification.manager.HeadsUpDataManager_Factory;
import com.alnovia.auto.systemuiplugin.notification.manager.NotificationSenseManager;
import com.alnovia.auto.systemuiplugin.notification.manager.NotificationSenseManager_Factory;
import com.alnovia.auto.systemuiplugin.notification.sound.Beeper;
import com.alnovia.auto.systemuiplugin.notification.sound.Beeper_Factory;
import com.alnovia.auto.systemuiplugin.qs.QSLauncherPrefController;
import com.alnovia.auto.systemuiplugin.qs.QSLauncherPrefController_Factory;
import com.alnovia.auto.systemuiplugin.qs.QSPanelViewMediator;
import com.alnovia.auto.systemuiplugin.qs.QSPanelViewMediator_Factory;
import com.alnovia.auto.systemuiplugin.qs.QSProxy;
import com.alnovia.auto.systemuiplugin.qs.theme.FlymeStaticThemeManager;
import com.alnovia.auto.systemuiplugin.qs.theme.FlymeStaticThemeManager_Factory;
import com.alnovia.auto.systemuiplugin.qs.tilecontroller.PrefLauncherController;
import com.alnovia.auto.systemuiplugin.qs.tilecontroller.PrefLauncherController_Factory;
import com.alnovia.auto.systemuiplugin.recents.OverviewProxyService;
import com.alnovia.auto.systemuiplugin.recents.OverviewProxyService_Factory;
import com.alnovia.auto.systemuiplugin.status.defaulticon.accounticon.AutoAccountManager;
import com.alnovia.auto.systemuiplugin.status.defaulticon.accounticon.AutoAccountManager_Factory;
import com.alnovia.auto.systemuiplugin.status.defaulticon.permissionicon.FlymeCommandQueue;
import com.alnovia.auto.systemuiplugin.status.defaulticon.permissionicon.PermissionController;
import com.alnovia.auto.systemuiplugin.status.defaulticon.permissionicon.PermissionController_Factory;
import com.alnovia.auto.systemuiplugin.status.defaulticon.signalicon.SignalManager;
import com.alnovia.auto.systemuiplugin.status.defaulticon.signalicon.SignalManager_Factory;
import com.alnovia.auto.systemuiplugin.status.manager.StatusAnimManager;
import com.alnovia.auto.systemuiplugin.status.manager.StatusAnimManager_Factory;
import com.alnovia.auto.systemuiplugin.status.manager.StatusDialogManager;
import com.alnovia.auto.systemuiplugin.status.manager.StatusDialogManager_Factory;
import com.alnovia.auto.systemuiplugin.status.manager.StatusIconManager;
import com.alnovia.auto.systemuiplugin.status.manager.StatusIconManager_Factory;
import com.alnovia.auto.systemuiplugin.status.manager.StatusPluginManager;
import com.alnovia.auto.systemuiplugin.status.manager.StatusPluginManager_Factory;
import com.alnovia.auto.systemuiplugin.systembar.AppMonitor;
import com.alnovia.auto.systemuiplugin.systembar.AppMonitor_Factory;
import com.alnovia.auto.systemuiplugin.systembar.ShortcutAdapter;
import com.alnovia.auto.systemuiplugin.systembar.ShortcutAdapter_Factory;
import com.alnovia.auto.systemuiplugin.systembar.TopTaskTracker;
import com.alnovia.auto.systemuiplugin.systembar.TopTaskTracker_Factory;
import com.alnovia.auto.systemuiplugin.systembar.bareditor.BarEditorController;
import com.alnovia.auto.systemuiplugin.systembar.bareditor.BarEditorController_Factory;
import com.alnovia.auto.systemuiplugin.systembar.bareditor.BarEditorPanelViewController;
import com.alnovia.auto.systemuiplugin.systembar.bareditor.BarEditorPanelViewController_Factory;
import com.alnovia.auto.systemuiplugin.systembar.bareditor.BarEditorPanelViewMediator;
import com.alnovia.auto.systemuiplugin.systembar.bareditor.BarEditorPanelViewMediator_Factory;
import com.alnovia.auto.systemuiplugin.systembar.smartbar.SmartBarController;
import com.alnovia.auto.systemuiplugin.systembar.smartbar.SmartBarController_Factory;
import com.alnovia.auto.systemuiplugin.systembar.smartbar.SmartMediaController;
import com.alnovia.auto.systemuiplugin.systembar.smartbar.SmartMediaController_Factory;
import com.alnovia.auto.systemuiplugin.usb.UsbController;
import com.alnovia.auto.systemuiplugin.usb.UsbController_Factory;
import com.alnovia.auto.systemuiplugin.wake.WakeUpCarExhibit;
import com.alnovia.auto.systemuiplugin.wake.WakeUpCarExhibit_Factory;
import com.alnovia.auto.systemuiplugin.wake.WakeUpController;
import com.alnovia.auto.systemuiplugin.wake.WakeUpController_Factory;
import com.alnovia.auto.systemuiplugin.wlanworkshopmode.WlanWorkshopModeManager;
import com.alnovia.auto.systemuiplugin.wlanworkshopmode.WlanWorkshopModeManager_Factory;
import com.alnovia.plugins.PluginActionManager;
import com.alnovia.plugins.PluginInstance;
import com.alnovia.plugins.PluginManager;
import com.alnovia.plugins.PluginPrefs;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import l7.a_2;

import app.broadcast.LogBufferHolder;

import app.dump.DumpHandler;
import app.dump.DumpHandlerImpl;
import app.dump.DumpManager;
import app.dump.DumpManagerProvider;
import app.dump.LogBufferEulogizer;
import app.dump.LogBufferEulogizerImpl;

import app.dispatcher.BroadcastDispatcher;
import app.dispatcher.BroadcastDispatcherStartableFactory;
import app.dispatcher.DispatcherProviderFactory;
import app.dispatcher.PendingRemovalStore;

import app.log.BroadcastDispatcherLogBuffer;
import app.log.LogBufferFactory;
import app.log.LogcatEchoTracker;
import app.log.ProviderFactory;

import app.logcat.LogcatEchoTrackerProvider;

import app.state.SysUiFlagContainer;

import app.time.SystemClock;
import app.time.SystemClockProvider;

import app.files.SystemFiles;
import app.files.SystemFilesProvider;

import app.dock.DockPropertyManager;

import app.window.WindowParamsBuilder;
import app.window.WindowParamsBuilderImpl;

import app.policy.ConfigurationControllerInterface;
import app.policy.DeviceProvisionedController;

import app.plugin.PluginActionManagerFactory;
import app.plugin.PluginEnabler;
import app.plugin.PluginEnablerImpl;
import app.plugin.PluginExecutorProvider;
import app.plugin.PluginInstanceFactoryProvider;
import app.plugin.PluginManagerProvider;

import w6.b_2;

public final class DaggerGlobalRootComponent {
    private DaggerGlobalRootComponent() {}

    public static GlobalRootComponent.Builder builder() {
        return new Builder();
    }

    public static final class Builder implements GlobalRootComponent.Builder {
        private Context context;

        private Builder() {}

        @Override
        public Builder context(Context context) {
            // Calling getClass() on a null reference throws NullPointerException, so a null
            // context is rejected here rather than at build().
            context.getClass();
            this.context = context;
            return this;
        }

        @Override
        public GlobalRootComponent build() {
            // Catches a builder whose context(...) was never called.
            if (context == null) {
                throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
            }
            // Fresh module instances are made on every build(), so each root component owns its
            // own global provider fields.
            return new GlobalRootComponentImpl(new GlobalModule(), new FrameworkServicesModule(), context);
        }
    }

    public static final class GlobalRootComponentImpl implements GlobalRootComponent {
        /**
         * Handed to every SysUIComponentBuilder so that subcomponents reach the global providers
         * through this one root.
         */
        private final GlobalRootComponentImpl globalRootComponentImpl = this;

        private a_2<Context> contextProvider;

        private a_2<DumpManager> dumpManagerProvider;
        private a_2<ContentResolver> provideContentResolverProvider;

        private a_2<Handler> provideMainHandlerProvider;

        private a_2<UserManager> provideUserManagerProvider;

        private a_2<PackageManager> providePackageManagerProvider;

        private a_2<Executor> provideMainExecutorProvider;

        private a_2<Executor> providesPluginExecutorProvider;

        private a_2<NotificationManager> provideNotificationManagerProvider;

        private a_2<PluginEnabler> pluginEnablerImplProvider;

        private a_2<List<String>> providesPrivilegedPluginsProvider;

        private a_2<PluginInstance.Factory> providesPluginInstanceFactoryProvider;

        private a_2<PluginActionManager.Factory> providePluginInstanceManagerFactoryProvider;

        private a_2<PluginPrefs> providesPluginPrefsProvider;

        private a_2<PluginManager> providesPluginManagerProvider;

        private a_2<Executor> provideUiBackgroundExecutorProvider;

        private a_2<MetricsLogger> provideMetricsLoggerProvider;

        private a_2<Resources> provideResourcesProvider;

        private a_2<WindowManager> provideWindowManagerProvider;

        private a_2<DisplayMetrics> provideDisplayMetricsProvider;

        private a_2<IStatusBarService> provideIStatusBarServiceProvider;

        private a_2<FlymeStaticThemeManager> flymeStaticThemeManagerProvider;

        private a_2<ActivityManager> provideActivityManagerProvider;

        private a_2<AudioManager> provideAudioManagerProvider;

        private GlobalRootComponentImpl(GlobalModule globalModule, FrameworkServicesModule frameworkServicesModule, Context contextParam) {

            initialize(globalModule, frameworkServicesModule, contextParam);
        }

        /**
         * Each factory captures the current values of the fields passed to it, so a provider must
         * be assigned above every line that uses it. For example, moving
         * PluginActionManagerFactory above providePackageManagerProvider would hand it null.
         */
        private void initialize(final GlobalModule globalModule, final FrameworkServicesModule frameworkServicesModule, final Context contextParam) {
            // A null context is rejected again here, before any provider captures it.
            if (contextParam == null) {
                throw new NullPointerException("instance cannot be null");
            }
            this.contextProvider = new w6.d<>(contextParam);
            this.dumpManagerProvider = b_2.b(DumpManagerProvider.InstanceHolder.instance);
            this.provideContentResolverProvider = b_2.b(FrameworkServicesModule_ProvideContentResolverFactory.create(contextProvider));

            // With CarDependencyProvider, selector 3 yields a main-looper Handler here, while
            // selector 2 below yields the privileged-plugin list. The number, not the class, fixes
            // the result type, and the raw casts keep a wrong number from failing at compile time.
            // Like provideResourcesProvider and provideDisplayMetricsProvider, this one is stored
            // without b_2.b, unlike most of its neighbours.
            this.provideMainHandlerProvider = new CarDependencyProvider(MainLooperProvider.InstanceHolder.instance, 3);

            this.provideUserManagerProvider = b_2.b(FrameworkServicesModule_ProvideUserManagerFactory.create(contextProvider));

            this.providePackageManagerProvider = b_2.b(FrameworkServicesModule_ProvidePackageManagerFactory.create(contextProvider));

            this.provideMainExecutorProvider = b_2.b(new CarServiceDependencyProvider(contextProvider, 4));

            this.providesPluginExecutorProvider = b_2.b(PluginExecutorProvider.InstanceHolder.instance);

            this.provideNotificationManagerProvider = b_2.b(FrameworkServicesModule_ProvideNotificationManagerFactory.create(contextProvider));

            this.pluginEnablerImplProvider = b_2.b((a_2) new PluginEnablerImpl(contextProvider, providePackageManagerProvider));

            // This single privileged-plugin list provider feeds PluginInstanceFactoryProvider,
            // PluginActionManagerFactory and PluginManagerProvider, so all three read from one
            // source.
            this.providesPrivilegedPluginsProvider = new CarDependencyProvider(contextProvider, 2);

            this.providesPluginInstanceFactoryProvider = b_2.b(new PluginInstanceFactoryProvider(providesPrivilegedPluginsProvider));

            this.providePluginInstanceManagerFactoryProvider = b_2.b((a_2) new PluginActionManagerFactory(contextProvider, providePackageManagerProvider, provideMainExecutorProvider, providesPluginExecutorProvider, provideNotificationManagerProvider, (a_2) pluginEnablerImplProvider, providesPrivilegedPluginsProvider, (a_2) providesPluginInstanceFactoryProvider));

            // With CarServiceDependencyProvider, selector 2 yields PluginPrefs and selector 4
            // above yields the main Executor, both built from the context.
            this.providesPluginPrefsProvider = new CarServiceDependencyProvider(contextProvider, 2);

            // Must come after the action-manager factory, the enabler, the prefs and the
            // privileged-plugin providers, because it captures all four.
            this.providesPluginManagerProvider = b_2.b((a_2) new PluginManagerProvider(contextProvider, (a_2) providePluginInstanceManagerFactoryProvider, (a_2) pluginEnablerImplProvider, providesPluginPrefsProvider, providesPrivilegedPluginsProvider));

            this.provideUiBackgroundExecutorProvider = b_2.b(ExecutorProvider.InstanceHolder.instance);

            this.provideMetricsLoggerProvider = b_2.b(GlobalModule_ProvideMetricsLoggerFactory.create(globalModule));

            this.provideResourcesProvider = FrameworkServicesModule_ProvideResourcesFactory.create(contextProvider);

            this.provideWindowManagerProvider = b_2.b(FrameworkServicesModule_ProvideWindowManagerFactory.create(contextProvider));

            this.provideDisplayMetricsProvider = GlobalModule_ProvideDisplayMetricsFactory.create(globalModule, contextProvider);

            this.provideIStatusBarServiceProvider = b_2.b(FrameworkServicesModule_ProvideIStatusBarServiceFactory.create());

            this.flymeStaticThemeManagerProvider = b_2.b(FlymeStaticThemeManager_Factory.create(contextProvider));

            this.provideActivityManagerProvider = b_2.b(FrameworkServicesModule_ProvideActivityManagerFactory.create(contextProvider));

            this.provideAudioManagerProvider = b_2.b(FrameworkServicesModule_ProvideAudioManagerFactory.create(contextProvider));
        }

        @Override
        public SysUIComponent.Builder getSysUIComponent() {
            // Each call returns a new builder, and each build() creates a SysUIComponentImpl with
            // its own SysUI-level provider objects, all tied to this one root.
            return new SysUIComponentBuilder(globalRootComponentImpl);
        }
    }

    public static final class SysUIComponentBuilder implements SysUIComponent.Builder {
        private final GlobalRootComponentImpl globalRootComponentImpl;

        private SysUIComponentBuilder(GlobalRootComponentImpl globalRootComponentImpl) {
            this.globalRootComponentImpl = globalRootComponentImpl;
        }

        @Override
        public SysUIComponent build() {
            return new SysUIComponentImpl(globalRootComponentImpl);
        }
    }

    /**
     * The SysUI-level graph. Global bindings such as the context, dump manager, main handler and
     * executor, plugin manager and framework services are read through globalRootComponentImpl.
     * Everything else is created in initialize() for this instance alone.
     */
    public static final class SysUIComponentImpl implements SysUIComponent {
        private final SysUIComponentImpl sysUIComponentImpl = this;

        private final GlobalRootComponentImpl globalRootComponentImpl;

        private a_2<ConfigurationController> configurationControllerImplProvider;

        private a_2<Looper> provideBgLooperProvider;

        private a_2<Executor> provideBackgroundExecutorProvider;

        private a_2<LogcatEchoTracker> provideLogcatEchoTrackerProvider;

        private a_2<LogBufferFactory> logBufferFactoryProvider;

        private a_2<BroadcastDispatcherLogBuffer> provideBroadcastDispatcherLogBufferProvider;

        private a_2<LogBufferHolder> broadcastDispatcherLoggerProvider;

        private a_2<PendingRemovalStore> pendingRemovalStoreProvider;

        private a_2<BroadcastDispatcher> broadcastDispatcherProvider;

        private a_2<CarSystemBarViewFactory> carSystemBarViewFactoryProvider;

        private a_2<Handler> provideBgHandlerProvider;

        private a_2<CarServiceProvider> carServiceProvider;

        private a_2<Looper> provideUserChangedBgLooperProvider;

        private a_2<Handler> provideUserChangedBackgroundHandlerProvider;

        private a_2<Executor> provideUserChangedBackgroundExecutorProvider;

        private a_2<CarUserTracker> provideUserTrackerProvider;

        private a_2<QSLauncherPrefController> qSLauncherPrefControllerProvider;

        private a_2<ButtonSelectionStateController> buttonSelectionStateControllerProvider;

        private a_2 secureSettingsImplProvider;

        private a_2 globalSettingsImplProvider;

        private a_2<UserSetupObserver> carDeviceProvisionedControllerImplProvider;

        private a_2<ButtonRoleRegistry> buttonRoleHolderControllerProvider;

        private a_2<DeviceProvisionedController> bindDeviceProvisionedControllerProvider;

        private a_2<AppMonitor> appMonitorProvider;

        private a_2<SmartMediaController> smartMediaControllerProvider;

        private a_2<PrefLauncherController> prefLauncherControllerProvider;

        private a_2<SmartBarController> smartBarControllerProvider;

        private a_2<ShortcutAdapter> shortcutAdapterProvider;

        private a_2<FlymeCommandQueue> provideFlymeCommandQueueProvider;

        private a_2<CarSystemBarController> carSystemBarControllerProvider;

        private a_2<Handler> provideTimeTickHandlerProvider;

        private a_2<SysUiFlagContainer> provideSysUiStateProvider;

        private a_2<SystemClock> bindSystemClockProvider;

        private a_2<SystemFiles> filesProvider;

        private a_2<LogBufferEulogizer> logBufferEulogizerProvider;

        private a_2<BroadcastDispatcherStartable> broadcastDispatcherStartableProvider;

        private a_2<QSProxy> providerServiceQSProvider;

        private a_2<QSPanelViewMediator> qSPanelViewMediatorProvider;

        private a_2<BarEditorController> barEditorControllerProvider;

        private a_2<SystemUIOverlayWindowController> systemUIOverlayWindowControllerProvider;

        private a_2<OverlayViewGlobalStateController> overlayViewGlobalStateControllerProvider;

        private a_2<WindowParamsBuilder.Builder> builderProvider;

        private a_2<BarEditorPanelViewController> barEditorPanelViewControllerProvider;

        private a_2<BarEditorPanelViewMediator> barEditorPanelViewMediatorProvider;

        private a_2<Map<Class<?>, a_2<OverlayViewMediator>>> mapOfClassOfAndProviderOfOverlayViewMediatorProvider;

        private a_2<SystemUIOverlayWindowManager> systemUIOverlayWindowManagerProvider;

        private a_2<FlymeAutoNotificationDataManager> flymeAutoNotificationDataManagerProvider;

        private a_2<FlymeAutoAppDataManager> flymeAutoAppDataManagerProvider;

        private a_2<StatusIconManager> statusIconManagerProvider;

        private a_2<NotificationSenseManager> notificationSenseManagerProvider;

        private a_2<HeadsUpDataManager> headsUpDataManagerProvider;

        private a_2<Looper> provideQsBgLooperProvider;

        private a_2<SystemUIPlugin> systemUIPluginProvider;

        private a_2<WakeUpCarExhibit> wakeUpCarExhibitProvider;

        private a_2<WakeUpController> wakeUpControllerProvider;

        private a_2<Map<Class<?>, a_2<CarBaseModule>>> mapOfClassOfAndProviderOfCoreStartableProvider;

        private a_2<DumpHandler> dumpHandlerProvider;

        private a_2<AutoAccountManager> autoAccountManagerProvider;

        private a_2<SignalManager> signalManagerProvider;

        private a_2<StatusAnimManager> statusAnimManagerProvider;

        private a_2<StatusDialogManager> statusDialogManagerProvider;

        private a_2<StatusPluginManager> statusPluginManagerProvider;

        private a_2<UsbController> usbControllerProvider;

        private a_2<Handler> provideQSBgHandlerProvider;

        private a_2<WlanWorkshopModeManager> wlanWorkshopModeManagerProvider;

        private a_2<Beeper> beeperProvider;

        private a_2<OverviewProxyService> overviewProxyServiceProvider;

        private a_2<DockPropertyManager> dockPropertyManagerProvider;

        private a_2<PermissionController> permissionControllerProvider;

        private a_2<TopTaskTracker> topTaskTrackerProvider;

        private a_2<GuideHandlerController> guideHandlerControllerProvider;

        private a_2<Dependency> dependencyProvider;

        private SysUIComponentImpl(GlobalRootComponentImpl globalRootComponentImpl) {
            this.globalRootComponentImpl=globalRootComponentImpl;

            initialize();
        }

        /**
         * Builds the SysUI providers in dependency order. A constructor receives the value a field
         * holds at that moment, so each provider must be assigned before the first line that
         * passes it on. The broadcast path shows the chain: bg looper, then bg executor
         * (ProviderFactory 2), logcat echo tracker, LogBufferFactory (ProviderFactory 0),
         * dispatcher log buffer (ProviderFactory 1), logger (CarDependencyProvider 1),
         * PendingRemovalStore (CarServiceDependencyProvider 1), and finally BroadcastDispatcher
         * (DispatcherProviderFactory 0).
         */
        private void initialize() {
            // The trailing int argument of the shared factories selects which binding they provide.
            this.configurationControllerImplProvider = b_2.b((a_2) new CarDependencyProvider(globalRootComponentImpl.contextProvider, 0));

            this.provideBgLooperProvider = b_2.b(BackgroundLooperProvider.InstanceHolder.instance);
            this.provideBackgroundExecutorProvider = b_2.b((a_2) new ProviderFactory(provideBgLooperProvider, 2));
            this.provideLogcatEchoTrackerProvider = b_2.b((a_2) new LogcatEchoTrackerProvider(globalRootComponentImpl.provideContentResolverProvider));
            this.logBufferFactoryProvider = b_2.b((a_2) new ProviderFactory(provideLogcatEchoTrackerProvider, 0));
            this.provideBroadcastDispatcherLogBufferProvider = b_2.b((a_2) new ProviderFactory(logBufferFactoryProvider, 1));
            this.broadcastDispatcherLoggerProvider = (a_2) new CarDependencyProvider(provideBroadcastDispatcherLogBufferProvider, 1);
            this.pendingRemovalStoreProvider = new CarServiceDependencyProvider(broadcastDispatcherLoggerProvider, 1);
            this.broadcastDispatcherProvider = b_2.b((a_2) new DispatcherProviderFactory(globalRootComponentImpl.contextProvider,provideBgLooperProvider, provideBackgroundExecutorProvider, globalRootComponentImpl.dumpManagerProvider, broadcastDispatcherLoggerProvider, pendingRemovalStoreProvider, 0));
            this.carSystemBarViewFactoryProvider = b_2.b(new CarServiceDependencyProvider(globalRootComponentImpl.contextProvider, 3));
            // Selectors 5 and 6 turn the bg looper and the user-changed looper into Handlers.
            // ProviderFactory selectors 2 and 3 turn the same two loopers into Executors.
            this.provideBgHandlerProvider = new CarServiceDependencyProvider(provideBgLooperProvider, 5);
            this.carServiceProvider = b_2.b((a_2) new CarServiceDependencyProvider(globalRootComponentImpl.contextProvider, 0));
            this.provideUserChangedBgLooperProvider = b_2.b(UserLooperProvider.InstanceHolder.instance);
            this.provideUserChangedBackgroundHandlerProvider = b_2.b((a_2) new CarServiceDependencyProvider(provideUserChangedBgLooperProvider, 6));
            this.provideUserChangedBackgroundExecutorProvider = b_2.b((a_2) new ProviderFactory(provideUserChangedBgLooperProvider, 3));
            // With DispatcherProviderFactory, selector 1 builds the CarUserTracker from the
            // user-changed handler and executor. Selector 0 above built the BroadcastDispatcher
            // from a different argument list, so the argument list has to fit the selector.
            this.provideUserTrackerProvider = b_2.b((a_2) new DispatcherProviderFactory(globalRootComponentImpl.contextProvider,globalRootComponentImpl.provideUserManagerProvider, globalRootComponentImpl.dumpManagerProvider, carServiceProvider, provideUserChangedBackgroundHandlerProvider, provideUserChangedBackgroundExecutorProvider, 1));
            qSLauncherPrefControllerProvider=b_2.b(QSLauncherPrefController_Factory.create(globalRootComponentImpl.contextProvider, globalRootComponentImpl.provideMainHandlerProvider, provideUserTrackerProvider));
            buttonSelectionStateControllerProvider= b_2.b((a_2) new ControllerFactory(globalRootComponentImpl.contextProvider, globalRootComponentImpl.dumpManagerProvider, qSLauncherPrefControllerProvider,0));
            // Both settings providers are raw a_2 with no element type. UserSetupObserverFactory,
            // ShortcutAdapter and GuideHandlerController receive whatever selector 4 yields, and
            // UserSetupObserverFactory and WlanWorkshopModeManager receive whatever selector 5
            // yields, with no compile-time check on either.
            this.secureSettingsImplProvider = new ProviderFactory(globalRootComponentImpl.provideContentResolverProvider, 4);
            this.globalSettingsImplProvider = (a_2) new CarDependencyProvider(globalRootComponentImpl.provideContentResolverProvider, 5);
            this.carDeviceProvisionedControllerImplProvider = b_2.b((a_2) new UserSetupObserverFactory(secureSettingsImplProvider, globalSettingsImplProvider, provideBgHandlerProvider, globalRootComponentImpl.provideMainHandlerProvider, globalRootComponentImpl.provideMainExecutorProvider));
            this.buttonRoleHolderControllerProvider = b_2.b((a_2) new SystemBarProvider(globalRootComponentImpl.contextProvider, globalRootComponentImpl.providePackageManagerProvider, carDeviceProvisionedControllerImplProvider, 0));

            // The device-provisioned controller is reached two ways. AppMonitor and
            // StatusIconManager go through this bind provider, while HeadsUpDataManager,
            // BarEditorPanelViewController, SystemUIPlugin and OverviewProxyService take
            // carDeviceProvisionedControllerImplProvider directly. Both paths start from the same
            // field, which must be assigned first.
            this.bindDeviceProvisionedControllerProvider = SystemUIModule_BindDeviceProvisionedControllerFactory.create((a_2) carDeviceProvisionedControllerImplProvider);
            this.appMonitorProvider = b_2.b((a_2) AppMonitor_Factory.create(globalRootComponentImpl.contextProvider, (a_2) provideUserTrackerProvider, globalRootComponentImpl.provideMainHandlerProvider, globalRootComponentImpl.provideUiBackgroundExecutorProvider, (a_2) configurationControllerImplProvider, (a_2) bindDeviceProvisionedControllerProvider));
            this.smartMediaControllerProvider = b_2.b((a_2) SmartMediaController_Factory.create(globalRootComponentImpl.contextProvider, (a_2) appMonitorProvider, (a_2) provideUserTrackerProvider, globalRootComponentImpl.provideMainHandlerProvider, provideBgLooperProvider, globalRootComponentImpl.dumpManagerProvider));
            this.prefLauncherControllerProvider = b_2.b((a_2) PrefLauncherController_Factory.create(globalRootComponentImpl.contextProvider, globalRootComponentImpl.provideMainHandlerProvider, provideUserTrackerProvider));
            this.smartBarControllerProvider = b_2.b((a_2) SmartBarController_Factory.create(globalRootComponentImpl.contextProvider, globalRootComponentImpl.provideMainExecutorProvider, globalRootComponentImpl.providesPluginManagerProvider, smartMediaControllerProvider, appMonitorProvider, prefLauncherControllerProvider, qSLauncherPrefControllerProvider, (a_2) configurationControllerImplProvider, provideUserTrackerProvider, globalRootComponentImpl.dumpManagerProvider));
            this.shortcutAdapterProvider = b_2.b((a_2) ShortcutAdapter_Factory.create(globalRootComponentImpl.contextProvider, secureSettingsImplProvider, provideUserTrackerProvider, appMonitorProvider, globalRootComponentImpl.provideMainHandlerProvider));
            this.provideFlymeCommandQueueProvider = b_2.b((a_2) SystemUIModule_ProvideFlymeCommandQueueFactory.create(globalRootComponentImpl.contextProvider, globalRootComponentImpl.dumpManagerProvider));
            // This is built from the view factory, button state and role registries, smart bar,
            // shortcut adapter and command queue, so all of them are assigned above it.
            // QSPanelViewMediator, BarEditorPanelViewController, BarEditorPanelViewMediator,
            // StatusDialogManager, OverviewProxyService and Dependency take it in turn, so they
            // come after.
            this.carSystemBarControllerProvider = b_2.b((a_2) new SpeedLimitModel(globalRootComponentImpl.contextProvider, carSystemBarViewFactoryProvider, provideBgHandlerProvider, (a_2) configurationControllerImplProvider, buttonSelectionStateControllerProvider, buttonRoleHolderControllerProvider, smartBarControllerProvider, shortcutAdapterProvider, provideFlymeCommandQueueProvider));
            this.provideTimeTickHandlerProvider = b_2.b(TimeTickHandlerProvider.InstanceHolder.instance);
            this.provideSysUiStateProvider = b_2.b((a_2) SystemUIModule_ProvideSysUiStateFactory.create(globalRootComponentImpl.dumpManagerProvider));
            this.bindSystemClockProvider = b_2.b(SystemClockProvider.InstanceHolder.instance);
            this.filesProvider = b_2.b(SystemFilesProvider.InstanceHolder.instance);
            this.logBufferEulogizerProvider = b_2.b((a_2) new LogBufferEulogizerImpl(globalRootComponentImpl.contextProvider, globalRootComponentImpl.dumpManagerProvider, bindSystemClockProvider, filesProvider));
            this.broadcastDispatcherStartableProvider = (a_2) new BroadcastDispatcherStartableFactory(globalRootComponentImpl.contextProvider, broadcastDispatcherProvider);
            this.providerServiceQSProvider = b_2.b((a_2) SystemUIModule_ProviderServiceQSFactory.create(globalRootComponentImpl.contextProvider, provideBgHandlerProvider, globalRootComponentImpl.provideMainHandlerProvider, provideSysUiStateProvider));
            this.qSPanelViewMediatorProvider=b_2.b((a_2) QSPanelViewMediator_Factory.create(carSystemBarControllerProvider,providerServiceQSProvider,broadcastDispatcherProvider,(a_2) configurationControllerImplProvider));
            this.barEditorControllerProvider = b_2.b((a_2) BarEditorController_Factory.create(globalRootComponentImpl.contextProvider, globalRootComponentImpl.provideResourcesProvider, appMonitorProvider, shortcutAdapterProvider));
            this.systemUIOverlayWindowControllerProvider = b_2.b((a_2) new SystemUIOverlayWindowControllerImpl(globalRootComponentImpl.contextProvider, globalRootComponentImpl.provideWindowManagerProvider, (a_2) configurationControllerImplProvider));
            this.overlayViewGlobalStateControllerProvider = b_2.b((a_2) new CarServiceDependencyProvider((a_2) systemUIOverlayWindowControllerProvider, 7));
            this.builderProvider = new WindowParamsBuilderImpl(globalRootComponentImpl.provideDisplayMetricsProvider);
            this.barEditorPanelViewControllerProvider = b_2.b((a_2) BarEditorPanelViewController_Factory.create(globalRootComponentImpl.contextProvider, carSystemBarControllerProvider, barEditorControllerProvider, globalRootComponentImpl.provideResourcesProvider, overlayViewGlobalStateControllerProvider, builderProvider, (a_2) configurationControllerImplProvider, (a_2) carDeviceProvisionedControllerImplProvider));
            this.barEditorPanelViewMediatorProvider = b_2.b((a_2) BarEditorPanelViewMediator_Factory.create(carSystemBarControllerProvider, broadcastDispatcherProvider, globalRootComponentImpl.provideMainExecutorProvider, carServiceProvider, barEditorPanelViewControllerProvider));
            // Overlay view mediators keyed by class, with two entries to match the argument 2. A
            // null provider is rejected with NullPointerException("provider") before it is put.
            Map map = StringUtils.newLinkedHashMap(2);
            if (qSPanelViewMediatorProvider == null) {
                throw new NullPointerException("provider");
            }
            map.put(QSPanelViewMediator.class, qSPanelViewMediatorProvider);
            if (barEditorPanelViewMediatorProvider == null) {
                throw new NullPointerException("provider");
            }
            map.put(BarEditorPanelViewMediator.class, barEditorPanelViewMediatorProvider);
            this.mapOfClassOfAndProviderOfOverlayViewMediatorProvider = new w6.e_2(map);
            // With ControllerFactory, selector 1 builds the overlay window manager from the
            // mediator map, while selector 0 above built ButtonSelectionStateController.
            this.systemUIOverlayWindowManagerProvider = b_2.b((a_2) new ControllerFactory(globalRootComponentImpl.contextProvider, mapOfClassOfAndProviderOfOverlayViewMediatorProvider, overlayViewGlobalStateControllerProvider, 1));

            this.flymeAutoNotificationDataManagerProvider = b_2.b((a_2) FlymeAutoNotificationDataManager_Factory.create(globalRootComponentImpl.contextProvider, globalRootComponentImpl.provideIStatusBarServiceProvider, provideBgHandlerProvider));
            this.flymeAutoAppDataManagerProvider = (a_2) FlymeAutoAppDataManager_Factory.create(globalRootComponentImpl.contextProvider, globalRootComponentImpl.provideMainHandlerProvider, provideBgHandlerProvider, appMonitorProvider);
            this.statusIconManagerProvider = b_2.b((a_2) StatusIconManager_Factory.create(globalRootComponentImpl.contextProvider, bindDeviceProvisionedControllerProvider, provideBgHandlerProvider));
            this.notificationSenseManagerProvider = b_2.b((a_2) NotificationSenseManager_Factory.create(globalRootComponentImpl.contextProvider));
            this.headsUpDataManagerProvider = b_2.b((a_2) HeadsUpDataManager_Factory.create(globalRootComponentImpl.contextProvider, carServiceProvider, (a_2) carDeviceProvisionedControllerImplProvider, notificationSenseManagerProvider, flymeAutoNotificationDataManagerProvider, provideFlymeCommandQueueProvider));
            this.provideQsBgLooperProvider = b_2.b(QsLooperProvider.InstanceHolder.instance);
            // SystemUIPlugin takes the main looper straight from
            // MainLooperProvider.InstanceHolder.instance rather than from a field. The bg, QS and
            // user-changed loopers come from fields, so provideQsBgLooperProvider must be assigned
            // just above.
            this.systemUIPluginProvider = b_2.b((a_2) SystemUIPlugin_Factory.create(globalRootComponentImpl.contextProvider, flymeAutoNotificationDataManagerProvider, flymeAutoAppDataManagerProvider, statusIconManagerProvider, headsUpDataManagerProvider, (a_2) carDeviceProvisionedControllerImplProvider, provideUserTrackerProvider, MainLooperProvider.InstanceHolder.instance, provideBgLooperProvider, provideQsBgLooperProvider, provideUserChangedBgLooperProvider));

            this.wakeUpCarExhibitProvider = b_2.b((a_2) WakeUpCarExhibit_Factory.create(globalRootComponentImpl.contextProvider, globalRootComponentImpl.provideMainExecutorProvider, globalRootComponentImpl.provideUiBackgroundExecutorProvider, carServiceProvider, broadcastDispatcherProvider));
            this.wakeUpControllerProvider = b_2.b((a_2) WakeUpController_Factory.create(globalRootComponentImpl.contextProvider, globalRootComponentImpl.provideMainHandlerProvider, provideUserTrackerProvider, globalRootComponentImpl.dumpManagerProvider));

            // Startables keyed by class, with five entries to match the argument 5.
            // getStartables() puts the same five keys in the same order, so adding or removing a
            // startable means editing both places. A null provider is rejected with
            // NullPointerException("provider") before it is put.
            Map map1 = StringUtils.newLinkedHashMap(5);
            if (broadcastDispatcherStartableProvider == null) {
                throw new NullPointerException("provider");
            }
            map1.put(BroadcastDispatcherStartable.class, (a_2) broadcastDispatcherStartableProvider);
            if (systemUIOverlayWindowManagerProvider == null) {
                throw new NullPointerException("provider");
            }
            map1.put(SystemUIOverlayWindowManager.class, (a_2) systemUIOverlayWindowManagerProvider);
            if (systemUIPluginProvider == null) {
                throw new NullPointerException("provider");
            }
            map1.put(SystemUIPlugin.class, systemUIPluginProvider);
            if (wakeUpCarExhibitProvider == null) {
                throw new NullPointerException("provider");
            }
            map1.put(WakeUpCarExhibit.class, wakeUpCarExhibitProvider);
            if (wakeUpControllerProvider == null) {
                throw new NullPointerException("provider");
            }
            map1.put(WakeUpController.class, (a_2) wakeUpControllerProvider);
            this.mapOfClassOfAndProviderOfCoreStartableProvider = new w6.e_2(map1);
            // The dump handler receives this startable map, so it sees exactly the five startables
            // listed above.
            this.dumpHandlerProvider = new DumpHandlerImpl(globalRootComponentImpl.contextProvider, globalRootComponentImpl.dumpManagerProvider, logBufferEulogizerProvider, mapOfClassOfAndProviderOfCoreStartableProvider);


            this.autoAccountManagerProvider = b_2.b((a_2) AutoAccountManager_Factory.create(globalRootComponentImpl.contextProvider, carServiceProvider, globalRootComponentImpl.provideActivityManagerProvider, globalRootComponentImpl.provideUserManagerProvider));
            this.signalManagerProvider = b_2.b((a_2) SignalManager_Factory.create(globalRootComponentImpl.contextProvider));
            this.statusAnimManagerProvider = b_2.b((a_2) StatusAnimManager_Factory.create());
            this.statusDialogManagerProvider =  (a_2) StatusDialogManager_Factory.create(globalRootComponentImpl.contextProvider, configurationControllerImplProvider, carSystemBarControllerProvider);
            this.statusPluginManagerProvider = (a_2) StatusPluginManager_Factory.create(globalRootComponentImpl.contextProvider, globalRootComponentImpl.providesPluginManagerProvider, configurationControllerImplProvider, provideUserTrackerProvider, globalRootComponentImpl.provideMainExecutorProvider);
            this.usbControllerProvider = b_2.b((a_2) UsbController_Factory.create(globalRootComponentImpl.provideMainHandlerProvider, globalRootComponentImpl.provideUiBackgroundExecutorProvider));
            // Built from provideQsBgLooperProvider, so it has to follow that assignment.
            // WlanWorkshopModeManager on the next line is its only consumer here.
            this.provideQSBgHandlerProvider = b_2.b((a_2) new CarDependencyProvider(provideQsBgLooperProvider, 4));
            this.wlanWorkshopModeManagerProvider = b_2.b((a_2) WlanWorkshopModeManager_Factory.create(globalRootComponentImpl.contextProvider, globalRootComponentImpl.provideMainHandlerProvider, provideQSBgHandlerProvider, globalSettingsImplProvider,globalRootComponentImpl.provideUiBackgroundExecutorProvider, provideUserTrackerProvider));
            this.beeperProvider = b_2.b((a_2) Beeper_Factory.create(globalRootComponentImpl.contextProvider, globalRootComponentImpl.provideAudioManagerProvider));
            this.overviewProxyServiceProvider = b_2.b((a_2) OverviewProxyService_Factory.create(globalRootComponentImpl.contextProvider, broadcastDispatcherProvider, provideSysUiStateProvider, carSystemBarControllerProvider, (a_2) carDeviceProvisionedControllerImplProvider, provideUserTrackerProvider));
            this.dockPropertyManagerProvider = b_2.b((a_2) new SystemBarProvider(globalRootComponentImpl.contextProvider, globalRootComponentImpl.provideMainHandlerProvider, carServiceProvider, 1));
            this.permissionControllerProvider = b_2.b((a_2) PermissionController_Factory.create(globalRootComponentImpl.contextProvider, provideFlymeCommandQueueProvider, provideUserTrackerProvider));
            this.topTaskTrackerProvider = b_2.b((a_2) TopTaskTracker_Factory.create(globalRootComponentImpl.contextProvider, provideUserTrackerProvider, globalRootComponentImpl.dumpManagerProvider));
            this.guideHandlerControllerProvider = b_2.b((a_2) GuideHandlerController_Factory.create(globalRootComponentImpl.contextProvider, globalRootComponentImpl.provideWindowManagerProvider, (a_2) configurationControllerImplProvider, secureSettingsImplProvider, globalRootComponentImpl.provideMainExecutorProvider, carServiceProvider, broadcastDispatcherProvider, provideUserTrackerProvider, topTaskTrackerProvider));
            // The 35 arguments are positional and must follow the parameter order of
            // Dependency_Factory.create one for one. The raw (a_2) casts let two swapped providers
            // still compile, so a misplaced argument only surfaces when Dependency uses it. This
            // line must stay last because every field it passes has to be assigned already; an
            // unassigned field would be passed as null.
            this.dependencyProvider = b_2.b((a_2)  Dependency_Factory.create(globalRootComponentImpl.dumpManagerProvider, broadcastDispatcherProvider,carSystemBarControllerProvider, configurationControllerImplProvider, provideTimeTickHandlerProvider, globalRootComponentImpl.provideMetricsLoggerProvider, provideSysUiStateProvider, dumpHandlerProvider, smartMediaControllerProvider, globalRootComponentImpl.flymeStaticThemeManagerProvider, smartBarControllerProvider, carServiceProvider, appMonitorProvider, prefLauncherControllerProvider, barEditorPanelViewControllerProvider, statusIconManagerProvider, autoAccountManagerProvider, signalManagerProvider, statusAnimManagerProvider, headsUpDataManagerProvider, flymeAutoNotificationDataManagerProvider, statusDialogManagerProvider, statusPluginManagerProvider, usbControllerProvider, wlanWorkshopModeManagerProvider, beeperProvider, overviewProxyServiceProvider, qSLauncherPrefControllerProvider, barEditorControllerProvider, provideFlymeCommandQueueProvider, dockPropertyManagerProvider, permissionControllerProvider, guideHandlerControllerProvider, topTaskTrackerProvider, providerServiceQSProvider));
        }

        @Override
        public Dependency createDependency() {
            // Relies on initialize() having assigned dependencyProvider, which the constructor
            // always does first.
            return dependencyProvider.get();
        }

        @Override
        public Map<Class<?>, a_2<CarBaseModule>> getStartables() {
            Map map = StringUtils.newLinkedHashMap(5);
            map.put(BroadcastDispatcherStartable.class, broadcastDispatcherStartableProvider);
            map.put(SystemUIOverlayWindowManager.class, systemUIOverlayWindowManagerProvider);
            map.put(SystemUIPlugin.class, systemUIPluginProvider);
            map.put(WakeUpCarExhibit.class, wakeUpCarExhibitProvider);
            map.put(WakeUpController.class, wakeUpControllerProvider);
            return map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        }

        @Override
        public DumpManager createDumpManager() {
            // Served from the root, so every SysUIComponentImpl built from the same root returns
            // through one dumpManagerProvider.
            return globalRootComponentImpl.dumpManagerProvider.get();
        }

        @Override
        public ConfigurationControllerInterface getConfigurationController() {
            // The same provider field that initialize() handed to AppMonitor, SmartBarController,
            // the system bar controller and the other consumers.
            return configurationControllerImplProvider.get();
        }
    }
}
