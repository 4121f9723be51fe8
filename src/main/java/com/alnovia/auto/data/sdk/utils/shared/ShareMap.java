/*
 * A content provider that exposes a process-wide static map of key/value pairs through URIs under
 * the authority "<package>.usage.stats.share.provider". Insert stores a value under the key in the
 * URI's first path segment, query returns it as a one-row cursor, and delete removes one key or
 * clears the map; insert and delete notify observers of the URI. Every map access synchronizes on
 * the map itself. Every operation that touches the map needs onCreate to have set the application
 * context first. ShareUriBuilder builds URIs for this authority.
 */
package com.alnovia.auto.data.sdk.utils.shared;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import app.log.LogUtils;

import java.util.HashMap;

public final class ShareMap extends ContentProvider {

    /**
     * The map is static, so all provider instances in the process share it. Every value is keyed
     * only by a URI's first path segment.
     */
    public static final HashMap<String, Object> sharedData = new HashMap<>();

    public Context context;
    public String authority;
    /**
     * The root code of -1 is what match returns for URIs fitting no pattern. Both added patterns
     * map to code 1.
     */
    public final UriMatcher uriMatcher = new UriMatcher(-1);

    /**
     * Removes the value stored under the key in the URI, or all values when the URI has no key.
     *
     * @return 1 on success, -1 on failure or when the provider is not initialized.
     */
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        if (context == null) {
            return -1;
        }

        try {
            // Any URI that fits neither pattern yields a null key, and that clears the whole map.
            // This includes the bare authority.
            String key = (uriMatcher.match(uri) == 1) ? uri.getPathSegments().get(0) : null;
            synchronized (sharedData) {
                if (key == null) {
                    sharedData.clear();
                } else {
                    sharedData.remove(key);
                }
            }
            context.getContentResolver().notifyChange(uri, null);
            return 1;
        } catch (Exception e) {
            LogUtils.logError("ShareMap", "query error, " + e.getMessage());
            return -1;
        }
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    /**
     * Stores the value of {@code values} under the key taken from the URI.
     *
     * @return the given URI, or {@code null} if nothing was stored.
     */
    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        if (uriMatcher.match(uri) != 1 || context == null || values == null) {
            return null;
        }

        try {
            // Only the first segment is used, so "a/b" is stored under "a".
            String key = uri.getPathSegments().get(0);
            synchronized (sharedData) {
                // The value is read from values under the same key name. If the ContentValues
                // lacks that key, null is stored, which query later reports as an empty string.
                sharedData.put(key, values.get(key));
            }
            context.getContentResolver().notifyChange(uri, null);
            return uri;
        } catch (Exception e) {
            LogUtils.logError("ShareMap", "insert error, " + e.getMessage());
            return null;
        }
    }

    @Override
    public final boolean onCreate() {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            return false;
        }
        this.context = appContext;
        // This authority must match the one ShareUriBuilder builds, or its URIs will not match
        // here.
        authority = this.context.getPackageName() + ".usage.stats.share.provider";
        uriMatcher.addURI(authority, "*", 1);
        uriMatcher.addURI(authority, "*/*", 1);
        return true;
    }

    /**
     * Returns a single-row cursor with a "value" column holding the value stored under the
     * key in the URI, or an empty string if none is stored.
     */
    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uriMatcher.match(uri) != 1 || context == null) {
            return null;
        }

        try {
            String key = uri.getPathSegments().get(0);
            Object value;
            synchronized (sharedData) {
                value = sharedData.get(key);
            }
            // A missing key and a stored null both come back as "".
            if (value == null) {
                value = "";
            }

            MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
            cursor.addRow(new String[]{value.toString()});
            return cursor;
        } catch (Exception e) {
            LogUtils.logError("ShareMap", "query error, " + e.getMessage());
            return null;
        }
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The update ignores its arguments and reports 1 without changing the map.
        return 1;
    }

    public static final class ShareUriBuilder {

        public static Uri buildUri(Application application, String key) {
            Uri uri;
            // An empty key gives the bare authority URI. Insert and query reject that URI, and
            // delete clears everything with it.
            if (key.length() == 0) {
                uri = Uri.parse("content://" + application.getPackageName() + ".usage.stats.share.provider");
            } else {
                uri = Uri.parse("content://" + application.getPackageName() + ".usage.stats.share.provider/" + key);
            }
            return uri;
        }
    }
}
