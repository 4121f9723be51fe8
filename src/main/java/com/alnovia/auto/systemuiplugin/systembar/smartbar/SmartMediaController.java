/*
 * Drives the smart bar's media display and controls from a media-center service. A background
 * thread connects to the service and retries every three seconds until it gets a controller; after
 * that, the controller's callbacks feed playback info and playback state into this class. Each of
 * those callbacks hops to the main handler, where the code drops disallowed source types, tracks
 * whether a source is enabled and playing, and sends package, title, artist, play state and album
 * cover to registered MediaStatusInterface listeners. Cover art is fetched with Glide for web
 * URLs, or decoded on the RxJava io scheduler for other URIs; either way it is cropped, rounded
 * and delivered as a copied Bitmap. Transport commands run on a background handler that collapses
 * pending requests and, when no source is enabled, selects a media source instead.
 */
package com.alnovia.auto.systemuiplugin.systembar.smartbar;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.PathInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateXAnimation;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import com.android.systemui.car.Dumpable;
import com.android.systemui.car.settings.CarUserTracker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.observable.ObservableJust;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.jallatec.eas.sdk.mediacenter.MediaCenterAPI;
import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.recents.OverviewProxyService;
import com.alnovia.auto.systemuiplugin.systembar.AppMetaData;
import com.alnovia.auto.systemuiplugin.systembar.AppMonitor;
import com.alnovia.auto.systemuiplugin.utils.Utils;

import jallatec.eas.xsf.mediacenter.IMediaListsEx;
import jallatec.xsf.mediacenter.IContent;
import jallatec.xsf.mediacenter.IMedia;
import jallatec.xsf.mediacenter.IMusicPlaybackInfo;
import jallatec.xsf.mediacenter.IRecommend;
import jallatec.xsf.mediacenter.session.AppSourceInfo;
import jallatec.xsf.mediacenter.session.EasMediaController;
import jallatec.xsf.mediacenter.session.MediaItem;
import jallatec.xsf.mediacenter.session.MediaOperateState;
import jallatec.xsf.mediacenter.session.MediaQueue;
import jallatec.xsf.mediacenter.session.PlaybackInfo;
import jallatec.xsf.mediacenter.session.PlaybackState;
import jallatec.xsf.widget.IReceiveWidgetInfoCallback;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import app.dump.DumpManager;

import android.car.user.CarUserManager.UserLifecycleEvent;

import com.jallatec.eas.sdk.mediacenter.callback.DefaultCallback;

import jallatec.xsf.widget.interfaces.IControl;

public class SmartMediaController implements Dumpable {
    /**
     * Monitor shared by the service callbacks, the background transport handler and the accessors
     * below; Java monitors are reentrant, so getMediaIcon can call getSourceType while holding it.
     */
    final Object mMediaLock = new Object();
    private static final String TAG = "SmartMediaController";
    /**
     * Package chosen as an online source (type 6) when a transport command arrives with no enabled
     * source and no remembered package.
     */
    public static final String DEFAULT_MUSIC_PKG = "com.alnovia.auto.music";
    /**
     * Target package of the dispatch intent built by getMusicIntent and openMusicWindow.
     */
    public static final String MUSIC_CONTROL_PKG = "com.alnovia.auto.mediacontrol";
    /**
     * A package whose own launch intent openMusicWindow uses instead of the dispatch intent.
     */
    public static final String MUSIC_G_C_PKA = "com.geely.gc.cloudautoclient";
    /**
     * Base duration in ms for the animations; the fade-outs derive 200 ms and 33 ms from it.
     */
    private static final int FADE_IN_DURATION = 500;

    /**
     * Message codes handled by BgHandler; for EVENT_TRANSPORT_CONTROL, arg1 carries the control
     * type.
     */
    public static final int EVENT_TRANSPORT_CONTROL = 1;
    public static final int EVENT_INIT_MEDIA_CENTER = 2;
    /**
     * Delay between media-center init attempts: 3 * 1000 = 3000 ms.
     */
    private static final int INIT_DELAY_DURATION = 3 * 1000;
    private final AppMonitor mAppMonitor;

    /**
     * Package of the source now shown; null means no source, and showPlaybackInfo(null) clears it
     * together with mSourceType.
     */
    String mCurMediaPkgName;
    /**
     * Source type of the shown item, -1 when none; sourceTypeToString gives its log name.
     */
    int mSourceType = -1;
    private static final int INVALID_SOURCE_TYPE = -1;
    /**
     * Set true when complete, allowed playback info arrives, and replaced by state != 7 on each
     * playback state; transport commands go to the player only while it is true.
     */
    private boolean mEnable; // enable for play this source
    /**
     * Last accepted playback info, stored only for allowed source types; getPlaybackInfo checks it
     * again before use.
     */
    PlaybackInfo mPlaybackInfo;

    /**
     * Last playback state passed to onPlaybackStateChangedImpl; notifyPlaybackStatePlaybackInfo
     * copies its ids and modes, and dispatchInitMediaInfo replays it.
     */
    private PlaybackState mPlaybackState;

    /**
     * Listeners for display updates; added and removed under mMediaLock and walked with
     * Utils.safeForeach by each fire method.
     */
    private final ArrayList<MediaStatusInterface> mCallbacks = new ArrayList<>();
    /**
     * Animation sets built on first request and then reused for every switcher.
     */
    private AnimationSet mAlbumFadeInAnimation;
    private AnimationSet mAlbumFadeOutAnimation;
    private AnimationSet mSongInfoFadeInAnimation;
    private AnimationSet mSongInfoFadeOutAnimation;
    ContentResolver mContentResolver;

    /**
     * Small icon of the current package, cached until the package, type or icon lookup changes.
     */
    Drawable mCurPkgMiniIcon;
    /**
     * Last playing flag sent to listeners; a state of 1 or 3 counts as playing.
     */
    private boolean mIsPlaying;
    /**
     * Pixel size from resources that artwork is decoded and cropped to; mAlbumRadius gives the
     * corner radius.
     */
    private int mArtworkSize;
    private int mAlbumRadius;
    private Intent mDefaultMusicIntent;

    /**
     * Written by the init thread once the service reports ready and read from the main and
     * background threads, hence volatile; null until then, and readers queue a retry when they
     * find null.
     */
    volatile MediaCenterAPI mMediaCenterAPI;
    volatile EasMediaController mEasMediaController;
    volatile EasMediaController.TransportControls mTransportControls; // may be null, fetched again on demand
    /**
     * Artwork URI last requested for display. showPlaybackInfo skips reloading when the new URI
     * equals it, and every load failure resets it to null so the same URI is fetched again.
     */
    Uri mUri;
    /**
     * Cover most recently handed to listeners, or null after an invalid cover; returned by
     * getAlbumBitMap.
     */
    private Bitmap mAlbumBitMap;
    /**
     * Glide target of the load in flight; cleared before each new load so a late result from an
     * older request is dropped.
     */
    private CustomTarget<Bitmap> mCustomTarget;
    /**
     * Subscription of the non-web artwork load; disposed before any new load or reset.
     */
    private Disposable mObservable;
    /** Version keys of android.resource artwork, one per package (as Glide's ApplicationVersionSignature keeps them). */
    private static final ConcurrentHashMap<String, Key> APP_VERSION_KEYS = new ConcurrentHashMap<>();

