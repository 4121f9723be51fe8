/*
 * Declares the operations that a map engine implementation must offer. Most methods take a typed
 * request model plus an EventCallbackWrapper and return nothing, so each result arrives later
 * through that callback rather than as a return value. invokeMapAPI is the one call that answers
 * synchronously. A few calls carry no request model or no callback. Events from the map side flow
 * the other way, through the listener given to setMapEventListener.
 */
package app.navi.model;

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
import callback.EventCallbackWrapper;
import com.jallatec.eas.mapsdk.MapEventListener;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.client.DimDisplayMode;

/**
 * The map vendor's engine behind MapClientStub: each map request arrives with its model, and the
 * engine answers through the callback, whose answer goes back to the caller's MapApiCallback.
 * invokeMapAPI answers at once instead.
 */
public interface MapEngine extends MapComponent {
    /**
     * Takes a generic model and returns the answer directly, so the caller waits for as long as
     * the engine takes. No callback is involved.
     */
    NaviBaseModel invokeMapAPI(NaviBaseModel request);

    /**
     * The untyped asynchronous form. The engine receives only the model and the callback, so it
     * must work out the operation from the model itself.
     */
    void invokeMapAPIAsync(NaviBaseModel request, EventCallbackWrapper callback);

    /**
     * addSurface and removedSurface take the same ShowMapOnSurfaceRequest type, so one model
     * describes the surface both when it is attached and when it is removed.
     */
    void addSurface(ShowMapOnSurfaceRequest request, EventCallbackWrapper callback);

    void removedSurface(ShowMapOnSurfaceRequest request, EventCallbackWrapper callback);

    /**
     * Forwards a touch on the shown map, wrapped in a MotionEventRequest.
     */
    void dispatchTouchEvent(MotionEventRequest request, EventCallbackWrapper callback);

    void launchMap(LaunchMapRequest request, EventCallbackWrapper callback);

    void exitMap(ExitMapRequest request, EventCallbackWrapper callback);

    void mapZoomInOut(MapZoomInOutRequest request, EventCallbackWrapper callback);

    /**
     * Its argument is typed StopNaviRequest; a caller builds that model for this call.
     */
    void switchFullView(StopNaviRequest request, EventCallbackWrapper callback);

    void setMapViewMode(SetMapViewModeRequest request, EventCallbackWrapper callback);

    void showMyLocation(ShowMyLocationRequest request, EventCallbackWrapper callback);

    void launchFavoritePage(LaunchFavoritePageRequest request, EventCallbackWrapper callback);

    /**
     * No callback: the engine gets the new DimDisplayMode, and no answer comes back through this
     * interface.
     */
    void notifyDimDisplayChange(DimDisplayMode request);

    /**
     * openDestinationSearch, searchByKeyword and searchPOINearbyBurnout all take a
     * KeywordSearchRequest. The method that is called, not the model type, tells them apart.
     */
    void openDestinationSearch(KeywordSearchRequest request, EventCallbackWrapper callback);

    /**
     * Its argument is typed ExitMapRequest2.
     */
    void getSpeedLimitStatusInfo(ExitMapRequest2 request, EventCallbackWrapper callback);

    /**
     * getMapSupportedFeatures and getRunningMapFeatures carry no request model; their answers come
     * only through the callback.
     */
    void getMapSupportedFeatures(EventCallbackWrapper callback);

    void getRunningMapFeatures(EventCallbackWrapper callback);

    void setReportNaviType(SetReportNaviTypeRequest request, EventCallbackWrapper callback);

    void switchTraffic(SwitchTrafficRequest request, EventCallbackWrapper callback);

    void selectRoute(SelectRouteRequest request, EventCallbackWrapper callback);

    void setRoutePlanStrategy(SetRoutePlanStrategyRequest request, EventCallbackWrapper callback);

