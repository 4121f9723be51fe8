/*
 * Forwards navigation API calls from a client app to the navigation service. init connects through
 * EASFrameworkApiClient under the name "navi", and the connection listener then picks and
 * initializes a NaviServiceDelegate and reads the service's SupportServiceVersion meta-data. The
 * listener stores delegate, serviceVersionInfo and supportServiceVersion on the instance, and the
 * API methods read them later. Until a delegate is set, each API method logs and returns a
 * not-ready value (-1, -2, null or false) without calling the service. Once it is set, calls go to
 * the delegate cast to INaviAPI, IWidgetInteraction or IMapInteraction, and routePlanOrNavi first
 * rewrites the plan's action for services below version 100.
 */
package com.jallatec.eas.framework.sdk.navi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;
import android.util.Log;

import com.jallatec.eas.framework.sdk.ClientCreator;
import com.jallatec.eas.framework.sdk.common.internal.EASFrameworkApiClient;
import com.jallatec.eas.framework.sdk.common.internal.IEASFrameworkService;
import com.jallatec.eas.framework.sdk.common.internal.IServicePool;
import com.jallatec.eas.framework.sdk.common.internal.NaviServiceDelegate;
import com.jallatec.eas.framework.sdk.common.internal.SdkType;
import com.jallatec.eas.sdk.JallaTecApiClient;
import com.jallatec.sdk.navi.IDisplayClient;
import com.jallatec.sdk.navi.IDrPosClient;
import com.jallatec.sdk.navi.IMapInteraction;
import com.jallatec.sdk.navi.INaviAPI;
import com.jallatec.sdk.navi.INaviAPICallback;
import com.jallatec.sdk.navi.IWidgetInteraction;
import com.jallatec.sdk.navi.model.DisplayClientInfo;
import com.jallatec.sdk.navi.model.DrPosClientInfo;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.client.DimDisplayMode;
import com.jallatec.sdk.navi.model.client.NaviRoutePlan;
import com.jallatec.sdk.navi.model.client.SearchByKeyword;
import com.jallatec.sdk.navi.model.client.SpeedLimitInfo;
import com.jallatec.sdk.navi.model.service.RspDeadReckonFocus;
import com.jallatec.sdk.navi.model.service.RspShowOnDimFocus;
import com.jallatec.sdk.navi.model.service.RspSpeedLimitFocus;

import jallatec.naviservice.INaviServer;
import jallatec.naviservice.IWidgetSurfaceInfo;

import app.navi.info.DrPosChangeInfo;
import app.navi.request.PauseNaviRequest;

import exception.EASFrameworkException;

import version.ServiceVersionEntry;
import version.ServiceVersionInfo;

import config.ClientConfig;

import java.util.Objects;

public final class NaviProxy extends NaviApiStub {
  private static final String TAG = "NaviProxy";
  /**
   * Each create() call returns a new, unconnected NaviProxy, and init must be called on it before
   * any API method can reach the service.
   */
  public static final ClientCreator FACTORY = new ClientCreator() {

    @Override
    public Object create() {
      return new NaviProxy();
    }
  };

  /**
   * Null until connectNaviService assigns it in one of its three branches, and every API method
   * tests it first. Being volatile, a write made from the listener is visible to threads that read
   * it later.
   */
  public volatile NaviServiceDelegate delegate;
  /**
   * Set only by the onConnected overload that carries version info, so it stays null if only the
   * three-argument overload runs.
   */
  public volatile ServiceVersionInfo serviceVersionInfo;

  /**
   * Taken from the Context in init before connecting, then passed to NaviClientFactory and
   * getService to identify the calling app.
   */
  public volatile String packageName;
  /**
   * 0 until loadSupportServiceVersion reads it. Bundle.getInt also yields 0 when the key is
   * missing, and routePlanOrNavi treats that as below 100.
   */
  public int supportServiceVersion;

