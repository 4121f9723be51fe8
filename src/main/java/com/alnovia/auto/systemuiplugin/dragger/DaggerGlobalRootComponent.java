/*
 * Builds the object graph for a car system UI plugin in two tiers. A root component holds the
 * Android context, framework services and plugin-loading machinery. A SysUI component, built from
 * that root, wires the system bar, overlay, notification, status, wake-up and quick-settings
 * controllers on top of it. Callers run builder().context(c).build(), then
 * getSysUIComponent().build(), then call createDependency() or getStartables(). Each initialize
 * method only creates Provider objects, and no controller is constructed until some get() runs;
 * DoubleCheck-wrapped providers then hand out one cached instance per component object.
 */
package com.alnovia.auto.systemuiplugin.dragger;

import dagger.internal.DaggerCollections;
import app.systembar.ButtonRoleRegistry;
import app.systembar.ButtonSelectionStateController;
import app.systembar.CarSystemBarViewFactory;
import app.systembar.ControllerFactory;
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
import com.android.systemui.car.systembar.CarSystemBarController_Factory;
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
import com.alnovia.auto.systemuiplugin.other.TimeEngineManager;
import com.alnovia.auto.systemuiplugin.other.TimeEngineManager_Factory;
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

import javax.inject.Provider;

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

import app.log.LogBuffer;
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

import fling.FlingAnimationUtils;
import app.window.WindowParamsBuilderImpl;

import policy.ProvisionController;

import app.plugin.PluginActionManagerFactory;
import app.plugin.PluginEnabler;
import app.plugin.PluginEnablerImpl;
import app.plugin.PluginExecutorProvider;
import app.plugin.PluginInstanceFactoryProvider;
import app.plugin.PluginManagerProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

/**
 * Holds only nested types and the static builder() entry point; the private constructor keeps it
 * from being instantiated.
 */
public final class DaggerGlobalRootComponent {
    private DaggerGlobalRootComponent() {}

    /**
     * Returns a fresh Builder on every call, so separate callers never share builder state, and
     * each build() yields an independent root graph.
     */
    public static GlobalRootComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Collects the single required input, a Context, before the root component can be created.
     */
    public static final class Builder implements GlobalRootComponent.Builder {
        /**
         * Stays null until context() succeeds; build() refuses to proceed while it is null.
         */
        private Context context;

        private Builder() {}

        @Override
        public Builder context(Context context) {
            // Calling getClass() on a null reference throws NullPointerException, so a null
            // context is rejected before the field is touched and any earlier value stays in
            // place.
            context.getClass();
            this.context = context;
            return this;
        }

        @Override
        public GlobalRootComponent build() {
            // Reached only when context() was never called, since context() itself already refuses
            // null; the message names the Context class.
            if (context == null) {
                throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
            }
            // Both module objects are created fresh here, so each build() gets its own
            // GlobalModule and FrameworkServicesModule; two builds give two root components that
            // share only the Context.
            return new GlobalRootComponentImpl(new GlobalModule(), new FrameworkServicesModule(), context);
        }
    }

    /**
     * Root component: owns providers for the Context, framework services, executors and plugin
     * management, and hands itself to every SysUI component built from it, which reads these
     * fields directly.
     */
    public static final class GlobalRootComponentImpl implements GlobalRootComponent {
        /**
         * Self-reference passed to SysUIComponentBuilder in getSysUIComponent, so each SysUI
         * component can reach the root's provider fields.
         */
        private final GlobalRootComponentImpl globalRootComponentImpl = this;

        /**
         * Wraps the one Context from the builder; nearly every factory in both tiers takes it.
         */
        private Provider<Context> contextProvider;

        /**
         * Shared by both tiers: the SysUI component passes it to many of its own factories and
         * returns its instance from createDumpManager.
         */
        private Provider<DumpManager> dumpManagerProvider;
        private Provider<ContentResolver> provideContentResolverProvider;

        private Provider<Handler> provideMainHandlerProvider;

        private Provider<UserManager> provideUserManagerProvider;

        private Provider<PackageManager> providePackageManagerProvider;

        private Provider<Executor> provideMainExecutorProvider;

        private Provider<Executor> providesPluginExecutorProvider;

        private Provider<NotificationManager> provideNotificationManagerProvider;

        private Provider<PluginEnabler> pluginEnablerImplProvider;

        /**
         * Feeds the plugin instance factory, the plugin action manager factory and the plugin
         * manager, so it must be assigned before all three.
         */
        private Provider<List<String>> providesPrivilegedPluginsProvider;

        private Provider<PluginInstance.Factory> providesPluginInstanceFactoryProvider;

        private Provider<PluginActionManager.Factory> providePluginInstanceManagerFactoryProvider;

        private Provider<PluginPrefs> providesPluginPrefsProvider;

        /**
         * End of the plugin chain; the SysUI component passes it to SmartBarController and
         * StatusPluginManager.
         */
        private Provider<PluginManager> providesPluginManagerProvider;

        private Provider<Executor> provideUiBackgroundExecutorProvider;

        private Provider<MetricsLogger> provideMetricsLoggerProvider;

        private Provider<Resources> provideResourcesProvider;

        private Provider<WindowManager> provideWindowManagerProvider;

        private Provider<DisplayMetrics> provideDisplayMetricsProvider;

        private Provider<IStatusBarService> provideIStatusBarServiceProvider;

        private Provider<FlymeStaticThemeManager> flymeStaticThemeManagerProvider;

        private Provider<ActivityManager> provideActivityManagerProvider;

        private Provider<AudioManager> provideAudioManagerProvider;

        /**
         * Delegates entirely to initialize; every provider field stays null until it returns.
         */
        private GlobalRootComponentImpl(GlobalModule globalModule, FrameworkServicesModule frameworkServicesModule, Context contextParam) {

            initialize(globalModule, frameworkServicesModule, contextParam);
        }

