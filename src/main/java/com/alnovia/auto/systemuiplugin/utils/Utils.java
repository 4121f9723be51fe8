/*
 * Static helpers for view state and enlarged touch areas, unit and range math, theme colors, key
 * injection, screenshots, launching activities for the current user, task handling on the
 * context's display, telephony service checks and album art decoding. The one value kept between
 * calls is a WindowManagerExt that moveTaskToBack caches lazily. The stream helpers build on each
 * other: toByteArray buffers a stream through copy, and both artwork loaders decode those bytes
 * and then scale them. The range helpers chain the same way: mapToRange normalises with
 * getProgress, shapes the result with an interpolator and passes it to mapRange.
 */
package com.alnovia.auto.systemuiplugin.utils;

import app.systembar.CommonUtils;

import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.AppGlobals;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.input.InputManager;
import android.net.Uri;
import android.os.Debug;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.os.Trace;
import android.os.UserHandle;
import android.provider.Settings;
import android.telephony.ServiceState;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.WindowManagerGlobal;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.window.ScreenCapture;

import com.android.internal.annotations.VisibleForTesting;
import com.android.systemui.shared.recents.IOverviewProxy;
import com.alnovia.auto.systemuiplugin.recents.OverviewProxyService;
import com.alnovia.auto.systemuiplugin.systembar.DisplayOrComponentFunction;

import component.ExcludedComponentNames;
import task.TaskManagerProxy;

import flyme.view.WindowManagerExt;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.Collectors;

public class Utils {
    private static final String TAG = "Utils";
    private static String sPermissionControllerPackageName;
    private static String sServicesSystemSharedLibPackageName;
    private static String sSharedSystemSharedLibPackageName;
    private static Signature[] sSystemSignature;
    /**
     * Set from the context of the first moveTaskToBack call and reused after that, so later
     * contexts are not used to look it up again.
     */
    private static WindowManagerExt sWindowManagerExt;

