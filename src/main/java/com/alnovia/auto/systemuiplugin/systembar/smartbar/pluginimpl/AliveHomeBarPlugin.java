/*
 * Builds and drives a smart-bar strip that shows the current media (cover, title and artist, media
 * app icon, an animated play/pause button) beside a home button whose ring shows a charging value.
 * onCreate loads resources, registers a callback that routes every SmartMediaController event to
 * the matching *Impl method, then asks the controller to replay its state. getSmartBarView
 * inflates a fresh layout on each call and rebinds the view fields, so most *Impl methods first
 * check that the views exist and otherwise only cache data. The play/pause PAG animation can only
 * run while its surface exists; mNeedPostPlay carries a pending animation until
 * onSurfaceTextureAvailable fires.
 */
package com.alnovia.auto.systemuiplugin.systembar.smartbar.pluginimpl;

import app.analysis.AnalysisHelper;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.UserHandle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnovia.auto.design.animations.PressAnimationHelper;
import com.alnovia.auto.design.progress.FlymeCircularProgress;
import com.alnovia.auto.plugin.systemui.SmartBarPlugin;
import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.systembar.smartbar.CustomTextSwitcher;
import com.alnovia.auto.systemuiplugin.systembar.smartbar.SmartBarController;
import com.alnovia.auto.systemuiplugin.systembar.smartbar.SmartMediaController;
import com.alnovia.auto.systemuiplugin.utils.FlymeAutoCommonUtils;
import com.alnovia.auto.systemuiplugin.utils.UsageStatusHelper;
import com.alnovia.auto.systemuiplugin.utils.Utils;
import com.alnovia.plugin.annotations.Requires;

import java.util.Objects;

import org.libpag.PAGFile;
import org.libpag.PAGView;

@Requires(target = SmartBarPlugin.class, version = 1)
public class AliveHomeBarPlugin implements SmartBarPlugin {

    private static final String TAG = "AliveHomeBarPlugin";

    private ImageView mMiniAppIcon;
    private FlymeCircularProgress mHomeIcon;

    private CustomTextSwitcher mSongInfoSwitcher;

    private TextView mOpenMusic;
    private PAGView mPlayingView;

    private ImageView mSongCoverSwitcher;

    private ViewGroup mMainContainer;
    /**
     * Latest known playback state. getStatus reports it, and the play/pause click uses it to
     * choose between pause and play.
     */
    private boolean mIsPlaying;
    /**
     * State the button last drew. updatePlaybackStateImpl animates and notifies the host only when
     * an incoming state differs from this.
     */
    private boolean mLastIsPlaying;
    /**
     * Set by onShow and cleared by onHide and resetState.
     */
    private boolean mIsShowing;

    /**
     * True between onSurfaceTextureAvailable and onSurfaceTextureDestroyed. updatePlayingView
     * starts playback only while this holds.
     */
    private boolean mSurfaceTextureAvailable;
    /**
     * Set when updatePlayingView ran without a surface. onSurfaceTextureAvailable consumes it
     * once.
     */
    private boolean mNeedPostPlay;

    private Context mContext;
    /**
     * The play composition is shown while paused and the pause composition while playing. Both are
     * reloaded in updateResource.
     */
    private PAGFile mPlayDrawable;
    private PAGFile mPauseDrawable;

    /**
     * The home ring background uses mColorLabelLevel1 when progress is 0 and mColorChargingBg
     * otherwise.
     */
    private int mColorLabelLevel1;
    private int mColorChargingBg;
    private SmartBarPlugin.SmartBarCallback mSmartbarCallback;
    /**
     * The first build skips the play-info reload because onCreate has just done one.
     */
    private boolean isFirstInit = true;
    /**
     * Placeholder strings that stand in for an empty title or artist in updateSourceInfoImpl.
     */
    private String mUnknowTitle;
    private String mUnknowSinger;
    /**
     * Cached song text. It can be filled before any view exists and is applied when the view is
     * built. Null for both means there is nothing to show.
     */
    private String mTitle;
    private String mArtist;
    private SmartMediaController mSmartMediaController;