  /**
   * Chooses how the delegate reaches the service from two inputs: the sdkType the framework
   * reported and whether the navi package supports EAS. OpenAPI gets a "navi" binder from the
   * service pool. EASFramework with EAS support hands the framework service straight to the
   * delegate. EASFramework without it gets a "navi" binder from the framework service. For any
   * other sdkType no branch runs and delegate keeps its previous value.
   */
  private static void connectNaviService(NaviProxy proxy, SdkType sdkType) {

    SdkType supportClientType = null;
    // The explicit package limits resolution to the jallatec.naviservice package, so a matching
    // service in another app cannot decide supportClientType.
    Intent intent = new Intent("jallatec.naviservice.intent.action.EAS_SUPPORT_SERVICE").setPackage("jallatec.naviservice");

    ClientConfig clientConfig = new ClientConfig(proxy.context);
    ServiceInfo info = clientConfig.resolveService(intent);

    if (proxy.serviceVersionInfo != null && proxy.serviceVersionInfo.entries != null && proxy.serviceVersionInfo.entries.size() > 0) {
      for (ServiceVersionEntry entry : proxy.serviceVersionInfo.entries) {
        Objects.requireNonNull(entry);
      }
    }

    // EASFramework is reported only when the jallatec.naviservice package resolves the
    // EAS_SUPPORT_SERVICE action. Otherwise the service is treated as OpenAPI-only.
    supportClientType = info != null ? SdkType.EASFramework : SdkType.OpenAPI;

    Log.e(TAG, String.format(">>supportClientType:%s <<", supportClientType));

    if (sdkType == SdkType.OpenAPI) {
      // 进入 OpenAPIService
      proxy.delegate = (NaviServiceDelegate)NaviClientFactory.create(sdkType, proxy.packageName);
      IBinder binder = null;
      IServicePool api = null;

      // A DeadObjectException leaves api null and ends in the log below. delegate is already
      // assigned by then, so the listener still returns true.
      try {
        api = EASFrameworkApiClient.getInstance().getServicePool();
      } catch (DeadObjectException e) {
        e.printStackTrace();
      }

      if (api != null) {
        try {
          // Requests the "navi" service binder, identifying the caller by this process's pid, its
          // uid and the app package.
          binder = api.getService(Process.myPid(), Process.myUid(), proxy.packageName, "navi");
        } catch (RemoteException e) {
          e.printStackTrace();
        }

        if (binder != null) {
          // asInterface wraps the raw binder as the INaviServer that the delegate calls into.
          INaviServer server = INaviServer.Stub.asInterface(binder);
          if (proxy.delegate != null && proxy.delegate instanceof NaviServiceDelegate) {
            proxy.delegate.init(server);
          }
        } else {
          Log.e(TAG, String.format(">> OpenAPIService navi binder is NULL <<"));
        }
      } else {
        Log.e(TAG, String.format(">> OpenAPIService getServicePool is NULL <<"));
      }
    } else if (sdkType == SdkType.EASFramework && supportClientType == SdkType.EASFramework) {
      // 进入 EASFrameworkService
      proxy.delegate = (NaviServiceDelegate)NaviClientFactory.create(supportClientType, proxy.packageName);
      IEASFrameworkService api = null;

      try {
        api = EASFrameworkApiClient.getInstance().getFrameworkService();
      } catch (DeadObjectException e) {
        e.printStackTrace();
      }

      if (api != null) {
        if (proxy.delegate != null && proxy.delegate instanceof NaviServiceDelegate) {
          // In this case the delegate receives the framework service itself instead of a navi
          // binder.
          proxy.delegate.init(api);
        }
      } else {
        Log.e(TAG, String.format(">> EASFrameworkService is NULL <<"));
      }
    } else if (sdkType == SdkType.EASFramework && supportClientType == SdkType.OpenAPI) {
      // 使用IEasFramework兼容OpenAPIService
      proxy.delegate = (NaviServiceDelegate)NaviClientFactory.create(supportClientType, proxy.packageName);
      IBinder binder = null;
      IEASFrameworkService api = null;


      try {
        api = EASFrameworkApiClient.getInstance().getFrameworkService();
      } catch (DeadObjectException e) {
        e.printStackTrace();
      }

      if (api != null) {
        try {
          // Same getService request as in the OpenAPI branch, but sent through the framework
          // service instead of the service pool.
          binder = api.getService(Process.myPid(), Process.myUid(), proxy.packageName, "navi");
        } catch (RemoteException e) {
          e.printStackTrace();
        }

        if (binder != null) {
          INaviServer server = INaviServer.Stub.asInterface(binder);
          if (proxy.delegate != null && proxy.delegate instanceof NaviServiceDelegate) {
            proxy.delegate.init(server);
          }
        } else {
          Log.e(TAG, String.format(">> EASFrameworkService navi binder is NULL <<"));
        }
      } else {
        Log.e(TAG, String.format(">> EASFrameworkService is NULL <<"));
      }
    }

    return;
  }