    /**
     * Applies the flag depth-first to the view and, for a ViewGroup, to every descendant, so
     * disabling a container also disables all of its nested children.
     */
    public static void setViewAndChildrenEnabled(View view, boolean changeView){
        view.setEnabled(changeView);
        if(view instanceof ViewGroup){
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0;i < parent.getChildCount(); i++){
                setViewAndChildrenEnabled(parent.getChildAt(i), changeView);
            }
        }
    }

    /**
     * Uses the system-wide display density rather than a given context's, and truncates toward
     * zero: 10 dp at density 2.75 gives 27.5, returned as 27.
     */
    public static int convertDpToPixel(float dp){
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        float px = dp * metrics.density;
        return (int)px;
    }

    /**
     * Returns the distance from min as a fraction of the range width, ignoring direction: position
     * 30 in 10..50 gives 20/40 = 0.5, and position 0 gives 0.25 rather than a negative value;
     * equal min and max divide by zero, which mapToRange guards against.
     */
    public static float getProgress(float position, float min, float max) {
        return Math.abs(position - min) / Math.abs(max - min);
    }

    public static Drawable getDrawable(Context context, int resId){
        // Resolves the id as a theme attribute, not as a direct drawable resource; the array is
        // recycled before returning, and the result is null when the theme leaves the attribute
        // unset.
        TypedArray arrDrawable = context.obtainStyledAttributes(new int[]{resId});
        Drawable defaultDrawable = arrDrawable.getDrawable(0);
        arrDrawable.recycle();
        return defaultDrawable;
    }
    /**
     * Chooses the largest binary unit the size reaches and formats it with one decimal: 1536
     * becomes "1.5K" and 1073741824 becomes "1.0G"; sizes under 1024 print as whole bytes, and
     * zero or negative sizes print "0B".
     */
    public static String getDiskSizeDescription(long size) {
        StringBuffer bytes = new StringBuffer();
        DecimalFormat format = new DecimalFormat("###.0");
        if (size >= 1024 * 1024 * 1024) {
            bytes.append(format.format(size / (1024 * 1024 * 1024.0)));
            bytes.append("G");
        }else if (size >= 1024 * 1024) {
            bytes.append(format.format(size / (1024 * 1024.0)));
            bytes.append("M");
        } else if (size >= 1024) {
            bytes.append(format.format(size / 1024.0));
            bytes.append("K");
        } else if (size < 1024) {
            if (size <= 0) {
                bytes.append("0B");
            } else {
                bytes.append((int) size);
                bytes.append("B");
            }
        }
        return bytes.toString();
    }

    /**
     * Both events take the first timestamp as their down time, so they form one press; the up
     * event reads the clock again so that its event time is not earlier than the down event's.
     */
    public static void sendDownAndUpKeyEvents(int keyCode) {
        final long token = SystemClock.uptimeMillis();

        sendKeyEventIdentityCleared(keyCode, KeyEvent.ACTION_DOWN, token, token);
        sendKeyEventIdentityCleared(keyCode, KeyEvent.ACTION_UP, token, SystemClock.uptimeMillis());
    }

    private static void sendKeyEventIdentityCleared(int keyCode, int action, long downTime,
                                                    long time) {
        // Builds a virtual-keyboard event flagged as coming from the system, with no repeat count
        // or meta state, and injects it asynchronously so the caller does not wait for dispatch;
        // the event is recycled once it has been handed off.
        final int repeatCount = 0;
        final int flags = KeyEvent.FLAG_FROM_SYSTEM;
        final int metaState = 0;
        KeyEvent ev = KeyEvent.obtain(downTime, time, action, keyCode, repeatCount, metaState,
                KeyCharacterMap.VIRTUAL_KEYBOARD, 0, flags, InputDevice.SOURCE_KEYBOARD,
                null /* characters */);
        InputManager.getInstance().injectInputEvent(ev, InputManager.INJECT_INPUT_EVENT_MODE_ASYNC);
        ev.recycle();
    }



    /**
     * Captures the whole default display at its real size, which includes areas under system
     * decorations, and returns null if the capture call throws or produces no buffer.
     */
    public static Bitmap takeScreenshotFullscreen(WindowManager mWindowManager) {
        final Display display = mWindowManager.getDefaultDisplay();
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getRealMetrics(displayMetrics);
        Rect crop = new Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        Rect dst = new Rect(crop);

        // SurfaceControl.screenshot is gone; the window manager captures the display instead.
        ScreenCapture.SynchronousScreenCaptureListener listener = ScreenCapture.createSyncCaptureListener();
        try {
            WindowManagerGlobal.getWindowManagerService().captureDisplay(display.getDisplayId(),
                    new ScreenCapture.CaptureArgs.Builder<>().setSourceCrop(crop).build(), listener);
        } catch (Exception e) {
            return null;
        }
        ScreenCapture.ScreenshotHardwareBuffer buffer = listener.getBuffer();
        Bitmap rawBitmap = buffer != null ? buffer.asBitmap() : null;
        if (null == rawBitmap) {
            return null;
        }
        // Copying turns the buffer-backed bitmap into a mutable ARGB_8888 software bitmap that
        // callers can read and draw into.
        return rawBitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Reads the stream to its end into memory; the stream stays open for the caller to close.
     */
    public static byte[] toByteArray(InputStream inputStream) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        copy(inputStream, output);
        return output.toByteArray();
    }

    private static final int BUF_SIZE = 0x1000; // 4K
    /**
     * Moves data in 4K chunks until read reports end of stream, and returns the total number of
     * bytes written; neither stream is closed here, so both stay owned by the caller.
     */
    public static long copy(InputStream from, OutputStream to) throws IOException {
        byte[] buf = new byte[BUF_SIZE];
        long total = 0;
        while (true) {
            int r = from.read(buf);
            if (r == -1) {
                break;
            }
            to.write(buf, 0, r);
            total += r;
        }
        return total;
    }

    /**
     * Asks WindowManagerExt for the focused window on the initial application's display and
     * returns its title; when no window is focused, or anything fails on the way, it returns an
     * empty string instead of throwing.
     */
    public static String getFocusedWindowTitle(){
        WindowManager.LayoutParams params;
        try {
            Context context = AppGlobals.getInitialApplication();
            WindowManagerExt windowManagerExt = WindowManagerExt.getInstance(context);
            params = windowManagerExt.getFocusedWindowLayoutParams(context.getDisplay().getDisplayId());
            if (params ==null){
                return "";
            }
            return params.getTitle().toString();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return "";
        }
    }
    /**
     * A null intent or context is ignored; the caller's intent itself gains FLAG_ACTIVITY_NEW_TASK
     * and is started for the current foreground user rather than the calling process's user.
     */
    public static void startActivity(Context context, Intent intent) {
        if (intent == null || context == null) {
            return;
        }
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityOptions opts = ActivityOptions.makeBasic();
            final int currentUserId = ActivityManager.getCurrentUser();
            context.startActivityAsUser(intent, opts.toBundle(), new UserHandle(currentUserId));
        } catch (ActivityNotFoundException e) {
            Log.e("utils", "startActivity failed", e);
        }
    }

    /**
     * Proxies a nav bar icon click to the overview proxy.
     */
    public static boolean proxyNavBarIconClickToLauncher(OverviewProxyService proxyService, Context context,
                                                         Intent intent) {
        // The result is true only when the service reports itself enabled, a proxy is bound and
        // the click call did not throw; every other case returns false.
        Trace.beginSection("proxyNavBarIconClickToLauncher");
        Log.d(TAG, "proxyNavBarIconClickToLauncher: intent = " + intent);
        UserHandle user = UserHandle.of(ActivityManager.getCurrentUser());
        final int displayId = context.getDisplay().getDisplayId();
        boolean result = false;
        try {
            final IOverviewProxy overviewProxy = proxyService.getProxy();
            if (proxyService.isEnabled() && overviewProxy != null) {
                overviewProxy.onNavBarIconClick(intent, user, displayId);
                result = true;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        // Ended after the try, so a caught failure still closes the section opened above.
        Trace.endSection();
        return result;
    }

    public static void moveTaskToBack(Context context, int taskId) {
        if (sWindowManagerExt == null) {
            sWindowManagerExt = WindowManagerExt.getInstance(context);
        }
        sWindowManagerExt.moveTaskToBack(taskId);
    }

    // Moves the top task to the back if it belongs to one of the given components' packages.
    public static boolean closeTaskIfAlreadyTop(Context context, List<ComponentName> componentNameList){
        if (componentNameList == null) {
            return false;
        }

        // Matching is by package only, so any task from a listed component's app counts, not only
        // that exact component.
        List<String> pkgList = componentNameList.stream().map(
                Utils::packageNameOf).
                collect(Collectors.toList());
        TaskManagerProxy manager = TaskManagerProxy.INSTANCE;
        // Looks only at the single topmost task on the display this context belongs to; an empty
        // result returns false.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1,
                context.getDisplay().getDisplayId());
        if (tasks.isEmpty()) {
            return false;
        }

        // A null top entry is replaced with an empty RunningTaskInfo, whose null baseActivity
        // makes the check below return false.
        ActivityManager.RunningTaskInfo topTaskInfo = Optional.ofNullable(tasks.get(0)).
                orElse(new ActivityManager.RunningTaskInfo());
        int topTaskID = topTaskInfo.id;
        if (topTaskInfo.baseActivity == null) {
            return false;
        }
        String TopPkgName = topTaskInfo.baseActivity.getPackageName();
        Log.i(TAG, "pkg=" + Arrays.deepToString(pkgList.toArray()) + ",topPkg=" + TopPkgName + ",taskId=" + topTaskID);
        // The exclusion check is a substring test on the flattened excluded component, so a top
        // package whose name appears anywhere in that string is never moved; for example, a listed
        // package "com.example.nav" on top and absent from that string sends its task to the back
        // and returns true.
        if (pkgList.contains(TopPkgName)
                && !(ExcludedComponentNames.EXCLUDED_COMPONENT.flattenToString().contains(TopPkgName))) {
            manager.taskManager.moveTaskToBack(topTaskID);
            return true;
        }
        return false;
    }

    /**
     * Walks from the last index down and skips null items, so a consumer that removes the item it
     * was given does not shift the indexes still to be visited; the list [a, b, c] is visited as
     * c, b, a.
     */
    public static <T> void safeForeach(List<T> list, Consumer<T> c) {
        for (int i = list.size() - 1; i >= 0; i--) {
            T item = list.get(i);
            if (item != null) {
                c.accept(item);
            }
        }
    }

    private static void setHotBoundsTouchDelegate(int width, int height, int width2, int height2,
                                                  View view, int left, int top, int right, int bottom,
                                                  int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The parent must be a View. The rectangle is the view's new layout bounds grown by the
        // four margins: left 100, top 20, right 160, bottom 80 with margins of 10 sideways and 5
        // vertically give 90, 15, 170, 85.
        View parent =(View) view.getParent();
        final Rect bounds = new Rect(left - width, top - height,
                right + width2, bottom + height2);
        // A parent holds only one TouchDelegate, so this replaces any delegate already set on it,
        // including one installed for a sibling through this same helper.
        parent.setTouchDelegate(new TouchDelegate(bounds, view));
    }
    public static void extendHotBounds(View view, int width, int height) {
        extendHotBounds(view, width, height, width, height);
    }

    public static void extendHotBounds(View view, int leftWidth, int topHeight, int rightWidth, int bottomHeight) {
        // Rebuilds the delegate after every layout so the enlarged area follows the view's current
        // bounds; nothing takes effect until the view is laid out, and each call adds another
        // listener that stays attached.
        view.addOnLayoutChangeListener((view1, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                setHotBoundsTouchDelegate(leftWidth, topHeight, rightWidth,bottomHeight, view1, left, top, right,
                        bottom, oldLeft, oldTop, oldRight, oldBottom));
    }
    public static Intent getCloseSystemDialogsIntent() {
        Intent intent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Records the immediate caller as the "caller" extra, so the close-dialogs broadcast
        // carries where it was sent from.
        intent.putExtra("caller", Debug.getCallers(1));
        return intent;
    }

    public static int getColorAttrDefaultColor(Context context, int attr) {
        // Falls back to 0, which is fully transparent black, when the theme does not set the
        // attribute.
        TypedArray ta = context.obtainStyledAttributes(new int[] { attr });
        int colorAccent = ta.getColor(0, 0);
        ta.recycle();
        return colorAccent;
    }

    public static ColorMatrix getAlphaInvariantColorMatrixForColor(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        // The offset column replaces each RGB channel with the given color's channel whatever the
        // source pixel is, while the alpha row copies the source alpha: 0xFFFF0000 turns every
        // pixel red and keeps its transparency.
        return new ColorMatrix(new float[] {
                0, 0, 0, 0, r,
                0, 0, 0, 0, g,
                0, 0, 0, 0, b,
                0, 0, 0, 1, 0 });
    }

    public static int getColorStateListDefaultColor(Context ctx, int resId) {
        // Resolves the state list against the context's theme and returns its default,
        // state-independent color.
        return ctx.getResources().getColorStateList(
                resId, ctx.getTheme()).getDefaultColor();
    }

    public static int applyAlpha(float alpha, int i) {
        // Scales the existing alpha instead of setting it, and truncates: 0.5 applied to alpha 255
        // gives 127, with RGB unchanged.
        return Color.argb((int)(alpha * Color.alpha(i)),
                Color.red(i), Color.green(i), Color.blue(i));
    }

    public static float mapRange(float value, float min, float max) {
        return CommonUtils.interpolate(max, min, value, min);
    }

    public static float mapToRange(float value, float fromMin, float fromMax, float toMin, float toMax,
                                   Interpolator interpolator) {
        // If either range is empty, the progress would divide by zero or map onto a single point,
        // so toMin is returned as is; otherwise the value is normalised, passed through the
        // interpolator and mapped with toMin and toMax.
        if (Float.compare(fromMin, fromMax) != 0 && Float.compare(toMin, toMax) != 0) {
            return mapRange(interpolator.getInterpolation(getProgress(value, fromMin, fromMax)), toMin, toMax);
        }
        return toMin;
    }

    public static long clamp(long value, long min, long max) {
        // When min is greater than max the result is always min, because Math.max is applied last.
        return Math.max(min, Math.min(max, value));
    }

    public static boolean isStorageManagerEnabled(Context context) {
        // The read-only system property only supplies the default; a value stored in the secure
        // setting overrides it, and any nonzero value means enabled.
        int defVal = 0;
        try {
            if (SystemProperties.getBoolean(STORAGE_MANAGER_ENABLED_PROPERTY, false)) {
                defVal = 1;
            }
        } catch (Resources.NotFoundException e) {
        }
        final int techPreviewVal = Settings.Secure.getInt(context.getContentResolver(),
                Settings.Secure.AUTOMATIC_STORAGE_MANAGER_ENABLED, defVal);
        return techPreviewVal != 0;

    }
    @VisibleForTesting
    static final String STORAGE_MANAGER_ENABLED_PROPERTY = "ro.storage_manager.enabled";

    private static boolean isNotInIwlan(ServiceState serviceState){
        return false ;
    }

    public static int getCombinedServiceState(ServiceState serviceState) {
        // A null state counts as out of service; otherwise the voice registration state from
        // getState is the starting point.
        if (serviceState == null) {
            return ServiceState.STATE_OUT_OF_SERVICE;
        }
        int state = serviceState.getState();
        int dataState = serviceState.getDataRegState();

        if ((state == ServiceState.STATE_OUT_OF_SERVICE ||
                state == ServiceState.STATE_EMERGENCY_ONLY) &&
                dataState == ServiceState.STATE_IN_SERVICE &&
                isNotInIwlan(serviceState)) {
            state = ServiceState.STATE_IN_SERVICE;
        }
        return state;
    }

    public static boolean isInService(ServiceState serviceState) {
        if (serviceState == null)
            return false;
        int state = getCombinedServiceState(serviceState);
        // After combining, every state except power off, emergency only and out of service counts
        // as in service.
        return state != ServiceState.STATE_POWER_OFF &&
                state != ServiceState.STATE_EMERGENCY_ONLY &&
                state != ServiceState.STATE_OUT_OF_SERVICE;
    }

    public static boolean isContentResolverUri(Uri uri) {
        if (uri == null) {
            return false;
        }
        final String scheme = uri.getScheme();
        // Accepts the content, android.resource and file schemes that ContentResolver can open; a
        // null uri, or one without a scheme, gives false.
        return ContentResolver.SCHEME_CONTENT.equals(scheme) ||
                ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme) ||
                ContentResolver.SCHEME_FILE.equals(scheme);
    }

    /**
     * Decodes the whole stream and then scales to exactly decodeWidth by decodeHeight without
     * filtering, so the aspect ratio is not kept; a null stream, bytes that don't decode, or any
     * exception falls back to the descriptor-based overload in read mode.
     */
    public static Bitmap getArtworkQuick(Uri albumArt, int decodeWidth, int decodeHeight, ContentResolver contentResolver) {
        InputStream inputStream = null;
        try {
            inputStream = contentResolver.openInputStream(albumArt);
            if (inputStream == null) {
                return getArtworkQuick(albumArt, decodeWidth, decodeHeight, contentResolver,"r");
            }
            byte[] bs = toByteArray(inputStream);
            Bitmap original = BitmapFactory.decodeByteArray(bs, 0, bs.length);
            if (original == null) {
                return getArtworkQuick(albumArt, decodeWidth, decodeHeight, contentResolver,"r");
            }
            Bitmap artwork = Bitmap.createScaledBitmap(original, decodeWidth, decodeHeight, false);
            original.recycle();
            return artwork;
        } catch (Exception e) {
            e.printStackTrace();
            return getArtworkQuick(albumArt, decodeWidth, decodeHeight, contentResolver,"r");
        } finally {
            // Closes the stream here even when a fallback result has already been returned from
            // inside the try.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static Bitmap getArtworkQuick(Uri albumArt, int decodeWidth, int decodeHeight, ContentResolver contentResolver, String openMode) {
        Bitmap artwork;
        InputStream inputStream = null;
        // Try-with-resources closes the descriptor and the finally block closes the stream that
        // wraps it; null is returned when no descriptor opens, the bytes don't decode, or any
        // exception occurs.
        try (ParcelFileDescriptor pfd = contentResolver.openFileDescriptor(albumArt, openMode)) {
            if (pfd != null) {
                FileDescriptor fd = pfd.getFileDescriptor();
                inputStream = new FileInputStream(fd);
                byte[] bs = toByteArray(inputStream);
                Bitmap original = BitmapFactory.decodeByteArray(bs, 0, bs.length);
                if (original!=null){
                    artwork = Bitmap.createScaledBitmap(original, decodeWidth, decodeHeight, false);
                    original.recycle();
                    return artwork;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;

    }

    public static boolean isDeviceProvisioningPackage(Resources resources, String packageName) {
        String deviceProvisioningPackage = resources.getString(17039662);
        // A null packageName gives false, because equals is called on the resource string.
        return deviceProvisioningPackage != null && deviceProvisioningPackage.equals(packageName);

    }

    private static Signature getFirstSignature(PackageInfo packageInfo) {
        if (packageInfo != null) {
            Signature[] signatures = packageInfo.signatures;
            if (signatures != null && signatures.length > 0) {
                return signatures[0];
            }
        }
        return null;
    }

    public static String packageNameOf(ComponentName componentName) {
        return componentName.getPackageName();
    }
}