    private View createSmartBarView() {
        Log.i(TAG, "createSmartBarView");
        // Extra touch area, 20dp above and below the play/pause button.
        int verticalPadding = Utils.convertDpToPixel(20);
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.smartbar_alive_layout, null);
        mMainContainer = linearLayout.findViewById(R.id.main_container);
        mSongCoverSwitcher = linearLayout.findViewById(R.id.album_art_normal);
        // The cover is chosen from the controller's current state, so a rebuilt view shows the
        // same album at once.
        int sourceType = mSmartMediaController.getSourceType();
        Bitmap albumBitMap = mSmartMediaController.getAlbumBitMap();
        // source type 2 is a local source
        if (sourceType != 2) {
            if (albumBitMap != null) {
                updateOnlineAlbumImpl(sourceType, albumBitMap);
            } else {
                mSongCoverSwitcher.setImageResource(R.drawable.no_music);
            }
        } else {
            updateLocalAlbumImpl(sourceType, albumBitMap);
        }

        mMiniAppIcon = linearLayout.findViewById(R.id.media_app_mini_icon);

        // The newly inflated PAGView has no surface yet. Clearing the flag keeps updatePlayingView
        // from calling play() too early and makes it defer instead.
        mSurfaceTextureAvailable = false;
        mPlayingView = linearLayout.findViewById(R.id.actionPlayPause);
        mPlayingView.setUseDiskCache(true);
        mPlayingView.setSync(true);
        // Shows the still end frame of the composition that matches the current state before any
        // surface callback arrives.
        initPlayingView();
        mPlayingView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                mSurfaceTextureAvailable = true;
                // The state is read again because it may have changed while there was no surface.
                if (mSmartMediaController != null){
                    mIsPlaying = mSmartMediaController.isPlaying();
                    mLastIsPlaying = mIsPlaying;
                }
                Log.i(TAG, "onSurfaceTextureAvailable mIsPlaying = "+mIsPlaying);
                // Runs a deferred animation on the view's queue, after the surface is ready, and
                // clears the flag so it runs only once.
                if (mNeedPostPlay && mPlayingView != null) {
                    mPlayingView.post(() -> updatePlayingView(mIsPlaying, true));
                    mNeedPostPlay = false;
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                Log.i(TAG, "onSurfaceTextureDestroyed");
                mSurfaceTextureAvailable = false;
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
        // The end margin becomes the right-side extension of the touch bounds, with the 20dp
        // padding added above and below.
        int offset = mContext.getResources().
                getDimensionPixelSize(R.dimen.smartbar_playpause_margin_end);
        Utils.extendHotBounds(mPlayingView, 0, verticalPadding, offset, verticalPadding);
        mPlayingView.setOnClickListener(v -> {
            // While playing, control code 0 and the stop event are sent, otherwise code 1 and the
            // play event. The analytics labels follow the same pause/play split.
            if (mIsPlaying) {
                mSmartMediaController.transportControl(0);
                UsageStatusHelper.onBaseEvent("sb_music_stop", null);
                AnalysisHelper.getInstance().trackSmartbarClick("多媒体", "暂停");
            } else {
                mSmartMediaController.transportControl(1);
                UsageStatusHelper.onBaseEvent("sb_music_play", null);
                AnalysisHelper.getInstance().trackSmartbarClick("多媒体", "播放");
            }
        });
        mPlayingView.addListener(new PAGView.PAGViewListener() {
            @Override
            public void onAnimationCancel(PAGView pagView) {
                // A cancelled animation jumps to its last frame so the icon is not left
                // half-drawn. This only happens when the view is still attached.
                if (pagView != null && pagView.isAttachedToWindow()) {
                    Log.i(TAG, "PAGView play call onAnimationCancel.");
                    pagView.setProgress(1.0);
                }
            }

            @Override
            public void onAnimationEnd(PAGView pagView) {

            }

            @Override
            public void onAnimationRepeat(PAGView pagView) {

            }

            @Override
            public void onAnimationStart(PAGView pagView) {

            }

            @Override
            public void onAnimationUpdate(PAGView pagView) {

            }
        });

        mOpenMusic = linearLayout.findViewById(R.id.open_music);
        mOpenMusic.setOnClickListener(v -> openMusic());

        mSongInfoSwitcher = linearLayout.findViewById(R.id.song_info);
        mSongInfoSwitcher.setLayoutResourceId(R.layout.smartbar_song_info);
        mSongInfoSwitcher.setTextIds(R.id.song_name, R.id.song_artist);
        // The first text is set without animation. Later changes fade using the controller's
        // shared animations.
        mSongInfoSwitcher.setAnimateFirstView(false);
        mSongInfoSwitcher.setInAnimation(mSmartMediaController.getSongInfoFadeInAnimation());
        mSongInfoSwitcher.setOutAnimation(mSmartMediaController.getSongInfoFadeOutAnimation());
        // Applies text that updateSourceInfoImpl may have cached before this view existed.
        initSourceInfoImpl(mSmartMediaController.getSourceType(), mTitle, mArtist);

        // This can clear the whole media area when no source, playback info or media package is
        // present.
        showDefaultMusicIcon();
        linearLayout.findViewById(R.id.media_container)
                .setOnClickListener((v) -> openMusic());

        mHomeIcon = linearLayout.findViewById(R.id.home_btn);
        mHomeIcon.setIndicatorColor(
                Utils.getColorAttrDefaultColor(mContext, R.attr.colorSecondaryGreen));
        // Same rule as setCurrentCharingValue. A ring at progress 0 uses the label color, any
        // other progress uses the charging color.
        mHomeIcon.setIndicatorBackgroundColor(mHomeIcon.getProgress() == 0 ? mColorLabelLevel1 : mColorChargingBg);
        new PressAnimationHelper().attach(mHomeIcon);
        Utils.extendHotBounds(mHomeIcon, Utils.convertDpToPixel(40), Utils.convertDpToPixel(55));
        mHomeIcon.setProgressStrokeWidth(Utils.convertDpToPixel(4));
        mHomeIcon.setOnClickListener((v) -> {
            UsageStatusHelper.onBaseEvent("sb_desktop_click", null);
            Dependency.get(SmartBarController.class).toHomeLauncher();
        });

        // On a rebuild with no cached text, the controller is asked to replay its state. The first
        // build relies on the reload in onCreate.
        if (mTitle == null && mArtist == null && !isFirstInit) {
            mSmartMediaController.reLoadPlayInfoState();
        }
        isFirstInit = false;

        updateMiniIcon();
        return linearLayout;
    }

