/*
 * Relays navigation and display events that arrive on the IMapEventListener binder stub to a
 * remote process reached through the MapEventListener given at construction. Most methods take the
 * same path: log and return if the listener is null, unwrap the payload from the EASTransferModel
 * and cast it to the expected model type, log and return if the remote side is not alive, then
 * repack the model with StringUtils.toTransferModel and call the same-named method on the remote,
 * logging any Throwable. Methods that take a MapApiCallback pair it with the request model in an
 * EventCallbackWrapper and pass that to the remote inside a ModelCallbackAdapter. The only shared
 * state is the listener field. Any non-null listener is cast to RemoteMapEventListener.
 */
package com.jallatec.eas.mapsdk.wrappers;

import android.util.Log;

import com.jallatec.eas.mapsdk.IMapEventListener;
import com.jallatec.eas.mapsdk.MapApiCallback;
import com.jallatec.sdk.navi.model.base.EASTransferModel;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.client.DimDisplayMode;
import com.jallatec.sdk.navi.model.client.SpeedLimitInfo;

import app.climate.StringUtils;

import event.MapEventListener;

import app.navi.info.AdArea;
import navi.ArrivedFrontPoiModel;
import app.navi.info.CommuteInfo;
import app.navi.info.DrPoisInfo;
import app.navi.info.ExitInfo;
import app.navi.info.DrFeedback;
import navi.GuideContinueModel;
import app.navi.info.GuidePointInfo;
import app.navi.info.GuidingInfoModel;
import app.navi.info.HighwayExitInfo;
import app.navi.info.HistoryPoiInfo;
import app.navi.info.IncidentInfo;
import app.navi.info.LanesInfo;
import app.navi.info.LinkPointInfo;
import app.navi.info.LocMatchInfo;
import app.navi.info.ParkingAreas;
import app.navi.info.RoutePlanStrategyResult;
import app.navi.info.TBTIconInfo;
import app.navi.info.TrafficConditionInfo;
import app.navi.info.TripReportInfo;

import callback.EventCallbackWrapper;

import model.MapPoiInfo;

import remote.RemoteMapEventListener;

/**
 * Forwards map events to a {@link MapEventListener} after checking that its remote side is alive.
 * A failure of a forwarding call is logged by the method.
 */
public final class MapEventForwarder extends IMapEventListener.Stub {
    /**
     * Set once in the constructor and never reassigned in this class. It may be null, and each
     * method checks that first and treats it as a logged no-op. When it is non-null, every method
     * casts it to RemoteMapEventListener outside its try block, so a listener of another type
     * makes each call throw a ClassCastException.
     */
    private MapEventListener mapEventListener;

    /**
     * This is the only synchronous query here. It returns the remote's value directly, or -1 when
     * the listener is null, the remote is not alive, or the remote call throws. From the return
     * value alone a caller cannot tell those three fallbacks apart.
     */
    @Override // com.jallatec.eas.mapsdk.IMapEventListener
    public final int getSupportDisplayStatus() {
        // The field is read once into a local, so the null check and the later cast both see the
        // same reference.
        MapEventListener mapEventListener = this.mapEventListener;
        if (mapEventListener != null) {
            RemoteMapEventListener listener = (RemoteMapEventListener) mapEventListener;
            if (!listener.isRemoteAlive()) {
                Log.e("EASMapSDK", "getSupportDisplayStatus remote aidl is not alive");
            } else {
                try {
                    return listener.getRemote().getSupportDisplayStatus();
                } catch (Throwable e) {
                    Log.e("EASMapSDK", "getSupportDisplayStatus ex", e);
                    e.printStackTrace();
                }
            }
        } else {
            Log.e("EASMapSDK", "getSupportDisplayStatus mMapEventListener is null");
        }
        // All three failure branches reach this line, because only a successful remote call
        // returns earlier.
        return -1;
    }

    /**
     * Asks the remote to turn the dim display off. There is no request model, so the wrapper is
     * built with null. The caller's callback is only passed on when the remote call is actually
     * made; after either early return, this method never answers it.
     */
    @Override // com.jallatec.eas.mapsdk.IMapEventListener
    public final void dimDisplayOff(MapApiCallback callback) {
        if (this.mapEventListener == null) {
            Log.e("EASMapSDK", "dimDisplayOff mMapEventListener is null");
            return;
        }
        EventCallbackWrapper eventCallbackWrapper = new EventCallbackWrapper(null, callback);
        RemoteMapEventListener listener = (RemoteMapEventListener) this.mapEventListener;
        if (!listener.isRemoteAlive()) {
            Log.e("EASMapSDK", "dimDisplayOff remote aidl is not alive");
            return;
        }
        try {
            // The diamond takes its type argument from the parameter type of the remote method, so
            // the adapter matches whatever callback interface that method declares.
            listener.getRemote().dimDisplayOff(new ModelCallbackAdapter<>(eventCallbackWrapper));
        } catch (Throwable e) {
            Log.e("EASMapSDK", "dimDisplayOff ex", e);
            e.printStackTrace();
        }
    }