    /**
     * Its argument is typed ResetMapRequest.
     */
    void rerouting(ResetMapRequest request, EventCallbackWrapper callback);

    /**
     * Its argument is typed PauseNaviRequest.
     */
    void getRoutePlanStrategy(PauseNaviRequest request, EventCallbackWrapper callback);

    /**
     * Its argument is typed ResumeNaviRequest.
     */
    void getRoutePlanInfo(ResumeNaviRequest request, EventCallbackWrapper callback);

    /**
     * Its argument is typed ClearRouteRequest.
     */
    void getGuideInfo(ClearRouteRequest request, EventCallbackWrapper callback);

    void getArrivedFrontPoiInfo(GetArrivedFrontPoiInfoRequest request, EventCallbackWrapper callback);

    /**
     * Its argument is typed OpenSettingsRequest.
     */
    void getGuideContinueInfo(OpenSettingsRequest request, EventCallbackWrapper callback);

    /**
     * Its argument is typed ExitNaviRequest.
     */
    void getRemainNOPInfo(ExitNaviRequest request, EventCallbackWrapper callback);

    void getTrafficSummaryInfo(GetTrafficSummaryInfoRequest request, EventCallbackWrapper callback);

    /**
     * No callback: this only hands over the listener that later map events are sent to.
     */
    void setMapEventListener(MapEventListener mapEventListener);

    void getFavoritePois(GetFavoritePoisRequest request, EventCallbackWrapper callback);

    void editFavoritePois(EditFavoriteRequest request, EventCallbackWrapper callback);

    void getHistoryPois(GetHistoryPoisRequest request, EventCallbackWrapper callback);

    void getFrequentPois(GetFrequentPoisRequest request, EventCallbackWrapper callback);

    void reportRoadIncident(RoadIncidentRequest request, EventCallbackWrapper callback);

    void getFrontTraffic(GetFrontTrafficRequest request, EventCallbackWrapper callback);

    void modifyNaviVia(ViaPoiRequest request, EventCallbackWrapper callback);

    void requestRoutePlanOrNavi(RoutePlanRequest request, EventCallbackWrapper callback);

    void alongTheWaySearch(SearchAlongWayRequest request, EventCallbackWrapper callback);

    void searchAround(SearchAroundRequest request, EventCallbackWrapper callback);

    void getHighwayExitInfo(GetHighwayExitRequest request, EventCallbackWrapper callback);

    void searchByKeyword(KeywordSearchRequest request, EventCallbackWrapper callback);

    void searchPOINearbyBurnout(KeywordSearchRequest request, EventCallbackWrapper callback);

    /**
     * Takes an EmptyNaviRequest, so the call still passes a model even when it needs no data.
     */
    void cancelNavi(EmptyNaviRequest request, EventCallbackWrapper callback);

    void requestGeoDecoder(GeoDecoderRequest request, EventCallbackWrapper callback);

    void switchARNavigation(SwitchARNavigationRequest request, EventCallbackWrapper callback);

    void downloadOfflineMap(DownloadOfflineMapRequest request, EventCallbackWrapper callback);

    /**
     * Its argument is typed CloseMapRequest.
     */
    void launchOfflineMapDownloadPage(CloseMapRequest request, EventCallbackWrapper callback);

    void setMapFeaturesRunningState(SetMapFeaturesRunningStateRequest request, EventCallbackWrapper callback);

    /**
     * Carries no request model. Compare notifyDimDisplayChange, which has a mode but no callback.
     */
    void dimDisplayOff(EventCallbackWrapper callback);

    /**
     * Takes DrPosChangeInfo, an info model rather than a request type, and still answers through
     * the callback.
     */
    void notifyDrPosChanged(DrPosChangeInfo request, EventCallbackWrapper callback);

    void execVrCmd(ExecVrCmdRequest request, EventCallbackWrapper callback);

    void specialPoiNavi(SpecialPoiNaviRequest request, EventCallbackWrapper callback);
}
