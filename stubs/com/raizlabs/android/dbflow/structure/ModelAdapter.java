// Stand-in for DBFlow 3 (com.raizlabs.android.dbflow), which no registry serves: maps one model class
// to its table. The generated adapters give the SQL and the binding of the fields; this class runs
// insert, update, save, delete and exists on the database of the table.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class ModelAdapter<TModel extends Model> {

    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<TModel> getModelClass();

    public abstract String getTableName();

    public abstract void bindToInsertStatement(DatabaseStatement statement, TModel model, int start);

    public abstract void bindToInsertValues(ContentValues contentValues, TModel model);

    public abstract void bindToContentValues(ContentValues contentValues, TModel model);

    public abstract void bindToStatement(DatabaseStatement statement, TModel model);

    public abstract void loadFromCursor(Cursor cursor, TModel model);

    public abstract boolean exists(TModel model, DatabaseWrapper wrapper);

    public abstract ConditionGroup getPrimaryConditionClause(TModel model);

    public abstract TModel newInstance();

    public abstract IProperty[] getAllColumnProperties();

    public abstract String getInsertStatementQuery();

    public abstract String getCompiledStatementQuery();

    public abstract BaseProperty getProperty(String columnName);

    public abstract String getCreationQuery();

    /** Puts the row id that an insert gave into the model's auto-increment field. */
    public void updateAutoIncrement(TModel model, Number id) {
    }

    public Number getAutoIncrementingId(TModel model) {
        return null;
    }

    /** The auto-increment column, or null when the table has none. */
    public String getAutoIncrementingColumnName() {
        return null;
    }

    private DatabaseWrapper database() {
        return databaseDefinition.getWritableDatabase();
    }

    public boolean exists(TModel model) {
        return exists(model, database());
    }

    /** Updates the row of the model; when no row was changed, inserts it. */
    public void save(TModel model) {
        DatabaseWrapper wrapper = database();
        wrapper.beginTransaction();
        try {
            boolean stored = exists(model, wrapper) && update(model, wrapper);
            if (!stored) {
                insert(model, wrapper);
            }
            wrapper.setTransactionSuccessful();
        } finally {
            wrapper.endTransaction();
        }
    }

    public long insert(TModel model) {
        return insert(model, database());
    }

    public long insert(TModel model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getInsertStatementQuery());
        try {
            bindToInsertStatement(statement, model, 0);
            long id = statement.executeInsert();
            if (id > -1 && getAutoIncrementingColumnName() != null) {
                updateAutoIncrement(model, id);
            }
            return id;
        } finally {
            statement.close();
        }
    }

    public boolean update(TModel model) {
        return update(model, database());
    }

    /** Writes the model's values to the row its primary key names; false when no row matched. */
    public boolean update(TModel model, DatabaseWrapper wrapper) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        StringBuilder where = new StringBuilder();
        List<Object> args = new ArrayList<>();
        getPrimaryConditionClause(model).appendConditionToQuery(where, args);
        return wrapper.updateWithOnConflict(getTableName(), values, where.toString(),
                toStringArgs(args), SQLiteDatabase.CONFLICT_ABORT) > 0;
    }

    public boolean delete(TModel model) {
        return delete(model, database());
    }

    public boolean delete(TModel model, DatabaseWrapper wrapper) {
        StringBuilder where = new StringBuilder();
        List<Object> args = new ArrayList<>();
        getPrimaryConditionClause(model).appendConditionToQuery(where, args);
        boolean deleted = wrapper.delete(getTableName(), where.toString(), toStringArgs(args)) > 0;
        if (deleted && getAutoIncrementingColumnName() != null) {
            updateAutoIncrement(model, 0);
        }
        return deleted;
    }

    private static String[] toStringArgs(List<Object> args) {
        String[] result = new String[args.size()];
        for (int i = 0; i < result.length; i++) {
            Object value = args.get(i);
            result[i] = value instanceof Boolean ? (((Boolean) value) ? "1" : "0") : String.valueOf(value);
        }
        return result;
    }
}