    /**
     * One shared instance, so postInitMediaInfo can remove an already queued copy before posting;
     * action 0 replays the saved state.
     */
    private Runnable mInitMediaInfoRunnable = new MediaActionRunnable(0);

    /**
     * mBgHandler runs transport commands and init retries on the background looper given to the
     * constructor; mMainHandler is where all display work happens.
     */
    Handler mBgHandler;
    Handler mMainHandler;

    Context mContext;

    /**
     * Service callback; the info and state callbacks forward to the Impl methods, which repost to
     * the main handler, and the other methods ignore their events.
     */
    final EasMediaController.Callback mCallback = new EasMediaController.Callback() {

        @Override
        public void onErrorMsgUpdate(String packageName, int errorCode, String errorMessage) {
            synchronized (mMediaLock) {
                Log.w(TAG, "onErrorMsgUpdate " + packageName + "--" + errorCode + "--" + errorMessage + "; "  + mCurMediaPkgName + "--" + isEnableSource() );
                // Only an error for the package now shown, while it is enabled, becomes a
                // synthetic error state; errors for other packages are logged and dropped.
                if (isEnableSource() && Objects.equals(mCurMediaPkgName, packageName)) {
                    // STATE_ERROR
                    notifyPlaybackStatePlaybackInfo(7);
                }
            }
        }

        @Override
        public void onErrorStateUpdateWithPendingIntent(String packageName, int zone, int errorType, String errorMsg, PendingIntent pendingIntent) {
        }
        @Override
        public void onMediaSourceTypeChanged(int sourceType) {

        }

        @Override
        public void onMediaSourceTypeChanged(String packageName, int sourceType) {
            Log.i(TAG, "onMediaSourceTypeChanged packageName = " + packageName);
            synchronized (mMediaLock) {
                // Runs under the lock on the thread that delivered the callback.
                onMediaSourceTypeChangedImpl(packageName, sourceType);
            }
        }

        @Override
        public void onMediaSourceTypeListChanged(int[] sourceTypeList) {

        }

        @Override
        public void onCustomAppSourceInfoChange(List<AppSourceInfo> appSourceInfoList) {

        }

        @Override
        public void onAppSourceInfoChange(List<AppSourceInfo> appSourceInfoList) {

        }

        @Override
        public void onPlaybackStateChanged(PlaybackState playbackState) {
            // focusChange false: an unchanged play flag fires no listener call.
            onPlaybackStateChangedImpl(playbackState, false);
        }

        @Override
        public void onPlaybackInfoChange(PlaybackInfo playbackInfo) {
            // focusChange false lets repeated info for the same item be skipped.
            onPlaybackInfoChangeImpl(playbackInfo, false);
        }

        @Override
        public void onMediaOperateStateChanged(MediaOperateState mediaOperateState) {

        }

        @Override
        public void onPlayLyricSentenceUpdated(String s) {

        }

        @Override
        public void onZonesChanged(int[] ints) {

        }

        @Override
        public void onControlMediaSourceTypeChangedNotifity(String s, String s1, int i) {

        }

        @Override
        public void onMediaQueueListUpdated(List<MediaQueue> list) {

        }

        @Override
        public void onMediaQueueChanged(MediaQueue mediaQueue) {

        }

        @Override
        public void onPlayProgressUpdated(long progress) {

        }
    };

    /**
     * Widget callback registered with the widget API after init; only a null music playback info
     * has any effect.
     */
    final IReceiveWidgetInfoCallback mReceiveWidgetInfoCallback = new IReceiveWidgetInfoCallback() {

        @Override
        public void updateProgress(long progress) {

        }

        @Override
        public void updateMediaContent(List<IContent> list) {

        }

        @Override
        public void updateMediaList(int zoneId, int sourceType, List<IMedia> list) {

        }

        @Override
        public void updateRecommendInfo(IRecommend iRecommend) {

        }

        @Override
        public void updateMusicPlayInfo(IMusicPlaybackInfo iMusicPlaybackInfo) {
            synchronized (mMediaLock) {
                // A null info resets the display through a synthetic error state, which clears the
                // enable flag and calls showPlaybackInfo(null).
                if (iMusicPlaybackInfo == null) {
                    Log.i(TAG, "IReceiveWidgetInfoCallback iMusicPlaybackInfo is null ");
                    // STATE_ERROR
                    notifyPlaybackStatePlaybackInfo(7);
                }
            }
        }

        @Override
        public void updateCollectMsg(int success, String message) {

        }

        @Override
        public void updateMultiMediaListEx(IMediaListsEx mediaLists) {

        }
    };

    @Override
    public void dump(PrintWriter pw, String[] args) {
        // Writes the current package, the log name of the source type, the playing flag and the
        // controller objects.
        pw.println("SmartMediaController:  ");
        pw.println("  mCurMediaPkgName = " + mCurMediaPkgName + ", mSourceType = " + sourceTypeToString(mSourceType));
        pw.println("  mIsPlaying = " + mIsPlaying);
        pw.println("  mEasMediaController = " + mEasMediaController + ", mTransportControls = " + mTransportControls);
    }

    /**
     * Handler on the background looper; transport commands and init retries run here, keeping
     * controller calls off the main thread.
     */
    public final class BgHandler extends Handler {