    /**
     * Shows the song text only when at least one value is non-null and the controller both allows
     * the source type and has sources enabled. Values are passed unchanged, so a null title with
     * artist "A" shows null and "A". Otherwise resetDefaultImpl clears the cache and the UI.
     */
    private void initSourceInfoImpl(int sourceType, String title, String artist) {
        Log.i(TAG, "initSourceInfoImpl sourceType="+sourceType+"  title = "+title+"  artist ="+artist);
        if (mOpenMusic == null || mSongInfoSwitcher == null) {
            return;
        }

        if ((title != null || artist != null) && mSmartMediaController.allowSourceType(sourceType) && mSmartMediaController.isEnableSource()) {
            mSongInfoSwitcher.setText(title, artist);
            mOpenMusic.setVisibility(View.GONE);
            mSongInfoSwitcher.setVisibility(View.VISIBLE);
        } else {
            resetDefaultImpl();
            mOpenMusic.setVisibility(View.VISIBLE);
            mSongInfoSwitcher.setVisibility(View.GONE);
        }
    }

    /**
     * Syncs with the controller and shows the end frame (progress 1.0) of the matching composition
     * without animating. mLastIsPlaying is aligned so the next update animates only on a real
     * change.
     */
    private void initPlayingView() {
        if (mPlayingView == null) return;
        if (mSmartMediaController != null){
            mIsPlaying = mSmartMediaController.isPlaying();
            Log.i(TAG, "initPlayingView mIsPlaying = "+mIsPlaying);
        }
        mLastIsPlaying = mIsPlaying;
        mPlayingView.setComposition(mLastIsPlaying ? mPauseDrawable : mPlayDrawable);
        mPlayingView.setProgress(1.0);
    }

