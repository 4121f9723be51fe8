/*
 * Keeps payload bodies in the SQLite payload table together with their insertion time, and reads
 * back at most 100 rows with the lowest ids. Each save is followed by a cleanup that deletes rows
 * older than a retention window measured from local midnight. Every method first checks that
 * database holds an open SQLiteDatabase; otherwise it does nothing, or returns an empty list.
 * Methods are synchronized on the instance, so a save and its cleanup never interleave with a
 * load, and database errors are logged rather than thrown.
 */
package talrivex;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import app.log.LogUtils;
import kotlin.jvm.internal.Intrinsics;

import payload.Payload;

import java.util.ArrayList;
import java.util.Calendar;

public final class LocalTalriVex {
   /**
    * Retention window in days; the Bundle constructors replace the default of 7 with 0 or -101.
    */
   public int retentionDays = 7;

   public Object data;
   public Object database;


   public LocalTalriVex() {
      super();
   }


   public LocalTalriVex(Bundle data) {
      this.retentionDays = 0;
      this.data = data;
   }


   public LocalTalriVex(Bundle data, Exception error) {
      this.retentionDays = -101;
      this.data = data;
      this.database = error;
   }

   public final synchronized void cleanExpired() {
      if (!this.isDatabaseOpen()) return;

      try {
         Calendar today = Calendar.getInstance();
         // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so this
         // truncates the time to local midnight today.
         today.set( 11, 0);
         today.set( 12, 0);
         today.set( 13, 0);
         today.set( 14, 0);

         long todayStart = today.getTimeInMillis();
         // Example: 7 days gives (7 - 1) * 86400000 = 518400000 ms, so the threshold is midnight
         // six days ago and today plus six earlier days are kept. With 0 days the threshold is
         // next midnight, so every row is deleted.
         long retention = (this.retentionDays - 1) * 86400000;
         long threshold = todayStart - retention;
         SQLiteDatabase db = (SQLiteDatabase)this.database;
         Intrinsics.checkNotNull((Object)db);
         // The numeric threshold is concatenated into the where clause and compared with the epoch
         // milliseconds in add_date.
         int deleted = db.delete("payload", "add_date < " + threshold, null);
         if (deleted > 0) {
            LogUtils.logWarn("LocalTalriVex", "Data " + this.retentionDays + " days ago was cleaned, with " + deleted + " entries");
         }
      } catch (Exception e) {
         e.printStackTrace();
         LogUtils.logDebug("LocalTalriVex", "clean error, " + e.getMessage());
      }
   }

   public final boolean isDatabaseOpen() {
      SQLiteDatabase db = (SQLiteDatabase)this.database;
      boolean open = false;
      if (db != null) {
         if (db.isOpen()) {
            open = true;
         }
      }

      if (!open) {
         LogUtils.logDebug("LocalTalriVex", "database is not open");
      }

      return open;
   }


   public final synchronized void savePayload(Payload payload) {
      Intrinsics.checkNotNullParameter((Object)payload, "payload");
      // Returning here happens before the try block, so the finally cleanup runs only when the
      // database is open.
      if (!this.isDatabaseOpen()) return;

      try {
         ContentValues values = new ContentValues();
         values.put("payload_body", payload.getBody());
         values.put("add_date", Long.valueOf(System.currentTimeMillis()));
         SQLiteDatabase db = (SQLiteDatabase)this.database;
         Intrinsics.checkNotNull((Object)db);
         long rowId = db.insert("payload", (String) null, values);
         // insert returns -1 on failure, so only real row ids are logged.
         if (rowId > 0L) {
            LogUtils.logDebug("LocalTalriVex", "Successfully inserted data, ID is " + rowId);
         }
      } catch (Exception e) {
         e.printStackTrace();
         LogUtils.logDebug("LocalTalriVex", "insert error, " + e.getMessage());
      } finally {
         // Cleanup runs after every attempted insert, including a failed one.
         this.cleanExpired();
      }
   }

   public final synchronized ArrayList loadPayloads() {
      ArrayList payloads = new ArrayList();
      if (!this.isDatabaseOpen()) return payloads;

      Cursor cursor = null;
      try {
         SQLiteDatabase db = (SQLiteDatabase)this.database;
         Intrinsics.checkNotNull((Object)db);
         // The LIMIT rides on the orderBy string, capping results at the 100 lowest, and therefore
         // oldest, ids.
         cursor = db.query("payload", (String[])null, (String)null, (String[])null, (String)null, (String)null, "index_id ASC LIMIT 100");
         if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            while(!cursor.isAfterLast()) {
               int idIndex = cursor.getColumnIndex("index_id");
               // A missing column gives index -1, and the payload then gets id -1.
               long id = idIndex >= 0 ? cursor.getLong(idIndex) : -1L;

               int bodyIndex = cursor.getColumnIndex("payload_body");
               String body;
               if (bodyIndex >= 0) {
                  body = cursor.getString(bodyIndex);
               } else {
                  body = null;
               }

               // Rows without a body are skipped
               if (body != null && body.length() != 0) {
                  payloads.add(new Payload(id, body));
               }

               cursor.moveToNext();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
         LogUtils.logDebug("LocalTalriVex", "query error, " + e.getMessage());
      } finally {
         if (cursor != null) {
            cursor.close();
         }
      }

      return payloads;
   }
}
