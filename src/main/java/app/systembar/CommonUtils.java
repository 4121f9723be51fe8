/*
 * A set of static helpers plus a log-trace adapter. Several methods map 1-based int codes to
 * enum-like names and return the string "null" for anything unmatched. getParcelType and
 * toFinalState go the other way, turning a reflected field type or a View visibility into such
 * codes. The visibility helpers work together: getVisibilityState or toFinalState gives a
 * final-state code that applyFinalVisibility applies and finalStateName prints. The rest build log
 * strings, create exceptions, read a binder token from a parcel, expose coroutine service
 * iterators and run work on one shared background thread.
 */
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

public final class CommonUtils implements ILogTrace {
    /**
     * Names follow the codes getParcelType returns, 1 to 18; 0, negatives and larger values give
     * the four-letter string "null", not a null reference.
     */
    public static String parcelTypeName(int code) {
        if (code == 1) {
            return "Parcelable";
        }
        if (code == 2) {
            return "Binder";
        }
        if (code == 3) {
            return "StringList";
        }
        if (code == 4) {
            return "List";
        }
        if (code == 5) {
            return "Bundle";
        }
        if (code == 6) {
            return "ParcelableArray";
        }
        if (code == 7) {
            return "StringArray";
        }
        if (code == 8) {
            return "ByteArray";
        }
        if (code == 9) {
            return "Interface";
        }
        if (code == 10) {
            return "IntArray";
        }
        if (code == 11) {
            return "Integer";
        }
        if (code == 12) {
            return "Long";
        }
        if (code == 13) {
            return "Boolean";
        }
        if (code == 14) {
            return "Float";
        }
        if (code == 15) {
            return "Double";
        }
        if (code == 16) {
            return "String";
        }
        if (code == 17) {
            return "Map";
        }
        if (code == 18) {
            return "Byte";
        }
        return "null";
    }

    /**
     * Only codes 1 to 3 have names; anything else, 0 included, falls through to "null".
     */
    public static String runReasonName(int code) {
        if (code == 1) {
            return "INITIALIZE";
        }
        if (code == 2) {
            return "SWITCH_TO_SOURCE_SERVICE";
        }
        if (code == 3) {
            return "DECODE_DATA";
        }
        return "null";
    }

    /**
     * Codes 1 to 6 name the stages in order from INITIALIZE to FINISHED; any other value gives
     * "null".
     */
    public static String decodeStageName(int code) {
        if (code == 1) {
            return "INITIALIZE";
        }
        if (code == 2) {
            return "RESOURCE_CACHE";
        }
        if (code == 3) {
            return "DATA_CACHE";
        }
        if (code == 4) {
            return "SOURCE";
        }
        if (code == 5) {
            return "ENCODE";
        }
        if (code == 6) {
            return "FINISHED";
        }
        return "null";
    }

    /**
     * Code 1 is UNKNOWN, so the first side name, LEFT, is code 4; out-of-range codes give "null".
     */
    public static String anchorTypeName(int code) {
        if (code == 1) {
            return "UNKNOWN";
        }
        if (code == 2) {
            return "HORIZONTAL_DIMENSION";
        }
        if (code == 3) {
            return "VERTICAL_DIMENSION";
        }
        if (code == 4) {
            return "LEFT";
        }
        if (code == 5) {
            return "RIGHT";
        }
        if (code == 6) {
            return "TOP";
        }
        if (code == 7) {
            return "BOTTOM";
        }
        if (code == 8) {
            return "BASELINE";
        }
        return "null";
    }

    /**
     * Codes 1 to 10 name the token kinds; code 9 gives the uppercase name "NULL", while unmatched
     * codes give lowercase "null".
     */
    public static String jsonTokenName(int code) {
        if (code == 1) {
            return "BEGIN_ARRAY";
        }
        if (code == 2) {
            return "END_ARRAY";
        }
        if (code == 3) {
            return "BEGIN_OBJECT";
        }
        if (code == 4) {
            return "END_OBJECT";
        }
        if (code == 5) {
            return "NAME";
        }
        if (code == 6) {
            return "STRING";
        }
        if (code == 7) {
            return "NUMBER";
        }
        if (code == 8) {
            return "BOOLEAN";
        }
        if (code == 9) {
            return "NULL";
        }
        if (code == 10) {
            return "END_DOCUMENT";
        }
        return "null";
    }