    /**
     * Relays a route change whose payload must be a GuideContinueModel. getNaviBaseModel and the
     * cast run before the try, so a null transferModel or a payload of another type throws out of
     * this method instead of being logged. A null payload passes the cast and reaches
     * toTransferModel as null.
     */
    @Override // com.jallatec.eas.mapsdk.IMapEventListener
    public final void onRouteInfoChanged(EASTransferModel transferModel) {
        if (this.mapEventListener == null) {
            Log.e("EASMapSDK", "onRouteInfoChanged mMapEventListener is null");
            return;
        }
        GuideContinueModel guideContinueModel = (GuideContinueModel) transferModel.getNaviBaseModel();
        RemoteMapEventListener listener = (RemoteMapEventListener) this.mapEventListener;
        if (!listener.isRemoteAlive()) {
            Log.e("EASMapSDK", "onRouteInfoChanged remote aidl is not alive");
            return;
        }
        try {
            listener.getRemote().onRouteInfoChanged(StringUtils.toTransferModel(guideContinueModel));
        } catch (Throwable e) {
            Log.e("EASMapSDK", "onRouteInfoChanged ex", e);
            e.printStackTrace();
        }
    }

    /**
     * A plain int relay with no payload conversion. The status is passed on unchanged and is not
     * range-checked here.
     */
    @Override // com.jallatec.eas.mapsdk.IMapEventListener
    public final void onMapStatusChanged(int status) {
        if (this.mapEventListener == null) {
            Log.e("EASMapSDK", "onMapStatusChanged mMapEventListener is null");
            return;
        }
        RemoteMapEventListener listener = (RemoteMapEventListener) this.mapEventListener;
        if (!listener.isRemoteAlive()) {
            Log.e("EASMapSDK", "onMapStatusChanged remote aidl is not alive");
            return;
        }
        try {
            listener.getRemote().onMapStatusChanged(status);
        } catch (Throwable e) {
            Log.e("EASMapSDK", "onMapStatusChanged ex", e);
            e.printStackTrace();
        }
    }

    /**
     * The payload is cast to ArrivedFrontPoiModel, so any sender of this event must put that type
     * into the transfer model, or the cast throws before the try.
     */
    @Override // com.jallatec.eas.mapsdk.IMapEventListener
    public final void onFavoriteChanged(EASTransferModel transferModel) {
        if (this.mapEventListener == null) {
            Log.e("EASMapSDK", "onFavoriteChanged mMapEventListener is null");
            return;
        }
        // Unwrapping happens before the liveness check, so a payload of the wrong type fails even
        // when the remote is down.
        ArrivedFrontPoiModel arrivedFrontPoiModel = (ArrivedFrontPoiModel) transferModel.getNaviBaseModel();
        RemoteMapEventListener listener = (RemoteMapEventListener) this.mapEventListener;
        if (!listener.isRemoteAlive()) {
            Log.e("EASMapSDK", "onFavoriteChanged remote aidl is not alive");
            return;
        }
        try {
            listener.getRemote().onFavoriteChanged(StringUtils.toTransferModel(arrivedFrontPoiModel));
        } catch (Throwable e) {
            Log.e("EASMapSDK", "onFavoriteChanged ex", e);
            e.printStackTrace();
        }
    }

    /**
     * The SpeedLimitInfo goes out twice: repacked as the request, and as the model held by the
     * callback wrapper. Both hold the same object, so the reply path refers to the model that was
     * sent.
     */
    @Override // com.jallatec.eas.mapsdk.IMapEventListener
    public final void sendSpeedLimitInfo(EASTransferModel transferModel, MapApiCallback callback) {
        if (this.mapEventListener == null) {
            Log.e("EASMapSDK", "sendSpeedLimitInfo mMapEventListener is null");
            return;
        }
        // A null payload is allowed through both the cast and the wrapper constructor.
        SpeedLimitInfo speedLimitInfo = (SpeedLimitInfo) transferModel.getNaviBaseModel();
        EventCallbackWrapper eventCallbackWrapper = new EventCallbackWrapper(speedLimitInfo, callback);
        RemoteMapEventListener listener = (RemoteMapEventListener) this.mapEventListener;
        if (!listener.isRemoteAlive()) {
            Log.e("EASMapSDK", "sendSpeedLimitInfo remote aidl is not alive");
            return;
        }
        try {
            listener.getRemote().sendSpeedLimitInfo(StringUtils.toTransferModel(speedLimitInfo), new ModelCallbackAdapter<>(eventCallbackWrapper));
        } catch (Throwable e) {
            Log.e("EASMapSDK", "sendSpeedLimitInfo ex", e);
            e.printStackTrace();
        }
    }

