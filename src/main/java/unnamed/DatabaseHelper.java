package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's small local database for its own records, such as the last network error
 * (net_error_t: t, ex, net, url, dns, in that column order, which NetErrorStore reads by
 * position). Tables for other records are made on demand by prepareTable.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "app_records.db";
    private static final int DB_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS net_error_t (t TEXT, ex TEXT, net TEXT, url TEXT, dns TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Rows of table in the given order; limit as SQL LIMIT text (e.g. "1"), or null for all. */
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String orderBy, String limit) {
        return getReadableDatabase().query(table, columns, selection, selectionArgs, null, null, orderBy, limit);
    }

    /**
     * Makes sure table exists and has a TEXT column for every key of values, so the values can be
     * inserted.
     */
    public void prepareTable(String table, ContentValues values) {
        SQLiteDatabase db = getWritableDatabase();
        String quoted = quote(table);
        StringBuilder columns = new StringBuilder();
        for (String key : values.keySet()) {
            if (columns.length() > 0)
                columns.append(", ");
            columns.append(quote(key)).append(" TEXT");
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS " + quoted + " (" + columns + ")");
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + quoted + ")", null);
        Set<String> existing = new HashSet<>();
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        for (String key : values.keySet()) {
            if (!existing.contains(key)) {
                db.execSQL("ALTER TABLE " + quoted + " ADD COLUMN " + quote(key) + " TEXT");
            }
        }
    }

    private static String quote(String name) {
        return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
    }
}
