/*
 * Wraps an IMediaCenterService for one client package. The first registerCallback registers the
 * controller's single token with the service; each event the service sends to that token goes to
 * dispatch, which decodes the PendingIntentBundle into a bean and calls the matching Callback
 * methods on every listed callback. Removing the last callback unregisters the token.
 * getPlaybackState and getCurrentMediaSourceType ask the service directly, and TransportControls
 * sends commands. Every remote call catches RemoteException and RuntimeException, logs it and
 * returns a fallback, so a missing or dead service does not throw to the caller.
 */
package jallatec.xsf.mediacenter.session;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.jallatec.eas.xsf.mediacenter.PendingIntentBundle;

import jallatec.xsf.mediacenter.IMediaCenterClientToken;
import jallatec.xsf.mediacenter.IMediaCenterService;
import jallatec.xsf.mediacenter.session.adapter.TypeAdapterRegistry;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A client's controller of the media center session. It registers one token with the service,
 * decodes each event through TypeAdapterRegistry and hands it to every registered Callback;
 * TransportControls sends commands back.
 */
public final class EasMediaController {
    private static final String TAG = "EasMediaController";

    /**
     * Receives the media center's events. Each method does nothing unless overridden.
     */
    public abstract static class Callback {
        /**
         * Called by dispatch for an error event, before onErrorStateUpdateWithPendingIntent, with
         * the bean's error state as errorCode.
         */
        public void onErrorMsgUpdate(String packageName, int errorCode, String errorMessage) {
        }

        /**
         * dispatch passes 0 as zone and the same error state as errorType; pendingIntent is
         * whatever the bean carries and may be null.
         */
        public void onErrorStateUpdateWithPendingIntent(String packageName, int zone, int errorType, String errorMsg, PendingIntent pendingIntent) {
        }

        /**
         * For a source-type event dispatch calls this overload and then the one with a package,
         * both with the event's arg cast to int.
         */
        public void onMediaSourceTypeChanged(int sourceType) {
        }

        /**
         * packageName is the bundle's label, null when the event carried no bundle.
         */
        public void onMediaSourceTypeChanged(String packageName, int sourceType) {
        }

        public void onMediaSourceTypeListChanged(int[] sourceTypeList) {
        }

        public void onCustomAppSourceInfoChange(List<AppSourceInfo> appSourceInfoList) {
        }

        public void onAppSourceInfoChange(List<AppSourceInfo> appSourceInfoList) {
        }

        /**
         * Receives null when the event had no bundle or decode found no bean.
         */
        public void onPlaybackStateChanged(PlaybackState playbackState) {
        }

        public void onPlaybackInfoChange(PlaybackInfo playbackInfo) {
        }

        public void onMediaOperateStateChanged(MediaOperateState mediaOperateState) {
        }

        public void onPlayLyricSentenceUpdated(String sentence) {
        }

        public void onZonesChanged(int[] zones) {
        }

        public void onControlMediaSourceTypeChangedNotifity(String fromPackage, String toPackage, int sourceType) {
        }

        public void onMediaQueueListUpdated(List<MediaQueue> list) {
        }

        public void onMediaQueueChanged(MediaQueue mediaQueue) {
        }

        /**
         * progress is the event's long arg, handed over without decoding.
         */
        public void onPlayProgressUpdated(long progress) {
        }
    }

    /**
     * Sends playback commands (play, pause, next, ...) and source changes to the media center.
     */
    public final class TransportControls {
        /**
         * Returns nothing either way; a RemoteException or RuntimeException, such as the
         * NullPointerException from a null service, is only logged.
         */
        public void transportControl(int type, Bundle extras) {
            try {
                service.transportControl(type, extras);
            } catch (RemoteException | RuntimeException e) {
                Log.e(TAG, "transportControl " + type, e);
            }
        }