    /**
     * A query whose answer comes only through the callback. The wrapper has no request model, the
     * same as in dimDisplayOff.
     */
    @Override // com.jallatec.eas.mapsdk.IMapEventListener
    public final void getDisplayMode(MapApiCallback callback) {
        if (this.mapEventListener == null) {
            Log.e("EASMapSDK", "getDisplayMode mMapEventListener is null");
            return;
        }
        EventCallbackWrapper eventCallbackWrapper = new EventCallbackWrapper(null, callback);
        RemoteMapEventListener listener = (RemoteMapEventListener) this.mapEventListener;
        if (!listener.isRemoteAlive()) {
            Log.e("EASMapSDK", "getDisplayMode remote aidl is not alive");
            return;
        }
        try {
            listener.getRemote().getDisplayMode(new ModelCallbackAdapter<>(eventCallbackWrapper));
        } catch (Throwable e) {
            Log.e("EASMapSDK", "getDisplayMode ex", e);
            e.printStackTrace();
        }
    }

    /**
     * The payload must be a DimDisplayMode. It is both repacked for the remote and stored in the
     * wrapper beside the caller's callback.
     */
    @Override // com.jallatec.eas.mapsdk.IMapEventListener
    public final void applyDisplayMode(EASTransferModel transferModel, MapApiCallback callback) {
        if (this.mapEventListener == null) {
            Log.e("EASMapSDK", "applyDisplayMode mMapEventListener is null");
            return;
        }
        DimDisplayMode dimDisplayMode = (DimDisplayMode) transferModel.getNaviBaseModel();
        EventCallbackWrapper eventCallbackWrapper = new EventCallbackWrapper(dimDisplayMode, callback);
        RemoteMapEventListener listener = (RemoteMapEventListener) this.mapEventListener;
        if (!listener.isRemoteAlive()) {
            Log.e("EASMapSDK", "applyDisplayMode remote aidl is not alive");
            return;
        }
        try {
            listener.getRemote().applyDisplayMode(StringUtils.toTransferModel(dimDisplayMode), new ModelCallbackAdapter<>(eventCallbackWrapper));
        } catch (Throwable e) {
            Log.e("EASMapSDK", "applyDisplayMode ex", e);
            e.printStackTrace();
        }
    }

    /**
     * Accepts any NaviBaseModel subtype without a cast, so this is the generic path for events
     * with no dedicated method. It is also the only method here that checks transferModel for null
     * before reading it.
     */
    @Override // com.jallatec.eas.mapsdk.IMapEventListener
    public final void onCommonEvent(EASTransferModel transferModel) {
        if (this.mapEventListener == null) {
            Log.e("EASMapSDK", "onCommonEvent mMapEventListener is null");
            return;
        }
        if (transferModel == null) {
            Log.e("EASMapSDK", "onCommonEvent transferModel is null");
            return;
        }
        // The payload itself may still be null. It is passed to toTransferModel without a further
        // check.
        NaviBaseModel naviBaseModel = transferModel.getNaviBaseModel();
        RemoteMapEventListener listener = (RemoteMapEventListener) this.mapEventListener;
        if (!listener.isRemoteAlive()) {
            Log.e("EASMapSDK", "onCommonEvent remote aidl is not alive");
            return;
        }
        try {
            listener.getRemote().onCommonEvent(StringUtils.toTransferModel(naviBaseModel));
        } catch (Throwable e) {
            Log.e("EASMapSDK", "onCommonEvent ex", e);
            e.printStackTrace();
        }
    }

    /**
     * Same shape as applyDisplayMode: the DimDisplayMode is sent repacked and is also held in the
     * callback wrapper. A Throwable from the remote call is written to the log entry only.
     */
    @Override // com.jallatec.eas.mapsdk.IMapEventListener
    public final void requestSwitchDisplayMode(EASTransferModel transferModel, MapApiCallback callback) {
        if (this.mapEventListener == null) {
            Log.e("EASMapSDK", "requestSwitchDisplayMode mMapEventListener is null");
            return;
        }
        DimDisplayMode dimDisplayMode = (DimDisplayMode) transferModel.getNaviBaseModel();
        EventCallbackWrapper eventCallbackWrapper = new EventCallbackWrapper(dimDisplayMode, callback);
        RemoteMapEventListener listener = (RemoteMapEventListener) this.mapEventListener;
        if (!listener.isRemoteAlive()) {
            Log.e("EASMapSDK", "requestSwitchDisplayMode remote aidl is not alive");
            return;
        }
        try {
            listener.getRemote().requestSwitchDisplayMode(StringUtils.toTransferModel(dimDisplayMode), new ModelCallbackAdapter<>(eventCallbackWrapper));
        } catch (Throwable e) {
            Log.e("EASMapSDK", "requestSwitchDisplayMode ex", e);
        }
    }