        /**
         * Assigns each provider field once, in order. A field must be assigned before it appears
         * as an argument further down, because Java passes its current value and an unassigned
         * field would be captured as null. No service object is created here; each is built on its
         * first get().
         */
        private void initialize(final GlobalModule globalModule, final FrameworkServicesModule frameworkServicesModule, final Context contextParam) {
            // Checked before anything else, so a null context fails with this message instead of
            // failing later inside one of the factories.
            if (contextParam == null) {
                throw new NullPointerException("instance cannot be null");
            }
            // InstanceFactory returns the same Context on every get() and needs no DoubleCheck,
            // since there is nothing to build.
            this.contextProvider = InstanceFactory.create(contextParam);
            // DoubleCheck makes get() build the value once, on first use and under a lock, and
            // return that same instance afterwards; most fields in both initialize methods are
            // wrapped this way.
            this.dumpManagerProvider = DoubleCheck.provider(DumpManagerProvider.InstanceHolder.INSTANCE);
            // The framework-service factories that take only contextProvider can sit anywhere
            // after it; their relative order does not matter.
            this.provideContentResolverProvider = DoubleCheck.provider(FrameworkServicesModule_ProvideContentResolverFactory.create(contextProvider));

            // With CarDependencyProvider, selector 3 yields a main-looper Handler here, while
            // selector 2 below yields the privileged-plugin list. The number, not the class, fixes
            // the result type, and the raw casts keep a wrong number from failing at compile time.
            // Like provideResourcesProvider and provideDisplayMetricsProvider, this one is stored
            // without DoubleCheck.provider, unlike most of its neighbours.
            this.provideMainHandlerProvider = new CarDependencyProvider(MainLooperProvider.InstanceHolder.INSTANCE, 3);

            this.provideUserManagerProvider = DoubleCheck.provider(FrameworkServicesModule_ProvideUserManagerFactory.create(contextProvider));

            this.providePackageManagerProvider = DoubleCheck.provider(FrameworkServicesModule_ProvidePackageManagerFactory.create(contextProvider));

            // Wrapping in DoubleCheck means the plugin action manager, SmartBarController,
            // StatusPluginManager, the wake-up exhibit, the guide controller and others all share
            // one main executor.
            this.provideMainExecutorProvider = DoubleCheck.provider(new CarServiceDependencyProvider(contextProvider, 4));

            this.providesPluginExecutorProvider = DoubleCheck.provider(PluginExecutorProvider.InstanceHolder.INSTANCE);

            this.provideNotificationManagerProvider = DoubleCheck.provider(FrameworkServicesModule_ProvideNotificationManagerFactory.create(contextProvider));

            // Needs providePackageManagerProvider from above; the raw casts here and on the
            // following plugin lines drop generic checks, so argument order against each
            // constructor is not verified by the compiler.
            this.pluginEnablerImplProvider = DoubleCheck.provider((Provider) new PluginEnablerImpl(contextProvider, providePackageManagerProvider));

            // Stored without DoubleCheck, so this class adds no caching; any reuse of the list
            // depends on CarDependencyProvider itself.
            this.providesPrivilegedPluginsProvider = new CarDependencyProvider(contextProvider, 2);

            // Built only from the privileged-plugin list, so that provider has to be assigned on
            // the line above.
            this.providesPluginInstanceFactoryProvider = DoubleCheck.provider(new PluginInstanceFactoryProvider(providesPrivilegedPluginsProvider));

            // Gathers the context, package manager, main and plugin executors, notification
            // manager, plugin enabler, privileged list and plugin instance factory; all eight must
            // already be assigned here.
            this.providePluginInstanceManagerFactoryProvider = DoubleCheck.provider((Provider) new PluginActionManagerFactory(contextProvider, providePackageManagerProvider, provideMainExecutorProvider, providesPluginExecutorProvider, provideNotificationManagerProvider, (Provider) pluginEnablerImplProvider, providesPrivilegedPluginsProvider, (Provider) providesPluginInstanceFactoryProvider));

            // Not wrapped in DoubleCheck, so this class adds no caching; whether the plugin
            // manager sees one prefs object depends on the provider itself.
            this.providesPluginPrefsProvider = new CarServiceDependencyProvider(contextProvider, 2);

            // Takes the enabler and the privileged list a second time, besides their use inside
            // the action manager factory.
            this.providesPluginManagerProvider = DoubleCheck.provider((Provider) new PluginManagerProvider(contextProvider, (Provider) providePluginInstanceManagerFactoryProvider, (Provider) pluginEnablerImplProvider, providesPluginPrefsProvider, providesPrivilegedPluginsProvider));

            this.provideUiBackgroundExecutorProvider = DoubleCheck.provider(ExecutorProvider.InstanceHolder.INSTANCE);

            // The only binding that uses globalModule without the Context; it takes no other
            // provider.
            this.provideMetricsLoggerProvider = DoubleCheck.provider(GlobalModule_ProvideMetricsLoggerFactory.create(globalModule));

            // Not wrapped in DoubleCheck, so every get() goes straight to the factory;
            // BarEditorController and BarEditorPanelViewController receive it.
            this.provideResourcesProvider = FrameworkServicesModule_ProvideResourcesFactory.create(contextProvider);

            this.provideWindowManagerProvider = DoubleCheck.provider(FrameworkServicesModule_ProvideWindowManagerFactory.create(contextProvider));

            // Also unwrapped; its only user is WindowParamsBuilderImpl in the SysUI component.
            this.provideDisplayMetricsProvider = GlobalModule_ProvideDisplayMetricsFactory.create(globalModule, contextProvider);

            // Takes no Context at all, unlike the other framework-service factories around it.
            this.provideIStatusBarServiceProvider = DoubleCheck.provider(FrameworkServicesModule_ProvideIStatusBarServiceFactory.create());

            // Lives at root level, yet the only consumer in this class is the SysUI component's
            // Dependency factory.
            this.flymeStaticThemeManagerProvider = DoubleCheck.provider(FlymeStaticThemeManager_Factory.create(contextProvider));

            // The activity manager feeds AutoAccountManager, and the audio manager on the next
            // line feeds Beeper; neither has another user here.
            this.provideActivityManagerProvider = DoubleCheck.provider(FrameworkServicesModule_ProvideActivityManagerFactory.create(contextProvider));

            this.provideAudioManagerProvider = DoubleCheck.provider(FrameworkServicesModule_ProvideAudioManagerFactory.create(contextProvider));
        }

