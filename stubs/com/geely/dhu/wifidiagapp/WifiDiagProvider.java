/*
 * Stand-in for the Wi-Fi diagnosis app's provider (authority com.geely.dhu.wifidiagappProvider, path
 * WifiDiagApp), which is not part of this project. It keeps the WLAN workshop mode state that the app
 * sets (active, pending, idle or off), answers a query with it in the column "value", and notifies
 * its URI, under the authority it is registered with, on each change.
 */
package com.geely.dhu.wifidiagapp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public final class WifiDiagProvider extends ContentProvider {
    public static final String AUTHORITY = "com.geely.dhu.wifidiagappProvider";
    private static final String PATH = "WifiDiagApp";
    private static final String COLUMN_VALUE = "value";

    private String mAuthority = AUTHORITY;
    private String mModeState = "off";

    /** What the app sets: the workshop mode state; the provider's URI is notified. */
    public void setModeState(String modeState) {
        synchronized (this) {
            mModeState = modeState;
        }
        getContext().getContentResolver().notifyChange(Uri.parse("content://" + mAuthority + "/" + PATH), null);
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        if (info != null && info.authority != null) {
            mAuthority = info.authority;
        }
        super.attachInfo(context, info);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        if (!PATH.equals(uri.getLastPathSegment())) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[] {COLUMN_VALUE});
        cursor.addRow(new Object[] {mModeState});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
