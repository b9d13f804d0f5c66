package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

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

/**
 * Maps ChatTag to the `SearchLabelBean` table: id is an INTEGER autoincrement key, so each save of
 * a new tag adds a row; key, name, value and time follow in that order everywhere below.
 */
public final class SearchLabelBeanAdapter extends ModelAdapter<ChatTag> {

    public SearchLabelBeanAdapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<ChatTag> getModelClass() {
        return ChatTag.class;
    }

    @Override
    public final String getTableName() {
        return "`SearchLabelBean`";
    }

    @Override
    public final void updateAutoIncrement(ChatTag model, Number id) {
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(ChatTag model) {
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ChatTagProperties.getAllColumnProperties();
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        return ChatTagProperties.getProperty(columnName);
    }

    /** Every column but id, so the database picks the id. */
    @Override
    public final void bindToInsertValues(ContentValues values, ChatTag model) {
        putString(values, ChatTagProperties.key.getCursorKey(), model.key);
        putString(values, ChatTagProperties.name.getCursorKey(), model.name);
        putString(values, ChatTagProperties.value.getCursorKey(), model.value);
        values.put(ChatTagProperties.sortKey.getCursorKey(), model.time);
    }

    @Override
    public final void bindToContentValues(ContentValues values, ChatTag model) {
        values.put(ChatTagProperties.id.getCursorKey(), model.id);
        bindToInsertValues(values, model);
    }

    private static void putString(ContentValues values, String column, String value) {
        if (value != null) {
            values.put(column, value);
        } else {
            values.putNull(column);
        }
    }

    private static void bindString(DatabaseStatement statement, int index, String value) {
        if (value != null) {
            statement.bindString(index, value);
        } else {
            statement.bindNull(index);
        }
    }

    /** key, name, value and time to slots start+1 to start+4 of the insert query. */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ChatTag model, int start) {
        bindString(statement, start + 1, model.key);
        bindString(statement, start + 2, model.name);
        bindString(statement, start + 3, model.value);
        statement.bindLong(start + 4, model.time);
    }

    /** id to slot 1, the other columns after it, as in the compiled statement. */
    @Override
    public final void bindToStatement(DatabaseStatement statement, ChatTag model) {
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void loadFromCursor(Cursor cursor, ChatTag model) {
        int index = cursor.getColumnIndex("id");
        model.id = index != -1 && !cursor.isNull(index) ? cursor.getLong(index) : 0;
        index = cursor.getColumnIndex("key");
        model.key = index != -1 && !cursor.isNull(index) ? cursor.getString(index) : null;
        index = cursor.getColumnIndex("name");
        model.name = index != -1 && !cursor.isNull(index) ? cursor.getString(index) : null;
        index = cursor.getColumnIndex("value");
        model.value = index != -1 && !cursor.isNull(index) ? cursor.getString(index) : null;
        index = cursor.getColumnIndex("time");
        model.time = index != -1 && !cursor.isNull(index) ? cursor.getLong(index) : 0;
    }

    @Override
    public final boolean exists(ChatTag model, DatabaseWrapper wrapper) {
        return model.id > 0
                && new Select(Method.count()).from(ChatTag.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(ChatTag model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(ChatTagProperties.id.eq(model.id));
        return clause;
    }

    @Override
    public final ChatTag newInstance() {
        return new ChatTag();
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `SearchLabelBean`(`key`,`name`,`value`,`time`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `SearchLabelBean`(`id`,`key`,`name`,`value`,`time`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `SearchLabelBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`key` TEXT,`name` TEXT,`value` TEXT,`time` INTEGER);";
    }
}