        /**
         * Returns a new builder on every call; each SysUI component built from it gets its own
         * DoubleCheck caches, while root-level bindings stay shared through this object.
         */
        @Override
        public SysUIComponent.Builder getSysUIComponent() {
            return new SysUIComponentBuilder(globalRootComponentImpl);
        }
    }

    /**
     * Carries only the root reference; there is nothing else to set before build().
     */
    public static final class SysUIComponentBuilder implements SysUIComponent.Builder {
        private final GlobalRootComponentImpl globalRootComponentImpl;

        private SysUIComponentBuilder(GlobalRootComponentImpl globalRootComponentImpl) {
            this.globalRootComponentImpl = globalRootComponentImpl;
        }

        /**
         * Needs no validation because the root reference was fixed when the builder was
         * constructed.
         */
        @Override
        public SysUIComponent build() {
            return new SysUIComponentImpl(globalRootComponentImpl);
        }
    }

    /**
     * SysUI component: wires the car system bar, overlay windows, notifications, status icons,
     * quick settings and the startables, and reaches into the root component for the Context and
     * framework services.
     */
    public static final class SysUIComponentImpl implements SysUIComponent {
        private final SysUIComponentImpl sysUIComponentImpl = this;

        /**
         * Source of every globalRootComponentImpl provider used in initialize; it is set in the
         * constructor before initialize runs.
         */
        private final GlobalRootComponentImpl globalRootComponentImpl;

        private Provider<ConfigurationController> configurationControllerImplProvider;

        private Provider<Looper> provideBgLooperProvider;

        private Provider<Executor> provideBackgroundExecutorProvider;

        private Provider<LogcatEchoTracker> provideLogcatEchoTrackerProvider;

        private Provider<LogBufferFactory> logBufferFactoryProvider;

        private Provider<LogBuffer> provideBroadcastDispatcherLogBufferProvider;

        private Provider<LogBufferHolder> broadcastDispatcherLoggerProvider;

        private Provider<PendingRemovalStore> pendingRemovalStoreProvider;

        private Provider<BroadcastDispatcher> broadcastDispatcherProvider;

        private Provider<CarSystemBarViewFactory> carSystemBarViewFactoryProvider;

        private Provider<Handler> provideBgHandlerProvider;

        private Provider<CarServiceProvider> carServiceProvider;

        private Provider<Looper> provideUserChangedBgLooperProvider;

        private Provider<Handler> provideUserChangedBackgroundHandlerProvider;

        private Provider<Executor> provideUserChangedBackgroundExecutorProvider;

        private Provider<CarUserTracker> provideUserTrackerProvider;

        private Provider<QSLauncherPrefController> qSLauncherPrefControllerProvider;

        private Provider<ButtonSelectionStateController> buttonSelectionStateControllerProvider;

        /**
         * Raw types: the element type of these two settings providers is not checked anywhere they
         * are passed.
         */
        private Provider secureSettingsImplProvider;

        private Provider globalSettingsImplProvider;

        private Provider<UserSetupObserver> carDeviceProvisionedControllerImplProvider;

        private Provider<ButtonRoleRegistry> buttonRoleHolderControllerProvider;

        private Provider<ProvisionController> bindDeviceProvisionedControllerProvider;

        private Provider<AppMonitor> appMonitorProvider;

        private Provider<SmartMediaController> smartMediaControllerProvider;

        private Provider<PrefLauncherController> prefLauncherControllerProvider;

        private Provider<SmartBarController> smartBarControllerProvider;

        private Provider<ShortcutAdapter> shortcutAdapterProvider;

        private Provider<FlymeCommandQueue> provideFlymeCommandQueueProvider;

        private Provider<CarSystemBarController> carSystemBarControllerProvider;

        private Provider<Handler> provideTimeTickHandlerProvider;

        private Provider<SysUiFlagContainer> provideSysUiStateProvider;

        private Provider<SystemClock> bindSystemClockProvider;

        private Provider<SystemFiles> filesProvider;

        private Provider<LogBufferEulogizer> logBufferEulogizerProvider;

        private Provider<BroadcastDispatcherStartable> broadcastDispatcherStartableProvider;

        private Provider<QSProxy> providerServiceQSProvider;

        private Provider<QSPanelViewMediator> qSPanelViewMediatorProvider;

        private Provider<BarEditorController> barEditorControllerProvider;

        private Provider<SystemUIOverlayWindowController> systemUIOverlayWindowControllerProvider;

        private Provider<OverlayViewGlobalStateController> overlayViewGlobalStateControllerProvider;

        private Provider<FlingAnimationUtils.Builder> builderProvider;

        private Provider<BarEditorPanelViewController> barEditorPanelViewControllerProvider;

        private Provider<BarEditorPanelViewMediator> barEditorPanelViewMediatorProvider;

        /**
         * Holds the two overlay mediators keyed by class; the overlay window manager receives this
         * provider.
         */
        private Provider<Map<Class<?>, Provider<OverlayViewMediator>>> mapOfClassOfAndProviderOfOverlayViewMediatorProvider;

        private Provider<SystemUIOverlayWindowManager> systemUIOverlayWindowManagerProvider;

        private Provider<FlymeAutoNotificationDataManager> flymeAutoNotificationDataManagerProvider;

        private Provider<FlymeAutoAppDataManager> flymeAutoAppDataManagerProvider;

        private Provider<StatusIconManager> statusIconManagerProvider;

        private Provider<NotificationSenseManager> notificationSenseManagerProvider;

        private Provider<HeadsUpDataManager> headsUpDataManagerProvider;