        public BgHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case EVENT_TRANSPORT_CONTROL:
                    synchronized (mMediaLock) {
                        int type = msg.arg1;
                        // The controls may be null when callback registration failed at init. They
                        // are fetched again, or a full re-init is queued when no controller exists
                        // yet; in that case this command is dropped after the log below.
                        if (mTransportControls == null) {
                            Log.w(TAG, "transportControl is null, get again. mEasMediaController = " +
                                    mEasMediaController);
                            if (mEasMediaController == null) {
                                reTryInitMediaCenter();
                            } else {
                                mTransportControls = mEasMediaController.getTransportControls();
                            }
                        }

                        if (mTransportControls != null) {
                            Log.i("SmartMediaController", "transportControl type=" + type + ", enable=" + isEnableSource());

                            // With an enabled source, the control type goes straight to the
                            // player. Otherwise the type is not sent at all and the command only
                            // selects a source, so a later command can act on it.
                            if (isEnableSource()) {
                                mTransportControls.transportControl(type, null);
                            } else {

                                Log.i(TAG, "EVENT_TRANSPORT_CONTROL mCurMediaPkgName=" + mCurMediaPkgName + ", mSourceType=" + sourceTypeToString(mSourceType));
                                // Prefers the remembered package and type; for example,
                                // mCurMediaPkgName set with type 2 selects that package again as
                                // type 2.
                                if (mSourceType != INVALID_SOURCE_TYPE && !TextUtils.isEmpty(mCurMediaPkgName)) {
                                    mTransportControls.setMediaSource(mCurMediaPkgName, mSourceType);
                                } else {
                                    // fall back to the default music app as an online source
                                    mTransportControls.setMediaSource(DEFAULT_MUSIC_PKG, 6);
                                }
                            }
                        }  else {
                            Log.w(TAG, "transportControl is null !!!!");
                        }
                    }
                    break;
                case EVENT_INIT_MEDIA_CENTER:
                    // Returns at once if the controller already exists, which ends the retry
                    // chain.
                    initMediaCenter();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Starts the first connection attempt before the remaining fields are filled; mAlbumRadius and
     * mArtworkSize are read only after that start.
     */
    public SmartMediaController(Context context, AppMonitor appMonitor,
                         CarUserTracker carUserTracker, Handler carServiceOnMainThreadHandler, Looper bg,
                         DumpManager dumpManager) {
        mContext = context;
        mMainHandler = carServiceOnMainThreadHandler;
        mBgHandler = new BgHandler(bg);
        initMediaCenter();

        mAlbumRadius = mContext.getResources().getDimensionPixelSize(R.dimen.smartbar_album_radius);

        mAppMonitor = appMonitor;
        // Content resolver for the current user, used to read non-web artwork; replaced on the
        // main handler whenever the user changes.
        mContentResolver = carUserTracker.getUserContentResolver();
        carUserTracker.addCallback(
                new CarUserTracker.UserTrackerCallback() {
                    @Override
                    public void onUserChanged(int newUser, Context userContext) {
                        carServiceOnMainThreadHandler.post(() -> {
                            mContentResolver = carUserTracker.getUserContentResolver();
                        });
                    }
                    @Override
                    public void onHandleUserLifecycleEvent(UserLifecycleEvent event) {
                        carServiceOnMainThreadHandler.post(()-> {
                            Log.i(TAG, "onHandleUserLifecycleEvent USER_LIFECYCLE_EVENT_TYPE_UNLOCKED");
                        });
                    }
                    @Override
                    public void onProfilesChanged(List profiles) {

                    }
                });

        mArtworkSize = mContext.getResources().getDimensionPixelSize(R.dimen.smartbar_artwork_size);

        // Registers under the dump manager's monitor with the key SmartMediaController.
        synchronized (dumpManager) {
            dumpManager.registerDumpable(getClass().getSimpleName(), this);
        }
    }

    /**
     * Connects to the media-center service on a new thread at priority 4, one below
     * Thread.NORM_PRIORITY.
     */
    private void initMediaCenter() {
        // Once connected there is nothing to do; this check also ends the three-second retry
        // chain.
        if (mEasMediaController != null) {
            return;
        }

        final Thread thread = new Thread( "SmartMediaController-Thread") {
            @Override
            public void run() {
                super.run();
                Log.i(TAG, "  SmartMediaController start init.... ");
                // The ready callback resets the shown state and tells listeners there is no
                // package. It then takes the controller and registers mCallback, fetches the
                // transport controls only if that registration succeeded, and finally asks for the
                // widget API.
                MediaCenterAPI.get(mContext).init(mContext, isReady -> {
                    if (isReady) {
                        // Cancels the pending retry; if this runs before the retry below is sent,
                        // that later retry finds the controller set and returns.
                        mBgHandler.removeMessages(EVENT_INIT_MEDIA_CENTER);
                        Log.i(TAG, "  media has ready!!!! ");
                        mPlaybackInfo = null;
                        mUri = null;
                        mCurMediaPkgName = null;
                        mCurPkgMiniIcon = null;
                        mSourceType = INVALID_SOURCE_TYPE;
                        // Posted to the main handler because listeners update views; an empty
                        // package with type -1 is the same no-source signal that
                        // showPlaybackInfo(null) sends.
                        mMainHandler.post(() -> fireUpdateMediaPackageNameChange("", INVALID_SOURCE_TYPE));
                        mMediaCenterAPI = MediaCenterAPI.get(mContext);
                        mEasMediaController = MediaCenterAPI.get(mContext).getEasMediaController();
                        boolean callbackIsReady = mEasMediaController.registerCallback(mCallback);
                        Log.i(TAG, "  callbackIsReady =" + callbackIsReady);
                        synchronized (mMediaLock) {
                            if (callbackIsReady) {
                                mTransportControls = mEasMediaController.getTransportControls();
                            } else {
                                Log.w(TAG, "  fail get control!!!! ");
                            }
                        }
                        mMediaCenterAPI.getWidgetApi(new DefaultCallback<IControl>() {
                            @Override
                            public void onResult(IControl widgetApi) {
                                Log.i(TAG, "  onResult widgetApI =" + widgetApi);
                                if (widgetApi != null) {
                                    widgetApi.init(mReceiveWidgetInfoCallback);
                                }
                            }
                        });

                    } else {
                        Log.w(TAG, "  media not ready!!!!,retry again ");
                    }
                });
                // Schedules the next attempt in 3000 ms whatever happened so far; a not-ready
                // result simply waits for it.
                mBgHandler.sendEmptyMessageDelayed(EVENT_INIT_MEDIA_CENTER, INIT_DELAY_DURATION);
            }
        };
        thread.setPriority(4);
        thread.start();
    }

    /**
     * Reads the state straight from the controller; returns null and queues an immediate re-init
     * when not yet connected.
     */
    private PlaybackState getPlaybackState() {
        if (mEasMediaController == null) {
            Log.w(TAG, "mEasMediaController is null...");
            reTryInitMediaCenter();
            return null;
        }

        return mEasMediaController.getPlaybackState();
    }

    /**
     * Accepts info only with a package, a media item and an allowed source type; anything else
     * becomes null.
     */
    private PlaybackInfo checkPlaybackInfo(PlaybackInfo source) {
        if (source != null && source.getPkgName() != null
                && source.getMediaItem() != null
                && allowSourceType(source.getMediaItem().getSourceType())) {
            return source;
        } else {
            return null;
        }
    }

    private PlaybackInfo getPlaybackInfo() {
        synchronized (mMediaLock) {
            return checkPlaybackInfo(mPlaybackInfo);
        }
    }

    /**
     * Returns -1 when not connected, which allowSourceType rejects, and queues a re-init.
     */
    public int getCurrentMediaSourceType() {
        if (mEasMediaController == null) {
            Log.w(TAG, "mEasMediaController is null...");
            reTryInitMediaCenter();
            return INVALID_SOURCE_TYPE;
        }

        return mEasMediaController.getCurrentMediaSourceType();
    }