  /**
   * packageName has to be set before connect, because connectNaviService reads it when the
   * listener fires. An EASFrameworkException from connect is printed and swallowed, which leaves
   * delegate null, so every API call returns its not-ready value.
   */
  @Override
  public void init(Context context, JallaTecApiClient.Callback callback) {
    super.init(context, callback);

    this.packageName = context.getPackageName();

    try {
      EASFrameworkApiClient.getInstance().connect(context, callback, "navi", new EASFrameworkApiClient.ConnectionListener() {

        @Override
        public boolean onConnected(String api_name, SdkType sdkType, ServiceVersionInfo info, boolean result) {
          serviceVersionInfo = info;

          Log.e(TAG, String.format(">>mServiceVersionInfo:%s <<", serviceVersionInfo));

          connectNaviService(NaviProxy.this, sdkType);

          loadSupportServiceVersion(NaviProxy.this, context);

          return delegate != null;
        }

        @Override
        public boolean onConnected(String api_name, SdkType sdkType, boolean result) {
          if (result) {
            connectNaviService(NaviProxy.this, sdkType);
          }

          loadSupportServiceVersion(NaviProxy.this, context);

          return delegate != null;
        }
      });
    } catch (EASFrameworkException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void disconnect() {
    // With no delegate chosen yet, disconnect only logs and returns.
    if (delegate == null) {
      Log.e(TAG, ">> please wait for navi init success!!! <<");
      return;
    }

    ((INaviAPI) delegate).disconnect();
  }

  @Override
  public boolean isConnected() {
    if (delegate == null) {
      Log.e(TAG, ">> please wait for navi init success!!! <<");
      return false;
    }

    // Returns false instead of asking the service while no delegate exists.
    return ((INaviAPI) delegate).isConnected();
  }

  @Override
  public void release() {
    super.release();
  }

  /**
   * Runs after connectNaviService in both listener overloads, so it is read again on each
   * connection. If the package has no meta-data bundle, the field also keeps its previous value.
   */
  private static void loadSupportServiceVersion(NaviProxy proxy, Context context) {
    try {
      // This reads the SupportServiceVersion meta-data of the jallatec.naviservice package. If the
      // package is absent, supportServiceVersion keeps its previous value.
      Bundle metaData = context.getPackageManager()
          .getApplicationInfo("jallatec.naviservice", PackageManager.GET_META_DATA).metaData;
      if (metaData != null) {
        proxy.supportServiceVersion = metaData.getInt("SupportServiceVersion");
      }
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    Log.e(TAG, String.format(">>mSupportServiceVersion:%s <<", proxy.supportServiceVersion));
  }

  /**
   * launchMap calls the delegate's backMap, and backMap below routes here, so both reach the same
   * service call and both return -1 when not ready.
   */
  @Override
  public int launchMap(INaviAPICallback callback) {
    if (delegate == null) {
      Log.e(TAG, ">> please wait for navi init success!!! <<");
      return -1;
    }

    return ((INaviAPI) delegate).backMap(callback);
  }

  @Override
  public int backMap(INaviAPICallback callback) {
    return launchMap(callback);
  }

  /**
   * Returns -2 when no delegate is set, which differs from the -1 that the other int-returning
   * methods use.
   */
  @Override
  public int invokeAPIAsync(final NaviBaseModel naviModel, final INaviAPICallback callback) {
    if (delegate == null) {
      Log.e(TAG, ">> please wait for navi init success!!! <<");
      return -2;
    }

    return ((INaviAPI) delegate).invokeAPIAsync(naviModel, callback);
  }

  @Override
  public NaviBaseModel invokeAPISync(final NaviBaseModel naviModel) {
    // Returns null both when not ready and whenever the delegate itself returns null.
    if (delegate == null) {
      Log.e(TAG, ">> please wait for navi init success!!! <<");
      return null;
    }

    return ((INaviAPI) delegate).invokeAPISync(naviModel);
  }

  /**
   * The delegate must also implement IWidgetInteraction, otherwise the cast throws
   * ClassCastException.
   */
  @Override
  public boolean setWidgetSurfaceInfo(final IWidgetSurfaceInfo widgetSurfaceInfo) {
    if (delegate == null) {
      Log.e(TAG, ">> please wait for navi init success!!! <<");
      return false;
    }

    return ((IWidgetInteraction) delegate).setWidgetSurfaceInfo(widgetSurfaceInfo);
  }

  /**
   * Uses the same guard as launchMap: -1 before init completes, otherwise the delegate's result
   * code.
   */
  @Override
  public int searchByKeyword(final SearchByKeyword searchByKeyword, final INaviAPICallback callback) {
    if (delegate == null) {
      Log.e(TAG, ">> please wait for navi init success!!! <<");
      return -1;
    }

    return ((INaviAPI) delegate).searchByKeyword(searchByKeyword, callback);
  }

  @Override
  public int getRoutePlanStrategy(final PauseNaviRequest pauseNaviRequest, final INaviAPICallback callback) {
    if (delegate == null) {
      Log.e(TAG, ">> please wait for navi init success!!! <<");
      return -1;
    }

    return ((INaviAPI) delegate).getRoutePlanStrategy(pauseNaviRequest, callback);
  }

  /**
   * This method and the IMapInteraction methods below share one guard: -1 for int results and null
   * for model results when no delegate is set. The delegate must implement IMapInteraction.
   */
  @Override
  public int dimDisplayOff(final NaviBaseModel naviBaseModel, final INaviAPICallback callback) {
    if (delegate == null) {
      Log.e(TAG, ">> please wait for navi init success!!! <<");
      return -1;
    }

    return ((IMapInteraction) delegate).dimDisplayOff(naviBaseModel, callback);
  }

  @Override
  public int routePlanOrNavi(NaviRoutePlan naviRoutePlan, INaviAPICallback callback) {
    if (delegate == null) {
      Log.e(TAG, ">> please wait for navi init success!!! <<");
      return -1;
    }

    // Below 100 covers older services and also the default 0 when the meta-data was never read or
    // lacks the key. Example: with version 0, action 11 is sent as 1 and action 10 as 0. Any other
    // action, or any version of 100 or more, is passed on unchanged.
    if (supportServiceVersion < 100) {
      if (serviceVersionInfo != null && serviceVersionInfo.entries != null && serviceVersionInfo.entries.size() > 0) {
        for (ServiceVersionEntry entry : serviceVersionInfo.entries) {
          Objects.requireNonNull(entry);
        }
      }

      // naviRoutePlan must be non-null on this path. The new action is written back into the
      // caller's own object, so the caller sees the changed value after the call returns.
      int action = naviRoutePlan.getAction();

      // services below version 100 get actions 10 and 11 as 0 and 1
      if (action == 10) {
        action = 0;
      } else if (action == 11) {
        action = 1;
      }

      naviRoutePlan.setAction(action);
    }

    // The remapping happens before this single forward, so the delegate only ever sees the
    // translated action on old services.
    return ((INaviAPI) delegate).routePlanOrNavi(naviRoutePlan, callback);
  }

  @Override
  public int notifyDrPosChanged(DrPosChangeInfo drPosChangeInfo, INaviAPICallback callback) {
    if (delegate == null) {
      Log.e(TAG, ">> please wait for navi init success!!! <<");
      return -1;
    }

    return ((IMapInteraction) delegate).notifyDrPosChanged(drPosChangeInfo, callback);
  }

  /**
   * Returns the service's model response for the registration, or null when no delegate is set
   * yet.
   */
  @Override
  public NaviBaseModel registerDrPosClient(DrPosClientInfo drPosClientInfo, IDrPosClient drPosClient) {
    if (delegate == null) {
      Log.e(TAG, ">> please wait for navi init success!!! <<");
      return null;
    }

    return ((IMapInteraction) delegate).registerDrPosClient(drPosClientInfo, drPosClient);
  }

  @Override
  public NaviBaseModel getNaviGuideFocus(final NaviBaseModel naviBaseModel) {
    if (delegate == null) {
      Log.e(TAG, ">> please wait for navi init success!!! <<");
      return null;
    }

    return ((IMapInteraction) delegate).getNaviGuideFocus(naviBaseModel);
  }

  /**
   * Query, notify and switch for the dim display mode are each forwarded unchanged to the delegate
   * and return its model response.
   */
  @Override
  public NaviBaseModel getDimDisplayMode(final DimDisplayMode dimDisplayMode) {
    if (delegate == null) {
      Log.e(TAG, ">> please wait for navi init success!!! <<");
      return null;
    }

    return ((IMapInteraction) delegate).getDimDisplayMode(dimDisplayMode);
  }

  @Override
  public NaviBaseModel notifyDimDisplayChange(final DimDisplayMode dimDisplayMode) {
    if (delegate == null) {
      Log.e(TAG, ">> please wait for navi init success!!! <<");
      return null;
    }

    return ((IMapInteraction) delegate).notifyDimDisplayChange(dimDisplayMode);
  }

  @Override
  public NaviBaseModel switchDimNaviMode(final DimDisplayMode dimDisplayMode) {
    if (delegate == null) {
      Log.e(TAG, ">> please wait for navi init success!!! <<");
      return null;
    }

    return ((IMapInteraction) delegate).switchDimNaviMode(dimDisplayMode);
  }

  @Override
  public int sendSpeedLimitInfo(final SpeedLimitInfo speedLimitInfo, final INaviAPICallback callback) {
    if (delegate == null) {
      Log.e(TAG, ">> please wait for navi init success!!! <<");
      return -1;
    }

    return ((IMapInteraction) delegate).sendSpeedLimitInfo(speedLimitInfo, callback);
  }

  /**
   * Each of the three focus requests below forwards the response model as given and returns the
   * delegate's model result.
   */
  @Override
  public NaviBaseModel requestDeadReckonFocus(final RspDeadReckonFocus rspDeadReckonFocus) {
    if (delegate == null) {
      Log.e(TAG, ">> please wait for navi init success!!! <<");
      return null;
    }

    return ((IMapInteraction) delegate).requestDeadReckonFocus(rspDeadReckonFocus);
  }

  @Override
  public NaviBaseModel requestShowOnDimFocus(final RspShowOnDimFocus rspShowOnDimFocus) {
    if (delegate == null) {
      Log.e(TAG, ">> please wait for navi init success!!! <<");
      return null;
    }

    return ((IMapInteraction) delegate).requestShowOnDimFocus(rspShowOnDimFocus);
  }

  @Override
  public NaviBaseModel requestSpeedLimitFocus(final RspSpeedLimitFocus rspSpeedLimitFocus) {
    if (delegate == null) {
      Log.e(TAG, ">> please wait for navi init success!!! <<");
      return null;
    }

    return ((IMapInteraction) delegate).requestSpeedLimitFocus(rspSpeedLimitFocus);
  }

  /**
   * Registering a display client returns null before init completes, the same as the other
   * registration call.
   */
  @Override
  public NaviBaseModel registerDisplayClient(final DisplayClientInfo displayClientInfo, final IDisplayClient displayClient) {
    if (delegate == null) {
      Log.e(TAG, ">> please wait for navi init success!!! <<");
      return null;
    }

    return ((IMapInteraction) delegate).registerDisplayClient(displayClientInfo, displayClient);
  }

  @Override
  public int releaseGuideFocus(NaviBaseModel naviBaseModel, INaviAPICallback callback) {
    if (delegate == null) {
      Log.e(TAG, ">> please wait for navi init success!!! <<");
      return -1;
    }

    return ((IMapInteraction) delegate).releaseGuideFocus(naviBaseModel, callback);
  }
}