    private void onInvalidSongCoverImpl(int sourceType, int resId) {
        Log.i(TAG, "onInvalidSongCoverImpl sourceType="+sourceType);
        if (mSongCoverSwitcher != null) {
            mSongCoverSwitcher.setImageResource(resId);
        }
    }

    /**
     * Checks mPlayingView, which is bound later in the same build as the cover view.
     */
    private void onLoadFailSongCoverImpl(int sourceType, Drawable iconDrawable) {
        if (mPlayingView == null) return;
        mSongCoverSwitcher.setImageDrawable(iconDrawable);
    }

    /**
     * Closes system dialogs for the current foreground user before toggling the music window.
     */
    private void openMusic() {
        mContext.sendBroadcastAsUser(Utils.getCloseSystemDialogsIntent(),
                UserHandle.of(ActivityManager.getCurrentUser()));
        Dependency.get(SmartBarController.class).openOrCloseMusicWindow();
    }

    /**
     * mPlayingView serves as the sign that the view has been built. Clearing mTitle and mArtist
     * makes the next updateSourceInfoImpl treat any info as new and call setText.
     */
    private void resetDefaultImpl() {
        if (mPlayingView == null) return;
        Log.i(TAG, "resetDefaultImpl");
        mSongCoverSwitcher.setImageResource(R.drawable.no_music);
        mMiniAppIcon.setVisibility(View.GONE);
        mOpenMusic.setVisibility(View.VISIBLE);
        mSongInfoSwitcher.setVisibility(View.GONE);
        mSongInfoSwitcher.setText("", "");
        mTitle = null;
        mArtist = null;
        resetState();
        initPlayingView();
    }

    /**
     * Also pushes false into the controller so that both sides agree the playback is stopped.
     */
    private void resetState() {
        Log.i(TAG, "resetState");
        mIsShowing = false;
        mIsPlaying = false;
        if (mSmartMediaController != null){
            mSmartMediaController.setIsPlaying(false);
        }
    }

    /**
     * Resets to the default only when sources are disabled, there is no playback info and the
     * media package name is empty. Any one of these keeps the current display.
     */
    private void showDefaultMusicIcon() {
        String logDefaultIcon = "not need show default icon";
        if (mSmartMediaController.isEnableSource()) {
            Log.i(TAG, logDefaultIcon);
            return;
        }
        if (mSmartMediaController.getCurPlaybackInfo() != null) {
            Log.i(TAG, logDefaultIcon + " cause playInfo not null");
            return;
        }
        String pkgName = mSmartMediaController.getCurMediaPackageName();
        if (TextUtils.isEmpty(pkgName)) {
            resetDefaultImpl();
        } else {
            Log.i(TAG, logDefaultIcon + " cause play is valid");
        }
    }

    private void updateLocalAlbumImpl(int sourceType, Bitmap albumArt) {
        Log.i(TAG, "updateLocalAlbumImpl sourceType="+sourceType);
        if (mSongCoverSwitcher == null) return;
        if (albumArt != null) {
            BitmapDrawable bd = new BitmapDrawable(mContext.getResources(), albumArt);
            mSongCoverSwitcher.setImageDrawable(bd);
        } else {
            mSongCoverSwitcher.setImageResource(R.drawable.no_music);
        }
    }

    /**
     * Needs mMiniAppIcon to be bound. createSmartBarView calls it after binding, and
     * onFinishedImpl checks mPlayingView first.
     */
    private void updateMiniIcon() {
        Drawable mediaIcon = mSmartMediaController.getCurMediaIcon();
        if(mediaIcon!= null){
            mMiniAppIcon.setImageDrawable(mediaIcon);
            mMiniAppIcon.setVisibility(View.VISIBLE);
        }else{
            mMiniAppIcon.setVisibility(View.GONE);
        }
    }

