/*
 * Static helpers for loading PAG animation files from raw resources, turning broadcasts into an
 * RxJava Observable, firing a notification's click intent, formatting relative timestamps, and
 * recognising incoming-call notifications and system apps. PAG files can be loaded three ways.
 * createPAGSource reads on the caller's thread with caching. createPAGSourceForQs answers from the
 * cache or loads in the background, delivers on the main thread and warms the cache for the
 * opposite day/night mode. loadPagResource bypasses the cache entirely. mPagCache is the one piece
 * of shared mutable state, and it is written from both background and main threads.
 */
package com.alnovia.auto.systemuiplugin.utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.util.Log;

import app.climate.StringUtils;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.notification.entry.FlymeAutoNotificationEntry;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;
import io.reactivex.rxjava3.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.libpag.PAGFile;
import org.libpag.PAGView;


public class FlymeAutoCommonUtils {

    private static final String TAG = "FlymeAutoCommonUtils";
    /**
     * Keys come from buildPagKey, so one resource can have both a day and a night entry. It is a
     * concurrent map because background loads write to it while the main thread reads.
     */
    public static ConcurrentHashMap<String, PAGFile> mPagCache = new ConcurrentHashMap<>();

    /**
     * Runs on the calling thread; createPAGSourceSync posts it to the main thread.
     */
    public static void deliverPagFile(PagFileCallback callback, PAGFile pagFile) {
        callback.onSuccess(pagFile);

    }

    /**
     * Returns immediately. The loaded file goes only into mPagCache, and no callback tells the
     * caller when it is ready.
     */
    private static void loadOtherResource(final Context context, final int pagResId, final boolean needNightImage) {
        Log.i(TAG, ":PAG pagResId -> " + pagResId + "    isNight:  " + needNightImage);
        StringUtils.runInBackground(() -> loadOtherUiModeResourceInternal(needNightImage, context, pagResId));
    }

    /**
     * Loads pagResId as it resolves under the requested mode rather than the context's current
     * one, and caches it under that mode's key. Any exception is logged and dropped, leaving no
     * cache entry.
     */
    public static void loadOtherUiModeResourceInternal(final boolean isNight, final Context context,
            final int pagResId) {
        Configuration configuration = new Configuration();
        // -49 equals ~48, so this clears the two night bits of uiMode and then sets 32 for night
        // or 16 for day. This matches the (uiMode & 48) == 32 test used elsewhere.
        configuration.uiMode = (configuration.uiMode & -49) | (isNight ? 32 : 16);
        // Resources read through this context resolve with the chosen mode, so the day or night
        // variant of the raw file is picked.
        Context uiModeContext = context.createConfigurationContext(configuration);
        try {
            InputStream openRawResource = uiModeContext.getResources().openRawResource(pagResId);
            try {
                // The buffer is sized from available(), and the byte count returned by read is
                // only logged.
                byte[] buffer = new byte[openRawResource.available()];
                int read = openRawResource.read(buffer);
                PAGFile loadedFile = PAGFile.Load(buffer);
                String key = buildPagKey(pagResId, isNight);
                mPagCache.put(key, loadedFile);
                Log.i(TAG, ":PAG loadOther Result -> " + read);
                openRawResource.close();
            } catch (Throwable e) {
                if (openRawResource != null) {
                    try {
                        openRawResource.close();
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                    }
                }
                // Rethrown after closing the stream so the outer catch logs it; a failure while
                // closing is attached as suppressed.
                throw e;
            }
        } catch (Exception e) {
            Log.w(TAG, "loadOtherResource exception " + e.getMessage());
        }
    }

    /**
     * Example: id 42 gives "42_true" in night mode and "42_false" in day mode, so both variants
     * can be cached side by side.
     */
    public static String buildPagKey(int pagResId, boolean isNight) {
        return pagResId + "_" + isNight;
    }

    /**
     * Emits each Intent that matches intentFilter. Registration runs at subscribe time on the
     * main-thread scheduler, and delivery is switched to the main thread too. Disposing the
     * subscription unregisters the receiver, which is registered on the application context rather
     * than the caller's.
     */
    public static Observable<Intent> observeBroadcast(Context context, IntentFilter intentFilter) {
        Context applicationContext = context.getApplicationContext();
        ObservableCreate<Intent> source = new ObservableCreate<>(emitter -> registerBroadcastEmitter(applicationContext, intentFilter, emitter));
        Scheduler scheduler = AndroidSchedulers.mainThread();
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        Observable<Intent> subscribed = new ObservableSubscribeOn<>(source, scheduler);
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        return subscribed.observeOn(scheduler);
    }