    /**
     * Album in-animation: alpha from 0 to 1 and a horizontal scale from 0.4 to 1 anchored at the
     * left edge, both over 500 ms. The alpha curve's first control point has y 2, so the curve
     * passes above 1 before ending at 1.
     */
    private AnimationSet getAlbumFadeInAnimation() {
        if (mAlbumFadeInAnimation == null) {
            // false: each child keeps its own interpolator instead of sharing the set's.
            mAlbumFadeInAnimation = new AnimationSet(false);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(FADE_IN_DURATION);
            alphaAnimation.setInterpolator(new PathInterpolator(0.4f, 2f, 0.74f, 1f));

            ScaleAnimation scaleAnimation = new ScaleAnimation(0.4f, 1f, 1f, 1f,
                    Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
            scaleAnimation.setDuration(FADE_IN_DURATION);
            scaleAnimation.setInterpolator(new PathInterpolator(0.4f, 0.8f, 0.74f, 1f));
            mAlbumFadeInAnimation.addAnimation(alphaAnimation);
            mAlbumFadeInAnimation.addAnimation(scaleAnimation);
        }
        return mAlbumFadeInAnimation;
    }

    /**
     * Album out-animation: alpha from 1 to 0 over 500 - 300 = 200 ms.
     */
    private AnimationSet getAlbumFadeOutAnimation() {
        if (mAlbumFadeOutAnimation == null) {
            mAlbumFadeOutAnimation = new AnimationSet(false);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(FADE_IN_DURATION - 300);
            alphaAnimation.setInterpolator(new PathInterpolator(0.33f, 0, 0.67f, 1));
            mAlbumFadeOutAnimation.addAnimation(alphaAnimation);
        }
        return mAlbumFadeOutAnimation;
    }

    /**
     * Song text in-animation: fades from 0 to 1 while sliding from 30 dp left of its place to 0,
     * both over 500 ms.
     */
    public Animation getSongInfoFadeInAnimation() {
        if (mSongInfoFadeInAnimation == null) {
            mSongInfoFadeInAnimation = new AnimationSet(false);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(FADE_IN_DURATION);
            alphaAnimation.setInterpolator(new PathInterpolator(0.4f, 0.8f, 0.74f, 1));
            TranslateXAnimation translateAnimation = new TranslateXAnimation(-Utils.convertDpToPixel(30f), 0);
            translateAnimation.setDuration(FADE_IN_DURATION);
            translateAnimation.setInterpolator(new PathInterpolator(0.4f, 0.8f, 0.74f, 1));
            mSongInfoFadeInAnimation.addAnimation(alphaAnimation);
            mSongInfoFadeInAnimation.addAnimation(translateAnimation);
        }
        return mSongInfoFadeInAnimation;
    }

    /**
     * Song text out-animation: a 500 - 467 = 33 ms fade, so the old text vanishes almost at once.
     */
    public Animation getSongInfoFadeOutAnimation() {
        if (mSongInfoFadeOutAnimation == null) {
            mSongInfoFadeOutAnimation = new AnimationSet(false);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(FADE_IN_DURATION - 467);
            alphaAnimation.setInterpolator(new PathInterpolator(0.33f, 0f, 0.67f, 1));
            mSongInfoFadeOutAnimation.addAnimation(alphaAnimation);
        }
        return mSongInfoFadeOutAnimation;
    }

    /**
     * Rejects null info and a missing media item. The package is required only for allowed source
     * types, so info from a disallowed type still counts as complete and reaches the
     * disallowed-type branch in onPlaybackInfoChangeImpl.
     */
    private boolean isCompleteData(PlaybackInfo source) {
        if (source == null) {
            Log.i(TAG, "isCompleteData source is null");
            return false;
        }
        if (source.getMediaItem() == null) {
            Log.i(TAG, "isCompleteData MediaItem is null");
            return false;
        }
        if (allowSourceType(source.getMediaItem().getSourceType())
                && TextUtils.isEmpty(source.getPkgName())) {
            Log.i(TAG, "isCompleteData support sourceType but pkgName is null");
            return false;
        }
        return true;
    }

    /**
     * Tells whether two infos describe the same shown item. True for the same non-null object, for
     * two present media items with equal ids (two null ids count as equal), or for equal non-null
     * artwork with equal title and artist. Both null, exactly one null, or a missing item on
     * either side gives false.
     */
    public static boolean isSpecialSamePlaybackInfo(PlaybackInfo left, PlaybackInfo right) {
        if (left == right && left != null) {
            return true;
        }

        if ((left == null && right != null) || (left != null && right == null)) {
            return false;
        }

        if (left == null && right == null) {
            return false;
        }

        MediaItem leftMediaInfo = left.getMediaItem();
        MediaItem rightMediaInfo = right.getMediaItem();

        if (leftMediaInfo != null && rightMediaInfo != null) {
            // Example: ids a and a return true even when the artwork changed; ids a and b fall
            // through to the artwork, title and artist test.
            if (Objects.equals(leftMediaInfo.getId(), rightMediaInfo.getId())) {
                return true;
            }

            Uri leftUri = leftMediaInfo.getArtwork();
            Uri rightUri = rightMediaInfo.getArtwork();
            if (leftUri != null && rightUri != null && leftUri.equals(rightUri) &&
                    TextUtils.equals(leftMediaInfo.getTitle(), rightMediaInfo.getTitle()) &&
                    TextUtils.equals(leftMediaInfo.getArtist(), rightMediaInfo.getArtist())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Posted to the main handler: action 0 replays the saved state, action 1 tells listeners that
     * a display update finished, and any other value does nothing.
     */
    final class MediaActionRunnable implements Runnable {
        int mAction;

        public MediaActionRunnable(int action) {
            mAction = action;
        }

        @Override
        public void run() {
            switch (mAction) {
                case 0:
                    dispatchInitMediaInfo(SmartMediaController.this);
                    break;

                case 1:
                    dispatchOnFinishedCallbacks(SmartMediaController.this);
                    break;
            }
        }
    }

    /**
     * Handles new info on the main thread. It skips a repeat of the shown item unless focusChange
     * is set, and drops disallowed source types. Allowed info is stored, any package or type
     * change is announced, and the info is then shown or the display is cleared.
     */
    void onPlaybackInfoChangeImpl(PlaybackInfo playbackInfo, boolean focusChange) {
        mMainHandler.post(() -> {
            // The skip also needs mUri to be non-null, so info for the same item still goes
            // through when its cover never loaded or its load failed.
            if (!focusChange && isSpecialSamePlaybackInfo(mPlaybackInfo, playbackInfo) && mUri != null) {
                Log.i(TAG, "onPlaybackInfoChangeImpl focus= " + focusChange + ", mPlaybackInfo =" + mPlaybackInfo
                        + " playbackInfo: " + playbackInfo + " mUri = " + mUri);
                return;
            }
            PlaybackInfo displayInfo;
            if (isCompleteData(playbackInfo)) {
                // A disallowed type leaves the stored info untouched; if a source was enabled and
                // playing, a synthetic state 0 makes onPlaybackStateChangedImpl turn the playing
                // flag off.
                if (!allowSourceType(playbackInfo.getMediaItem().getSourceType())) {
                    Log.e(TAG, "onPlaybackInfoChangeImpl focusChange: " + isEnableSource() + ", " + isPlaying() + ", " + playbackInfo);
                    if (isEnableSource() && isPlaying()) {
                        notifyPlaybackStatePlaybackInfo(0);
                    }
                    return;
                }
                mPlaybackInfo = playbackInfo;
                // Complete, allowed info enables the source even before any playback state
                // confirms it.
                mEnable = true;
                // The icon test compares references against the icon of the previous package, so
                // any different Drawable instance counts as a change; the icon is then looked up
                // again for the new package.
                if (focusChange || !Objects.equals(playbackInfo.getPkgName(), mCurMediaPkgName)
                        || mSourceType != playbackInfo.getMediaItem().getSourceType()
                        || mCurPkgMiniIcon != getMediaIcon(mCurMediaPkgName)) {
                    mSourceType = playbackInfo.getMediaItem().getSourceType();
                    mCurMediaPkgName = playbackInfo.getPkgName();
                    mCurPkgMiniIcon = getMediaIcon(mCurMediaPkgName);
                    // Listeners hear the package change before showPlaybackInfo sends the title,
                    // artist and cover.
                    fireUpdateMediaPackageNameChange(mCurMediaPkgName, mSourceType);
                }
                displayInfo = mPlaybackInfo;
            } else {
                // Incomplete info clears the stored info and icon; showPlaybackInfo(null) then
                // clears the rest and resets listeners.
                displayInfo = null;
                mPlaybackInfo = null;
                mCurPkgMiniIcon = null;
                Log.i(TAG, "onPlaybackInfoChangeImpl source has error, not for display");
            }
            showPlaybackInfo(displayInfo, focusChange);
        });
    }


    /**
     * Only disallowed types matter here: when such a source appears while an enabled source plays,
     * the playing flag is cleared; allowed types wait for their own info and state callbacks.
     */
    private void onMediaSourceTypeChangedImpl(String packageName, int sourceType) {
        if (!allowSourceType(sourceType)) {
            Log.e(TAG, "onMediaSourceTypeChangedImpl focusChange: " + packageName + ", type" + sourceType+ ", enable" + isEnableSource() + ", isPlaying" + isPlaying());
            if (isEnableSource() && isPlaying()) {
                notifyPlaybackStatePlaybackInfo(0);
            }
        }
    }

    /**
     * Applies a playback state on the main thread, updating the playing flag, the enable flag and
     * the shown info in that order.
     */
    private void onPlaybackStateChangedImpl(PlaybackState playbackState, boolean focusChange) {
        mMainHandler.post(() -> {
            // state 7 is STATE_ERROR
            if (!allowSourceType(getCurrentMediaSourceType()) && playbackState != null && playbackState.getState() != 7) {
                // Reached when the controller's current type is disallowed or unknown (-1 when not
                // connected) and the state is not an error; an error state skips this return so
                // that it can still reset the display.
                mIsPlaying = false;
                fireUpdatePlayingState(false);
                Log.i(TAG, "onPlaybackStateChangedImpl not allowSourceType return");
                return;
            }
            boolean enable = false;
            boolean isPlaying = false;

            if (playbackState != null) {
                // Example: state 3 gives enable true and playing true; state 7 gives both false; a
                // null state leaves both false and so clears the display.
                enable = playbackState.getState() != 7;
                isPlaying = playbackState.getState() == 1 || playbackState.getState() == 3;
            }  else {
                Log.e(TAG, "onPlaybackStateChangedImpl playbackState is null");
            }

            mPlaybackState = playbackState;

            // Listeners hear only real changes, except that focusChange forces the current flag to
            // be sent again.
            if (isPlaying != mIsPlaying || focusChange) {
                Log.i(TAG, "onPlaybackStateChangedImpl isPlaying=" +  isPlaying + ", mIsPlaying=" +  mIsPlaying + ", enable=" + enable+ ", mEnable=" + mEnable + ", focus=" + focusChange);
                mIsPlaying = isPlaying;
                fireUpdatePlayingState(mIsPlaying);
            }


            Log.i(TAG, "onPlaybackStateChangedImpl mEnable=" +  enable);

            mEnable = enable;
            // An enabled source shows the checked info again, which resets the display if that
            // info is null; a disabled one always resets through showPlaybackInfo(null).
            showPlaybackInfo(mEnable ? getPlaybackInfo() : null, focusChange);
        });
    }

    /**
     * Each fire method walks mCallbacks on the calling thread; the static dispatch helpers make
     * one listener call each.
     */
    final void fireUpdateMediaPackageNameChange(String musicPkgName, int sourceType) {
        Utils.safeForeach(mCallbacks, msi -> dispatchUpdateMediaPackageNameChange(musicPkgName, sourceType, msi));
    }

    public static void dispatchUpdateMediaPackageNameChange(String musicPkgName, int sourceType, MediaStatusInterface msi) {
        msi.updateMediaPackageNameChange(musicPkgName, sourceType);
    }

    private void fireUpdatePlayingState(boolean isPlaying) {
        Log.i(TAG, "fireUpdatePlayingState " + isPlaying);
        Utils.safeForeach(mCallbacks, msi -> msi.updatePlayingState(isPlaying));
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }


    private void fireUpdateSourceInfo(int sourceType, String title, String artist) {
        Utils.safeForeach(mCallbacks, msi -> dispatchUpdateSourceInfo(sourceType, title, artist, msi));
    }

    private void fireUpdateLocalSongCover(int sourceType, Bitmap bitmap) {
        Log.i(TAG, "fireUpdateLocalSongCover");
        mAlbumBitMap = bitmap;
        Utils.safeForeach(mCallbacks, msi -> msi.updateLocalSongCover(sourceType, bitmap));
    }

    /**
     * Clears the stored cover and asks listeners to show the given default resource.
     */
    private void fireInvalidSongCover(int sourceType, int defaultResId) {
        Log.i(TAG, "fireInvalidSongCover");
        mAlbumBitMap = null;
        Utils.safeForeach(mCallbacks, msi -> msi.onInvalidSongCover(sourceType, defaultResId));
    }

    /**
     * A cover that arrives after the source was disabled is replaced by the no-music image, and
     * mUri is cleared so the cover loads again once the source is enabled.
     */
    private void fireUpdateOnlineSongCover(int sourceType, Bitmap bitmap) {
        if (!mEnable) {
            // unEnable data not to display
            mUri = null;
            fireInvalidSongCover(sourceType ,R.drawable.no_music);
            return;
        }

        mAlbumBitMap = bitmap;
        Utils.safeForeach(mCallbacks, msi -> dispatchUpdateOnlineSongCover(sourceType, bitmap, msi));
    }

    public static void dispatchResetDefault(MediaStatusInterface msi) {
        msi.resetDefault();
    }

    public static void dispatchUpdateOnlineSongCover(int sourceType, Bitmap bitmap, MediaStatusInterface msi) {
        msi.updateOnlineSongCover(sourceType, bitmap);
    }

    public static void dispatchUpdateSourceInfo(int source, String title, String artist, MediaStatusInterface msi) {
        msi.updateSourceInfo(source, title, artist);
    }

    /**
     * Cancels both kinds of artwork load first so that no late result can overwrite the reset. It
     * then resets listeners and shows the default cover for the current source type, which is -1
     * when called from showPlaybackInfo(null) because that method clears the type first.
     */
    private void fireResetDefault() {
        Log.i(TAG, "fireResetDefault");
        if (mCustomTarget != null) {
            Glide.with(mContext).clear(mCustomTarget);
            mCustomTarget = null;
        }

        if (mObservable != null && !mObservable.isDisposed()) {
            mObservable.dispose();
        }

        Utils.safeForeach(mCallbacks, SmartMediaController::dispatchResetDefault);
        fireInvalidSongCover(getSourceType(), R.drawable.no_music);
    }

    /**
     * Log name for a source type number; unknown numbers print with their value, so 13 gives
     * SOURCE_TYPE_OTHER = 13.
     */
    public static String sourceTypeToString(int sourceType) {
        switch (sourceType) {
            case 0:
                return "SOURCE_TYPE_LOCAL";
            case 1:
                return "SOURCE_TYPE_USB";
            case 2:
                return "SOURCE_TYPE_BT";
            case 3:
                return "SOURCE_TYPE_FM";
            case 4:
                return "SOURCE_TYPE_AM";
            case 5:
                return "SOURCE_TYPE_AUX";
            case 6:
                return "SOURCE_TYPE_ONLINE";
            case 7:
                return "SOURCE_TYPE_USB2";
            case 8:
                return "SOURCE_TYPE_STATION";
            case 9:
                return "SOURCE_TYPE_NET_NEWS";
            case 10:
                return "SOURCE_TYPE_NET_VIDEO";
            case 11:
                return "SOURCE_TYPE_DAB";
            case 12:
                return "SOURCE_TYPE_ONLINE_RADIO";
            case 16:
                return "SOURCE_TYPE_HICAR";
            case 20:
                return "SOURCE_TYPE_FLYME_LINK";
            case 36:
                return "SOURCE_TYPE_CAR_LINK";
            default:
                return "SOURCE_TYPE_OTHER = " + sourceType;
        }
    }

    /**
     * Main-thread display step. Null clears every shown field and resets listeners. Otherwise it
     * sends title and artist and starts a cover load, unless the artwork URI is unchanged.
     */
    private void showPlaybackInfo(PlaybackInfo playbackInfo, boolean focusChange) {
        if (playbackInfo == null) {
            mUri = null;
            mCurMediaPkgName = null;
            mSourceType = INVALID_SOURCE_TYPE;
            mCurPkgMiniIcon = null;
            mPlaybackInfo = null;
            fireResetDefault();
            fireUpdateMediaPackageNameChange("", INVALID_SOURCE_TYPE);
        } else {
            MediaItem mediaItem = playbackInfo.getMediaItem();
            int sourceType = mediaItem.getSourceType();
            fireUpdateSourceInfo(mediaItem.getSourceType(), mediaItem.getTitle(), mediaItem.getArtist());
            Uri uri = mediaItem.getArtwork();
            // Valid means a well-formed URL or a URI that Utils.isContentResolverUri accepts; a
            // null URI reaches URLUtil as null.
            boolean isValidUrl = URLUtil.isValidUrl(uri == null ? null : uri.toString()) || Utils.isContentResolverUri(uri);
            Log.i(TAG, "notifyMediaInfo mediaItem uri=" + uri + ", mLastUri=" + mUri + ", isValidUrl=" + isValidUrl);
            // The same URI without focusChange keeps the cover already shown; an invalid URI
            // clears mUri and shows the no-music image; anything else starts a load.
            if ((!focusChange && Objects.equals(uri, mUri)) || !isValidUrl) {
                if (!isValidUrl) {
                    mUri = null;
                    fireInvalidSongCover(sourceType, R.drawable.no_music);
                }
            } else {
                // Web URLs load with Glide straight into a target; other URIs are decoded by
                // Utils.getArtworkQuick off the main thread.
                if (Patterns.WEB_URL.matcher(uri.toString()).matches()) {
                    if (mObservable != null && !mObservable.isDisposed()) {
                        mObservable.dispose();
                    }
                    if (mCustomTarget != null) {
                        Glide.with(mContext).clear(mCustomTarget);
                        mCustomTarget = null;
                        Log.i(TAG, "showPlaybackInfo mCustomTarget clear");
                    }

                    // Target sized to the artwork; it relays Glide's results to listeners.
                    mCustomTarget = new CustomTarget<Bitmap>(mArtworkSize, mArtworkSize) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            Log.i(TAG, "CustomTarget web onResourceReady " + uri);
                            // Listeners get a mutable copy that is separate from the bitmap Glide
                            // may reuse after the target is cleared; Bitmap.copy can return null,
                            // and then the original is sent.
                            Bitmap newBitmap = resource.copy(resource.getConfig(), true);
                            if (newBitmap == null) {
                                newBitmap = resource;
                            }
                            fireUpdateOnlineSongCover(sourceType, newBitmap);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            Log.w(TAG, "CustomTarget web onLoadFailed!!! ");
                            mUri = null;
                            fireInvalidSongCover(sourceType, R.drawable.no_music);
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            Log.i(TAG, "CustomTarget web onLoadStarted " + placeholder);
                            // While loading, listeners show the no-music image so the old cover
                            // does not linger.
                            fireInvalidSongCover(sourceType, R.drawable.no_music);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            Log.i(TAG, "CustomTarget web onLoadCleared");
                        }
                    };

                    // DATA keeps the downloaded source bytes on disk, so a later request for the
                    // same URL decodes from the cache.
                    RequestBuilder<Bitmap> sizedBuilder = Glide.with(mContext)
                            .asBitmap()
                            .override(mArtworkSize, mArtworkSize)
                            .diskCacheStrategy(DiskCacheStrategy.DATA);
                    RequestBuilder<Bitmap> requestBuilder = sizedBuilder.load(uri);
                    // Resource URIs also get the context theme and a signature, so cached results
                    // differ by app version and night mode.
                    if (uri != null && "android.resource".equals(uri.getScheme())) {
                        // resource uris are themed and keyed by app version and night mode
                        Context context = mContext;
                        RequestBuilder<Bitmap> themedBuilder = requestBuilder.theme(context.getTheme());
                        String packageName = context.getPackageName();
                        ConcurrentHashMap<String, Key> versionKeys = APP_VERSION_KEYS;
                        Key versionKey = versionKeys.get(packageName);
                        // The version key is computed once per package and kept in the static map;
                        // putIfAbsent makes two racing threads share whichever key was stored
                        // first.
                        if (versionKey == null) {
                            PackageInfo packageInfo = null;
                            try {
                                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                            } catch (PackageManager.NameNotFoundException e) {
                                Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
                            }
                            // Without package info a random UUID is used, so the key can match no
                            // result cached under a version code.
                            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
                            versionKey = new ObjectKey(version);
                            Key previousKey = versionKeys.putIfAbsent(packageName, versionKey);
                            if (previousKey != null) {
                                versionKey = previousKey;
                            }
                        }
                        // Example: night-mode bits 0x20 give a signature string starting with 32/
                        // followed by the version key.
                        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                        requestBuilder = themedBuilder.signature(new ObjectKey(nightMode + "/" + versionKey));
                    }
                    // Both listener methods return false, so Glide also calls the target's
                    // matching method; a failure therefore reaches fireInvalidSongCover through
                    // both paths.
                    requestBuilder
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    Log.w(TAG, "Glide web onLoadFailed!!!");
                                    mUri = null;
                                    fireInvalidSongCover(sourceType, R.drawable.no_music);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .transform(new CenterCrop(), new RoundedCorners(mAlbumRadius))
                            .dontAnimate()
                            .disallowHardwareConfig()
                            .into(mCustomTarget);
                } else {
                    // Cancels any web load first so that its result cannot replace the cover
                    // loaded here.
                    if (mCustomTarget != null) {
                        Glide.with(mContext).clear(mCustomTarget);
                        mCustomTarget = null;
                        Log.i(TAG, "showPlaybackInfo mCustomTarget clear");
                    }
                    // 加载原始 Bitmap
                    if (mObservable != null && !mObservable.isDisposed()) {
                        mObservable.dispose();
                    }

                    Objects.requireNonNull(uri, "item is null");
                    // Builds the chain by hand: a single URI, mapped to a bitmap by
                    // getArtworkQuick, subscribed on the io scheduler and observed on the main
                    // thread.
                    ObservableJust<Uri> uriSource = new ObservableJust<>(uri);
                    Function<Uri, Bitmap> artworkLoader = new Function<Uri, Bitmap>() {
                        @Override
                        public Bitmap apply(Uri uri) {
                            Log.i(TAG, "apply " + uri);
                            // Uses the current user's content resolver and the artwork size for
                            // both dimensions.
                            return Utils.getArtworkQuick(uri, mArtworkSize, mArtworkSize, getCurrentUserContentResolver());
                        }
                    };
                    ObservableMap<Uri, Bitmap> artworkSource = new ObservableMap<>(uriSource, artworkLoader);
                    Scheduler ioScheduler = Schedulers.io();
                    Objects.requireNonNull(ioScheduler, "scheduler is null");
                    Observable<Bitmap> subscribedSource = new ObservableSubscribeOn<>(artworkSource, ioScheduler);
                    Scheduler mainScheduler = AndroidSchedulers.mainThread();
                    if (mainScheduler == null) {
                        throw new NullPointerException("scheduler == null");
                    }
                    Observable<Bitmap> observedSource = subscribedSource.observeOn(mainScheduler);
                    // On success the decoded bitmap goes through Glide for cropping and rounding;
                    // an error clears mUri and shows the no-music image.
                    Disposable observer = observedSource.subscribe(
                            bitmap -> dispatchShowPlaybackInfo(this, sourceType, uri, bitmap),
                            throwable -> dispatchShowPlaybackInfoError(this, uri, sourceType, throwable));
                    // Kept so that the next load or reset can dispose it.
                    mObservable = observer;
                }
                // Set before the load ends, so repeated info for this URI is skipped while it
                // loads; every failure path resets it.
                mUri = uri;
            }
            // Posted, so listeners' onFinished runs after the current main-thread work, including
            // the listener calls above.
            fireOnFinished();
        }
    }

    /**
     * Runs on the main thread with a bitmap already decoded. It replaces mCustomTarget with a
     * target of no fixed size and runs the bitmap through Glide only to center-crop and round it.
     */
    public static void dispatchShowPlaybackInfo(SmartMediaController smartMediaController, final int sourceType, final Uri uri, Bitmap bitmap) {
        smartMediaController.mCustomTarget = new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Log.i(TAG, "CustomTarget local onResourceReady: " + resource);
                // Same copy-and-fallback as the web target: a mutable copy, or the original when
                // copying fails.
                Bitmap newBitmap = resource.copy(resource.getConfig(), true);
                if (newBitmap == null) {
                    newBitmap = resource;
                }
                smartMediaController.fireUpdateOnlineSongCover(sourceType, newBitmap);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                Log.w(TAG, "CustomTarget local onLoadFailed!!!");
                smartMediaController.mUri = null;
                smartMediaController.fireInvalidSongCover(sourceType, R.drawable.no_music);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                Log.w(TAG, "CustomTarget local onLoadCleared!!! " + uri );
            }
        };
        // No disk cache is used because the source is an in-memory bitmap; override keeps the
        // output at the artwork size.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(smartMediaController.mContext)
                .asBitmap()
                .override(smartMediaController.mArtworkSize, smartMediaController.mArtworkSize)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .load(bitmap)
                .apply((new RequestOptions()).diskCacheStrategy(DiskCacheStrategy.NONE))
                .transform(new CenterCrop(), new RoundedCorners(smartMediaController.mAlbumRadius))
                .disallowHardwareConfig()
                .dontAnimate();
        requestBuilder
                .into(smartMediaController.mCustomTarget);
    }