        private Provider<Looper> provideQsBgLooperProvider;

        private Provider<SystemUIPlugin> systemUIPluginProvider;

        private Provider<WakeUpCarExhibit> wakeUpCarExhibitProvider;

        private Provider<WakeUpController> wakeUpControllerProvider;

        private Provider<TimeEngineManager> timeEngineManagerProvider;

        /**
         * Set once in initialize and passed to the dump handler; getStartables builds its own
         * separate map instead of reading this field.
         */
        private Provider<Map<Class<?>, Provider<CarBaseModule>>> mapOfClassOfAndProviderOfCoreStartableProvider;

        private Provider<DumpHandler> dumpHandlerProvider;

        private Provider<AutoAccountManager> autoAccountManagerProvider;

        private Provider<SignalManager> signalManagerProvider;

        private Provider<StatusAnimManager> statusAnimManagerProvider;

        private Provider<StatusDialogManager> statusDialogManagerProvider;

        private Provider<StatusPluginManager> statusPluginManagerProvider;

        private Provider<UsbController> usbControllerProvider;

        private Provider<Handler> provideQSBgHandlerProvider;

        private Provider<WlanWorkshopModeManager> wlanWorkshopModeManagerProvider;

        private Provider<Beeper> beeperProvider;

        private Provider<OverviewProxyService> overviewProxyServiceProvider;

        private Provider<DockPropertyManager> dockPropertyManagerProvider;

        private Provider<PermissionController> permissionControllerProvider;

        private Provider<TopTaskTracker> topTaskTrackerProvider;

        private Provider<GuideHandlerController> guideHandlerControllerProvider;

        private Provider<Dependency> dependencyProvider;

        /**
         * The root field is assigned before initialize because nearly every line there reads
         * globalRootComponentImpl.
         */
        private SysUIComponentImpl(GlobalRootComponentImpl globalRootComponentImpl) {
            this.globalRootComponentImpl=globalRootComponentImpl;

            initialize();
        }