        public void setMediaSource(String packageName, int sourceType) {
            try {
                service.setMediaSource(packageName, sourceType);
            } catch (RemoteException | RuntimeException e) {
                Log.e(TAG, "setMediaSource " + packageName, e);
            }
        }
    }

    /**
     * May be null: register then reports failure and each other call logs the resulting
     * NullPointerException.
     */
    private final IMediaCenterService service;
    private final String packageName;
    /**
     * Copy-on-write, so dispatch can loop on the token's calling thread while registerCallback and
     * unregisterCallback change the list; each loop sees the callbacks present when it started.
     */
    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    private final TransportControls transportControls = new TransportControls();
    /**
     * True from a successful registerClient until the last callback is removed; read and written
     * only from the synchronized methods.
     */
    private boolean registered;

    /**
     * One token per controller, so registerClient and unregisterClient hand the service the same
     * binder; onEvent forwards every event to dispatch.
     */
    private final IMediaCenterClientToken token = new IMediaCenterClientToken.Stub() {
        @Override
        public void onEvent(int event, long arg, PendingIntentBundle data) {
            dispatch(event, arg, data);
        }
    };

    public EasMediaController(IMediaCenterService service, String packageName) {
        this.service = service;
        this.packageName = packageName;
    }

    /**
     * Adds the callback; the first one registers this client with the media center. False when
     * the media center cannot be reached.
     */
    public synchronized boolean registerCallback(Callback callback) {
        // A null callback is refused before any remote call.
        if (callback == null) {
            return false;
        }
        // Registration comes first: if it fails the callback is not stored, and a later call
        // retries because registered stays false.
        if (!register()) {
            return false;
        }
        // Adding the same callback twice keeps one entry, so it is called once per event.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        return true;
    }

