/*
 * Opens the SQLite database named by dbName at schema version 1 and, on first creation, creates
 * the payload table that LocalTalriVex reads and writes. onUpgrade does nothing, so raising the
 * version leaves the existing schema and rows as they are.
 */
package talrivex;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

public final class PayloadDbHelper extends SQLiteOpenHelper {
   public PayloadDbHelper(Application application, String dbName) {
      super(application, dbName, (SQLiteDatabase.CursorFactory)null, 1);
      // The dbName check runs only after the superclass constructor has already received the name.
      Intrinsics.checkNotNullParameter(dbName, "dbName");
   }

   public final void onCreate(SQLiteDatabase db) {
      Intrinsics.checkNotNullParameter(db, "db");
      // add_date holds epoch milliseconds written by LocalTalriVex. Autoincrement keeps ids
      // increasing, so ordering by index_id follows insertion order.
      db.execSQL("CREATE TABLE IF NOT EXISTS payload(index_id INTEGER PRIMARY KEY autoincrement,payload_body TEXT NOT NULL,add_date TIMESTAMP)");
   }

   public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      Intrinsics.checkNotNullParameter(db, "db");
   }
}