    /**
     * Feeds a synthetic state into onPlaybackStateChangedImpl, keeping the last item, queue, loop
     * and radio values, or empty strings and 0 when no state exists yet. State 7 always passes;
     * any other state passes only while the source is enabled and playing, so a stopped display is
     * left alone.
     */
    private void notifyPlaybackStatePlaybackInfo(int playstate) {
        if (playstate == 7 || (isEnableSource() && isPlaying())) {
            onPlaybackStateChangedImpl(new PlaybackState.Builder()
                    .state(playstate)
                    .itemId(mPlaybackState != null ? mPlaybackState.getItemId() : "")
                    .queueId(mPlaybackState != null ? mPlaybackState.getQueueId() : "")
                    .loopMode(mPlaybackState != null ? mPlaybackState.getLoopMode() : 0)
                    .radioMode(mPlaybackState != null ? mPlaybackState.getRadioMode() : 0)
                    .build(), false);
        }
    }

    /**
     * Removing first keeps at most one queued replay, since the same runnable instance is always
     * posted.
     */
    private void postInitMediaInfo() {
        mMainHandler.removeCallbacks(mInitMediaInfoRunnable);
        mMainHandler.post(mInitMediaInfoRunnable);
    }

    /**
     * Cancels a pending delayed attempt and runs one now on the background handler.
     */
    private void reTryInitMediaCenter() {
        mBgHandler.removeMessages(EVENT_INIT_MEDIA_CENTER);
        mBgHandler.sendEmptyMessage(EVENT_INIT_MEDIA_CENTER);
    }

