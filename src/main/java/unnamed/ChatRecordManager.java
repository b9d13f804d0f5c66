/*
 * Manages the chat SQLite database through shared static state: one ImDatabaseHelper, one writable
 * SQLiteDatabase and the Context that opened them. init and the constructor open the database
 * lazily, reuse any helper or handle that already exists, and then call ConversionDb.createTable.
 * getInstance builds the singleton from the Context saved by an earlier init or constructor call.
 * cleanAllRecords deletes the database file and drops both handles, deleteUserDatabase removes a
 * per-user file by name, and hasTable scans sqlite_master through the shared handle.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class ChatRecordManager {

    public static ImDatabaseHelper dbHelper;

    private static ChatRecordManager instance;

    private static Context context;

    public static SQLiteDatabase db;

    private String TAG = getClass().getSimpleName();

    public ChatRecordManager(Context context) {
        ChatRecordManager.context = context;
        if (dbHelper == null) {
            dbHelper = new ImDatabaseHelper(context);
        }

        // Because of the null checks, repeated init or constructor calls keep the same handle.
        // Only cleanAllRecords resets it.
        if (db == null) {
            db = dbHelper.getWritableDatabase();
        }
        ConversionDb.createTable();
    }

    public static void init (Context context) {
        ChatRecordManager.context = context;
        if (dbHelper == null) {
            dbHelper = new ImDatabaseHelper(ChatRecordManager.context);
        }

        if (db == null) {
            db = dbHelper.getWritableDatabase();
        }
        ConversionDb.createTable();
    }

    public static ChatRecordManager getInstance() {
        if (instance == null) {
            instance = new ChatRecordManager(context);
        }

        return instance;
    }

    public boolean cleanAllRecords() {
        boolean result = false;
        try {
            // The file is deleted before the handles are closed. If anything throws, result stays
            // false, a toast is shown, and the method still logs and returns.
            result = context.deleteDatabase(ImDatabaseHelper.dbFileName);
            if (db != null) {
                db.close();
                // Nulling the statics lets the next init or constructor build a new helper and
                // handle. The cached instance itself is kept.
                db = null;
            }
            if (dbHelper != null) {
                dbHelper.close();
                dbHelper = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.writeLogIfEnabled("cleanAllChattingrecords","删除失败");
            ToastUtil.show("删除失败，请重试，否则可能影响您的正常使用");
        }
        FileLogger.writeLogIfEnabled("cleanAllChattingrecords","删除结果"+result);
        return result;
    }

    public boolean deleteUserDatabase(String userId) {
        boolean result = false;
        try {
            if (StringUtils.isEmpty(userId)) {
                // An empty userId returns before the result is logged, because this return is
                // inside the try.
                return false;
            }
            // For example, userId "42" gives the file name "im_message_42.db".
            String dbname = ImDatabaseHelper.dbNamePrefix + "_" + userId + ImDatabaseHelper.dbSuffix;
            result = context.deleteDatabase(dbname);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(e.getMessage());
            FileLogger.writeLogIfEnabled("cleanAllChattingrecords","删除失败");
            ToastUtil.show("删除失败，请重试，否则可能影响您的正常使用");
        }
        Logger.d("删除结果"+result);
        FileLogger.writeLogIfEnabled("cleanAllChattingrecords","删除结果"+result);
        return result;
    }

    public boolean hasTable(String tabName) {
        boolean result = false;
        // This reads the static db, so it needs an earlier init or constructor call; after
        // cleanAllRecords the handle is null.
        Cursor cursor = ChatRecordManager.db.rawQuery("select name from sqlite_master where type='table';", null);
        if (cursor != null) {
            // 新游标位于首行之前，直接用 moveToNext 遍历才不会跳过首行
            while (cursor.moveToNext()) {
                String tablename = cursor.getString(0);
                Logger.d("tabnametest","TABNAME="+tablename);
                // A null tabName throws here as soon as one table row is read.
                if (tabName.equals(tablename)) {
                    result = true;
                    break;
                }
            }
            cursor.close();
        }
        return result;
    }
}
