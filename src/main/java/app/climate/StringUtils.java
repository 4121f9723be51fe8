package app.climate;

import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Process;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.alnovia.auto.data.sdk.utils.shared.ShareMap;
import com.alnovia.auto.systemuiplugin.R;
import com.jallatec.eas.framework.sdk.common.internal.IEASFrameworkService;
import com.jallatec.eas.framework.sdk.navi.NaviModelDecoder;
import com.jallatec.eas.framework.sdk.proto.CodedInputStream;
import com.jallatec.eas.framework.sdk.proto.ProtoParseException;
import com.jallatec.eas.naviapi.wrappers.NaviClientWrapper;
import com.jallatec.sdk.navi.model.base.EASTransferModel;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.openapi.msg.EASFrameworkMessage;
import com.jallatec.sdk.openapi.msg.EASFrameworkRetMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Static helpers shared across the tree: view lookup for the view-binding classes, HVAC widget
 * support checks and thread hops, and the other small helpers their callers name.
 */
public final class StringUtils {
    /** Time of the last accepted tap on a widget that guards against fast repeats. */
    public static long lastClickTime;

    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(
            new ClimatePoolThreadFactory());
    private static Handler sMainHandler;
    /** The account service of the host's application, kept when the plug-in starts. */
    public static AccountManager accountManager;

    private StringUtils() {
    }

