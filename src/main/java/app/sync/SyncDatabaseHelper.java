/*
 * Opens a SQLite database by name at schema version 2, with empty create and upgrade steps, so it
 * creates no tables itself; write-ahead logging is turned off every time the database is opened.
 */
package app.sync;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class SyncDatabaseHelper extends SQLiteOpenHelper {

    public SyncDatabaseHelper(Context context, String dbName) {
        super(context, dbName, null, 2);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        db.disableWriteAheadLogging();
    }
}
