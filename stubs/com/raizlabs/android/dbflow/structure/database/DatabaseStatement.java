// Stand-in for DBFlow 3 (com.raizlabs.android.dbflow), which no registry serves: a compiled SQL
// statement with bound arguments.
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseStatement {

    void bindNull(int index);

    void bindString(int index, String value);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindBlob(int index, byte[] value);

    /** Runs an INSERT; the new row id, or -1. */
    long executeInsert();

    long executeUpdateDelete();

    void execute();

    long simpleQueryForLong();

    void close();
}