    /**
     * Stores the listener as given, null included. Nothing is checked here, so a null listener, or
     * one that is not a RemoteMapEventListener, only shows up when the first event arrives.
     */
    public MapEventForwarder(MapEventListener mapEventListener) {
        this.mapEventListener = mapEventListener;
    }

    /**
     * A direct relay of a GuidingInfoModel payload. A wrong payload type throws from the cast
     * before the try.
     */
    @Override // com.jallatec.eas.mapsdk.IMapEventListener
    public final void onGuideInfoChanged(EASTransferModel transferModel) {
        if (this.mapEventListener == null) {
            Log.e("EASMapSDK", "onGuideInfoChanged mMapEventListener is null");
            return;
        }
        GuidingInfoModel guidingInfoModel = (GuidingInfoModel) transferModel.getNaviBaseModel();
        RemoteMapEventListener listener = (RemoteMapEventListener) this.mapEventListener;
        if (!listener.isRemoteAlive()) {
            Log.e("EASMapSDK", "onGuideInfoChanged remote aidl is not alive");
            return;
        }
        try {
            listener.getRemote().onGuideInfoChanged(StringUtils.toTransferModel(guidingInfoModel));
        } catch (Throwable e) {
            Log.e("EASMapSDK", "onGuideInfoChanged ex", e);
            e.printStackTrace();
        }
    }

    /**
     * Relays the link point list only while it stays under a fixed size. A larger list is dropped
     * with a log line, so the remote gets no update for that event.
     */
    @Override // com.jallatec.eas.mapsdk.IMapEventListener
    public final void onLinkPointList(EASTransferModel transferModel) {
        if (this.mapEventListener == null) {
            Log.e("EASMapSDK", "onLinkPointList mMapEventListener is null");
            return;
        }
        LinkPointInfo linkPointInfo = (LinkPointInfo) transferModel.getNaviBaseModel();
        RemoteMapEventListener listener = (RemoteMapEventListener) this.mapEventListener;
        if (!listener.isRemoteAlive()) {
            Log.e("EASMapSDK", "onLinkPointList remote aidl is not alive");
            return;
        }
        try {
            // Forwards when the model is null or holds fewer than 500 points. For example, 499
            // points go through, while 500 or more fall to the overflow log. A non-null model with
            // a null linePointList throws here, and the handler below catches and logs it.
            if (linkPointInfo == null || linkPointInfo.linePointList.size() < 500) {
                listener.getRemote().onLinkPointList(StringUtils.toTransferModel(linkPointInfo));
                return;
            }
            // Reached only for 500 or more points. The whole event is discarded, not cut down to
            // the limit.
            Log.e("EASMapSDK", "onLinkPointList data overflow");
        } catch (Throwable e) {
            Log.e("EASMapSDK", "onLinkPointList ex", e);
            e.printStackTrace();
        }
    }

    /**
     * A direct relay of a GuidePointInfo payload. The payload is unwrapped before the liveness
     * check, as in the other single-model events.
     */
    @Override // com.jallatec.eas.mapsdk.IMapEventListener
    public final void onGuidePointLatLng(EASTransferModel transferModel) {
        if (this.mapEventListener == null) {
            Log.e("EASMapSDK", "onGuidePointLatLng mMapEventListener is null");
            return;
        }
        GuidePointInfo guidePointInfo = (GuidePointInfo) transferModel.getNaviBaseModel();
        RemoteMapEventListener listener = (RemoteMapEventListener) this.mapEventListener;
        if (!listener.isRemoteAlive()) {
            Log.e("EASMapSDK", "onGuidePointLatLng remote aidl is not alive");
            return;
        }
        try {
            listener.getRemote().onGuidePointLatLng(StringUtils.toTransferModel(guidePointInfo));
        } catch (Throwable e) {
            Log.e("EASMapSDK", "onGuidePointLatLng ex", e);
            e.printStackTrace();
        }
    }

    /**
     * Unlike the direct relays, this payload is converted twice.
     * RemoteMapEventListener.transferRemoteData yields a MapPoiInfo, and transferLocalData later
     * copies it into a fresh NaviBaseModel, which is what gets repacked and sent. onSendPOIToCar
     * and onArrivedLastMile take the same steps.
     */
    @Override // com.jallatec.eas.mapsdk.IMapEventListener
    public final void onViaWaypoint(EASTransferModel transferModel) {
        if (this.mapEventListener == null) {
            Log.e("EASMapSDK", "onViaWaypoint mMapEventListener is null");
            return;
        }
        // This first conversion runs before the liveness check and outside the try. Its work is
        // done, and any exception from it escapes, even when the remote turns out to be dead.
        MapPoiInfo mapPoiInfo = (MapPoiInfo) RemoteMapEventListener.transferRemoteData(transferModel.getNaviBaseModel());
        RemoteMapEventListener listener = (RemoteMapEventListener) this.mapEventListener;
        if (!listener.isRemoteAlive()) {
            Log.e("EASMapSDK", "onViaWaypoint remote aidl is not alive");
            return;
        }
        try {
            // A new NaviBaseModel is the target on every call, so the object sent is never the
            // incoming payload object.
            NaviBaseModel naviBaseModel = new NaviBaseModel();
            RemoteMapEventListener.transferLocalData(naviBaseModel, mapPoiInfo);
            listener.getRemote().onViaWaypoint(StringUtils.toTransferModel(naviBaseModel));
        } catch (Throwable e) {
            Log.e("EASMapSDK", "onViaWaypoint ex", e);
            e.printStackTrace();
        }
    }

