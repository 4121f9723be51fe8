/*
 * Forwards the calls that reach this IMapClientInterface stub to one MapEngine, chosen from the
 * components passed to the constructor. Most methods follow one path. They copy the engine field
 * into a local and, if it is null, log and return. Otherwise they unwrap the NaviBaseModel from
 * the EASTransferModel, cast it to the request class the engine method expects, and pass it on
 * with an EventCallbackWrapper around the caller's MapApiCallback. invokeMapAPI is the one
 * synchronous call and the only one that returns a value; it converts the engine's answer with
 * StringUtils.toTransferModel. Each interface method catches Throwable, so bad payloads and engine
 * failures are logged instead of reaching the caller.
 */
package com.jallatec.eas.mapsdk.wrappers;

import android.util.Log;

import com.jallatec.eas.mapsdk.IMapClientInterface;
import com.jallatec.eas.mapsdk.MapApiCallback;
import com.jallatec.eas.mapsdk.MapEventListener;
import com.jallatec.sdk.navi.model.base.EASTransferModel;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.base.NaviErrorModel;
import com.jallatec.sdk.navi.model.client.DimDisplayMode;

import app.navi.model.MapComponent;
import app.navi.model.MapEngine;
import app.navi.info.DrPosChangeInfo;
import app.navi.request.ClearRouteRequest;
import app.navi.request.CloseMapRequest;
import app.navi.request.DownloadOfflineMapRequest;
import app.navi.request.EditFavoriteRequest;
import app.navi.request.EmptyNaviRequest;
import app.navi.request.ExecVrCmdRequest;
import app.navi.request.ExitMapRequest;
import app.navi.request.ExitMapRequest2;
import app.navi.request.ExitNaviRequest;
import app.navi.request.GeoDecoderRequest;
import app.navi.request.GetArrivedFrontPoiInfoRequest;
import app.navi.request.GetFavoritePoisRequest;
import app.navi.request.GetFrequentPoisRequest;
import app.navi.request.GetFrontTrafficRequest;
import app.navi.request.GetHighwayExitRequest;
import app.navi.request.GetHistoryPoisRequest;
import app.navi.request.GetTrafficSummaryInfoRequest;
import app.navi.request.KeywordSearchRequest;
import app.navi.request.LaunchFavoritePageRequest;
import app.navi.request.LaunchMapRequest;
import app.navi.request.MapZoomInOutRequest;
import app.navi.request.MotionEventRequest;
import app.navi.request.OpenSettingsRequest;
import app.navi.request.PauseNaviRequest;
import app.navi.request.ResetMapRequest;
import app.navi.request.ResumeNaviRequest;
import app.navi.request.RoadIncidentRequest;
import app.navi.request.RoutePlanRequest;
import app.navi.request.SearchAlongWayRequest;
import app.navi.request.SearchAroundRequest;
import app.navi.request.SelectRouteRequest;
import app.navi.request.SetMapFeaturesRunningStateRequest;
import app.navi.request.SetMapViewModeRequest;
import app.navi.request.SetReportNaviTypeRequest;
import app.navi.request.SetRoutePlanStrategyRequest;
import app.navi.request.ShowMapOnSurfaceRequest;
import app.navi.request.ShowMyLocationRequest;
import app.navi.request.SpecialPoiNaviRequest;
import app.navi.request.StopNaviRequest;
import app.navi.request.SwitchARNavigationRequest;
import app.navi.request.SwitchTrafficRequest;
import app.navi.request.ViaPoiRequest;
import app.climate.StringUtils;
import callback.EventCallbackWrapper;

public final class MapClientStub extends IMapClientInterface.Stub {

    /**
     * The engine that every interface method forwards to. Only the constructor writes it. If no
     * MapEngine was passed, it stays null for the object's whole life, and each method takes its
     * log-only null branch.
     */
    private MapEngine mapEngine;

    /**
     * Picks the engine out of a varargs list and ignores components of other types. For example,
     * passing (a non-engine component, engineA, engineB) leaves mapEngine set to engineB. The loop
     * never stops early, so each later MapEngine overwrites the earlier one.
     */
    public MapClientStub(MapComponent... mapComponent) {
        // An explicit null array is only logged, and mapEngine keeps its default null.
        if (mapComponent == null) {
            Log.e("EASMapSDK", "mapClient: " + ((Object) null));
            return;
        }
        // The count is logged at error level before the empty check, so a call with no components
        // still leaves a log line showing 0.
        Log.e("EASMapSDK", "mapClient: " + mapComponent.length);
        if (mapComponent.length <= 0) {
            return;
        }
        // Null elements are skipped because instanceof is false for null.
        for (MapComponent component : mapComponent) {
            if (component instanceof MapEngine) {
                this.mapEngine = (MapEngine) component;
            }
        }
    }

