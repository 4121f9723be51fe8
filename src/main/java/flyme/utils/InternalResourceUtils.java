/*
 * Resolves Android system resource names to numeric IDs and keeps them in a static two-level
 * cache, so each type and name pair goes to the platform Resources only once per process.
 * getInternalResId checks its inputs, maps a RES_TYPE_* constant to a type string and calls
 * getIdentifier. getIdentifier checks mResIdCache by type and then by name before asking
 * Resources.getIdentifier with a fully qualified "android:type/name" string, and stores whatever
 * comes back.
 */
package flyme.utils;

import android.content.res.Resources;

import java.util.HashMap;

/**
 * 用于获取系统内部的资源ID
 * 由于性能问题，切记不要用于onDraw，getView等方法当中
 */

public class InternalResourceUtils {

    /**
     * Type selectors accepted by getInternalResId; any other value makes it return -1.
     */
    public static final int RES_TYPE_ID = 0;//ID资源类型
    public static final int RES_TYPE_DIMEN = 1;//尺寸类资源
    public static final int RES_TYPE_STRING = 2;//String资源
    public static final int RES_TYPE_STYLEABLE = 3;//styleable类型
    public static final int RES_TYPE_ATTR = 4;//attr
    public static final int RES_TYPE_LAYOUT = 5;//布局文件
    public static final int RES_TYPE_STYLE = 6;//style
    public static final int RES_TYPE_BOOL = 7;//bool类型
    public static final int RES_TYPE_ARRAY = 8;//数组,即string列表,text列表，int列表,format类型
    public static final int RES_TYPE_INTEGER = 9;//integer类型
    public static final int RES_TYPE_COLOR = 10;//颜色类型
    public static final int RES_TYPE_DRAWABLE = 11;//图片，数字图片等类型资源
    public static final int RES_TYPE_ANIM = 12;//动画类型的资源

    /**
     * Outer key is the type string such as "dimen", inner key the resource name; entries are only
     * ever added, and the map is shared by every caller in the process.
     */
    private static final HashMap<String, HashMap<String, Integer>> mResIdCache = new HashMap<String, HashMap<String, Integer>>();

    /**
     * Only the "android" package is cached; any other package goes straight to
     * Resources.getIdentifier on every call.
     */
    private static int getIdentifier(Resources resources, String name, String defType,
                                     String defPackage) {
        if ("android".equals(defPackage)) {
            if (mResIdCache.containsKey(defType)) {
                HashMap<String, Integer> res = mResIdCache.get(defType);
                if (res != null && res.containsKey(name)) {
                    final Integer val = res.get(name);
                    return val.intValue();
                }
                // A missing name yields 0 from Resources.getIdentifier, and that 0 is cached too,
                // so later calls return 0 without another lookup. Example: a first "dimen" request
                // for name A creates the inner map; a later "dimen" request for name B finds the
                // type but not B and lands here, adding B to the same map.
                final int id = resources.getIdentifier("android:" + defType + "/" + name, null,
                        null);
                if (res == null) {
                    res = new HashMap<String, Integer>();
                }
                res.put(name, Integer.valueOf(id));
                mResIdCache.put(defType, res);
                return id;
            } else {
                // First request for this type: its inner map starts with this single result.
                final HashMap<String, Integer> resIds = new HashMap<String, Integer>();
                final int id = resources.getIdentifier("android:" + defType + "/" + name, null,
                        null);
                resIds.put(name, Integer.valueOf(id));
                mResIdCache.put(defType, resIds);
                return id;
            }
        } else {
            return resources.getIdentifier(name, defType, defPackage);
        }
    }

    /**
     * Returns -1 for a null or empty name, when no system Resources are available, or for an
     * unrecognised resType; otherwise it returns the platform ID, which is 0 when no such resource
     * exists. Resources.getSystem sees framework resources only, not those of the calling app.
     */
    public static int getInternalResId(int resType, String name) {
        if (name == null || name.isEmpty()) return -1;
        final Resources res = Resources.getSystem();
        if (res == null) return -1;
        int resId = -1;
        switch (resType) {
            case RES_TYPE_ID:
                resId = getIdentifier(res, name, "id", "android");
                break;
            case RES_TYPE_DIMEN:
                resId = getIdentifier(res, name, "dimen", "android");
                break;
            case RES_TYPE_STRING:
                resId = getIdentifier(res, name, "string", "android");
                break;
            case RES_TYPE_STYLEABLE:
                resId = getIdentifier(res, name, "styleable", "android");
                break;
            case RES_TYPE_ATTR:
                resId = getIdentifier(res, name, "attr", "android");
                break;
            case RES_TYPE_LAYOUT:
                resId = getIdentifier(res, name, "layout", "android");
                break;
            case RES_TYPE_STYLE:
                resId = getIdentifier(res, name, "style", "android");
                break;
            case RES_TYPE_BOOL:
                resId = getIdentifier(res, name, "bool", "android");
                break;
            case RES_TYPE_ARRAY:
                resId = getIdentifier(res, name, "array", "android");
                break;
            case RES_TYPE_INTEGER:
                resId = getIdentifier(res, name, "integer", "android");
                break;
            case RES_TYPE_COLOR:
                resId = getIdentifier(res, name, "color", "android");
                break;
            case RES_TYPE_DRAWABLE:
                resId = getIdentifier(res, name, "drawable", "android");
                break;
            case RES_TYPE_ANIM:
                resId = getIdentifier(res, name, "anim", "android");
                break;
            default:
                resId = -1;
                break;
        }
        return resId;
    }
}