    public ContentResolver getCurrentUserContentResolver() {
        return mContentResolver;
    }

    /**
     * Tests the source type now shown.
     */
    public boolean allowSourceType() {
        return allowSourceType(mSourceType);
    }

    /**
     * Every other value is rejected, including -1 for no source and 0.
     */
    public boolean allowSourceType(int type) {
        synchronized (mMediaLock) {
            // online, BT, USB, DAB, online radio, car link, Flyme link, HiCar
            return type == 6
                    || type == 2
                    || type == 1
                    || type == 11
                    || type == 12
                    || type == 36
                    || type == 20
                    || type == 16;
        }
    }

    /**
     * Returns null unless the source is enabled; the icon is looked up again when the cache was
     * cleared but a package is still known.
     */
    public Drawable getCurMediaIcon() {
        if (isEnableSource()) {
            if (mCurPkgMiniIcon == null && !TextUtils.isEmpty(mCurMediaPkgName)) {
                mCurPkgMiniIcon = getMediaIcon(mCurMediaPkgName);
            }
            return mCurPkgMiniIcon;
        }
        return null;
    }

    /**
     * Apps known to AppMonitor use their metadata icon, or, for source types 36, 16 and 20, an
     * override icon chosen by package and type. Unknown packages fall back to an override icon
     * chosen by package alone, and a null package gives null.
     */
    private Drawable getMediaIcon(String pkgName) {
        synchronized (mMediaLock) {
            if (pkgName == null) {
                return null;
            }

            AppMetaData data = mAppMonitor.getDataForPkg(pkgName);
            if (data != null) {
                // car link, HiCar and Flyme link use an icon per source type
                if (getSourceType() == 36 ||
                        getSourceType() == 16
                        || getSourceType() == 20) {
                    return mAppMonitor.getOverrideSmartBarMiniIcon(pkgName, getSourceType());
                }
                return data.getSmartBarMiniIcon();
            }
            return mAppMonitor.getOverrideSmartBarMiniIcon(pkgName);
        }
    }


