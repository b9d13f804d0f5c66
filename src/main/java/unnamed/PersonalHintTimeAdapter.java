/*
 * Maps PersonalHintTime objects to and from the PersonalHintTime table for DBFlow, which calls
 * these overrides to create the table, bind inserts, fill ContentValues, read cursors and test
 * existence. Each public override hands its work to a helper in this class. putValues and bindAt
 * write the three columns in the order type, time, isClick, and readCursor reads them back by
 * column name. The Boolean isClick is stored as an integer through the Boolean type converter from
 * FlowManager. Rows are identified by type alone, so existence checks and the primary clause
 * ignore time and isClick.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class PersonalHintTimeAdapter extends ModelAdapter<PersonalHintTime> {

    /**
     * The holder argument is unused; only the database definition is passed to the superclass.
     */
    public PersonalHintTimeAdapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<PersonalHintTime> getModelClass() {
        return PersonalHintTime.class;
    }

    @Override public final IProperty[] getAllColumnProperties() {
        return PersonalHintTimeProperties.getAllColumnProperties();
    }

    @Override
    public final String getTableName() {
        // The backtick quoting matches the quoted names in the creation and insert queries.
        return "`PersonalHintTime`";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement,
            PersonalHintTime personalHintTime, int start) {
        // start is added to each column's 1-based placeholder index; see bindAt for the worked
        // positions.
        bindAt(databaseStatement, personalHintTime, start);
    }

    @Override
    public final PersonalHintTime newInstance() {
        return createInstance();
    }

    @Override
    public final void loadFromCursor(Cursor cursor, PersonalHintTime personalHintTime) {
        readCursor(cursor, personalHintTime);
    }

    @Override
    public final void bindToStatement(DatabaseStatement databaseStatement,
            PersonalHintTime personalHintTime) {
        bindFields(databaseStatement, personalHintTime);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, PersonalHintTime personalHintTime) {
        putAllValues(contentValues, personalHintTime);
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues,
            PersonalHintTime personalHintTime) {
        putValues(contentValues, personalHintTime);
    }

    @Override
    public final BaseProperty getProperty(String property) {
        return PersonalHintTimeProperties.getProperty(property);
    }

    @Override
    public final String getCreationQuery() {
        // type is the only key column, so rows are unique by type; time and isClick are INTEGER
        // columns, with isClick holding the converted Boolean.
        return "CREATE TABLE IF NOT EXISTS `PersonalHintTime`(`type` TEXT,`time` INTEGER,"
                + "`isClick` INTEGER, PRIMARY KEY(`type`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `PersonalHintTime`(`type`,`time`,`isClick`)"
                + " VALUES (?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Same text as the insert query, so compiled statements and plain inserts bind the same
        // three placeholders in the same order.
        return "INSERT INTO `PersonalHintTime`(`type`,`time`,`isClick`)"
                + " VALUES (?,?,?)";
    }

    /**
     * Writes all three columns; nulls in type, time and isClick become SQL NULL.
     */
    public final void putValues(ContentValues contentValues, PersonalHintTime personalHintTime) {
        // A null field gets an explicit putNull, so its key is still present in contentValues
        // rather than left out.
        if (personalHintTime.type != null) {
            contentValues.put(PersonalHintTimeProperties.typeProperty.getCursorKey(),
                    personalHintTime.type);
        } else {
            contentValues.putNull(PersonalHintTimeProperties.typeProperty.getCursorKey());
        }
        if (personalHintTime.time != null) {
            contentValues.put(PersonalHintTimeProperties.timeProperty.getCursorKey(),
                    personalHintTime.time);
        } else {
            contentValues.putNull(PersonalHintTimeProperties.timeProperty.getCursorKey());
        }
        // The converter returns the database form of the Boolean, and the cast expects an Integer.
        // This matches the INTEGER column and the getInt read in readCursor.
        Integer oldisClick = null;
        if (personalHintTime.isClick != null) {
            oldisClick = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(personalHintTime.isClick);
        }
        if (oldisClick != null) {
            contentValues.put(PersonalHintTimeProperties.isClickProperty.getCursorKey(), oldisClick);
        } else {
            // A missing isClick is written as NULL, so after saving and reloading, it comes back
            // as null.
            contentValues.putNull(PersonalHintTimeProperties.isClickProperty.getCursorKey());
        }
    }

    /**
     * No column is left out, so both ContentValues paths write all three columns.
     */
    public final void putAllValues(ContentValues contentValues, PersonalHintTime personalHintTime) {
        putValues(contentValues, personalHintTime);
    }

    public final void bindAt(DatabaseStatement databaseStatement, PersonalHintTime personalHintTime,
            int start) {
        // Placeholders are 1-based: with start 0, type goes to 1, time to 2 and isClick to 3.
        if (personalHintTime.type != null) {
            databaseStatement.bindString(1 + start, personalHintTime.type);
        } else {
            databaseStatement.bindNull(1 + start);
        }
        if (personalHintTime.time != null) {
            // bindLong widens the Integer time; for example, 1500 binds as 1500L.
            databaseStatement.bindLong(2 + start, personalHintTime.time);
        } else {
            databaseStatement.bindNull(2 + start);
        }
        Integer oldisClick = null;
        if (personalHintTime.isClick != null) {
            oldisClick = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(personalHintTime.isClick);
        }
        if (oldisClick != null) {
            databaseStatement.bindLong(3 + start, oldisClick);
        } else {
            // Matches putValues: a null isClick is bound as NULL.
            databaseStatement.bindNull(3 + start);
        }
    }

    public final void bindFields(DatabaseStatement databaseStatement,
            PersonalHintTime personalHintTime) {
        // A zero offset binds the columns at placeholders 1 to 3 of the insert queries.
        bindAt(databaseStatement, personalHintTime, 0);
    }

    public final void readCursor(Cursor cursor, PersonalHintTime personalHintTime) {
        // Columns are looked up by name, so their order in the cursor does not matter. A missing
        // column (index -1) or a NULL value sets the field to null instead of throwing.
        int type1 = cursor.getColumnIndex("type");
        if (type1 != -1 && !cursor.isNull(type1)) {
            personalHintTime.type = cursor.getString(type1);
        } else {
            personalHintTime.type = null;
        }
        int time1 = cursor.getColumnIndex("time");
        if (time1 != -1 && !cursor.isNull(time1)) {
            // getInt reads the stored INTEGER back into the Integer field.
            personalHintTime.time = cursor.getInt(time1);
        } else {
            personalHintTime.time = null;
        }
        int isClick1 = cursor.getColumnIndex("isClick");
        if (isClick1 != -1 && !cursor.isNull(isClick1)) {
            // The stored integer goes back through the same Boolean converter used for writing, so
            // a saved value reloads as the same Boolean.
            personalHintTime.isClick = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(isClick1));
        } else {
            personalHintTime.isClick = null;
        }
    }

    @Override
    public final boolean exists(PersonalHintTime personalHintTime, DatabaseWrapper wrapper) {
        return existsIn(personalHintTime, wrapper);
    }

    public final boolean existsIn(PersonalHintTime personalHintTime, DatabaseWrapper wrapper) {
        // Runs a COUNT through the given wrapper over rows whose type equals the model's type, so
        // the answer depends only on the primary key.
        return new Select(Method.count()).from(PersonalHintTime.class)
                .where(buildPrimaryClause(personalHintTime))
                .count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(PersonalHintTime personalHintTime) {
        return buildPrimaryClause(personalHintTime);
    }

    public final ConditionGroup buildPrimaryClause(PersonalHintTime personalHintTime) {
        // Only type is added because it is the sole key column, so callers of
        // getPrimaryConditionClause match rows by type alone.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(PersonalHintTimeProperties.typeProperty.eq(personalHintTime.type));
        return clause;
    }

    /**
     * Uses the no-argument constructor, so the new object's fields are all null until readCursor
     * fills them.
     */
    public final PersonalHintTime createInstance() {
        return new PersonalHintTime();
    }
}