    /**
     * A direct relay of an IncidentInfo payload. The cast to IncidentInfo is the only type check
     * applied.
     */
    @Override // com.jallatec.eas.mapsdk.IMapEventListener
    public final void onRoadIncidentInfo(EASTransferModel transferModel) {
        if (this.mapEventListener == null) {
            Log.e("EASMapSDK", "onRoadIncidentInfo mMapEventListener is null");
            return;
        }
        IncidentInfo incidentInfo = (IncidentInfo) transferModel.getNaviBaseModel();
        RemoteMapEventListener listener = (RemoteMapEventListener) this.mapEventListener;
        if (!listener.isRemoteAlive()) {
            Log.e("EASMapSDK", "onRoadIncidentInfo remote aidl is not alive");
            return;
        }
        try {
            listener.getRemote().onRoadIncidentInfo(StringUtils.toTransferModel(incidentInfo));
        } catch (Throwable e) {
            Log.e("EASMapSDK", "onRoadIncidentInfo ex", e);
            e.printStackTrace();
        }
    }

    /**
     * A direct relay of an ExitInfo payload. It uses the same unwrap, liveness check and repack
     * steps as onHighwayExitInfoUpdate, with a different model type.
     */
    @Override // com.jallatec.eas.mapsdk.IMapEventListener
    public final void onExitInfoUpdate(EASTransferModel transferModel) {
        if (this.mapEventListener == null) {
            Log.e("EASMapSDK", "onExitInfoUpdate mMapEventListener is null");
            return;
        }
        ExitInfo exitInfo = (ExitInfo) transferModel.getNaviBaseModel();
        RemoteMapEventListener listener = (RemoteMapEventListener) this.mapEventListener;
        if (!listener.isRemoteAlive()) {
            Log.e("EASMapSDK", "onExitInfoUpdate remote aidl is not alive");
            return;
        }
        try {
            listener.getRemote().onExitInfoUpdate(StringUtils.toTransferModel(exitInfo));
        } catch (Throwable e) {
            Log.e("EASMapSDK", "onExitInfoUpdate ex", e);
            e.printStackTrace();
        }
    }

    /**
     * A direct relay of a HighwayExitInfo payload. A payload of the plain exit type would fail
     * this cast unless it is also a HighwayExitInfo.
     */
    @Override // com.jallatec.eas.mapsdk.IMapEventListener
    public final void onHighwayExitInfoUpdate(EASTransferModel transferModel) {
        if (this.mapEventListener == null) {
            Log.e("EASMapSDK", "onHighwayExitInfoUpdate mMapEventListener is null");
            return;
        }
        HighwayExitInfo highwayExitInfo = (HighwayExitInfo) transferModel.getNaviBaseModel();
        RemoteMapEventListener listener = (RemoteMapEventListener) this.mapEventListener;
        if (!listener.isRemoteAlive()) {
            Log.e("EASMapSDK", "onHighwayExitInfoUpdate remote aidl is not alive");
            return;
        }
        try {
            listener.getRemote().onHighwayExitInfoUpdate(StringUtils.toTransferModel(highwayExitInfo));
        } catch (Throwable e) {
            Log.e("EASMapSDK", "onHighwayExitInfoUpdate ex", e);
            e.printStackTrace();
        }
    }

    /**
     * Uses the MapPoiInfo round trip from onViaWaypoint. The fresh NaviBaseModel is filled inside
     * the try, so a failure in transferLocalData is logged rather than thrown.
     */
    @Override // com.jallatec.eas.mapsdk.IMapEventListener
    public final void onSendPOIToCar(EASTransferModel transferModel) {
        if (this.mapEventListener == null) {
            Log.e("EASMapSDK", "onSendPOIToCar mMapEventListener is null");
            return;
        }
        MapPoiInfo mapPoiInfo = (MapPoiInfo) RemoteMapEventListener.transferRemoteData(transferModel.getNaviBaseModel());
        RemoteMapEventListener listener = (RemoteMapEventListener) this.mapEventListener;
        if (!listener.isRemoteAlive()) {
            Log.e("EASMapSDK", "onSendPOIToCar remote aidl is not alive");
            return;
        }
        try {
            NaviBaseModel naviBaseModel = new NaviBaseModel();
            RemoteMapEventListener.transferLocalData(naviBaseModel, mapPoiInfo);
            listener.getRemote().onSendPOIToCar(StringUtils.toTransferModel(naviBaseModel));
        } catch (Throwable e) {
            Log.e("EASMapSDK", "onSendPOIToCar ex", e);
            e.printStackTrace();
        }
    }