    public String getCurMediaPackageName() {
        synchronized (mMediaLock) {
            return mCurMediaPkgName;
        }
    }

    public int getSourceType() {
        synchronized (mMediaLock) {
            return mSourceType;
        }
    }

    /**
     * Returns the stored info only while the shown source type is allowed, without the package and
     * item checks of getPlaybackInfo.
     */
    public PlaybackInfo getCurPlaybackInfo() {
        return allowSourceType() ? mPlaybackInfo : null;
    }

    /**
     * ArrayList keeps duplicates, so adding the same listener twice stores it twice.
     */
    public void addCallback(MediaStatusInterface cb) {
        synchronized (mMediaLock) {
            mCallbacks.add(cb);
        }
    }


    /**
     * Removes one occurrence per call.
     */
    public void removeCallback(MediaStatusInterface cb) {
        synchronized (mMediaLock) {
            mCallbacks.remove(cb);
        }
    }

    /**
     * Listener for display updates; implementers must supply the four abstract methods, and the
     * others default to doing nothing.
     */
    public interface MediaStatusInterface {

        void updateOnlineSongCover(int sourceType, Bitmap bitmap);

        void updateLocalSongCover(int sourceType, Bitmap bitmap);

        void resetDefault();

        void onFinished();

        default void updateSourceInfo(int sourceType, String title, String artist) {
        }

