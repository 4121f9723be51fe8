/*
 * Runs one deferred task chosen by an integer code. It casts the two untyped inputs to the types
 * that task expects and calls into the matching component. The creator must pass objects of the
 * right types, or run fails with a ClassCastException. Codes 1 to 4 do their work inline, and the
 * others forward to methods elsewhere. Code 4 sets up a sound player and then blocks the running
 * thread in a message loop, so it needs a thread of its own.
 */
package com.android.car.ui.preference;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.android.car.ui.recyclerview.CarUiRecyclerView;
import com.android.systemui.car.view.Clock;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.notification.listener.FlymeAutoNotificationListener;
import com.alnovia.auto.systemuiplugin.other.TimeEngineManager;
import com.alnovia.auto.systemuiplugin.qs.tilecontroller.PrefLauncherController;
import com.alnovia.auto.systemuiplugin.usb.UsbController;
import com.alnovia.auto.systemuiplugin.utils.FlymeAutoCommonUtils;
import com.alnovia.auto.systemuiplugin.wlanworkshopmode.WlanWorkshopModeManager;
import com.alnovia.plugins.PluginActionManager;
import com.alnovia.plugins.PluginInstance;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.TimeZone;

import org.libpag.PAGFile;

import app.climate.SoundLoadListener;
import app.climate.SoundPoolHelper;

import app.hvac.CarInitListener;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several posted tasks; {@code kind} selects the task and the two objects are its inputs.
 */
public final class PostedTaskRunnable implements Runnable {
    /**
     * Task selector read once in run; values 0 to 10 have their own branch and every other value
     * goes to the default branch.
     */
    public final int kind;
    /**
     * Receiver or main input of the task; which type it must have depends on kind.
     */
    public final Object target;
    public final Object argument;

    public PostedTaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                // Hands the fragment and its list view to the fragment's static helper.
                ListPreferenceFragment.b((ListPreferenceFragment) target, (CarUiRecyclerView) argument);
                break;
            case 1:
                Iterable iterable = (ArrayList) target;
                Function1 callback = (Function1) argument;
                // Both inputs are checked first, so a null list or callback throws
                // NullPointerException before any element is visited.
                Intrinsics.checkNotNullParameter(iterable, "$listenersCopy");
                Intrinsics.checkNotNullParameter(callback, "$callback");
                // The callback runs once per element in iteration order; an exception from one
                // call skips the rest.
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    callback.invoke(it.next());
                }
                break;
            case 2:
                Clock.TimeZoneReceiver receiver = (Clock.TimeZoneReceiver) target;
                String timeZoneId = (String) argument;
                receiver.getClass();
                // TimeZone.getTimeZone falls back to GMT for an unknown ID, so the clock still
                // gets a calendar.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
                Clock clock = receiver.clock;
                clock.calendar = calendar;
                DateFormat dateFormat = clock.dateFormat;
                // The new calendar is stored even when no date format exists yet; only an existing
                // format is moved to the new zone.
                if (dateFormat != null) {
                    dateFormat.setTimeZone(calendar.getTimeZone());
                    break;
                }
                break;
            case 3:
                CarInitListener carInitListener = (CarInitListener) target;
                Context context = (Context) argument;
                carInitListener.getClass();
                carInitListener.manager.initCar(context.getApplicationContext());
                break;
            case 4:
                SoundPoolHelper soundPoolHelper = (SoundPoolHelper) target;
                Context soundContext = (Context) argument;
                soundPoolHelper.getClass();
                SoundPool.Builder builder = new SoundPool.Builder();
                // With one stream, only one sound can play at a time, and it uses the system
                // stream type.
                builder.setMaxStreams(1);
                AudioAttributes.Builder attributesBuilder = new AudioAttributes.Builder();
                attributesBuilder.setLegacyStreamType(AudioManager.STREAM_SYSTEM);
                builder.setAudioAttributes(attributesBuilder.build());
                SoundPool soundPool = builder.build();
                soundPoolHelper.soundPool = soundPool;
                // The listener is set before load is called, so the helper is told when this load
                // completes.
                soundPool.setOnLoadCompleteListener(new SoundLoadListener(soundPoolHelper));
                // Every path through this try returns, so this branch never falls into case 5 even
                // though it has no break.
                try {
                    soundPoolHelper.soundId = soundPoolHelper.soundPool.load(soundContext, R.raw.mc_picker_scrolled, 1);
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        // A second, short-lived player opens a raw resource of the package only to
                        // read its length; the inner finally releases it even if prepare fails.
                        mediaPlayer.setDataSource(soundContext, Uri.parse("android.resource://" + soundContext.getPackageName() + "/2131755042"));
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.prepare();
                        // The length is in milliseconds plus a small margin, so a 120 ms sound
                        // gives 125.
                        soundPoolHelper.soundDuration = mediaPlayer.getDuration() + 5;
                    } finally {
                        mediaPlayer.release();
                    }
                    // Gives this thread a message queue for the helper's handler; if the thread
                    // already has a looper, prepare throws and the catch below marks the helper
                    // unavailable.
                    Looper.prepare();
                    synchronized (soundPoolHelper) {
                        // Checked under the helper's lock, so a release that happened during
                        // loading ends setup without creating a handler; the outer finally still
                        // frees the pool.
                        if (soundPoolHelper.released) {
                            return;
                        }
                        soundPoolHelper.looper = Looper.myLooper();
                        soundPoolHelper.handler = new Handler(soundPoolHelper.looper);
                    }
                    // A play request that came before the handler existed is carried out now, but
                    // only if the helper is still available.
                    if (soundPoolHelper.playPending && soundPoolHelper.available) {
                        soundPoolHelper.play();
                        soundPoolHelper.playPending = false;
                    }
                    Log.i("SoundPoolHelper", "init success ");
                    // Blocks here handling messages until the looper is quit; only then does the
                    // outer finally run.
                    Looper.loop();
                    return;
                } catch (Exception e) {
                    Log.e("SoundPoolHelper", " init failed", e);
                    // Any failure during loading, timing or looper setup leaves the helper flagged
                    // as unavailable.
                    soundPoolHelper.available = false;
                    return;
                } finally {
                    // Runs on every exit path of this branch, so the pool is freed after an early
                    // return, a failure, or the end of the loop.
                    soundPoolHelper.soundPool.release();
                }
            case 5:
                FlymeAutoNotificationListener.dispatchNotificationPosted((FlymeAutoNotificationListener) target, (StatusBarNotification) argument);
                break;
            case 6:
                ((TimeEngineManager) target).updateDesktopState((PrefLauncherController) argument);
                break;
            case 7:
                UsbController.handleUsbEvent((UsbController) target, (String) argument);
                break;
            case 8:
                FlymeAutoCommonUtils.deliverPagFile((FlymeAutoCommonUtils.PagFileCallback) target, (PAGFile) argument);
                break;
            case 9:
                WlanWorkshopModeManager.notifyModeStateChanged((WlanWorkshopModeManager) target, (WlanWorkshopModeManager.IModeStateChangeListener) argument);
                break;
            case 10:
                PluginActionManager.onPluginInstanceReady((PluginActionManager) target, (PluginInstance) argument);
                break;
            // Any kind not listed above, including negative values, is handled as a plugin package
            // task.
            default:
                PluginActionManager.handlePluginPackage((PluginActionManager) target, (String) argument);
                break;
        }
    }
}
