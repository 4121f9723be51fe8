package app.systembar;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.CoroutineExceptionHandler;
import app.hvac.HvacProperties;

import com.meizu.log.LogImpl;
import com.meizu.log.api.ILogTrace;

import jallatec.xsf.mediacenter.IMediaCenterClientToken;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceConfigurationError;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

/**
 * Static helpers, plus an ILogTrace that forwards to LogImpl.
 */
public final class CommonUtils implements ILogTrace {
    /**
     * Names the codes returned by getParcelType. Unknown codes give the string "null", not a null
     * reference.
     */
    public static String parcelTypeName(int n) {
        if (n == 1) {
            return "Parcelable";
        }
        if (n == 2) {
            return "Binder";
        }
        if (n == 3) {
            return "StringList";
        }
        if (n == 4) {
            return "List";
        }
        if (n == 5) {
            return "Bundle";
        }
        if (n == 6) {
            return "ParcelableArray";
        }
        if (n == 7) {
            return "StringArray";
        }
        if (n == 8) {
            return "ByteArray";
        }
        if (n == 9) {
            return "Interface";
        }
        if (n == 10) {
            return "IntArray";
        }
        if (n == 11) {
            return "Integer";
        }
        if (n == 12) {
            return "Long";
        }
        if (n == 13) {
            return "Boolean";
        }
        if (n == 14) {
            return "Float";
        }
        if (n == 15) {
            return "Double";
        }
        if (n == 16) {
            return "String";
        }
        if (n == 17) {
            return "Map";
        }
        if (n == 18) {
            return "Byte";
        }
        return "null";
    }

    /**
     * These name helpers take 1-based codes. 0 or any other unlisted value yields the string
     * "null".
     */
    public static String runReasonName(int n) {
        if (n == 1) {
            return "INITIALIZE";
        }
        if (n == 2) {
            return "SWITCH_TO_SOURCE_SERVICE";
        }
        if (n == 3) {
            return "DECODE_DATA";
        }
        return "null";
    }

    public static String decodeStageName(int n) {
        if (n == 1) {
            return "INITIALIZE";
        }
        if (n == 2) {
            return "RESOURCE_CACHE";
        }
        if (n == 3) {
            return "DATA_CACHE";
        }
        if (n == 4) {
            return "SOURCE";
        }
        if (n == 5) {
            return "ENCODE";
        }
        if (n == 6) {
            return "FINISHED";
        }
        return "null";
    }

    public static String anchorTypeName(int n) {
        if (n == 1) {
            return "UNKNOWN";
        }
        if (n == 2) {
            return "HORIZONTAL_DIMENSION";
        }
        if (n == 3) {
            return "VERTICAL_DIMENSION";
        }
        if (n == 4) {
            return "LEFT";
        }
        if (n == 5) {
            return "RIGHT";
        }
        if (n == 6) {
            return "TOP";
        }
        if (n == 7) {
            return "BOTTOM";
        }
        if (n == 8) {
            return "BASELINE";
        }
        return "null";
    }

    public static String jsonTokenName(int n) {
        if (n == 1) {
            return "BEGIN_ARRAY";
        }
        if (n == 2) {
            return "END_ARRAY";
        }
        if (n == 3) {
            return "BEGIN_OBJECT";
        }
        if (n == 4) {
            return "END_OBJECT";
        }
        if (n == 5) {
            return "NAME";
        }
        if (n == 6) {
            return "STRING";
        }
        if (n == 7) {
            return "NUMBER";
        }
        if (n == 8) {
            return "BOOLEAN";
        }
        if (n == 9) {
            return "NULL";
        }
        if (n == 10) {
            return "END_DOCUMENT";
        }
        return "null";
    }

