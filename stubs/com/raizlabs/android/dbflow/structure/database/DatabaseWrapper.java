// Stand-in for DBFlow 3 (com.raizlabs.android.dbflow), which no registry serves: the open database
// that migrations, statements and queries run on.
package com.raizlabs.android.dbflow.structure.database;

import android.content.ContentValues;
import android.database.Cursor;

public interface DatabaseWrapper {

    void execSQL(String query);

    void execSQL(String query, Object[] bindArgs);

    Cursor rawQuery(String query, String[] selectionArgs);

    DatabaseStatement compileStatement(String rawQuery);

    long updateWithOnConflict(String tableName, ContentValues contentValues, String where,
                              String[] whereArgs, int conflictAlgorithm);

    int delete(String tableName, String whereClause, String[] whereArgs);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    int getVersion();
}
