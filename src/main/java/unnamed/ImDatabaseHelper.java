/*
 * Opens the shared chat database file im_message.db at schema version 4 and upgrades older files
 * step by step. onCreate builds no tables; ChatRecordManager calls ConversionDb.createTable after
 * opening. onUpgrade tests oldVersion for each change, so a version-1 file gets the user_id index,
 * then checktime, then sex.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class ImDatabaseHelper extends SQLiteOpenHelper {

    public static String dbNamePrefix = "im_message";
    public static String dbSuffix = ".db";
    public static String dbFileName = dbNamePrefix + dbSuffix;

    /**
     * Raising this number needs a matching oldVersion step in onUpgrade.
     */
    private static final int dbVersion = 4;

    private String TAG = getClass().getSimpleName();

    public ImDatabaseHelper(Context context) {
        super(context, dbFileName, null, dbVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        Log.d(TAG, "db onCreate");
        //do nothing
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        Log.d(TAG, "db onUpgrade");
        // Only a version-1 file gets the index; a version-2 file goes straight to the column
        // additions.
        if (oldVersion == 1) {
            sqLiteDatabase.execSQL("CREATE INDEX userid ON " + ConversionDb.TABLE_NAME + " (user_id)");
        }

        if (oldVersion < 3) {
            sqLiteDatabase.execSQL("ALTER TABLE " + ConversionDb.TABLE_NAME + " ADD checktime Integer DEFAULT (0)");
        }

        if (oldVersion < 4) {
            sqLiteDatabase.execSQL("ALTER TABLE " + ConversionDb.TABLE_NAME + " ADD sex Integer DEFAULT 1");
        }
    }
}