    /**
     * n is a 1-based final-state code, matching finalStateName. 1 removes the view from its
     * parent, which does nothing when it is detached. 2 makes it VISIBLE, 3 GONE, 4 INVISIBLE.
     * Larger values are ignored, and 0 throws NullPointerException.
     */
    public static final void applyFinalVisibility(int n, View view) {
        if (n == 0) {
            throw null;
        }
        int i = n - 1;
        if (i == 0) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup == null) {
                return;
            }
            if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + viewGroup);
            }
            viewGroup.removeView(view);
            return;
        }
        if (i == 1) {
            if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
            }
            view.setVisibility(0);
            return;
        }
        if (i == 2) {
            if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
            }
            view.setVisibility(8);
            return;
        }
        if (i != 3) {
            return;
        }
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
        }
        view.setVisibility(4);
    }

    /**
     * Maps View visibility constants to final-state codes: VISIBLE (0) to 2, INVISIBLE (4) to 4,
     * GONE (8) to 3. Any other value throws.
     */
    public static int toFinalState(int n) {
        if (n != 0) {
            if (n != 4) {
                if (n != 8) {
                    throw new IllegalArgumentException(concatInt("Unknown visibility ", n));
                }
                return 3;
            }
            return 4;
        }
        return 2;
    }

    public static int getVisibilityState(View view) {
        // A visible but fully transparent view counts as INVISIBLE (4).
        if (view.getAlpha() == 0.0f && view.getVisibility() == 0) {
            return 4;
        }
        return toFinalState(view.getVisibility());
    }

    /**
     * Check order matters. Arrays are tested first. Bundle comes before Parcelable because Bundle
     * is Parcelable. IBinder comes before IInterface. Only exact List, ArrayList, Map and HashMap
     * types match, and anything unlisted throws.
     */
    public static int getParcelType(Field field) {
        Class<?> type = field.getType();
        Class<?> componentType = type.getComponentType();
        if (type.isArray() && componentType != null && Parcelable.class.isAssignableFrom(componentType)) {
            return 6;
        }
        if (type.isArray() && componentType != null && String.class.isAssignableFrom(componentType)) {
            return 7;
        }
        // Only primitive byte[] and int[] match these array checks. Byte[] and Integer[] do not.
        if (type.isArray() && componentType != null && Byte.TYPE.isAssignableFrom(componentType)) {
            return 8;
        }
        if (type.isArray() && componentType != null && Integer.TYPE.isAssignableFrom(componentType)) {
            return 10;
        }
        if (Bundle.class.isAssignableFrom(type)) {
            return 5;
        }
        if (Parcelable.class.isAssignableFrom(type)) {
            return 1;
        }
        if (IBinder.class.isAssignableFrom(type)) {
            return 2;
        }
        if (IInterface.class.isAssignableFrom(type)) {
            return 9;
        }
        if (type == List.class || type == ArrayList.class) {
            // A String list is code 3 unless FieldTypes excludes the field. Other lists are code
            // 4.
            return (app.reflect.FieldTypes.getElementType(field) != String.class || app.reflect.FieldTypes.isExcludedFromStringList(field)) ? 4 : 3;
        }
        if (type == Map.class || type == HashMap.class) {
            return 17;
        }
        if (type == Integer.TYPE || type == Integer.class) {
            return 11;
        }
        if (type == Boolean.TYPE || type == Boolean.class) {
            return 13;
        }
        if (type == Long.TYPE || type == Long.class) {
            return 12;
        }
        if (type == Float.TYPE || type == Float.class) {
            return 14;
        }
        if (type == Double.TYPE || type == Double.class) {
            return 15;
        }
        if (type == Byte.TYPE || type == Byte.class) {
            return 18;
        }
        if (type == String.class) {
            return 16;
        }
        throw new RuntimeException("Type is not yet usable with SafeParcelUtil: " + type);
    }

    /**
     * 4 and 5 are end states and 1 to 3 are not. Any other value throws NullPointerException.
     */
    public static boolean isEndState(int n) {
        if (n == 1) {
            return false;
        }
        if (n == 2) {
            return false;
        }
        if (n == 3) {
            return false;
        }
        if (n == 4) {
            return true;
        }
        if (n == 5) {
            return true;
        }
        throw null;
    }

    /**
     * Returns (f - f2) * f3 + f4. For example, f=5, f2=1, f3=2, f4=3 gives 11.
     */
    public static float interpolate(float f, float f2, float f3, float f4) {
        return ((f - f2) * f3) + f4;
    }

    public static com.jallatec.eas.sdk.mediacenter.exception.MediaCenterException logAndCreateException(String str, String str2) {
        Log.d(str, str2);
        return new com.jallatec.eas.sdk.mediacenter.exception.MediaCenterException();
    }

    /**
     * The binder is read only after the parcel's interface descriptor has been checked against
     * str.
     */
    public static IMediaCenterClientToken readCallbackToken(Parcel parcel, String str) {
        parcel.enforceInterface(str);
        return IMediaCenterClientToken.Stub.asInterface(parcel.readStrongBinder());
    }

    /**
     * Stores the entry under id, but returns the id derived from n, not the key.
     */
    public static Integer putAndReturnId(ConcurrentHashMap concurrentHashMap, Integer id, HvacProperties.PropertyEntry entry, int n) {
        concurrentHashMap.put(id, entry);
        return HvacProperties.toPropertyId(n);
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    public static String concatInt(String s, int n) {
        return new StringBuilder(s).append(n).toString();
    }

    public static String concatFragment(String s, Fragment fragment, String s2) {
        return new StringBuilder(s).append(fragment).append(s2).toString();
    }

    public static String concatThree(String s, String s2, String s3) {
        return new StringBuilder(s).append(s2).append(s3).toString();
    }

    public static StringBuilder newBuilderWithInt(String s, int n, String s2) {
        return new StringBuilder(s).append(n).append(s2);
    }

    public static StringBuilder newBuilderWithInts(String s, int n, String s2, int n2, String s3) {
        return new StringBuilder(s).append(n).append(s2).append(n2).append(s3);
    }

    public static StringBuilder newBuilderWithStrings(String s, String s2, String s3) {
        return new StringBuilder(s).append(s2).append(s3);
    }

    /**
     * A fixed one-element service list. Failure to construct it is rethrown as
     * ServiceConfigurationError, the same error ServiceLoader reports.
     */
    public static Iterator exceptionHandlerServices() {
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    public static void setPathInterpolator(float f, float f2, float f3, float f4, ObjectAnimator objectAnimator) {
        objectAnimator.setInterpolator(new PathInterpolator(f, f2, f3, f4));
    }

    /**
     * Appends to the caller's builder, so sb is changed after the call.
     */
    public static void logError(Exception ex, StringBuilder sb, String tag) {
        sb.append(ex.getMessage());
        Log.e(tag, sb.toString());
    }

    /**
     * Throws ClassCastException for any non-null value. Null passes.
     */
    public static void throwIfNotNull(Object o) {
        if (o != null) {
            throw new ClassCastException();
        }
    }

    /** A main-thread Handler, created by its first user. */
    public static Handler sMainHandler;

    private static final Executor sWorkerExecutor = Executors.newSingleThreadExecutor();

    /** Runs the work on one background thread, in the order it is handed in. */
    public static void runOnWorkerThread(Runnable runnable) {
        sWorkerExecutor.execute(runnable);
    }

    public static void logDebugInt(String s, int n, String tag) {
        Log.d(tag, new StringBuilder(s).append(n).toString());
    }

    public static void logInfoInt(StringBuilder sb, int n, String tag) {
        sb.append(n);
        Log.i(tag, sb.toString());
    }

    public static void logInfoBool(StringBuilder sb, boolean b, String tag) {
        sb.append(b);
        Log.i(tag, sb.toString());
    }

    public static Iterator dispatcherFactories() {
        try {
            return Arrays.asList(new kotlinx.coroutines.internal.MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    public static String lifecycleChangeName(int n) {
        if (n == 1) {
            return "NONE";
        }
        if (n == 2) {
            return "ADDING";
        }
        if (n == 3) {
            return "REMOVING";
        }
        return "null";
    }

    /**
     * These codes are shared with applyFinalVisibility's argument and toFinalState's result.
     */
    public static String finalStateName(int n) {
        if (n == 1) {
            return "REMOVED";
        }
        if (n == 2) {
            return "VISIBLE";
        }
        if (n == 3) {
            return "GONE";
        }
        if (n == 4) {
            return "INVISIBLE";
        }
        return "null";
    }

    /**
     * Forwards level, tag and message unchanged.
     */
    @Override // com.meizu.log.api.ILogTrace
    public void trace(int n, String tag, String msg) {
        LogImpl.a(n, tag, msg);
    }
}