        private void initialize() {
            // The trailing int argument of the shared factories selects which binding they provide.
            this.configurationControllerImplProvider = DoubleCheck.provider((Provider) new CarDependencyProvider(globalRootComponentImpl.contextProvider, 0));

            // Start of a chain: this looper feeds the background executor, the background handler
            // and the broadcast dispatcher below.
            this.provideBgLooperProvider = DoubleCheck.provider(BackgroundLooperProvider.InstanceHolder.INSTANCE);
            this.provideBackgroundExecutorProvider = DoubleCheck.provider((Provider) new ProviderFactory(provideBgLooperProvider, 2));
            // Log chain: the echo tracker feeds the log buffer factory, which feeds the
            // dispatcher's log buffer, its logger and then the pending-removal store; each link
            // reads the previous field, so these lines must keep this order.
            this.provideLogcatEchoTrackerProvider = DoubleCheck.provider((Provider) new LogcatEchoTrackerProvider(globalRootComponentImpl.provideContentResolverProvider));
            this.logBufferFactoryProvider = DoubleCheck.provider((Provider) new ProviderFactory(provideLogcatEchoTrackerProvider, 0));
            this.provideBroadcastDispatcherLogBufferProvider = DoubleCheck.provider((Provider) new ProviderFactory(logBufferFactoryProvider, 1));
            // Unlike its neighbours, neither the logger nor the pending-removal store is wrapped
            // in DoubleCheck, so this class adds no caching to either.
            this.broadcastDispatcherLoggerProvider = (Provider) new CarDependencyProvider(provideBroadcastDispatcherLogBufferProvider, 1);
            this.pendingRemovalStoreProvider = new CarServiceDependencyProvider(broadcastDispatcherLoggerProvider, 1);
            // Needs the context, background looper and executor, dump manager, logger and
            // pending-removal store. The same factory class with selector 1 produces the user
            // tracker further down.
            this.broadcastDispatcherProvider = DoubleCheck.provider((Provider) new DispatcherProviderFactory(globalRootComponentImpl.contextProvider,provideBgLooperProvider, provideBackgroundExecutorProvider, globalRootComponentImpl.dumpManagerProvider, broadcastDispatcherLoggerProvider, pendingRemovalStoreProvider, 0));
            // Its only consumer here is CarSystemBarController_Factory.
            this.carSystemBarViewFactoryProvider = DoubleCheck.provider(new CarServiceDependencyProvider(globalRootComponentImpl.contextProvider, 3));
            // Unwrapped, yet passed to the user setup observer, QS proxy, notification data, app
            // data and status icon managers.
            this.provideBgHandlerProvider = new CarServiceDependencyProvider(provideBgLooperProvider, 5);
            // Shared by the user tracker, bar editor mediator, heads-up manager, wake-up exhibit,
            // time engine, account manager, dock manager, guide controller and Dependency, so it
            // sits early.
            this.carServiceProvider = DoubleCheck.provider((Provider) new CarServiceDependencyProvider(globalRootComponentImpl.contextProvider, 0));
            // A dedicated user-change looper backs both a handler and an executor, which are
            // passed together to the user tracker.
            this.provideUserChangedBgLooperProvider = DoubleCheck.provider(UserLooperProvider.InstanceHolder.INSTANCE);
            this.provideUserChangedBackgroundHandlerProvider = DoubleCheck.provider((Provider) new CarServiceDependencyProvider(provideUserChangedBgLooperProvider, 6));
            this.provideUserChangedBackgroundExecutorProvider = DoubleCheck.provider((Provider) new ProviderFactory(provideUserChangedBgLooperProvider, 3));
            // Its result is passed to most controllers below, so it must come before them; it
            // needs the car service and both user-change providers from the lines above.
            this.provideUserTrackerProvider = DoubleCheck.provider((Provider) new DispatcherProviderFactory(globalRootComponentImpl.contextProvider,globalRootComponentImpl.provideUserManagerProvider, globalRootComponentImpl.dumpManagerProvider, carServiceProvider, provideUserChangedBackgroundHandlerProvider, provideUserChangedBackgroundExecutorProvider, 1));
            // Needs the root's main handler and the user tracker assigned above.
            qSLauncherPrefControllerProvider=DoubleCheck.provider(QSLauncherPrefController_Factory.create(globalRootComponentImpl.contextProvider, globalRootComponentImpl.provideMainHandlerProvider, provideUserTrackerProvider));
            // ControllerFactory with selector 0 gives the button selection state; with selector 1
            // further down it gives the overlay window manager.
            buttonSelectionStateControllerProvider= DoubleCheck.provider((Provider) new ControllerFactory(globalRootComponentImpl.contextProvider, globalRootComponentImpl.dumpManagerProvider, qSLauncherPrefControllerProvider,0));
            // Both settings providers are raw Provider with no element type. UserSetupObserverFactory,
            // ShortcutAdapter and GuideHandlerController receive whatever selector 4 yields, and
            // UserSetupObserverFactory and WlanWorkshopModeManager receive whatever selector 5
            // yields, with no compile-time check on either.
            this.secureSettingsImplProvider = new ProviderFactory(globalRootComponentImpl.provideContentResolverProvider, 4);
            this.globalSettingsImplProvider = (Provider) new CarDependencyProvider(globalRootComponentImpl.provideContentResolverProvider, 5);
            // Takes the unchecked settings providers in the order global, then secure, plus the
            // main and background handlers and the main executor. Its single cached observer is
            // reused by the button roles, the provisioning binding, heads-up, SystemUIPlugin, the
            // overview proxy and the bar editor panel.
            this.carDeviceProvisionedControllerImplProvider = DoubleCheck.provider((Provider) new UserSetupObserverFactory(globalSettingsImplProvider, secureSettingsImplProvider, globalRootComponentImpl.provideMainHandlerProvider, provideBgHandlerProvider, globalRootComponentImpl.provideMainExecutorProvider));
            // SystemBarProvider with selector 0 takes the package manager and the provisioned
            // observer; with selector 1 below it gives the dock property manager.
            this.buttonRoleHolderControllerProvider = DoubleCheck.provider((Provider) new SystemBarProvider(globalRootComponentImpl.contextProvider, globalRootComponentImpl.providePackageManagerProvider, carDeviceProvisionedControllerImplProvider, 0));

            // Not wrapped itself; it is built from the DoubleCheck-wrapped observer above and
            // given to AppMonitor and StatusIconManager.
            this.bindDeviceProvisionedControllerProvider = SystemUIModule_BindDeviceProvisionedControllerFactory.create((Provider) carDeviceProvisionedControllerImplProvider);
            // AppMonitor is then fed into SmartMediaController, SmartBarController,
            // ShortcutAdapter, BarEditorController, FlymeAutoAppDataManager and Dependency, so it
            // must precede them.
            this.appMonitorProvider = DoubleCheck.provider((Provider) AppMonitor_Factory.create(globalRootComponentImpl.contextProvider, (Provider) provideUserTrackerProvider, globalRootComponentImpl.provideMainHandlerProvider, globalRootComponentImpl.provideUiBackgroundExecutorProvider, (Provider) configurationControllerImplProvider, (Provider) bindDeviceProvisionedControllerProvider));
            this.smartMediaControllerProvider = DoubleCheck.provider((Provider) SmartMediaController_Factory.create(globalRootComponentImpl.contextProvider, (Provider) appMonitorProvider, (Provider) provideUserTrackerProvider, globalRootComponentImpl.provideMainHandlerProvider, provideBgLooperProvider, globalRootComponentImpl.dumpManagerProvider));
            this.prefLauncherControllerProvider = DoubleCheck.provider((Provider) PrefLauncherController_Factory.create(globalRootComponentImpl.contextProvider, globalRootComponentImpl.provideMainHandlerProvider, provideUserTrackerProvider));
            // The widest node in the bar graph: ten providers, including both launcher-pref
            // controllers and the root plugin manager, all of which must be assigned above.
            this.smartBarControllerProvider = DoubleCheck.provider((Provider) SmartBarController_Factory.create(globalRootComponentImpl.contextProvider, globalRootComponentImpl.provideMainExecutorProvider, globalRootComponentImpl.providesPluginManagerProvider, smartMediaControllerProvider, appMonitorProvider, prefLauncherControllerProvider, qSLauncherPrefControllerProvider, (Provider) configurationControllerImplProvider, provideUserTrackerProvider, globalRootComponentImpl.dumpManagerProvider));
            this.shortcutAdapterProvider = DoubleCheck.provider((Provider) ShortcutAdapter_Factory.create(globalRootComponentImpl.contextProvider, secureSettingsImplProvider, provideUserTrackerProvider, appMonitorProvider, globalRootComponentImpl.provideMainHandlerProvider));
            this.provideFlymeCommandQueueProvider = DoubleCheck.provider((Provider) SystemUIModule_ProvideFlymeCommandQueueFactory.create(globalRootComponentImpl.contextProvider, globalRootComponentImpl.dumpManagerProvider));
            // Joins the view factory, button selection, button roles, smart bar, shortcuts and
            // command queue; its result is consumed by the QS and bar editor mediators, the status
            // dialog manager, the overview proxy and Dependency.
            this.carSystemBarControllerProvider = DoubleCheck.provider((Provider) new CarSystemBarController_Factory(globalRootComponentImpl.contextProvider, carSystemBarViewFactoryProvider, (Provider) configurationControllerImplProvider, buttonSelectionStateControllerProvider, buttonRoleHolderControllerProvider, smartBarControllerProvider, shortcutAdapterProvider, provideFlymeCommandQueueProvider));
            // The time-tick handler has no consumer here other than Dependency.
            this.provideTimeTickHandlerProvider = DoubleCheck.provider(TimeTickHandlerProvider.InstanceHolder.INSTANCE);
            // The same cached state container goes to the QS proxy, the overview proxy and
            // Dependency.
            this.provideSysUiStateProvider = DoubleCheck.provider((Provider) SystemUIModule_ProvideSysUiStateFactory.create(globalRootComponentImpl.dumpManagerProvider));
            this.bindSystemClockProvider = DoubleCheck.provider(SystemClockProvider.InstanceHolder.INSTANCE);
            this.filesProvider = DoubleCheck.provider(SystemFilesProvider.InstanceHolder.INSTANCE);
            // Needs the clock and files providers from the two lines above; the dump handler later
            // takes this eulogizer.
            this.logBufferEulogizerProvider = DoubleCheck.provider((Provider) new LogBufferEulogizerImpl(globalRootComponentImpl.contextProvider, globalRootComponentImpl.dumpManagerProvider, bindSystemClockProvider, filesProvider));
            // Not wrapped in DoubleCheck, so caching of this startable depends on the factory
            // alone; it wraps the cached broadcast dispatcher.
            this.broadcastDispatcherStartableProvider = (Provider) new BroadcastDispatcherStartableFactory(globalRootComponentImpl.contextProvider, broadcastDispatcherProvider);
            this.providerServiceQSProvider = DoubleCheck.provider((Provider) SystemUIModule_ProviderServiceQSFactory.create(globalRootComponentImpl.contextProvider, provideBgHandlerProvider, globalRootComponentImpl.provideMainHandlerProvider, provideSysUiStateProvider));
            // Needs the system bar controller, QS proxy, dispatcher and configuration controller,
            // all assigned above.
            this.qSPanelViewMediatorProvider=DoubleCheck.provider((Provider) QSPanelViewMediator_Factory.create(carSystemBarControllerProvider,providerServiceQSProvider,broadcastDispatcherProvider,(Provider) configurationControllerImplProvider));
            this.barEditorControllerProvider = DoubleCheck.provider((Provider) BarEditorController_Factory.create(globalRootComponentImpl.contextProvider, globalRootComponentImpl.provideResourcesProvider, appMonitorProvider, shortcutAdapterProvider));
            // The overlay window controller comes first because the overlay global state
            // controller on the next line is built from it.
            this.systemUIOverlayWindowControllerProvider = DoubleCheck.provider((Provider) new SystemUIOverlayWindowControllerImpl(globalRootComponentImpl.contextProvider, globalRootComponentImpl.provideWindowManagerProvider, (Provider) configurationControllerImplProvider));
            // Both the bar editor panel controller and the overlay window manager take this state
            // controller.
            this.overlayViewGlobalStateControllerProvider = DoubleCheck.provider((Provider) new CarServiceDependencyProvider((Provider) systemUIOverlayWindowControllerProvider, 7));
            // Unwrapped builder fed by display metrics; its only user is the bar editor panel view
            // controller.
            this.builderProvider = new WindowParamsBuilderImpl(globalRootComponentImpl.provideDisplayMetricsProvider);
            this.barEditorPanelViewControllerProvider = DoubleCheck.provider((Provider) BarEditorPanelViewController_Factory.create(globalRootComponentImpl.contextProvider, carSystemBarControllerProvider, barEditorControllerProvider, globalRootComponentImpl.provideResourcesProvider, overlayViewGlobalStateControllerProvider, builderProvider, (Provider) configurationControllerImplProvider, (Provider) carDeviceProvisionedControllerImplProvider));
            // Needs the panel view controller from the line above.
            this.barEditorPanelViewMediatorProvider = DoubleCheck.provider((Provider) BarEditorPanelViewMediator_Factory.create(carSystemBarControllerProvider, broadcastDispatcherProvider, globalRootComponentImpl.provideMainExecutorProvider, carServiceProvider, barEditorPanelViewControllerProvider));
            // Sized for exactly two entries, so it does not rehash; a LinkedHashMap keeps
            // insertion order, so the QS mediator comes before the bar editor mediator when
            // iterated.
            Map overlayMediators = DaggerCollections.newLinkedHashMapWithExpectedSize(2);
            // Rejects an unset provider with NullPointerException("provider") before it enters the
            // map.
            if (qSPanelViewMediatorProvider == null) {
                throw new NullPointerException("provider");
            }
            overlayMediators.put(QSPanelViewMediator.class, qSPanelViewMediatorProvider);
            if (barEditorPanelViewMediatorProvider == null) {
                throw new NullPointerException("provider");
            }
            overlayMediators.put(BarEditorPanelViewMediator.class, barEditorPanelViewMediatorProvider);
            // InstanceFactory holds this map object itself, so get() always returns the same map.
            this.mapOfClassOfAndProviderOfOverlayViewMediatorProvider = InstanceFactory.create(overlayMediators);
            // Selector 1 here takes the mediator map and the overlay global state controller.
            this.systemUIOverlayWindowManagerProvider = DoubleCheck.provider((Provider) new ControllerFactory(globalRootComponentImpl.contextProvider, mapOfClassOfAndProviderOfOverlayViewMediatorProvider, overlayViewGlobalStateControllerProvider, 1));

            // The heads-up manager below takes this notification data manager, and so do
            // SystemUIPlugin and Dependency.
            this.flymeAutoNotificationDataManagerProvider = DoubleCheck.provider((Provider) FlymeAutoNotificationDataManager_Factory.create(globalRootComponentImpl.contextProvider, globalRootComponentImpl.provideIStatusBarServiceProvider, provideBgHandlerProvider));
            // Left without DoubleCheck; its one consumer in this class is SystemUIPlugin_Factory.
            this.flymeAutoAppDataManagerProvider = (Provider) FlymeAutoAppDataManager_Factory.create(globalRootComponentImpl.contextProvider, globalRootComponentImpl.provideMainHandlerProvider, provideBgHandlerProvider, appMonitorProvider);
            this.statusIconManagerProvider = DoubleCheck.provider((Provider) StatusIconManager_Factory.create(globalRootComponentImpl.contextProvider, bindDeviceProvisionedControllerProvider, provideBgHandlerProvider));
            this.notificationSenseManagerProvider = DoubleCheck.provider((Provider) NotificationSenseManager_Factory.create(globalRootComponentImpl.contextProvider));
            // Needs the car service, provisioning, notification sense, notification data and the
            // command queue, so those must come first.
            this.headsUpDataManagerProvider = DoubleCheck.provider((Provider) HeadsUpDataManager_Factory.create(globalRootComponentImpl.contextProvider, carServiceProvider, (Provider) carDeviceProvisionedControllerImplProvider, notificationSenseManagerProvider, flymeAutoNotificationDataManagerProvider, provideFlymeCommandQueueProvider));
            // The same QS looper also backs provideQSBgHandlerProvider further down.
            this.provideQsBgLooperProvider = DoubleCheck.provider(QsLooperProvider.InstanceHolder.INSTANCE);
            // SystemUIPlugin takes the main looper straight from
            // MainLooperProvider.InstanceHolder.INSTANCE rather than from a field. The bg, QS and
            // user-changed loopers come from fields, so provideQsBgLooperProvider must be assigned
            // just above.
            this.systemUIPluginProvider = DoubleCheck.provider((Provider) SystemUIPlugin_Factory.create(globalRootComponentImpl.contextProvider, flymeAutoNotificationDataManagerProvider, flymeAutoAppDataManagerProvider, statusIconManagerProvider, headsUpDataManagerProvider, (Provider) carDeviceProvisionedControllerImplProvider, provideUserTrackerProvider, MainLooperProvider.InstanceHolder.INSTANCE, provideBgLooperProvider, provideQsBgLooperProvider, provideUserChangedBgLooperProvider));

            // Uses both the main and UI background executors, the car service and the broadcast
            // dispatcher; it is one of the six startables.
            this.wakeUpCarExhibitProvider = DoubleCheck.provider((Provider) WakeUpCarExhibit_Factory.create(globalRootComponentImpl.contextProvider, globalRootComponentImpl.provideMainExecutorProvider, globalRootComponentImpl.provideUiBackgroundExecutorProvider, carServiceProvider, broadcastDispatcherProvider));
            // Also a startable, with the main handler, user tracker and dump manager as inputs.
            this.wakeUpControllerProvider = DoubleCheck.provider((Provider) WakeUpController_Factory.create(globalRootComponentImpl.contextProvider, globalRootComponentImpl.provideMainHandlerProvider, provideUserTrackerProvider, globalRootComponentImpl.dumpManagerProvider));
            // The time-engine desktop switch is started with the other startables.
            this.timeEngineManagerProvider = DoubleCheck.provider((Provider) TimeEngineManager_Factory.create(globalRootComponentImpl.contextProvider, carServiceProvider, provideBackgroundExecutorProvider, prefLauncherControllerProvider, broadcastDispatcherProvider, provideUserTrackerProvider, globalRootComponentImpl.dumpManagerProvider));

            // Startables keyed by class, with six entries to match the argument 6.
            // getStartables() puts the same six keys in the same order, so adding or removing a
            // startable means editing both places. A null provider is rejected with
            // NullPointerException("provider") before it is put.
            Map startables = DaggerCollections.newLinkedHashMapWithExpectedSize(6);
            if (broadcastDispatcherStartableProvider == null) {
                throw new NullPointerException("provider");
            }
            startables.put(BroadcastDispatcherStartable.class, (Provider) broadcastDispatcherStartableProvider);
            if (systemUIOverlayWindowManagerProvider == null) {
                throw new NullPointerException("provider");
            }
            startables.put(SystemUIOverlayWindowManager.class, (Provider) systemUIOverlayWindowManagerProvider);
            if (systemUIPluginProvider == null) {
                throw new NullPointerException("provider");
            }
            startables.put(SystemUIPlugin.class, systemUIPluginProvider);
            if (wakeUpCarExhibitProvider == null) {
                throw new NullPointerException("provider");
            }
            startables.put(WakeUpCarExhibit.class, wakeUpCarExhibitProvider);
            if (wakeUpControllerProvider == null) {
                throw new NullPointerException("provider");
            }
            startables.put(WakeUpController.class, (Provider) wakeUpControllerProvider);
            startables.put(TimeEngineManager.class, (Provider) timeEngineManagerProvider);
            this.mapOfClassOfAndProviderOfCoreStartableProvider = InstanceFactory.create(startables);
            // The dump handler receives this startable map, so it sees exactly the six startables
            // listed above.
            this.dumpHandlerProvider = new DumpHandlerImpl(globalRootComponentImpl.contextProvider, globalRootComponentImpl.dumpManagerProvider, logBufferEulogizerProvider, mapOfClassOfAndProviderOfCoreStartableProvider);


            // The providers from here to the guide controller are not startables; apart from the
            // top task tracker feeding the guide controller, Dependency is their only consumer in
            // this class.
            this.autoAccountManagerProvider = DoubleCheck.provider((Provider) AutoAccountManager_Factory.create(globalRootComponentImpl.contextProvider, carServiceProvider, globalRootComponentImpl.provideActivityManagerProvider, globalRootComponentImpl.provideUserManagerProvider));
            this.signalManagerProvider = DoubleCheck.provider((Provider) SignalManager_Factory.create(globalRootComponentImpl.contextProvider));
            this.statusAnimManagerProvider = DoubleCheck.provider((Provider) StatusAnimManager_Factory.create());
            // Neither the status dialog manager nor the status plugin manager is wrapped in
            // DoubleCheck.
            this.statusDialogManagerProvider =  (Provider) StatusDialogManager_Factory.create(globalRootComponentImpl.contextProvider, configurationControllerImplProvider, carSystemBarControllerProvider);
            this.statusPluginManagerProvider = (Provider) StatusPluginManager_Factory.create(globalRootComponentImpl.contextProvider, globalRootComponentImpl.providesPluginManagerProvider, configurationControllerImplProvider, provideUserTrackerProvider, globalRootComponentImpl.provideMainExecutorProvider);
            this.usbControllerProvider = DoubleCheck.provider((Provider) UsbController_Factory.create(globalRootComponentImpl.provideMainHandlerProvider, globalRootComponentImpl.provideUiBackgroundExecutorProvider));
            // Its only user here is the WLAN workshop-mode manager on the next line.
            this.provideQSBgHandlerProvider = DoubleCheck.provider((Provider) new CarDependencyProvider(provideQsBgLooperProvider, 4));
            // Receives the raw global settings provider, so its element type is not checked here.
            this.wlanWorkshopModeManagerProvider = DoubleCheck.provider((Provider) WlanWorkshopModeManager_Factory.create(globalRootComponentImpl.contextProvider, globalRootComponentImpl.provideMainHandlerProvider, provideQSBgHandlerProvider, globalSettingsImplProvider,globalRootComponentImpl.provideUiBackgroundExecutorProvider, provideUserTrackerProvider));
            this.beeperProvider = DoubleCheck.provider((Provider) Beeper_Factory.create(globalRootComponentImpl.contextProvider, globalRootComponentImpl.provideAudioManagerProvider));
            this.overviewProxyServiceProvider = DoubleCheck.provider((Provider) OverviewProxyService_Factory.create(globalRootComponentImpl.contextProvider, broadcastDispatcherProvider, provideSysUiStateProvider, carSystemBarControllerProvider, (Provider) carDeviceProvisionedControllerImplProvider, provideUserTrackerProvider));
            // Same SystemBarProvider class as the button role registry, with selector 1 and a
            // handler plus the car service as inputs.
            this.dockPropertyManagerProvider = DoubleCheck.provider((Provider) new SystemBarProvider(globalRootComponentImpl.contextProvider, globalRootComponentImpl.provideMainHandlerProvider, carServiceProvider, 1));
            this.permissionControllerProvider = DoubleCheck.provider((Provider) PermissionController_Factory.create(globalRootComponentImpl.contextProvider, provideFlymeCommandQueueProvider, provideUserTrackerProvider));
            this.topTaskTrackerProvider = DoubleCheck.provider((Provider) TopTaskTracker_Factory.create(globalRootComponentImpl.contextProvider, provideUserTrackerProvider, globalRootComponentImpl.dumpManagerProvider));
            // Needs the top task tracker, so that line must stay above this one.
            this.guideHandlerControllerProvider = DoubleCheck.provider((Provider) GuideHandlerController_Factory.create(globalRootComponentImpl.contextProvider, globalRootComponentImpl.provideWindowManagerProvider, (Provider) configurationControllerImplProvider, secureSettingsImplProvider, globalRootComponentImpl.provideMainExecutorProvider, carServiceProvider, broadcastDispatcherProvider, provideUserTrackerProvider, topTaskTrackerProvider));
            // The 35 arguments are positional and must follow the parameter order of
            // Dependency_Factory.create one for one. The raw (Provider) casts let two swapped providers
            // still compile, so a misplaced argument only surfaces when Dependency uses it. This
            // line must stay last because every field it passes has to be assigned already; an
            // unassigned field would be passed as null.
            this.dependencyProvider = DoubleCheck.provider((Provider)  Dependency_Factory.create(globalRootComponentImpl.dumpManagerProvider, broadcastDispatcherProvider,carSystemBarControllerProvider, configurationControllerImplProvider, provideTimeTickHandlerProvider, globalRootComponentImpl.provideMetricsLoggerProvider, provideSysUiStateProvider, dumpHandlerProvider, smartMediaControllerProvider, globalRootComponentImpl.flymeStaticThemeManagerProvider, smartBarControllerProvider, carServiceProvider, appMonitorProvider, prefLauncherControllerProvider, barEditorPanelViewControllerProvider, statusIconManagerProvider, autoAccountManagerProvider, signalManagerProvider, statusAnimManagerProvider, headsUpDataManagerProvider, flymeAutoNotificationDataManagerProvider, statusDialogManagerProvider, statusPluginManagerProvider, usbControllerProvider, wlanWorkshopModeManagerProvider, beeperProvider, overviewProxyServiceProvider, qSLauncherPrefControllerProvider, barEditorControllerProvider, provideFlymeCommandQueueProvider, dockPropertyManagerProvider, permissionControllerProvider, guideHandlerControllerProvider, topTaskTrackerProvider, providerServiceQSProvider));
        }