    /**
     * Synchronous call that returns the engine's answer as a transfer model instead of using a
     * callback. A missing engine and any thrown error give the same reply: a NaviErrorModel built
     * from the request's base model, with error code 10020.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final EASTransferModel invokeMapAPI(EASTransferModel transferModel) {
        // The field is read once into a local, so the null check and the later engine call use the
        // same reference.
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            // transferModel may be null here. The request model is then null, and the error model
            // is built from null.
            NaviBaseModel naviBaseModel = transferModel != null ? transferModel.getNaviBaseModel() : null;
            NaviErrorModel naviErrorModel = new NaviErrorModel(naviBaseModel);
            naviErrorModel.setErrorCode(10020);
            return StringUtils.toTransferModel(naviErrorModel);
        }
        // No cast is made: the raw NaviBaseModel goes to the engine, and its return value is
        // wrapped back by StringUtils.toTransferModel.
        try {
            NaviBaseModel requestModel = transferModel.getNaviBaseModel();
            return StringUtils.toTransferModel(mapEngine.invokeMapAPI(requestModel));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "invokeMapAPI ex", th);
            NaviBaseModel failedModel = transferModel != null ? transferModel.getNaviBaseModel() : null;
            NaviErrorModel errorModel = new NaviErrorModel(failedModel);
            errorModel.setErrorCode(10020);
            return StringUtils.toTransferModel(errorModel);
        }
    }

    /**
     * Asynchronous form of invokeMapAPI. The result can only come back through mapApiCallback,
     * which is wrapped in an EventCallbackWrapper together with the request model. Without an
     * engine, or if something throws before the engine takes the call, nothing is sent to the
     * callback from here.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void invokeMapAPIAsync(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        // Unlike invokeMapAPI, no error reply is built on this branch; the request is dropped
        // after the log line.
        if (mapEngine == null) {
            Log.e("EASMapSDK", "invokeMapAPIAsync ex, MapClient is null");
            return;
        }
        try {
            transferModel.getNaviBaseModel();
            // The engine receives the unwrapped request and a wrapper holding that request plus
            // the caller's callback. There is no cast, so any NaviBaseModel subtype is accepted.
            mapEngine.invokeMapAPIAsync(transferModel.getNaviBaseModel(), new EventCallbackWrapper(transferModel.getNaviBaseModel(), mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "invokeMapAPIAsync ex", th);
        }
    }

    /**
     * Passes a ShowMapOnSurfaceRequest to the engine's addSurface. The payload must be that class
     * or a subclass. Otherwise the cast throws ClassCastException, the catch logs it, and neither
     * the engine nor the callback is reached.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void addSurface(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "addSurface ex, MapClient is null");
            return;
        }
        try {
            // The one cast object serves as both the engine argument and the wrapper's request, so
            // both refer to the same instance.
            ShowMapOnSurfaceRequest showMapOnSurfaceRequest = (ShowMapOnSurfaceRequest) transferModel.getNaviBaseModel();
            mapEngine.addSurface(showMapOnSurfaceRequest, new EventCallbackWrapper(showMapOnSurfaceRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "addSurface ex", th);
        }
    }

    /**
     * Counterpart of addSurface that takes the same ShowMapOnSurfaceRequest type, so a payload
     * built for addSurface also has the right class here.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void removedSurface(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "removedSurface ex, MapClient is null");
            return;
        }
        try {
            ShowMapOnSurfaceRequest showMapOnSurfaceRequest = (ShowMapOnSurfaceRequest) transferModel.getNaviBaseModel();
            mapEngine.removedSurface(showMapOnSurfaceRequest, new EventCallbackWrapper(showMapOnSurfaceRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "removedSurface ex", th);
        }
    }

    /**
     * Forwards a MotionEventRequest to the engine. Without an engine, every touch call is dropped
     * and writes its own error log line.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void dispatchTouchEvent(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "dispatchTouchEvent ex, MapClient is null");
            return;
        }
        try {
            // A payload of any other class fails this cast; the event is then logged and
            // discarded.
            MotionEventRequest motionEventRequest = (MotionEventRequest) transferModel.getNaviBaseModel();
            mapEngine.dispatchTouchEvent(motionEventRequest, new EventCallbackWrapper(motionEventRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "dispatchTouchEvent ex", th);
        }
    }

    /**
     * Requires a LaunchMapRequest. A null transferModel or a payload of another class ends in the
     * catch, and the engine's launchMap is not called.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void launchMap(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "launchMap ex, MapClient is null");
            return;
        }
        try {
            LaunchMapRequest launchMapRequest = (LaunchMapRequest) transferModel.getNaviBaseModel();
            mapEngine.launchMap(launchMapRequest, new EventCallbackWrapper(launchMapRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "launchMap ex", th);
        }
    }

    /**
     * Requires an ExitMapRequest. getSpeedLimitStatusInfo takes ExitMapRequest2 instead, so the
     * two calls need separately typed payloads unless one class extends the other.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void exitMap(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "exitMap ex, MapClient is null");
            return;
        }
        try {
            ExitMapRequest exitMapRequest = (ExitMapRequest) transferModel.getNaviBaseModel();
            mapEngine.exitMap(exitMapRequest, new EventCallbackWrapper(exitMapRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "exitMap ex", th);
        }
    }

    /**
     * Requires a MapZoomInOutRequest. The request passes through unchanged; the stub neither reads
     * nor checks any zoom value.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void mapZoomInOut(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "mapZoomInOut ex, MapClient is null");
            return;
        }
        try {
            MapZoomInOutRequest mapZoomInOutRequest = (MapZoomInOutRequest) transferModel.getNaviBaseModel();
            mapEngine.mapZoomInOut(mapZoomInOutRequest, new EventCallbackWrapper(mapZoomInOutRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "mapZoomInOut ex", th);
        }
    }

    /**
     * The payload must be a StopNaviRequest, whatever the method name suggests. A payload of any
     * other class fails the cast at the next step, and the call is only logged.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void switchFullView(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "switchFullView ex, MapClient is null");
            return;
        }
        try {
            // The cast is the only type check. Both the engine's switchFullView and the wrapper
            // receive this same StopNaviRequest.
            StopNaviRequest stopNaviRequest = (StopNaviRequest) transferModel.getNaviBaseModel();
            mapEngine.switchFullView(stopNaviRequest, new EventCallbackWrapper(stopNaviRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "switchFullView ex", th);
        }
    }

    /**
     * Requires a SetMapViewModeRequest. The stub does not look at the requested mode; the engine
     * alone interprets it.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void setMapViewMode(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "setMapViewMode ex, MapClient is null");
            return;
        }
        try {
            SetMapViewModeRequest setMapViewModeRequest = (SetMapViewModeRequest) transferModel.getNaviBaseModel();
            mapEngine.setMapViewMode(setMapViewModeRequest, new EventCallbackWrapper(setMapViewModeRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "setMapViewMode ex", th);
        }
    }

    /**
     * Requires a ShowMyLocationRequest and forwards it with the wrapped callback. As elsewhere,
     * failures before the engine call are logged only.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void showMyLocation(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "showMyLocation ex, MapClient is null");
            return;
        }
        try {
            ShowMyLocationRequest showMyLocationRequest = (ShowMyLocationRequest) transferModel.getNaviBaseModel();
            mapEngine.showMyLocation(showMyLocationRequest, new EventCallbackWrapper(showMyLocationRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "showMyLocation ex", th);
        }
    }

    /**
     * Requires a LaunchFavoritePageRequest. Both of its log messages use the text goFavorite
     * rather than the method name, so search the logs for that text.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void launchFavoritePage(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "goFavorite ex, MapClient is null");
            return;
        }
        try {
            LaunchFavoritePageRequest launchFavoritePageRequest = (LaunchFavoritePageRequest) transferModel.getNaviBaseModel();
            mapEngine.launchFavoritePage(launchFavoritePageRequest, new EventCallbackWrapper(launchFavoritePageRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "goFavorite ex", th);
        }
    }

    /**
     * One-way notification with no callback parameter, so the caller gets no confirmation. The
     * payload must be a DimDisplayMode, and it is passed to the engine directly without an
     * EventCallbackWrapper.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void notifyDimDisplayChange(EASTransferModel transferModel) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "notifyDimDisplayChange ex, MapClient is null");
            return;
        }
        try {
            DimDisplayMode dimDisplayMode = (DimDisplayMode) transferModel.getNaviBaseModel();
            mapEngine.notifyDimDisplayChange(dimDisplayMode);
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "notifyDimDisplayChange ex", th);
        }
    }

    /**
     * Takes a KeywordSearchRequest, like searchByKeyword. Unlike that method, it does not run
     * StringUtils.prepareSearchRequest first, so the engine receives the request exactly as sent.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void openDestinationSearch(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "openDestinationSearch ex, MapClient is null");
            return;
        }
        try {
            KeywordSearchRequest keywordSearchRequest = (KeywordSearchRequest) transferModel.getNaviBaseModel();
            mapEngine.openDestinationSearch(keywordSearchRequest, new EventCallbackWrapper(keywordSearchRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "openDestinationSearch ex", th);
        }
    }

    /**
     * The payload must be an ExitMapRequest2. The log messages say getSpeedLimitInfo, not the
     * method name.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void getSpeedLimitStatusInfo(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "getSpeedLimitInfo ex, MapClient is null");
            return;
        }
        try {
            // A payload of any other class fails this cast. Only the catch's log line then records
            // the call.
            ExitMapRequest2 exitMapRequest2 = (ExitMapRequest2) transferModel.getNaviBaseModel();
            mapEngine.getSpeedLimitStatusInfo(exitMapRequest2, new EventCallbackWrapper(exitMapRequest2, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "getSpeedLimitInfo ex", th);
        }
    }

    /**
     * Takes no input. The wrapper is built with a null request model, so whatever
     * EventCallbackWrapper does with its request sees null for this call.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void getMapSupportedFeatures(MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "getMapSupportedFeatures ex, MapClient is null");
            return;
        }
        try {
            // The null first argument is the only difference from the request-carrying calls; the
            // callback is wrapped the same way.
            mapEngine.getMapSupportedFeatures(new EventCallbackWrapper(null, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "getMapSupportedFeatures ex", th);
        }
    }

    /**
     * Like getMapSupportedFeatures, it has no input and builds the wrapper with a null request
     * model. setMapFeaturesRunningState is the call that changes this state.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void getRunningMapFeatures(MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "getRunningMapFeatures ex, MapClient is null");
            return;
        }
        try {
            mapEngine.getRunningMapFeatures(new EventCallbackWrapper(null, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "getRunningMapFeatures ex", th);
        }
    }

    /**
     * Requires a SetReportNaviTypeRequest and forwards it unchanged with the wrapped callback.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void setReportNaviType(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "setReportNaviType ex, MapClient is null");
            return;
        }
        try {
            SetReportNaviTypeRequest setReportNaviTypeRequest = (SetReportNaviTypeRequest) transferModel.getNaviBaseModel();
            mapEngine.setReportNaviType(setReportNaviTypeRequest, new EventCallbackWrapper(setReportNaviTypeRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "setReportNaviType ex", th);
        }
    }

    /**
     * Requires a SwitchTrafficRequest. Any on or off value it holds is read only by the engine.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void switchTraffic(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "switchTraffic ex, MapClient is null");
            return;
        }
        try {
            SwitchTrafficRequest switchTrafficRequest = (SwitchTrafficRequest) transferModel.getNaviBaseModel();
            mapEngine.switchTraffic(switchTrafficRequest, new EventCallbackWrapper(switchTrafficRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "switchTraffic ex", th);
        }
    }

    /**
     * Requires a SelectRouteRequest. The stub does not check whether a route has been planned
     * first; that order is left to the engine.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void selectRoute(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "selectRoute ex, MapClient is null");
            return;
        }
        try {
            SelectRouteRequest selectRouteRequest = (SelectRouteRequest) transferModel.getNaviBaseModel();
            mapEngine.selectRoute(selectRouteRequest, new EventCallbackWrapper(selectRouteRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "selectRoute ex", th);
        }
    }

    /**
     * Requires a SetRoutePlanStrategyRequest. Its reading counterpart, getRoutePlanStrategy, takes
     * a different request class.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void setRoutePlanStrategy(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "setRoutePlanStrategy ex, MapClient is null");
            return;
        }
        try {
            SetRoutePlanStrategyRequest setRoutePlanStrategyRequest = (SetRoutePlanStrategyRequest) transferModel.getNaviBaseModel();
            mapEngine.setRoutePlanStrategy(setRoutePlanStrategyRequest, new EventCallbackWrapper(setRoutePlanStrategyRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "setRoutePlanStrategy ex", th);
        }
    }

    /**
     * The payload must be a ResetMapRequest. Another class fails the cast, and the rerouting call
     * never reaches the engine.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void rerouting(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "rerouting ex, MapClient is null");
            return;
        }
        try {
            ResetMapRequest resetMapRequest = (ResetMapRequest) transferModel.getNaviBaseModel();
            mapEngine.rerouting(resetMapRequest, new EventCallbackWrapper(resetMapRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "rerouting ex", th);
        }
    }

    /**
     * The payload must be a PauseNaviRequest, not the SetRoutePlanStrategyRequest used by the
     * setter. A mismatched class is caught as ClassCastException and logged.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void getRoutePlanStrategy(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "getRoutePlanStrategy ex, MapClient is null");
            return;
        }
        try {
            PauseNaviRequest pauseNaviRequest = (PauseNaviRequest) transferModel.getNaviBaseModel();
            mapEngine.getRoutePlanStrategy(pauseNaviRequest, new EventCallbackWrapper(pauseNaviRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "getRoutePlanStrategy ex", th);
        }
    }

    /**
     * The payload must be a ResumeNaviRequest. It is forwarded with a wrapper around the caller's
     * callback, which carries any result.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void getRoutePlanInfo(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "getRoutePlanInfo ex, MapClient is null");
            return;
        }
        try {
            ResumeNaviRequest resumeNaviRequest = (ResumeNaviRequest) transferModel.getNaviBaseModel();
            mapEngine.getRoutePlanInfo(resumeNaviRequest, new EventCallbackWrapper(resumeNaviRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "getRoutePlanInfo ex", th);
        }
    }

    /**
     * The payload must be a ClearRouteRequest. The cast decides whether the engine is called at
     * all; a mismatch ends in the catch.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void getGuideInfo(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "getGuideInfo ex, MapClient is null");
            return;
        }
        try {
            ClearRouteRequest clearRouteRequest = (ClearRouteRequest) transferModel.getNaviBaseModel();
            mapEngine.getGuideInfo(clearRouteRequest, new EventCallbackWrapper(clearRouteRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "getGuideInfo ex", th);
        }
    }

    /**
     * Requires a GetArrivedFrontPoiInfoRequest and forwards it unchanged.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void getArrivedFrontPoiInfo(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "getArrivedFrontPoiInfo ex, MapClient is null");
            return;
        }
        try {
            GetArrivedFrontPoiInfoRequest getArrivedFrontPoiInfoRequest = (GetArrivedFrontPoiInfoRequest) transferModel.getNaviBaseModel();
            mapEngine.getArrivedFrontPoiInfo(getArrivedFrontPoiInfoRequest, new EventCallbackWrapper(getArrivedFrontPoiInfoRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "getArrivedFrontPoiInfo ex", th);
        }
    }

    /**
     * The payload must be an OpenSettingsRequest. A mismatched payload is logged under
     * getGuideContinueInfo, and the engine is not called.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void getGuideContinueInfo(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "getGuideContinueInfo ex, MapClient is null");
            return;
        }
        try {
            OpenSettingsRequest openSettingsRequest = (OpenSettingsRequest) transferModel.getNaviBaseModel();
            mapEngine.getGuideContinueInfo(openSettingsRequest, new EventCallbackWrapper(openSettingsRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "getGuideContinueInfo ex", th);
        }
    }

    /**
     * The payload must be an ExitNaviRequest. Any other class makes the cast fail, and only the
     * log records the call.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void getRemainNOPInfo(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "getRemainNOPInfo ex, MapClient is null");
            return;
        }
        try {
            ExitNaviRequest exitNaviRequest = (ExitNaviRequest) transferModel.getNaviBaseModel();
            mapEngine.getRemainNOPInfo(exitNaviRequest, new EventCallbackWrapper(exitNaviRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "getRemainNOPInfo ex", th);
        }
    }

    /**
     * Requires a GetTrafficSummaryInfoRequest and forwards it with the wrapped callback.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void getTrafficSummaryInfo(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "getTrafficSummaryInfo ex, MapClient is null");
            return;
        }
        try {
            GetTrafficSummaryInfoRequest getTrafficSummaryInfoRequest = (GetTrafficSummaryInfoRequest) transferModel.getNaviBaseModel();
            mapEngine.getTrafficSummaryInfo(getTrafficSummaryInfoRequest, new EventCallbackWrapper(getTrafficSummaryInfoRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "getTrafficSummaryInfo ex", th);
        }
    }

    /**
     * Passes the listener object straight through with no wrapper. A null listener is forwarded
     * unchanged, and the engine decides what that means. The engine can only be set in the
     * constructor, so a call on a stub without one is lost for good; no listener is kept for
     * later.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void setMapEventListener(MapEventListener mapEventListener) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "setMapEventListener ex, MapClient is null");
            return;
        }
        try {
            // Only exceptions thrown synchronously by the engine's setMapEventListener are caught
            // here. Later event delivery does not pass through this method.
            mapEngine.setMapEventListener(mapEventListener);
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "setMapEventListener ex", th);
        }
    }

    /**
     * Requires a GetFavoritePoisRequest. The favorites come back only through the wrapped
     * callback.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void getFavoritePois(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "getFavoritePois ex, MapClient is null");
            return;
        }
        try {
            GetFavoritePoisRequest getFavoritePoisRequest = (GetFavoritePoisRequest) transferModel.getNaviBaseModel();
            mapEngine.getFavoritePois(getFavoritePoisRequest, new EventCallbackWrapper(getFavoritePoisRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "getFavoritePois ex", th);
        }
    }

    /**
     * The payload class is EditFavoriteRequest. Another class fails the cast, and the edit is not
     * passed on.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void editFavoritePois(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "editFavoritePois ex, MapClient is null");
            return;
        }
        try {
            EditFavoriteRequest editFavoriteRequest = (EditFavoriteRequest) transferModel.getNaviBaseModel();
            mapEngine.editFavoritePois(editFavoriteRequest, new EventCallbackWrapper(editFavoriteRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "editFavoritePois ex", th);
        }
    }

    /**
     * Requires a GetHistoryPoisRequest and forwards it with the wrapped callback.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void getHistoryPois(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "getHistoryPois ex, MapClient is null");
            return;
        }
        try {
            GetHistoryPoisRequest getHistoryPoisRequest = (GetHistoryPoisRequest) transferModel.getNaviBaseModel();
            mapEngine.getHistoryPois(getHistoryPoisRequest, new EventCallbackWrapper(getHistoryPoisRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "getHistoryPois ex", th);
        }
    }

    /**
     * Requires a GetFrequentPoisRequest and forwards it with the wrapped callback.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void getFrequentPois(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "getFrequentPois ex, MapClient is null");
            return;
        }
        try {
            GetFrequentPoisRequest getFrequentPoisRequest = (GetFrequentPoisRequest) transferModel.getNaviBaseModel();
            mapEngine.getFrequentPois(getFrequentPoisRequest, new EventCallbackWrapper(getFrequentPoisRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "getFrequentPois ex", th);
        }
    }

    /**
     * Requires a RoadIncidentRequest. The incident data is not checked here before it reaches the
     * engine.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void reportRoadIncident(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "reportRoadIncident ex, MapClient is null");
            return;
        }
        try {
            RoadIncidentRequest roadIncidentRequest = (RoadIncidentRequest) transferModel.getNaviBaseModel();
            mapEngine.reportRoadIncident(roadIncidentRequest, new EventCallbackWrapper(roadIncidentRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "reportRoadIncident ex", th);
        }
    }

    /**
     * Requires a GetFrontTrafficRequest and forwards it with the wrapped callback.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void getFrontTraffic(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "getFrontTraffic ex, MapClient is null");
            return;
        }
        try {
            GetFrontTrafficRequest getFrontTrafficRequest = (GetFrontTrafficRequest) transferModel.getNaviBaseModel();
            mapEngine.getFrontTraffic(getFrontTrafficRequest, new EventCallbackWrapper(getFrontTrafficRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "getFrontTraffic ex", th);
        }
    }

    /**
     * The payload class is ViaPoiRequest. The stub passes it on without checking its via points.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void modifyNaviVia(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "modifyNaviVia ex, MapClient is null");
            return;
        }
        try {
            ViaPoiRequest viaPoiRequest = (ViaPoiRequest) transferModel.getNaviBaseModel();
            mapEngine.modifyNaviVia(viaPoiRequest, new EventCallbackWrapper(viaPoiRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "modifyNaviVia ex", th);
        }
    }

    /**
     * One RoutePlanRequest type serves both outcomes named by the method. The stub makes no choice
     * between them and passes the request on unchanged.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void requestRoutePlanOrNavi(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "requestRoutePlanOrNavi ex, MapClient is null");
            return;
        }
        try {
            RoutePlanRequest routePlanRequest = (RoutePlanRequest) transferModel.getNaviBaseModel();
            mapEngine.requestRoutePlanOrNavi(routePlanRequest, new EventCallbackWrapper(routePlanRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "requestRoutePlanOrNavi ex", th);
        }
    }

    /**
     * Requires a SearchAlongWayRequest. Like the other prepared searches, it runs
     * StringUtils.prepareSearchRequest on the request before dispatch.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void alongTheWaySearch(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "alongTheWaySearch ex, MapClient is null");
            return;
        }
        try {
            SearchAlongWayRequest searchAlongWayRequest = (SearchAlongWayRequest) transferModel.getNaviBaseModel();
            // Runs before the engine call, so the engine sees the request only after this step. If
            // it throws, the catch logs the error and the engine is never called.
            StringUtils.prepareSearchRequest(searchAlongWayRequest);
            mapEngine.alongTheWaySearch(searchAlongWayRequest, new EventCallbackWrapper(searchAlongWayRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "alongTheWaySearch ex", th);
        }
    }

    /**
     * Requires a SearchAroundRequest, which goes through the same preparation step as the other
     * search calls.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void searchAround(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "searchAround ex, MapClient is null");
            return;
        }
        try {
            SearchAroundRequest searchAroundRequest = (SearchAroundRequest) transferModel.getNaviBaseModel();
            // Same order as alongTheWaySearch: prepare first, then dispatch. A failure here stops
            // the call before the engine.
            StringUtils.prepareSearchRequest(searchAroundRequest);
            mapEngine.searchAround(searchAroundRequest, new EventCallbackWrapper(searchAroundRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "searchAround ex", th);
        }
    }

    /**
     * Requires a GetHighwayExitRequest and forwards it with the wrapped callback.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void getHighwayExitInfo(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "getHighwayExitInfo ex, MapClient is null");
            return;
        }
        try {
            GetHighwayExitRequest getHighwayExitRequest = (GetHighwayExitRequest) transferModel.getNaviBaseModel();
            mapEngine.getHighwayExitInfo(getHighwayExitRequest, new EventCallbackWrapper(getHighwayExitRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "getHighwayExitInfo ex", th);
        }
    }

    /**
     * Requires a KeywordSearchRequest and prepares it before dispatch. openDestinationSearch takes
     * the same class without this step.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void searchByKeyword(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "searchByKeyword ex, MapClient is null");
            return;
        }
        try {
            KeywordSearchRequest keywordSearchRequest = (KeywordSearchRequest) transferModel.getNaviBaseModel();
            // The wrapper is built after preparation, so it holds the request as prepared. It is
            // the same object, which was changed in place if prepareSearchRequest changes it.
            StringUtils.prepareSearchRequest(keywordSearchRequest);
            mapEngine.searchByKeyword(keywordSearchRequest, new EventCallbackWrapper(keywordSearchRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "searchByKeyword ex", th);
        }
    }

    /**
     * Takes the same KeywordSearchRequest and the same preparation as searchByKeyword, so one
     * payload fits both calls; only the engine method differs.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void searchPOINearbyBurnout(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "searchPOINearbyBurnout ex, MapClient is null");
            return;
        }
        try {
            KeywordSearchRequest keywordSearchRequest = (KeywordSearchRequest) transferModel.getNaviBaseModel();
            StringUtils.prepareSearchRequest(keywordSearchRequest);
            mapEngine.searchPOINearbyBurnout(keywordSearchRequest, new EventCallbackWrapper(keywordSearchRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "searchPOINearbyBurnout ex", th);
        }
    }

    /**
     * The payload must be an EmptyNaviRequest. Even with no fields of its own to use, a payload of
     * another class fails the cast and the cancel is not passed on.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void cancelNavi(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "cancelNavi ex, MapClient is null");
            return;
        }
        try {
            EmptyNaviRequest emptyNaviRequest = (EmptyNaviRequest) transferModel.getNaviBaseModel();
            mapEngine.cancelNavi(emptyNaviRequest, new EventCallbackWrapper(emptyNaviRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "cancelNavi ex", th);
        }
    }

    /**
     * Requires a GeoDecoderRequest. The decoded result reaches the caller only through the wrapped
     * callback.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void requestGeoDecoder(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "requestGeoDecoder ex, MapClient is null");
            return;
        }
        try {
            GeoDecoderRequest geoDecoderRequest = (GeoDecoderRequest) transferModel.getNaviBaseModel();
            mapEngine.requestGeoDecoder(geoDecoderRequest, new EventCallbackWrapper(geoDecoderRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "requestGeoDecoder ex", th);
        }
    }

    /**
     * Requires a SwitchARNavigationRequest and forwards it with the wrapped callback.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void switchARNavigation(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "switchARNavigation ex, MapClient is null");
            return;
        }
        try {
            SwitchARNavigationRequest switchARNavigationRequest = (SwitchARNavigationRequest) transferModel.getNaviBaseModel();
            mapEngine.switchARNavigation(switchARNavigationRequest, new EventCallbackWrapper(switchARNavigationRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "switchARNavigation ex", th);
        }
    }

    /**
     * Requires a DownloadOfflineMapRequest. Only exceptions thrown synchronously by the engine
     * call are caught here; later download progress goes through the callback.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void downloadOfflineMap(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "downloadOfflineMap ex, MapClient is null");
            return;
        }
        try {
            DownloadOfflineMapRequest downloadOfflineMapRequest = (DownloadOfflineMapRequest) transferModel.getNaviBaseModel();
            mapEngine.downloadOfflineMap(downloadOfflineMapRequest, new EventCallbackWrapper(downloadOfflineMapRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "downloadOfflineMap ex", th);
        }
    }

    /**
     * The payload must be a CloseMapRequest. Any other class fails the cast, and the page request
     * is only logged.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void launchOfflineMapDownloadPage(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "launchOfflineMapDownloadPage ex, MapClient is null");
            return;
        }
        try {
            CloseMapRequest closeMapRequest = (CloseMapRequest) transferModel.getNaviBaseModel();
            mapEngine.launchOfflineMapDownloadPage(closeMapRequest, new EventCallbackWrapper(closeMapRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "launchOfflineMapDownloadPage ex", th);
        }
    }

    /**
     * Requires a SetMapFeaturesRunningStateRequest. The input-free getRunningMapFeatures reads the
     * state this call sets.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void setMapFeaturesRunningState(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "setMapFeaturesRunningState ex, MapClient is null");
            return;
        }
        try {
            SetMapFeaturesRunningStateRequest setMapFeaturesRunningStateRequest = (SetMapFeaturesRunningStateRequest) transferModel.getNaviBaseModel();
            mapEngine.setMapFeaturesRunningState(setMapFeaturesRunningStateRequest, new EventCallbackWrapper(setMapFeaturesRunningStateRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "setMapFeaturesRunningState ex", th);
        }
    }

    /**
     * Takes no input and builds the wrapper with a null request model. notifyDimDisplayChange, by
     * contrast, takes a model but has no callback.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void dimDisplayOff(MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "dimDisplayOff ex, MapClient is null");
            return;
        }
        try {
            mapEngine.dimDisplayOff(new EventCallbackWrapper(null, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "dimDisplayOff ex", th);
        }
    }

    /**
     * The payload must be a DrPosChangeInfo, an info model rather than a request class. Both log
     * messages use the text onDrPosChanged.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void notifyDrPosChanged(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "onDrPosChanged ex, MapClient is null");
            return;
        }
        try {
            DrPosChangeInfo drPosChangeInfo = (DrPosChangeInfo) transferModel.getNaviBaseModel();
            mapEngine.notifyDrPosChanged(drPosChangeInfo, new EventCallbackWrapper(drPosChangeInfo, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "onDrPosChanged ex", th);
        }
    }

    /**
     * Requires an ExecVrCmdRequest. The command is forwarded unchanged, and its outcome returns
     * through the wrapped callback.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void execVrCmd(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "execVrCmd ex, MapClient is null");
            return;
        }
        try {
            ExecVrCmdRequest execVrCmdRequest = (ExecVrCmdRequest) transferModel.getNaviBaseModel();
            mapEngine.execVrCmd(execVrCmdRequest, new EventCallbackWrapper(execVrCmdRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "execVrCmd ex", th);
        }
    }

    /**
     * Requires a SpecialPoiNaviRequest. Like every callback method here, a missing engine or a
     * failed cast is only logged and the callback gets nothing.
     */
    @Override // com.jallatec.eas.mapsdk.IMapClientInterface
    public final void specialPoiNavi(EASTransferModel transferModel, MapApiCallback mapApiCallback) {
        MapEngine mapEngine = this.mapEngine;
        if (mapEngine == null) {
            Log.e("EASMapSDK", "specialPoiNavi ex, MapClient is null");
            return;
        }
        try {
            SpecialPoiNaviRequest specialPoiNaviRequest = (SpecialPoiNaviRequest) transferModel.getNaviBaseModel();
            mapEngine.specialPoiNavi(specialPoiNaviRequest, new EventCallbackWrapper(specialPoiNaviRequest, mapApiCallback));
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("EASMapSDK", "specialPoiNavi ex", th);
        }
    }
}
