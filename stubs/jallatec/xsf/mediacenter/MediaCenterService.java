/*
 * Stand-in for the media center service (action jallatec.intent.action.MediaCenterService), which
 * is not part of this project. It holds what plays (the now-playing info a media app posted, the
 * player state, the selected source) and answers from it: play (1) and pause (0) change the state,
 * setMediaSource selects the source, and every change is pushed to the registered client tokens in
 * the session codec's form (nano-proto bytes in the bundle label). It plays no audio.
 */
package jallatec.xsf.mediacenter;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.jallatec.eas.xsf.mediacenter.PendingIntentBundle;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jallatec.xsf.mediacenter.session.PlaybackInfo;
import jallatec.xsf.mediacenter.session.PlaybackState;
import jallatec.xsf.mediacenter.session.adapter.TypeAdapterRegistry;

public class MediaCenterService extends Service {
    private static final String TAG = "MediaCenterService";
    public static final int CONTROL_PAUSE = 0;
    public static final int CONTROL_PLAY = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_PLAYING = 3;

    private final List<IMediaCenterClientToken> mClients = new CopyOnWriteArrayList<>();
    private volatile PlaybackInfo mPlaybackInfo;
    private volatile PlaybackState mPlaybackState;
    private volatile int mSourceType = -1;

    private final IMediaCenterService.Stub mBinder = new IMediaCenterService.Stub() {
        @Override
        public boolean registerClient(String packageName, IMediaCenterClientToken token) {
            if (token == null) {
                return false;
            }
            mClients.add(token);
            return true;
        }

        @Override
        public void unregisterClient(IMediaCenterClientToken token) {
            for (IMediaCenterClientToken client : mClients) {
                if (token != null && client.asBinder() == token.asBinder()) {
                    mClients.remove(client);
                }
            }
        }

        @Override
        public PendingIntentBundle query(int event) {
            switch (event) {
                case IMediaCenterClientToken.EVENT_PLAYBACK_STATE:
                    return bundle(mPlaybackState, PlaybackState.class);
                case IMediaCenterClientToken.EVENT_PLAYBACK_INFO:
                    return bundle(mPlaybackInfo, PlaybackInfo.class);
                default:
                    return null;
            }
        }

        @Override
        public int getCurrentMediaSourceType() {
            return mSourceType;
        }

        @Override
        public void transportControl(int type, Bundle extras) {
            PlaybackState current = mPlaybackState;
            if (current == null) {
                Log.w(TAG, "transportControl " + type + ": nothing to control");
                return;
            }
            int state;
            if (type == CONTROL_PLAY) {
                state = STATE_PLAYING;
            } else if (type == CONTROL_PAUSE) {
                state = STATE_PAUSED;
            } else {
                Log.w(TAG, "transportControl " + type + " not supported");
                return;
            }
            setPlaybackState(new PlaybackState.Builder(current).state(state).build());
        }

        @Override
        public void setMediaSource(String packageName, int sourceType) {
            mSourceType = sourceType;
            PendingIntentBundle data = new PendingIntentBundle();
            data.label = packageName;
            push(IMediaCenterClientToken.EVENT_SOURCE_TYPE, sourceType, data);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /** How many clients listen to the media center. */
    public int getClientCount() {
        return mClients.size();
    }

    /** A media app posts what it now plays; the source becomes that app. */
    public void setPlaybackInfo(PlaybackInfo info) {
        mPlaybackInfo = info;
        if (info != null && info.getMediaItem() != null) {
            mSourceType = info.getMediaItem().getSourceType();
        }
        push(IMediaCenterClientToken.EVENT_PLAYBACK_INFO, 0, bundle(info, PlaybackInfo.class));
    }

    /** A media app posts its player state. */
    public void setPlaybackState(PlaybackState state) {
        mPlaybackState = state;
        push(IMediaCenterClientToken.EVENT_PLAYBACK_STATE, 0, bundle(state, PlaybackState.class));
    }

    private static <T> PendingIntentBundle bundle(T value, Class<T> type) {
        if (value == null) {
            return null;
        }
        PendingIntentBundle data = new PendingIntentBundle();
        data.label = new String(TypeAdapterRegistry.getInstance().encode(value, type), StandardCharsets.ISO_8859_1);
        data.pendingIntents = new ArrayList<>();
        if (value instanceof PlaybackInfo) {
            PlaybackInfo info = (PlaybackInfo) value;
            if (info.getLaunchIntent() != null && info.getPlayerIntent() != null) {
                data.pendingIntents.add(info.getLaunchIntent());
                data.pendingIntents.add(info.getPlayerIntent());
            }
        }
        return data;
    }

    private void push(int event, long arg, PendingIntentBundle data) {
        for (IMediaCenterClientToken client : mClients) {
            try {
                client.onEvent(event, arg, data);
            } catch (RemoteException e) {
                mClients.remove(client);
            }
        }
    }
}