    /**
     * The same MapPoiInfo round trip as onViaWaypoint and onSendPOIToCar, sent to the remote's
     * onArrivedLastMile.
     */
    @Override // com.jallatec.eas.mapsdk.IMapEventListener
    public final void onArrivedLastMile(EASTransferModel transferModel) {
        if (this.mapEventListener == null) {
            Log.e("EASMapSDK", "onArrivedLastMile mMapEventListener is null");
            return;
        }
        MapPoiInfo mapPoiInfo = (MapPoiInfo) RemoteMapEventListener.transferRemoteData(transferModel.getNaviBaseModel());
        RemoteMapEventListener listener = (RemoteMapEventListener) this.mapEventListener;
        if (!listener.isRemoteAlive()) {
            Log.e("EASMapSDK", "onArrivedLastMile remote aidl is not alive");
            return;
        }
        try {
            NaviBaseModel naviBaseModel = new NaviBaseModel();
            RemoteMapEventListener.transferLocalData(naviBaseModel, mapPoiInfo);
            listener.getRemote().onArrivedLastMile(StringUtils.toTransferModel(naviBaseModel));
        } catch (Throwable e) {
            Log.e("EASMapSDK", "onArrivedLastMile ex", e);
            e.printStackTrace();
        }
    }

    /**
     * A direct relay of an AdArea payload. A null payload is passed on as null.
     */
    @Override // com.jallatec.eas.mapsdk.IMapEventListener
    public final void onAdAreaChanged(EASTransferModel transferModel) {
        if (this.mapEventListener == null) {
            Log.e("EASMapSDK", "onAdAreaChanged mMapEventListener is null");
            return;
        }
        AdArea adArea = (AdArea) transferModel.getNaviBaseModel();
        RemoteMapEventListener listener = (RemoteMapEventListener) this.mapEventListener;
        if (!listener.isRemoteAlive()) {
            Log.e("EASMapSDK", "onAdAreaChanged remote aidl is not alive");
            return;
        }
        try {
            listener.getRemote().onAdAreaChanged(StringUtils.toTransferModel(adArea));
        } catch (Throwable e) {
            Log.e("EASMapSDK", "onAdAreaChanged ex", e);
            e.printStackTrace();
        }
    }

    /**
     * A direct relay of a TrafficConditionInfo payload. It carries no callback, so the remote's
     * outcome is only visible through the log when the call throws.
     */
    @Override // com.jallatec.eas.mapsdk.IMapEventListener
    public final void onTrafficConditionsChanged(EASTransferModel transferModel) {
        if (this.mapEventListener == null) {
            Log.e("EASMapSDK", "onTrafficConditionsChanged mMapEventListener is null");
            return;
        }
        TrafficConditionInfo trafficConditionInfo = (TrafficConditionInfo) transferModel.getNaviBaseModel();
        RemoteMapEventListener listener = (RemoteMapEventListener) this.mapEventListener;
        if (!listener.isRemoteAlive()) {
            Log.e("EASMapSDK", "onTrafficConditionsChanged remote aidl is not alive");
            return;
        }
        try {
            listener.getRemote().onTrafficConditionsChanged(StringUtils.toTransferModel(trafficConditionInfo));
        } catch (Throwable e) {
            Log.e("EASMapSDK", "onTrafficConditionsChanged ex", e);
            e.printStackTrace();
        }
    }

    /**
     * A direct relay of a LanesInfo payload, unwrapped before the liveness check.
     */
    @Override // com.jallatec.eas.mapsdk.IMapEventListener
    public final void onLanesInfoChanged(EASTransferModel transferModel) {
        if (this.mapEventListener == null) {
            Log.e("EASMapSDK", "onLanesInfoChanged mMapEventListener is null");
            return;
        }
        LanesInfo lanesInfo = (LanesInfo) transferModel.getNaviBaseModel();
        RemoteMapEventListener listener = (RemoteMapEventListener) this.mapEventListener;
        if (!listener.isRemoteAlive()) {
            Log.e("EASMapSDK", "onLanesInfoChanged remote aidl is not alive");
            return;
        }
        try {
            listener.getRemote().onLanesInfoChanged(StringUtils.toTransferModel(lanesInfo));
        } catch (Throwable e) {
            Log.e("EASMapSDK", "onLanesInfoChanged ex", e);
            e.printStackTrace();
        }
    }