    /**
     * Each subscription gets its own receiver, so two subscribers mean two registrations.
     */
    private static void registerBroadcastEmitter(Context context, IntentFilter intentFilter, ObservableEmitter<Intent> observableEmitter) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                ObservableEmitter<Intent> emitter = observableEmitter;
                // A null intent ends the stream with an error, because RxJava forbids passing null
                // to onNext.
                if (intent == null) {
                    emitter.onError(ExceptionHelper.createNullPointerException("onNext called with a null value."));
                } else if (!emitter.isDisposed()) {
                    emitter.onNext(intent);
                }
            }
        };
        context.registerReceiver(receiver, intentFilter);
        Disposable disposable = Disposable.fromAction(() -> doUnregisterReceiver(context, receiver));
        // Install the unregistering disposable on the emitter; dispose it at once if the emitter is already disposed.
        AtomicReference reference = (AtomicReference) observableEmitter;
        while (true) {
            Disposable current = (Disposable) reference.get();
            if (current == DisposableHelper.DISPOSED) {
                break;
            }
            boolean swapped;
            // Retries compareAndSet while the slot still holds current. If another thread changed
            // the slot, the outer loop reads it again.
            while (true) {
                if (reference.compareAndSet(current, disposable)) {
                    swapped = true;
                    break;
                }
                if (reference.get() != current) {
                    swapped = false;
                    break;
                }
            }
            if (swapped) {
                if (current != null) {
                    // A disposable that was already installed is disposed when it is replaced.
                    current.dispose();
                }
                return;
            }
        }
        // Reached only when the emitter was already disposed; the receiver is unregistered at once
        // so it does not stay registered.
        disposable.dispose();
    }

    static void doUnregisterReceiver(Context context, BroadcastReceiver broadcastReceiver) {
        context.unregisterReceiver(broadcastReceiver);
    }

    /**
     * Sends contentIntent, or fullScreenIntent when contentIntent is null. Only when neither
     * exists and clickAction is true does it send the first action whose actionIntent is non-null;
     * with clickAction false it stops there. A null entry, sbn or notification is only logged. Any
     * exception, such as sending a cancelled PendingIntent, is printed and swallowed.
     */
    public static void clickNotification(Context context, FlymeAutoNotificationEntry flymeAutoNotificationEntry, boolean clickAction) {
        try {
            if (flymeAutoNotificationEntry == null || flymeAutoNotificationEntry.getSbn() == null || flymeAutoNotificationEntry.getSbn().getNotification() == null) {
                // Computed first so the chained getSbn().getNotification() below runs only when
                // both parts are non-null.
                boolean hasSbn = flymeAutoNotificationEntry != null && flymeAutoNotificationEntry.getSbn() != null;
                StringBuilder sb = new StringBuilder("Entry have some null info -> ");
                sb.append(flymeAutoNotificationEntry);
                sb.append(" - ");
                Object sbnInfo;
                if (flymeAutoNotificationEntry == null) {
                    sbnInfo = null;
                } else {
                    sbnInfo = flymeAutoNotificationEntry.getSbn();
                }
                sb.append(sbnInfo);
                sb.append(" - ");
                Object notificationInfo;
                if (hasSbn) {
                    notificationInfo = flymeAutoNotificationEntry.getSbn().getNotification();
                } else {
                    notificationInfo = null;
                }
                sb.append(notificationInfo);
                Log.i(TAG, sb.toString());
                return;
            }
            Notification notification = flymeAutoNotificationEntry.getSbn().getNotification();
            PendingIntent pendingIntent = notification.contentIntent;
            if (pendingIntent == null) {
                pendingIntent = notification.fullScreenIntent;
            }
            if (pendingIntent != null) {
                pendingIntent.sendAndReturnResult(context, 0, null, null, null, null, null);
                Log.i(TAG, "Click notification -> " + flymeAutoNotificationEntry.getAppName() + " - " + pendingIntent);
                return;
            }
            Notification.Action[] actionArr = notification.actions;
            if (clickAction) {
                if (actionArr == null || actionArr.length <= 0) {
                    Log.i(TAG, "Include action intent, but actions is empty -> " + Arrays.toString(actionArr));
                    return;
                }
                String message;
                int length = actionArr.length;
                int i = 0;
                while (true) {
                    // Reached when every action was null or had no actionIntent; the only result
                    // is a log line.
                    if (i >= length) {
                        message = "Include action, but actions intent is empty";
                        break;
                    }
                    Notification.Action action = actionArr[i];
                    if (!(action == null || action.actionIntent == null)) {
                        action.actionIntent.sendAndReturnResult(context, 0, null, null, null, null, null);
                        Log.i(TAG, "Include action, and click action " + action.title + " - " + action.actionIntent);
                        return;
                    }
                    i++;
                }
                Log.i(TAG, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads and parses the resource on the caller's thread when the cache misses, with night mode
     * taken from the context's uiMode. Returns null if loading throws.
     */
    public static PAGFile createPAGSource(Context context, PAGView pagView, int pagResId) {
        boolean isNight = false;
        if ((context.getResources().getConfiguration().uiMode & 48) == 32) {
            isNight = true;
        }
        String buildPagKey = buildPagKey(pagResId, isNight);
        PAGFile cachedFile = mPagCache.get(buildPagKey);
        // On a cache hit the file is returned without being set on pagView; only a fresh load
        // calls setComposition.
        if (cachedFile != null) {
            return cachedFile;
        }
        try {
            InputStream openRawResource = context.getResources().openRawResource(pagResId);
            try {
                byte[] buffer = new byte[openRawResource.available()];
                int read = openRawResource.read(buffer);
                PAGFile loadedFile = PAGFile.Load(buffer);
                mPagCache.put(buildPagKey, loadedFile);
                if (pagView != null) {
                    pagView.setComposition(loadedFile);
                }
                openRawResource.close();
                Log.i(TAG, "PAG Result -> " + read);
                return loadedFile;
            } catch (Throwable e) {
                if (openRawResource != null) {
                    try {
                        openRawResource.close();
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                    }
                }
                throw e;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * On a cache hit the callback runs at once on the caller's thread. On a miss, the current mode
     * loads in the background, the callback runs on the main thread, and the result is then
     * cached. If loading throws, the callback is never invoked.
     */
    public static void createPAGSourceForQs(final Context context, final PagFileCallback pagFileCallback, final int pagResId) {
        boolean isNight = false;
        if ((context.getResources().getConfiguration().uiMode & 48) == 32) {
            isNight = true;
        }
        final String buildPagKey = buildPagKey(pagResId, isNight);
        PAGFile cachedFile = mPagCache.get(buildPagKey);
        if (cachedFile != null) {
            pagFileCallback.onSuccess(cachedFile);
            return;
        }
        // Passing !isNight warms the cache for the opposite mode, so a later day/night switch can
        // be served from mPagCache.
        loadOtherResource(context, pagResId, !isNight);
        createPAGSourceSync(context, new PagFileCallback() {

            @Override
            public void onSuccess(PAGFile pagFile) {
                pagFileCallback.onSuccess(pagFile);
                mPagCache.put(buildPagKey, pagFile);
            }
        }, pagResId);
    }

    /**
     * Returns at once. Reading and parsing run through runInBackground, and the result reaches the
     * callback through runOnMainThread. This method neither reads nor writes mPagCache, and on
     * failure the callback is not invoked.
     */
    public static void createPAGSourceSync(final Context context, final PagFileCallback pagFileCallback, final int pagResId) {
        Log.i(TAG, "PAG createPAGSourceSync -> isNight=" + ((context.getResources().getConfiguration().uiMode & 48) == 32));
        StringUtils.runInBackground(() -> {
            try {
                InputStream openRawResource = context.getResources().openRawResource(pagResId);
                try {
                    byte[] buffer = new byte[openRawResource.available()];
                    int read = openRawResource.read(buffer);
                    PAGFile loadedFile = PAGFile.Load(buffer);
                    openRawResource.close();
                    // Deliver the result on the main thread
                    StringUtils.runOnMainThread(() -> deliverPagFile(pagFileCallback, loadedFile));
                    Log.i(TAG, "PAG Result -> " + read);
                } catch (Throwable e) {
                    if (openRawResource != null) {
                        try {
                            openRawResource.close();
                        } catch (Throwable closeError) {
                            e.addSuppressed(closeError);
                        }
                    }
                    throw e;
                }
                openRawResource.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Safe to call with null or with an already disposed handle.
     */
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public static String getCurrentLanguages() {
        return Locale.getDefault().getLanguage();
    }

    public interface PagFileCallback {
        void onSuccess(PAGFile pagFile);
    }

    /**
     * Example: a time 150000 ms ago gives 150000 / 60 / 1000 = 2, so time_format_2 is formatted
     * with 2. Anything under one minute, including future times whose difference is negative, gets
     * time_format_1. Under a day, the clock pattern follows the 24-hour setting. Older times use
     * one pattern for the current year and another for earlier years.
     */
    public static String getStringByTime(Context context, long time) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = currentTimeMillis - time;
        boolean is24HourFormat = DateFormat.is24HourFormat(context);
        Log.i(TAG, "is24HourFormat: ==" + is24HourFormat);
        if (elapsed < 60000) {
            return context.getString(R.string.time_format_1);
        }
        if (elapsed < 3600000) {
            return context.getString(R.string.time_format_2, Long.valueOf((elapsed / 60) / 1000));
        }
        if (elapsed < 86400000) {
            if (is24HourFormat) {
                return new SimpleDateFormat(context.getString(R.string.time_format_3_24), Locale.getDefault()).format(Long.valueOf(time));
            }
            return new SimpleDateFormat(context.getString(R.string.time_format_3_12), Locale.getDefault()).format(Long.valueOf(time));
        }
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(currentTimeMillis);
        // Calendar field 1 is YEAR, so the year of now and the year of time are compared.
        int currentYear = instance.get(1);
        instance.setTimeInMillis(time);
        if (currentYear == instance.get(1)) {
            return new SimpleDateFormat(context.getString(R.string.time_format_4_1), Locale.getDefault()).format(Long.valueOf(time));
        }
        return new SimpleDateFormat(context.getString(R.string.time_format_4_2), Locale.getDefault()).format(Long.valueOf(time));
    }

    /**
     * True only when both the package and the channel id match one of three fixed pairs; a null
     * entry is false.
     */
    public static boolean isInCallNotification(FlymeAutoNotificationEntry flymeAutoNotificationEntry) {
        if (flymeAutoNotificationEntry == null) {
            return false;
        }
        if ("com.android.incallui".equals(flymeAutoNotificationEntry.getPkg()) && "phone_incoming_call".equals(flymeAutoNotificationEntry.getChannelId())) {
            return true;
        }
        if ("com.asum.notificationtest".equals(flymeAutoNotificationEntry.getPkg()) && "ID_phone_incoming_call".equals(flymeAutoNotificationEntry.getChannelId())) {
            return true;
        }
        if ("com.asum.autotesttools".equals(flymeAutoNotificationEntry.getPkg()) && "phone_incoming_call".equals(flymeAutoNotificationEntry.getChannelId())) {
            return true;
        }
        return false;
    }

    /**
     * Looks up the package for the current user. A lookup failure, such as an unknown package,
     * yields false. Otherwise the result is true when the flags share any bit with mask 129.
     */
    public static boolean isSystemApp(Context context, String packageName) {
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfoAsUser(packageName, 0, ActivityManager.getCurrentUser());
        } catch (Exception e) {
            e.printStackTrace();
            applicationInfo = null;
        }
        return applicationInfo != null && (applicationInfo.flags & 129) != 0;
    }

    /**
     * -1 is rejected up front, while other bad ids throw from openRawResource and are printed.
     * There is no caching, so every call reads and parses the file again.
     */
    public static void loadPagResource(Context context, PAGView pagView, int pagResId) {
        if (pagResId == -1) {
            Log.e(TAG, "loadPagResource: invalid pag resource: " + pagResId);
            return;
        }
        try {
            InputStream openRawResource = context.getResources().openRawResource(pagResId);
            try {
                byte[] buffer = new byte[openRawResource.available()];
                openRawResource.read(buffer);
                PAGFile loadedFile = PAGFile.Load(buffer);
                if (pagView != null) {
                    pagView.setComposition(loadedFile);
                }
                openRawResource.close();
            } catch (Throwable e) {
                if (openRawResource != null) {
                    try {
                        openRawResource.close();
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                    }
                }
                throw e;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