    public synchronized void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
        // Only the removal that empties the list unregisters, and only after a successful
        // registration. Example: with two callbacks, removing one keeps the token; removing the
        // second runs unregisterClient.
        if (callbacks.isEmpty() && registered) {
            // Cleared before the remote call, so even a failed unregister lets the next
            // registerCallback register afresh.
            registered = false;
            try {
                service.unregisterClient(token);
            } catch (RemoteException | RuntimeException e) {
                Log.e(TAG, "unregisterClient", e);
            }
        }
    }

    private boolean register() {
        // Later callbacks reuse the existing registration without a remote call.
        if (registered) {
            return true;
        }
        try {
            // The service's answer becomes the state and a null service gives false; if
            // registerClient throws, the assignment never happens and registered stays false.
            registered = service != null && service.registerClient(packageName, token);
        } catch (RemoteException | RuntimeException e) {
            Log.e(TAG, "registerClient", e);
        }
        return registered;
    }

    public TransportControls getTransportControls() {
        return transportControls;
    }

    /**
     * The current state as the media center answers it; null when it has none or cannot be
     * reached.
     */
    public PlaybackState getPlaybackState() {
        // Asks with the playback-state event kind and decodes the answer the same way dispatch
        // decodes that event.
        try {
            PendingIntentBundle data = service.query(IMediaCenterClientToken.EVENT_PLAYBACK_STATE);
            return data != null ? decode(data, PlaybackState.class) : null;
        } catch (RemoteException | RuntimeException e) {
            Log.e(TAG, "getPlaybackState", e);
            return null;
        }
    }

    /**
     * The source type now playing; -1 when the media center cannot be reached.
     */
    public int getCurrentMediaSourceType() {
        try {
            return service.getCurrentMediaSourceType();
        } catch (RemoteException | RuntimeException e) {
            Log.e(TAG, "getCurrentMediaSourceType", e);
            // -1 is the failure value, distinct from whatever the service returns.
            return -1;
        }
    }

    /**
     * Chooses the Callback method by event kind. Bean events decode the bundle once and give the
     * same object to every callback; source-type and progress events use arg, while source-type
     * and lyric events read a string from label.
     */
    private void dispatch(int event, long arg, PendingIntentBundle data) {
        try {
            switch (event) {
                case IMediaCenterClientToken.EVENT_PLAYBACK_INFO: {
                    PlaybackInfo info = data != null ? decode(data, PlaybackInfo.class) : null;
                    for (Callback callback : callbacks) {
                        callback.onPlaybackInfoChange(info);
                    }
                    break;
                }
                case IMediaCenterClientToken.EVENT_PLAYBACK_STATE: {
                    PlaybackState state = data != null ? decode(data, PlaybackState.class) : null;
                    for (Callback callback : callbacks) {
                        callback.onPlaybackStateChanged(state);
                    }
                    break;
                }
                case IMediaCenterClientToken.EVENT_MEDIA_QUEUE: {
                    MediaQueue queue = data != null ? decode(data, MediaQueue.class) : null;
                    for (Callback callback : callbacks) {
                        callback.onMediaQueueChanged(queue);
                    }
                    break;
                }
                case IMediaCenterClientToken.EVENT_OPERATE_STATE: {
                    MediaOperateState state = data != null ? decode(data, MediaOperateState.class) : null;
                    for (Callback callback : callbacks) {
                        callback.onMediaOperateStateChanged(state);
                    }
                    break;
                }
                case IMediaCenterClientToken.EVENT_ERROR: {
                    MediaErrorBean error = data != null ? decode(data, MediaErrorBean.class) : null;
                    if (error != null) {
                        for (Callback callback : callbacks) {
                            // Each callback gets both error methods for one error; a null error,
                            // from no bundle or no bean, calls neither.
                            callback.onErrorMsgUpdate(error.getPackageName(), error.getErrorState(), error.getErrorMsg());
                            callback.onErrorStateUpdateWithPendingIntent(error.getPackageName(), 0, error.getErrorState(),
                                    error.getErrorMsg(), error.getPendingIntent());
                        }
                    }
                    break;
                }
                case IMediaCenterClientToken.EVENT_SOURCE_TYPE: {
                    String pkg = data != null ? data.label : null;
                    for (Callback callback : callbacks) {
                        // The cast keeps the low 32 bits of arg: 3 gives 3, and 4294967299 (2^32 +
                        // 3) also gives 3.
                        callback.onMediaSourceTypeChanged((int) arg);
                        callback.onMediaSourceTypeChanged(pkg, (int) arg);
                    }
                    break;
                }
                case IMediaCenterClientToken.EVENT_PROGRESS:
                    for (Callback callback : callbacks) {
                        callback.onPlayProgressUpdated(arg);
                    }
                    break;
                case IMediaCenterClientToken.EVENT_LYRIC: {
                    String sentence = data != null ? data.label : null;
                    for (Callback callback : callbacks) {
                        callback.onPlayLyricSentenceUpdated(sentence);
                    }
                    break;
                }
                default:
                    // Unknown kinds are logged and dropped without calling any callback.
                    Log.w(TAG, "unknown event " + event);
                    return;
            }
        } catch (RuntimeException e) {
            // Catches a RuntimeException from decoding or from a callback; callbacks after the one
            // that threw do not get that event.
            Log.e(TAG, "dispatch " + event, e);
        }
    }

    /**
     * A bundle's bean: the packet form where the type has one (beans with intents), else the
     * nano bytes of the label.
     */
    private static <T> T decode(PendingIntentBundle data, Class<T> type) {
        TypeAdapterRegistry registry = TypeAdapterRegistry.getInstance();
        // The packet form is tried first; the registry decides whether the type has one.
        T value = registry.decodePacket(data, type);
        // Falls back to the label only when the packet form gives nothing and a label exists;
        // otherwise null is returned.
        if (value == null && data.label != null) {
            // ISO_8859_1 maps each char from 0 to 255 to one byte of the same value, so a label
            // holding one byte per char yields those bytes: a three-char label gives three bytes.
            value = registry.decodeBytes(data.label.getBytes(StandardCharsets.ISO_8859_1), type);
        }
        return value;
    }
}