    private void updateOnlineAlbumImpl(int sourceType, Bitmap albumArt) {
        Log.i(TAG, "updateOnlineAlbumImpl sourceType="+sourceType);
        if (mSongCoverSwitcher != null) {
            BitmapDrawable bd = new BitmapDrawable(mContext.getResources(), albumArt);
            mSongCoverSwitcher.setImageDrawable(bd);
        }
    }

    /**
     * Example: with mLastIsPlaying false, an incoming true sends status true to the host and plays
     * the pause animation. A second true only rewrites mIsPlaying.
     */
    private void updatePlaybackStateImpl(boolean isPlaying) {
        if (mPlayingView == null) return;
        Log.i(TAG, "updatePlaybackStateImpl mLastIsPlaying=" + mLastIsPlaying +
                ", isPlaying=" + isPlaying);
        mIsPlaying = isPlaying;
        if (mLastIsPlaying != isPlaying) {
            mLastIsPlaying = isPlaying;
            if (mSmartbarCallback != null) {
                mSmartbarCallback.updateStatus(getID(), getStatus());
            }
            updatePlayingView(isPlaying, true);
        }
    }

    private void updateSourceInfoImpl(int sourceType, String title, String artist) {
        Log.i(TAG, "updateSourceInfoImpl sourceType="+sourceType+"  title = "+title+"  artist ="+artist);
        // With no view yet, only the cache is filled. Empty values become the placeholders, so
        // null and null are stored as the two unknown strings, which initSourceInfoImpl will later
        // show.
        if (mOpenMusic == null || mSongInfoSwitcher == null) {
            String tempTitle = TextUtils.isEmpty(title) ? mUnknowTitle : title;
            String tempArtist = TextUtils.isEmpty(artist) ? mUnknowSinger : artist;
            mTitle = tempTitle;
            mArtist = tempArtist;
            return;
        }
        boolean isSame = false;

        // Unlike initSourceInfoImpl, this branch does not check isEnableSource and does not reset
        // the cache or the cover.
        if ((title == null && artist == null) || !mSmartMediaController.allowSourceType(sourceType)) {
            mOpenMusic.setVisibility(View.VISIBLE);
            mSongInfoSwitcher.setVisibility(View.GONE);
        } else {
            String tempTitle = !TextUtils.isEmpty(title) ? title : mUnknowTitle;
            String tempArtist = !TextUtils.isEmpty(artist) ? artist : mUnknowSinger;
            // Comparison uses the placeholder-substituted values. Title "" with artist "A" matches
            // a cached (unknown title, "A"), so setText and its fade are skipped.
            isSame = Objects.equals(tempTitle, mTitle) &&
                    Objects.equals(tempArtist, mArtist);
            mTitle = tempTitle;
            mArtist = tempArtist;

            Log.i(TAG, "updateSongInfo sourceType="
                    + sourceType + ", title=" + title + ", artist=" + artist + "--isSame=" + isSame);
            if (!isSame) {
                mSongInfoSwitcher.setText(mTitle, mArtist);
            }
            mOpenMusic.setVisibility(View.GONE);
            mSongInfoSwitcher.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops any running animation, switches the composition and rewinds to frame 0. With a
     * surface, animate plays from 0 to 1, otherwise it jumps to 1. Without a surface, the view
     * stays at frame 0 until onSurfaceTextureAvailable replays it with animation.
     */
    private void updatePlayingView(boolean isPlaying, boolean animate) {
        if (mPlayingView != null) {
            if (mPlayingView.isPlaying()) {
                mPlayingView.stop();
            }
            mPlayingView.setComposition(isPlaying ? mPauseDrawable : mPlayDrawable);
            mPlayingView.setProgress(0.0);
            Log.i(TAG, "updatePlayingView " + mSurfaceTextureAvailable + "--isPlaying = " + isPlaying + "  animate = " + animate);
            if (mSurfaceTextureAvailable) {
                if (animate) {
                    mPlayingView.play();
                } else {
                    mPlayingView.setProgress(1.0);
                }
            } else {
                mNeedPostPlay = true;
            }
        }
    }

    /**
     * Reads compositions, themed colors and strings from the host context. It runs at create time
     * and on every configuration change, so these follow the current resources.
     */
    private void updateResource() {
        mPlayDrawable = FlymeAutoCommonUtils.createPAGSource(mContext, null, R.raw.smartbar_media_view_play);
        mPauseDrawable = FlymeAutoCommonUtils.createPAGSource(mContext, null, R.raw.smartbar_media_view_pause);
        mColorLabelLevel1 = Utils.getColorAttrDefaultColor(mContext, R.attr.colorLabelLevel1);
        mColorChargingBg = mContext.getColor(R.color.alive_plugin_charing_progress_indicator_color);
        mUnknowTitle = mContext.getResources().getString(R.string.media_unknown_song);
        mUnknowSinger = mContext.getResources().getString(R.string.media_unknown_singer);
    }

    @Override
    public int getID() {
        // Fixed id that the host uses to match this plugin in updateStatus calls.
        return 16;
    }

    @Override
    public View getSmartBarView() {
        return createSmartBarView();
    }

    @Override
    public boolean whetherShowLeftIcon() {
        return false;
    }

    @Override
    public Bundle getStatus() {
        Bundle bundle = new Bundle();
        // The host reads the playback state from the "status" key.
        bundle.putBoolean("status", mIsPlaying);
        return bundle;
    }

    @Override
    public void removeSmartBarView() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged");
        // Resources are reloaded first because initPlayingView then applies the new compositions.
        updateResource();
        initPlayingView();
    }

    @Override
    public void onCreate(Context pluginContext, Context hostContext) {
        // The host context supplies all resources, inflation and broadcasts.
        mContext = hostContext;
        // On the first create mSmartMediaController is still null, so only the local flags are
        // cleared.
        resetState();
        updateResource();
        mSmartMediaController = Dependency.get(SmartMediaController.class);
        mSmartMediaController.addCallback(new SmartMediaController.MediaStatusInterface() {
            @Override
            public void onFinished() {
                onFinishedImpl();
            }

            @Override
            public void onInvalidSongCover(int sourceType, int resId) {
                onInvalidSongCoverImpl(sourceType, resId);
            }

            @Override
            public void resetDefault() {
                resetDefaultImpl();
            }

            @Override
            public void updateLocalSongCover(int sourceType, Bitmap bitmap) {
                updateLocalAlbumImpl(sourceType, bitmap);
            }

            @Override
            public void updateOnlineSongCover(int sourceType, Bitmap bitmap) {
                updateOnlineAlbumImpl(sourceType, bitmap);
            }

            @Override
            public void updatePlayingState(boolean isPlaying) {
                updatePlaybackStateImpl(isPlaying);
            }

            @Override
            public void updateSourceInfo(int sourceType, String title, String artist) {
                updateSourceInfoImpl(sourceType, title, artist);
            }

        });
        // Runs after the callback is registered so the replayed state reaches the *Impl methods
        // and fills the cache before any view exists.
        mSmartMediaController.reLoadPlayInfoState();
    }

    public void onFinishedImpl() {
        // Media events can finish before any view has been built.
        if (mPlayingView == null) return;
        updateMiniIcon();
    }

    @Override
    public void onHide() {
        mIsShowing = false;
    }

    @Override
    public void onShow() {
        mIsShowing = true;
    }

    /**
     * Animates the ring to the new value, then picks the background color from the resulting
     * progress. This has no effect until the view has been built.
     */
    public void setCurrentCharingValue(int currentCharingValue) {
        if (mHomeIcon != null) {
            mHomeIcon.setProgress(currentCharingValue, true);
            mHomeIcon.setIndicatorBackgroundColor(mHomeIcon.getProgress() == 0 ? mColorLabelLevel1 : mColorChargingBg);
        }
    }

    @Override
    public void setHostCallback(SmartBarPlugin.SmartBarCallback callback) {
        mSmartbarCallback = callback;
    }

    @Override
    public void setMiniMode(boolean isMini) {
        SmartBarPlugin.super.setMiniMode(isMini);
        // Mini mode hides the whole main container. It has no effect before the first build.
        if (mMainContainer != null) {
            mMainContainer.setVisibility(isMini ? View.GONE : View.VISIBLE);
        }
    }
}