    /**
     * A direct relay of a CommuteInfo payload. A null transferModel throws at getNaviBaseModel
     * before any logging.
     */
    @Override // com.jallatec.eas.mapsdk.IMapEventListener
    public final void onCommutePush(EASTransferModel transferModel) {
        if (this.mapEventListener == null) {
            Log.e("EASMapSDK", "onCommutePush mMapEventListener is null");
            return;
        }
        CommuteInfo commuteInfo = (CommuteInfo) transferModel.getNaviBaseModel();
        RemoteMapEventListener listener = (RemoteMapEventListener) this.mapEventListener;
        if (!listener.isRemoteAlive()) {
            Log.e("EASMapSDK", "onCommutePush remote aidl is not alive");
            return;
        }
        try {
            listener.getRemote().onCommutePush(StringUtils.toTransferModel(commuteInfo));
        } catch (Throwable e) {
            Log.e("EASMapSDK", "onCommutePush ex", e);
            e.printStackTrace();
        }
    }

    /**
     * A direct relay of a ParkingAreas payload. No size limit is applied here, unlike
     * onLinkPointList.
     */
    @Override // com.jallatec.eas.mapsdk.IMapEventListener
    public final void onDestinationParkingUpdate(EASTransferModel transferModel) {
        if (this.mapEventListener == null) {
            Log.e("EASMapSDK", "onDestinationParkingUpdate mMapEventListener is null");
            return;
        }
        ParkingAreas parkingAreas = (ParkingAreas) transferModel.getNaviBaseModel();
        RemoteMapEventListener listener = (RemoteMapEventListener) this.mapEventListener;
        if (!listener.isRemoteAlive()) {
            Log.e("EASMapSDK", "onDestinationParkingUpdate remote aidl is not alive");
            return;
        }
        try {
            listener.getRemote().onDestinationParkingUpdate(StringUtils.toTransferModel(parkingAreas));
        } catch (Throwable e) {
            Log.e("EASMapSDK", "onDestinationParkingUpdate ex", e);
            e.printStackTrace();
        }
    }

    /**
     * A direct relay of a TripReportInfo payload. It is repacked with toTransferModel just before
     * the remote call.
     */
    @Override // com.jallatec.eas.mapsdk.IMapEventListener
    public final void onTripReporterUpdate(EASTransferModel transferModel) {
        if (this.mapEventListener == null) {
            Log.e("EASMapSDK", "onTripReporterUpdate mMapEventListener is null");
            return;
        }
        TripReportInfo tripReportInfo = (TripReportInfo) transferModel.getNaviBaseModel();
        RemoteMapEventListener listener = (RemoteMapEventListener) this.mapEventListener;
        if (!listener.isRemoteAlive()) {
            Log.e("EASMapSDK", "onTripReporterUpdate remote aidl is not alive");
            return;
        }
        try {
            listener.getRemote().onTripReporterUpdate(StringUtils.toTransferModel(tripReportInfo));
        } catch (Throwable e) {
            Log.e("EASMapSDK", "onTripReporterUpdate ex", e);
            e.printStackTrace();
        }
    }

    /**
     * A direct relay of a HistoryPoiInfo payload. The list it may hold is not size-checked before
     * sending.
     */
    @Override // com.jallatec.eas.mapsdk.IMapEventListener
    public final void onHistoryPoisUpdate(EASTransferModel transferModel) {
        if (this.mapEventListener == null) {
            Log.e("EASMapSDK", "onHistoryPoisUpdate mMapEventListener is null");
            return;
        }
        HistoryPoiInfo historyPoiInfo = (HistoryPoiInfo) transferModel.getNaviBaseModel();
        RemoteMapEventListener listener = (RemoteMapEventListener) this.mapEventListener;
        if (!listener.isRemoteAlive()) {
            Log.e("EASMapSDK", "onHistoryPoisUpdate remote aidl is not alive");
            return;
        }
        try {
            listener.getRemote().onHistoryPoisUpdate(StringUtils.toTransferModel(historyPoiInfo));
        } catch (Throwable e) {
            Log.e("EASMapSDK", "onHistoryPoisUpdate ex", e);
            e.printStackTrace();
        }
    }

    /**
     * A direct relay of a TBTIconInfo payload. The cast happens outside the try, so a type
     * mismatch is not logged under this method's tag.
     */
    @Override // com.jallatec.eas.mapsdk.IMapEventListener
    public final void onTBTIconChanged(EASTransferModel transferModel) {
        if (this.mapEventListener == null) {
            Log.e("EASMapSDK", "onTBTIconChanged mMapEventListener is null");
            return;
        }
        TBTIconInfo tbtIconInfo = (TBTIconInfo) transferModel.getNaviBaseModel();
        RemoteMapEventListener listener = (RemoteMapEventListener) this.mapEventListener;
        if (!listener.isRemoteAlive()) {
            Log.e("EASMapSDK", "onTBTIconChanged remote aidl is not alive");
            return;
        }
        try {
            listener.getRemote().onTBTIconChanged(StringUtils.toTransferModel(tbtIconInfo));
        } catch (Throwable e) {
            Log.e("EASMapSDK", "onTBTIconChanged ex", e);
            e.printStackTrace();
        }
    }

