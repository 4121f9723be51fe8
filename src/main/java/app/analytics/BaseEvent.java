/*
 * Base for analytics events: a subclass constructs it with an application, name and package, fills
 * params, then calls build to get a Payload holding those params plus shared attributes, the
 * session source and id, a timestamp and the version of the named package. Session values come
 * from SessionController.current and fall back to empty strings, and version lookups fall back to
 * defaults, so build returns a payload even without a session or package info.
 */
package app.analytics;

import app.climate.StringUtils;
import app.log.LogUtils;
import app.report.Payload;
import app.session.SessionController;
import app.track.EventAttributes;

import android.app.Application;
import android.content.Context;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;


public abstract class BaseEvent {
    /**
     * A thread-safe map, so params can be filled from several threads; build puts this same map,
     * not a copy, under value.
     */
    public AbstractMap params;
    public final String name;
    public final Context context;
    public final String pkgName;

    public BaseEvent(Application context, String name, String pkgName) {
        this.context = context;
        this.name = name;
        this.pkgName = pkgName;
        this.params = new ConcurrentHashMap();
    }

    public Payload build() {
        Payload payload = new Payload();
        HashMap<String, Object> data = payload.params;
        data.put("value", this.params);
        data.put("event_attrib", EventAttributes.attributes);
        data.put("name", this.name);
        data.put("time", System.currentTimeMillis());
        SessionController sourceSession = SessionController.current;
        String source = null;
        if (sourceSession != null) {
            source = sourceSession.getSource();
        }
        // No current session and a null source both yield the empty string.
        if (source == null) {
            source = "";
        }
        data.put("source", source);
        SessionController idSession = SessionController.current;
        String sessionId = null;
        if (idSession != null) {
            sessionId = idSession.getSessionId();
        }
        if (sessionId == null) {
            sessionId = "";
        }
        data.put("sid", sessionId);
        data.put("event_id", "1");
        String packageName = this.pkgName;
        // The raw pkgName is reported even when it is null or empty, in which case the version
        // lookups below use the app's own package.
        data.put("pkg_name", packageName);
        Context context = this.context;
        String versionName = "0.0.0";
        // Without a package name the app's own package is queried
        if (packageName == null || packageName.length() == 0) {
            packageName = context.getPackageName();
        }
        try {
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            StringBuilder message = new StringBuilder("getAppVersionName error, ");
            message.append(e.getMessage());
            LogUtils.logError("AppUtils", message.toString());
        }
        // Stays 0.0.0 if the package is not installed or the lookup throws; the error is only
        // logged.
        data.put("pkg_ver", versionName);
        long versionCode = 0;
        if (packageName == null || packageName.length() == 0) {
            packageName = context.getPackageName();
        }
        try {
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).getLongVersionCode();
        } catch (Exception e) {
            StringBuilder message = new StringBuilder("getAppVersionCode error, ");
            message.append(e.getMessage());
            LogUtils.logError("AppUtils", message.toString());
        }
        data.put("pkg_ver_code", versionCode);
        return payload;
    }
}