    /**
     * finalState is a 1-based code, matching finalStateName. 1 removes the view from its
     * parent, which does nothing when it is detached. 2 makes it VISIBLE, 3 GONE, 4 INVISIBLE.
     * Larger values are ignored, and 0 throws NullPointerException.
     */
    public static final void applyFinalVisibility(int finalState, View view) {
        if (finalState == 0) {
            throw null;
        }
        // Shifting to a 0-based ordinal lines the branches up with finalStateName. Ordinal 0 is
        // REMOVED, so finalState 2 becomes ordinal 1 and sets VISIBLE.
        int ordinal = finalState - 1;
        if (ordinal == 0) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup == null) {
                return;
            }
            // The loggable check comes before the message is built, so the string concatenation
            // only runs when verbose logging is on for the tag.
            if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + viewGroup);
            }
            viewGroup.removeView(view);
            return;
        }
        if (ordinal == 1) {
            if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
            }
            view.setVisibility(View.VISIBLE);
            return;
        }
        if (ordinal == 2) {
            if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
            }
            view.setVisibility(View.GONE);
            return;
        }
        if (ordinal != 3) {
            return;
        }
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
        }
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Maps a View visibility to a final-state code: VISIBLE gives 2, GONE 3 and INVISIBLE 4. Code
     * 1 (REMOVED) is never produced. Any other int throws IllegalArgumentException whose message
     * is "Unknown visibility " followed by the value.
     */
    public static int toFinalState(int visibility) {
        if (visibility != View.VISIBLE) {
            if (visibility != View.INVISIBLE) {
                if (visibility != View.GONE) {
                    throw new IllegalArgumentException(concatInt("Unknown visibility ", visibility));
                }
                return 3;
            }
            return 4;
        }
        return 2;
    }

    public static int getVisibilityState(View view) {
        // A fully transparent view that is still VISIBLE counts as INVISIBLE (4); the same view at
        // alpha 0.5 gives 2.
        if (view.getAlpha() == 0.0f && view.getVisibility() == View.VISIBLE) {
            return 4;
        }
        return toFinalState(view.getVisibility());
    }

    /**
     * Array types are checked first, so a Parcelable[] gets 6 before any single-type test runs.
     * Bundle is tested before Parcelable because Bundle is itself Parcelable and would otherwise
     * get 1.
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
        // Only the exact List and ArrayList types match here, not other List implementations. The
        // code is 3 only when app.reflect.FieldTypes reports a String element type and does not
        // exclude the field; otherwise it is 4.
        if (type == List.class || type == ArrayList.class) {
            return (app.reflect.FieldTypes.getElementType(field) != String.class || app.reflect.FieldTypes.isExcludedFromStringList(field)) ? 4 : 3;
        }
        if (type == Map.class || type == HashMap.class) {
            return 17;
        }
        // Primitive and boxed forms share a code; int and Integer both give 11.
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
        // Any other type, such as a Set or an unrelated class, ends here with a RuntimeException
        // naming the type.
        throw new RuntimeException("Type is not yet usable with SafeParcelUtil: " + type);
    }

    /**
     * Codes 4 and 5 are end states and 1 to 3 are not; any other value throws NullPointerException
     * through throw null.
     */
    public static boolean isEndState(int state) {
        if (state == 1) {
            return false;
        }
        if (state == 2) {
            return false;
        }
        if (state == 3) {
            return false;
        }
        if (state == 4) {
            return true;
        }
        if (state == 5) {
            return true;
        }
        throw null;
    }

    /**
     * Returns (end - start) * fraction + base; end=5, start=1, fraction=2, base=3 gives 11.
     */
    public static float interpolate(float end, float start, float fraction, float base) {
        return ((end - start) * fraction) + base;
    }

    /**
     * Logs at debug level and returns the exception rather than throwing it; the message reaches
     * only the log, since the exception is built without it.
     */
    public static com.jallatec.eas.sdk.mediacenter.exception.MediaCenterException logAndCreateException(String tag, String message) {
        Log.d(tag, message);
        return new com.jallatec.eas.sdk.mediacenter.exception.MediaCenterException();
    }

    /**
     * The binder is read only after the parcel's interface descriptor has been checked against
     * descriptor.
     */
    public static IMediaCenterClientToken readCallbackToken(Parcel parcel, String descriptor) {
        parcel.enforceInterface(descriptor);
        return IMediaCenterClientToken.Stub.asInterface(parcel.readStrongBinder());
    }

    /**
     * Stores the entry under id, but returns the id derived from adaptPropertyId, not the key.
     */
    public static Integer putAndReturnId(ConcurrentHashMap concurrentHashMap, Integer id, HvacProperties.PropertyEntry entry, int adaptPropertyId) {
        concurrentHashMap.put(id, entry);
        return HvacProperties.toPropertyId(adaptPropertyId);
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        // Appends the view, adapter, layout manager and context to the caller's builder in place,
        // so the builder keeps the label after the returned text is made.
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    public static String concatInt(String prefix, int value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static String concatThree(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    /**
     * The newBuilder helpers return the builder unfinished so callers can keep appending;
     * newBuilderWithInts("w=", 3, " h=", 4, ";") holds "w=3 h=4;".
     */
    public static StringBuilder newBuilderWithInt(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder newBuilderWithInts(String prefix, int first, String middle, int second, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }

    public static StringBuilder newBuilderWithStrings(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static Iterator exceptionHandlerServices() {
        try {
            // The iterator yields exactly one handler, and any failure while building it is
            // rethrown as the ServiceConfigurationError that ServiceLoader-style lookups report.
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    /**
     * The two points are the inner control points of a cubic Bezier curve running from (0,0) to
     * (1,1), which maps animation time to progress.
     */
    public static void setPathInterpolator(float controlX1, float controlY1, float controlX2, float controlY2, ObjectAnimator objectAnimator) {
        objectAnimator.setInterpolator(new PathInterpolator(controlX1, controlY1, controlX2, controlY2));
    }

    /**
     * The exception message is appended after whatever the builder already holds; a null message
     * appends the text "null".
     */
    public static void logError(Exception ex, StringBuilder sb, String tag) {
        sb.append(ex.getMessage());
        Log.e(tag, sb.toString());
    }

    /**
     * Throws ClassCastException for any non-null value and returns quietly for null.
     */
    public static void throwIfNotNull(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    /** A main-thread Handler, created by its first user. */
    public static Handler sMainHandler;

    /**
     * Created when CommonUtils is initialized and shared by every caller of runOnWorkerThread, so
     * a long task delays all later ones.
     */
    private static final Executor sWorkerExecutor = Executors.newSingleThreadExecutor();

    /** Runs the work on one background thread, in the order it is handed in. */
    public static void runOnWorkerThread(Runnable runnable) {
        sWorkerExecutor.execute(runnable);
    }

    public static void logDebugInt(String prefix, int value, String tag) {
        Log.d(tag, new StringBuilder(prefix).append(value).toString());
    }

    /**
     * Appends to the caller's builder, so the builder is changed as well as logged; logInfoBool
     * works the same way.
     */
    public static void logInfoInt(StringBuilder sb, int value, String tag) {
        sb.append(value);
        Log.i(tag, sb.toString());
    }

    public static void logInfoBool(StringBuilder sb, boolean value, String tag) {
        sb.append(value);
        Log.i(tag, sb.toString());
    }

    /**
     * Same pattern as exceptionHandlerServices, for the single Android main dispatcher factory.
     */
    public static Iterator dispatcherFactories() {
        try {
            return Arrays.asList(new kotlinx.coroutines.internal.MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    public static String lifecycleChangeName(int code) {
        if (code == 1) {
            return "NONE";
        }
        if (code == 2) {
            return "ADDING";
        }
        if (code == 3) {
            return "REMOVING";
        }
        return "null";
    }

    /**
     * Codes 1 to 4 match applyFinalVisibility and toFinalState, from REMOVED through INVISIBLE;
     * any other code gives "null".
     */
    public static String finalStateName(int code) {
        if (code == 1) {
            return "REMOVED";
        }
        if (code == 2) {
            return "VISIBLE";
        }
        if (code == 3) {
            return "GONE";
        }
        if (code == 4) {
            return "INVISIBLE";
        }
        return "null";
    }

    @Override // com.meizu.log.api.ILogTrace
    public void trace(int level, String tag, String msg) {
        LogImpl.a(level, tag, msg);
    }
}