    /** Looks for {@code id} among the direct children of {@code rootView} and their subtrees. */
    public static View findChildViewById(int id, View rootView) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) rootView;
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = viewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** Same lookup as {@link #findChildViewById}; the binding reports a missing id itself. */
    public static View findViewById(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    /** Same lookup as {@link #findChildViewById}; the binding reports a missing id itself. */
    public static View requireViewById(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    /** Status from HvacApiManager.queryPair: 0 active, 1 inactive, 3 not supported. */
    public static boolean isSupported(int status) {
        return status != 3;
    }

    public static void runInBackground(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        synchronized (StringUtils.class) {
            if (sMainHandler == null) {
                sMainHandler = new Handler(Looper.getMainLooper());
            }
        }
        sMainHandler.post(runnable);
    }

    /**
     * The HVAC widget catalogue: a JSON list of WidgetInfo (id, name, clazz, icon,
     * targetCellWidth). Null when it cannot be read.
     */
    public static String readWidgetConfig(Context context) {
        try (InputStream in = context.getResources().openRawResource(R.raw.hvac_widget_config)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            Log.e("StringUtils", "readWidgetConfig: " + e);
            return null;
        }
    }

    /** True when the widget class named in the catalogue is present in this build. */
    public static boolean isClassSupported(String className) {
        if (className == null) {
            return false;
        }
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    /**
     * Reads the value stored under key in the usage-data SDK's shared store (the ShareMap provider,
     * seen by every process of the app); "" when nothing is stored, null when the store cannot be
     * read.
     */
    public static String readString(Application application, String key) {
        Uri uri = ShareMap.ShareUriBuilder.buildUri(application, key);
        try (Cursor cursor = application.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("value"));
            }
        } catch (RuntimeException e) {
            Log.e("StringUtils", "readString " + uri + ": " + e);
        }
        return null;
    }

    /** As readString, with an empty value read as null. */
    public static String readStringOrNull(Application application, String key) {
        String value = readString(application, key);
        return value == null || value.isEmpty() ? null : value;
    }

    /** Reads a stored session value; null when absent. */
    public static String getSharedValue(Application application, String key) {
        return readStringOrNull(application, key);
    }

    /** Stores the session id (key_session_id) in the shared store. */
    public static void saveString(Application application, String sessionId) {
        Uri uri = ShareMap.ShareUriBuilder.buildUri(application, "key_session_id");
        ContentValues values = new ContentValues();
        values.put("key_session_id", sessionId);
        try {
            application.getContentResolver().insert(uri, values);
        } catch (RuntimeException e) {
            Log.e("StringUtils", "saveString " + uri + ": " + e);
        }
    }

    /** Removes key from the shared store. */
    public static void removeValue(Application application, String key) {
        Uri uri = ShareMap.ShareUriBuilder.buildUri(application, key);
        try {
            application.getContentResolver().delete(uri, null, null);
        } catch (RuntimeException e) {
            Log.e("StringUtils", "removeValue " + uri + ": " + e);
        }
    }

    /** True in the process named after the package, the app's main process. */
    public static boolean isMainProcess(Context context) {
        String processName = Application.getProcessName();
        if (processName == null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == Process.myPid()) {
                        processName = info.processName;
                    }
                }
            }
        }
        return context.getPackageName().equals(processName);
    }

    /** Default of the nano messages' repeated int fields. */
    public static final int[] EMPTY_INTS = new int[0];
    /** Default of the nano messages' bytes fields. */
    public static final byte[] EMPTY_BYTES = new byte[0];

    /**
     * The number of consecutive fields with this tag, starting with the one whose tag was just
     * read; the input is left where it was.
     */
    public static int repeatedLength(CodedInputStream input, int tag) throws ProtoParseException {
        int arrayLength = 1;
        int startPos = input.bufferPos - input.bufferStart;
        input.skipField(tag);
        while (input.readTag() == tag) {
            input.skipField(tag);
            arrayLength++;
        }
        input.rewindToPosition(startPos);
        return arrayLength;
    }

    /** Framework method that takes a navi request and answers it at once. */
    public static final String NAVI_METHOD_INVOKE = "invokeNaviAPI";
    /** Framework method that takes a navi request and answers through the navi observer. */
    public static final String NAVI_METHOD_INVOKE_ASYNC = "invokeNaviAPIAsync";

    /** Sends a "navi"/"master" framework message carrying a binder; true when the service took it. */
    public static boolean sendBinderMessage(IEASFrameworkService service, EASFrameworkMessage message, IBinder binder) {
        try {
            EASFrameworkRetMessage ret = service.asyncBinderCall(message, binder);
            return ret != null && ret.mCode == 200;
        } catch (RemoteException | RuntimeException e) {
            Log.e("StringUtils", "sendBinderMessage " + message.mMethod, e);
            return false;
        }
    }

    /**
     * Sends a navi request whose answer comes back through the registered navi observer. 0 when
     * the service took it, otherwise the service's code (-1 for no answer).
     */
    public static int invokeAsync(IEASFrameworkService service, EASTransferModel model) throws RemoteException {
        EASFrameworkRetMessage ret = service.asyncCall(naviMessage(NAVI_METHOD_INVOKE_ASYNC, model), null);
        if (ret == null) {
            return -1;
        }
        return ret.mCode == 200 ? 0 : ret.mCode;
    }

    /** Sends a navi request and decodes the model the service answers with (null for none). */
    public static NaviBaseModel invokeSync(IEASFrameworkService service, EASTransferModel model) throws RemoteException, exception.DataException {
        EASFrameworkRetMessage ret = service.call(naviMessage(NAVI_METHOD_INVOKE, model));
        return ret == null || ret.mPayload == null || ret.mPayload.length == 0 ? null : NaviModelDecoder.parseNaviModel(ret.mPayload);
    }

    /** Hands a client binder to the navi service with its registration model; returns the answer model. */
    public static NaviBaseModel registerClient(IEASFrameworkService service, String method, EASTransferModel model, NaviClientWrapper client) throws RemoteException, exception.DataException {
        EASFrameworkRetMessage ret = service.asyncBinderCall(naviMessage(method, model), client.asBinder());
        return ret == null || ret.mPayload == null || ret.mPayload.length == 0 ? null : NaviModelDecoder.parseNaviModel(ret.mPayload);
    }

    public static EASTransferModel toTransferModel(NaviBaseModel model) {
        return new EASTransferModel(model);
    }

    /** A search request must be there before it reaches the map engine. */
    public static NaviBaseModel prepareSearchRequest(NaviBaseModel request) {
        return Objects.requireNonNull(request, "search request");
    }

    /** The parcel bytes of the transfer model, as NaviModelDecoder reads them back. */
    public static byte[] marshall(EASTransferModel model) {
        Parcel parcel = Parcel.obtain();
        try {
            model.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    private static EASFrameworkMessage naviMessage(String method, EASTransferModel model) {
        return new EASFrameworkMessage("navi", "master", method, new byte[0], marshall(model));
    }
}
