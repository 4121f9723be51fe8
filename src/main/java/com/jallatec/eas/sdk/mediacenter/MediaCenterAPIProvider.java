package com.jallatec.eas.sdk.mediacenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.util.Log;

import com.jallatec.eas.sdk.JallaTecApiClient;
import com.jallatec.eas.sdk.mediacenter.callback.ApiCallback;

import config.ClientConfig;
import jallatec.xsf.mediacenter.IMediaCenterService;
import jallatec.xsf.mediacenter.session.EasMediaController;
import jallatec.xsf.mediacenter.session.PlaybackInfo;
import jallatec.xsf.mediacenter.vr.VrInternalAPI;
import jallatec.xsf.widget.IReceiveWidgetInfoCallback;
import jallatec.xsf.widget.interfaces.IControl;

/**
 * The media center client of this process. init binds the media center service and reports
 * ready once bound; the controller and the widget API then work on that binding.
 */
public final class MediaCenterAPIProvider extends MediaCenterAPI {
    private static final String TAG = "MediaCenterAPIProvider";
    private static volatile MediaCenterAPIProvider sInstance;

    private volatile EasMediaController controller;
    private boolean binding;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            controller = new EasMediaController(IMediaCenterService.Stub.asInterface(service), context.getPackageName());
            notifyReady(true);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            controller = null;
            notifyReady(false);
        }
    };

    private MediaCenterAPIProvider() {
    }

    public static MediaCenterAPI getInstance() {
        if (sInstance == null) {
            synchronized (MediaCenterAPIProvider.class) {
                if (sInstance == null) {
                    sInstance = new MediaCenterAPIProvider();
                }
            }
        }
        return sInstance;
    }

    /**
     * Binds the media center service once. The callback hears true when bound (at once if already
     * bound) and false when no media center is installed or the binding is lost.
     */
    @Override
    public synchronized void init(Context context, JallaTecApiClient.Callback callback) {
        Context app = context.getApplicationContext();
        super.init(app != null ? app : context, callback);
        if (controller != null) {
            notifyReady(true);
            return;
        }
        if (binding) {
            return;
        }
        Intent intent = new Intent(IMediaCenterService.ACTION);
        ServiceInfo info = new ClientConfig(this.context).resolveService(intent);
        if (info != null) {
            intent.setComponent(new ComponentName(info.packageName, info.name));
            binding = this.context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
        if (!binding) {
            Log.w(TAG, "no media center service");
            notifyReady(false);
        }
    }

    @Override
    public synchronized void release() {
        if (binding) {
            binding = false;
            controller = null;
            context.unbindService(connection);
        }
        super.release();
    }

    private void notifyReady(boolean ready) {
        JallaTecApiClient.Callback cb = callback;
        if (cb != null) {
            cb.onAPIReady(ready);
        }
    }

    @Override
    public EasMediaController getEasMediaController() {
        return controller;
    }

    /**
     * The widget API: a widget's callback hears the playing music (null when nothing plays) and
     * the progress, as the media center reports them.
     */
    @Override
    public IControl getWidgetApi(ApiCallback<IControl> apiCallback) {
        final EasMediaController mediaController = controller;
        IControl control = mediaController == null ? null : new IControl() {
            @Override
            public void init(final IReceiveWidgetInfoCallback widgetCallback) {
                mediaController.registerCallback(new EasMediaController.Callback() {
                    @Override
                    public void onPlaybackInfoChange(PlaybackInfo playbackInfo) {
                        widgetCallback.updateMusicPlayInfo(playbackInfo != null ? new MusicPlaybackInfo() : null);
                    }

                    @Override
                    public void onPlayProgressUpdated(long progress) {
                        widgetCallback.updateProgress(progress);
                    }
                });
            }
        };
        if (apiCallback != null) {
            apiCallback.onResult(control);
        }
        return control;
    }

    /**
     * The media center offers no voice-command API to this client.
     */
    @Override
    public VrInternalAPI getVrInternalApi(ApiCallback<VrInternalAPI> apiCallback) {
        if (apiCallback != null) {
            apiCallback.onResult(null);
        }
        return null;
    }
}
