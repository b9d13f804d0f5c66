/*
 * DBFlow model adapter that maps ModelUserInputState to a two-column table, userid TEXT as the
 * primary key and state INTEGER. The overridden ModelAdapter hooks each delegate to a final
 * helper. writeValues fills ContentValues, bindStatement fills prepared inserts, readCursor loads
 * a row, and primaryCondition builds the key lookup used by existsInDb. The column order userid
 * then state must match across the SQL strings, the bind indexes and the property list.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.mm.michat.common.model.ModelUserInputState;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class ModelUserInputStateAdapter extends ModelAdapter<ModelUserInputState> {
    @Override
    public void bindToContentValues(ContentValues contentValues, ModelUserInputState model) {
        writeContentValues(contentValues, model);
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement databaseStatement, ModelUserInputState model, int start) {
        // start is an offset into a possibly larger statement; columns go at start+1 and start+2.
        bindStatement(databaseStatement, model, start);
    }

    @Override
    public void bindToInsertValues(ContentValues contentValues, ModelUserInputState model) {
        // Insert values and ordinary content values are written the same way, through writeValues.
        writeValues(contentValues, model);
    }

    @Override
    public void bindToStatement(DatabaseStatement databaseStatement, ModelUserInputState model) {
        bindStatement(databaseStatement, model);
    }

    @Override
    public boolean exists(ModelUserInputState model, DatabaseWrapper databaseWrapper) {
        // Existence is judged only by the primary key, userid, not by state.
        return existsInDb(model, databaseWrapper);
    }

    @Override
    public ConditionGroup getPrimaryConditionClause(ModelUserInputState model) {
        return primaryCondition(model);
    }

    @Override
    public void loadFromCursor(Cursor cursor, ModelUserInputState model) {
        readCursor(cursor, model);
    }

    @Override
    public ModelUserInputState newInstance() {
        return createInstance();
    }

    /**
     * The holder argument is not used; only the definition is passed to the superclass.
     */
    public ModelUserInputStateAdapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<ModelUserInputState> getModelClass() {
        return ModelUserInputState.class;
    }

    public final IProperty[] getAllColumnProperties() {
        return ModelUserInputStateProperties.getAllColumnProperties();
    }

    public final void writeValues(ContentValues contentValues, ModelUserInputState model) {
        // A null userid is written as an explicit SQL NULL, so the column key is always present in
        // the values.
        if (model.userid != null) {
            contentValues.put(ModelUserInputStateProperties.userid.getCursorKey(), model.userid);
        } else {
            contentValues.putNull(ModelUserInputStateProperties.userid.getCursorKey());
        }
        // state is an int on the model and is always written, 0 included.
        contentValues.put(ModelUserInputStateProperties.stateColumn.getCursorKey(), Integer.valueOf(model.state));
    }

    public final void writeContentValues(ContentValues contentValues, ModelUserInputState model) {
        writeValues(contentValues, model);
    }

    public final void bindStatement(DatabaseStatement databaseStatement, ModelUserInputState model, int start) {
        if (model.userid != null) {
            // Statement parameters are 1-based. With start 0, userid binds to parameter 1 and
            // state to parameter 2, matching `(userid,state) VALUES (?,?)`.
            databaseStatement.bindString(start + 1, model.userid);
        } else {
            databaseStatement.bindNull(start + 1);
        }
        databaseStatement.bindLong(start + 2, model.state);
    }

    public final void bindStatement(DatabaseStatement databaseStatement, ModelUserInputState model) {
        bindStatement(databaseStatement, model, 0);
    }

    public final void readCursor(Cursor cursor, ModelUserInputState model) {
        // Columns are found by name, so a cursor that lacks a column is tolerated: a missing or
        // NULL userid becomes null and a missing or NULL state becomes 0.
        int columnIndex = cursor.getColumnIndex("userid");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            model.userid = cursor.getString(columnIndex);
        } else {
            model.userid = null;
        }
        int columnIndex2 = cursor.getColumnIndex("state");
        if (columnIndex2 != -1 && !cursor.isNull(columnIndex2)) {
            model.state = cursor.getInt(columnIndex2);
        } else {
            model.state = 0;
        }
    }

    public final boolean existsInDb(ModelUserInputState model, DatabaseWrapper databaseWrapper) {
        // Method.count with no properties counts whole rows; the model exists when at least one
        // row has its userid.
        return new Select(Method.count(new IProperty[0])).from(ModelUserInputState.class).where(primaryCondition(model)).count(databaseWrapper) > 0;
    }

    public final ConditionGroup primaryCondition(ModelUserInputState model) {
        ConditionGroup ret = ConditionGroup.clause();
        // userid alone is the key, so the condition is a single equality and a null userid
        // compares against null.
        ret.and(ModelUserInputStateProperties.userid.eq(model.userid));
        return ret;
    }

    public final ModelUserInputState createInstance() {
        return new ModelUserInputState();
    }

    public final BaseProperty getProperty(String columnName) {
        return ModelUserInputStateProperties.getProperty(columnName);
    }

    public final String getCompiledStatementQuery() {
        // Same text as getInsertStatementQuery; both list the columns in bind order.
        return "INSERT INTO `ModelUserInputState`(`userid`,`state`) VALUES (?,?)";
    }

    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run again on an existing database without error.
        return "CREATE TABLE IF NOT EXISTS `ModelUserInputState`(`userid` TEXT,`state` INTEGER, PRIMARY KEY(`userid`));";
    }

    public final String getInsertStatementQuery() {
        return "INSERT INTO `ModelUserInputState`(`userid`,`state`) VALUES (?,?)";
    }

    public final String getTableName() {
        // Backquoted, like every table and column name in the SQL above.
        return "`ModelUserInputState`";
    }
}