        /**
         * The first call builds Dependency and every provider it pulls on; later calls return the
         * same cached object.
         */
        @Override
        public Dependency createDependency() {
            return dependencyProvider.get();
        }

        /**
         * Builds a new map on every call with the same providers as initialize's startable map,
         * but without null checks, so a null field would be stored here as a null value.
         */
        @Override
        public Map<Class<?>, Provider<CarBaseModule>> getStartables() {
            Map startables = DaggerCollections.newLinkedHashMapWithExpectedSize(6);
            startables.put(BroadcastDispatcherStartable.class, broadcastDispatcherStartableProvider);
            startables.put(SystemUIOverlayWindowManager.class, systemUIOverlayWindowManagerProvider);
            startables.put(SystemUIPlugin.class, systemUIPluginProvider);
            startables.put(WakeUpCarExhibit.class, wakeUpCarExhibitProvider);
            startables.put(WakeUpController.class, wakeUpControllerProvider);
            startables.put(TimeEngineManager.class, timeEngineManagerProvider);
            // With six puts the map is never empty, so callers always get the read-only wrapper,
            // and any put through it throws UnsupportedOperationException.
            return startables.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(startables);
        }

        /**
         * Returns the root's single dump manager, so every SysUI component built from the same
         * root shares it.
         */
        @Override
        public DumpManager createDumpManager() {
            return globalRootComponentImpl.dumpManagerProvider.get();
        }

        /**
         * Cached through DoubleCheck, so repeated calls return the same configuration controller
         * that many factories here were given.
         */
        @Override
        public ConfigurationController getConfigurationController() {
            return configurationControllerImplProvider.get();
        }
    }
}