    /**
     * A direct relay of a LocMatchInfo payload. It follows the same order of checks as the other
     * single-model events.
     */
    @Override // com.jallatec.eas.mapsdk.IMapEventListener
    public final void onLocMatchInfo(EASTransferModel transferModel) {
        if (this.mapEventListener == null) {
            Log.e("EASMapSDK", "onLocMatchInfo mMapEventListener is null");
            return;
        }
        LocMatchInfo locMatchInfo = (LocMatchInfo) transferModel.getNaviBaseModel();
        RemoteMapEventListener listener = (RemoteMapEventListener) this.mapEventListener;
        if (!listener.isRemoteAlive()) {
            Log.e("EASMapSDK", "onLocMatchInfo remote aidl is not alive");
            return;
        }
        try {
            listener.getRemote().onLocMatchInfo(StringUtils.toTransferModel(locMatchInfo));
        } catch (Throwable e) {
            Log.e("EASMapSDK", "onLocMatchInfo ex", e);
            e.printStackTrace();
        }
    }

    /**
     * A direct relay of a DrPoisInfo payload. Like every other forwarding method, it stops with a
     * log line when the remote is not alive.
     */
    @Override // com.jallatec.eas.mapsdk.IMapEventListener
    public final void onDrPoisInfo(EASTransferModel transferModel) {
        if (this.mapEventListener == null) {
            Log.e("EASMapSDK", "onDrPoisInfo mMapEventListener is null");
            return;
        }
        DrPoisInfo drPoisInfo = (DrPoisInfo) transferModel.getNaviBaseModel();
        RemoteMapEventListener listener = (RemoteMapEventListener) this.mapEventListener;
        if (!listener.isRemoteAlive()) {
            Log.e("EASMapSDK", "onDrPoisInfo remote aidl is not alive");
            return;
        }
        try {
            listener.getRemote().onDrPoisInfo(StringUtils.toTransferModel(drPoisInfo));
        } catch (Throwable e) {
            Log.e("EASMapSDK", "onDrPoisInfo ex", e);
            e.printStackTrace();
        }
    }

    /**
     * The payload must be a DrFeedback. A failed cast escapes the try.
     */
    @Override // com.jallatec.eas.mapsdk.IMapEventListener
    public final void onFeedbackUpdate(EASTransferModel transferModel) {
        if (this.mapEventListener == null) {
            Log.e("EASMapSDK", "onFeedbackUpdate mMapEventListener is null");
            return;
        }
        DrFeedback feedbackInfo = (DrFeedback) transferModel.getNaviBaseModel();
        RemoteMapEventListener listener = (RemoteMapEventListener) this.mapEventListener;
        if (!listener.isRemoteAlive()) {
            Log.e("EASMapSDK", "onFeedbackUpdate remote aidl is not alive");
            return;
        }
        // Only the repacking and the remote call are inside this try. A failure in either is
        // logged under the onFeedbackUpdate tag, and the method then returns normally.
        try {
            listener.getRemote().onFeedbackUpdate(StringUtils.toTransferModel(feedbackInfo));
        } catch (Throwable e) {
            Log.e("EASMapSDK", "onFeedbackUpdate ex", e);
            e.printStackTrace();
        }
    }

    /**
     * A direct relay of a RoutePlanStrategyResult payload. It follows the same unwrap, liveness
     * check and repack order as the other event relays.
     */
    @Override // com.jallatec.eas.mapsdk.IMapEventListener
    public final void onRoutePlanStrategyChanged(EASTransferModel transferModel) {
        if (this.mapEventListener == null) {
            Log.e("EASMapSDK", "onRoutePlanStrategyChanged mMapEventListener is null");
            return;
        }
        RoutePlanStrategyResult routePlanStrategyResult = (RoutePlanStrategyResult) transferModel.getNaviBaseModel();
        RemoteMapEventListener listener = (RemoteMapEventListener) this.mapEventListener;
        if (!listener.isRemoteAlive()) {
            Log.e("EASMapSDK", "onRoutePlanStrategyChanged remote aidl is not alive");
            return;
        }
        try {
            listener.getRemote().onRoutePlanStrategyChanged(StringUtils.toTransferModel(routePlanStrategyResult));
        } catch (Throwable e) {
            Log.e("EASMapSDK", "onRoutePlanStrategyChanged ex", e);
            e.printStackTrace();
        }
    }
}