        default void updateMediaPackageNameChange(String musicPkgName, int sourceType) {
        }

        default void updatePlayingState(boolean isPlaying) {
        }

        default void onInvalidSongCover(int sourceType, int defaultResId) {
        }
    }

    /**
     * Unregisters the service callback; does nothing when init never connected.
     */
    public void onDestroy() {
        if (mEasMediaController != null) {
            mEasMediaController.unregisterCallback(mCallback);
        }
    }

    /**
     * Prefers the launch intent carried by the checked playback info; without one, it builds the
     * dispatch intent for the media control package, marked as coming from the smart bar.
     */
    public Intent getMusicIntent() {
        if (getPlaybackInfo() != null) {
            PendingIntent launchIntent = getPlaybackInfo().getLaunchIntent();
            if (launchIntent != null && launchIntent.getIntent() != null) {
                return launchIntent.getIntent();
            }
        }

        Intent intent = new Intent("com.alnovia.auto.mediacontrol.action.DISPATCH_ACTIVITY");
        intent.setPackage(MUSIC_CONTROL_PKG);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from", "smart_bar");
        return intent;
    }

    /**
     * MUSIC_G_C_PKA and source types 36, 16 and 20 open through getMusicIntent, so they use their
     * own launch intent when one exists; every other source uses the dispatch intent. Both paths
     * add the source type as an extra before the intent goes to
     * Utils.proxyNavBarIconClickToLauncher.
     */
    public void openMusicWindow() {
        Intent intent;
        Log.i(TAG, "smartbar click openMusicWindow mCurMediaPkgName=" + mCurMediaPkgName);
        if (MUSIC_G_C_PKA.equals(mCurMediaPkgName) || getSourceType() == 36
                || getSourceType() == 16
                || getSourceType() == 20) {
            intent = getMusicIntent();
        } else {
            intent = new Intent("com.alnovia.auto.mediacontrol.action.DISPATCH_ACTIVITY");
            intent.setPackage(MUSIC_CONTROL_PKG);
            intent.addCategory("android.intent.category.DEFAULT");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("from", "smart_bar");
        }
        intent.putExtra("sourceType", getSourceType());

        Utils.proxyNavBarIconClickToLauncher(Dependency.get(OverviewProxyService.class), mContext, intent);
    }

    /**
     * Drops a command not yet handled before queueing the new one, so rapid taps collapse to the
     * last; the type travels in arg1.
     */
    public void transportControl(int event) {
        mBgHandler.removeMessages(EVENT_TRANSPORT_CONTROL);
        mBgHandler.sendMessage(mBgHandler.obtainMessage(EVENT_TRANSPORT_CONTROL, event, 0));
    }

    public Bitmap getAlbumBitMap() {
        return mAlbumBitMap;
    }

    public boolean isEnableSource() {
        synchronized (mMediaLock) {
            return mEnable;
        }
    }

    /**
     * removeAllViews lets this run more than once, since setFactory adds two views and a
     * ViewSwitcher refuses a third; with animateFirstView off, the first image appears without
     * animation.
     */
    public void initAlbumSwitcher(ImageSwitcher albumSwitcher) {
        albumSwitcher.removeAllViews();
        albumSwitcher.setFactory(() -> {
            ImageView imageView = new ImageView(mContext);
            imageView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        });
        albumSwitcher.setInAnimation(getAlbumFadeInAnimation());
        albumSwitcher.setOutAnimation(getAlbumFadeOutAnimation());
        albumSwitcher.setAnimateFirstView(false);
    }

    /**
     * Replays the saved state as a focus change on the main thread.
     */
    public void reLoadPlayInfoState() {
        postInitMediaInfo();
    }

    /**
     * Changes the flag without notifying listeners; the next state whose flag differs will notify
     * them.
     */
    public void setIsPlaying(boolean isPlaying) {
        mIsPlaying = isPlaying;
    }

    private void fireOnFinished() {
        Log.i(TAG, "fireOnFinished");
        // A new runnable each time, so every call leads to its own onFinished round, unlike the
        // single init replay.
        mMainHandler.post(new MediaActionRunnable(1));
    }

    public static void dispatchOnFinished(MediaStatusInterface msi) {
        msi.onFinished();
    }

    /**
     * Calls onFinished on every listener; reached through MediaActionRunnable action 1.
     */
    public static void dispatchOnFinishedCallbacks(SmartMediaController smartMediaController) {
        Utils.safeForeach(smartMediaController.mCallbacks, MediaStatusInterface::onFinished);
    }

    /**
     * Error path of the non-web load: clears mUri so the same URI is tried again on the next info,
     * and shows the no-music image.
     */
    public static void dispatchShowPlaybackInfoError(SmartMediaController smartMediaController, final Uri uri, final int sourceType, Throwable throwable) {
        Log.w(TAG, "load image error throwable uri =: " + uri);
        throwable.printStackTrace();
        smartMediaController.mUri = null;
        smartMediaController.fireInvalidSongCover(sourceType, R.drawable.no_music);
    }

    /**
     * Replays the saved state with focusChange true, which sends the playing flag again and
     * reloads the cover even for an unchanged URI; nothing happens when info or state is missing
     * or the state is an error.
     */
    public static void dispatchInitMediaInfo(SmartMediaController smartMediaController) {
        Log.i(TAG, "init mPlaybackState=" + smartMediaController.mPlaybackState + ", mPlaybackInfo=" + smartMediaController.mPlaybackInfo);
        if (smartMediaController.mPlaybackInfo != null && smartMediaController.mPlaybackState != null) {
            // state 7 is STATE_ERROR
            if (smartMediaController.mPlaybackState.getState() == 7) {
                Log.i(TAG, "mInitMediaInfoRunnable PlaybackState == STATE_ERROR return");
                return;
            }

            smartMediaController.onPlaybackStateChangedImpl(smartMediaController.mPlaybackState, true);
        }
    }
}
