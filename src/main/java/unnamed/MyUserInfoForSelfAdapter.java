/*
 * Maps MyUserInfoForSelfModel to a SQLite table of two TEXT columns for DBFlow, with type as the
 * primary key and responsejson as the other column. Writes go through the bind methods, which fill
 * columns in the fixed order type then responsejson, matching the INSERT text. Reads go through
 * loadFromCursor. Lookups and existence checks match on type alone. Column properties come from
 * MyUserInfoForSelfProperties, so a column change must touch the creation query, both insert
 * queries, the bind and load code, and that class together.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.mm.michat.personal.model.MyUserInfoForSelfModel;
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

public final class MyUserInfoForSelfAdapter extends ModelAdapter<MyUserInfoForSelfModel> {
  public MyUserInfoForSelfAdapter(DatabaseHolder holder, DatabaseDefinition
      databaseDefinition) {
    // The holder argument is not used, and only the database definition reaches the base class.
    super(databaseDefinition);
  }

  /**
   * Returns all columns of the table.
   */
  @Override
  public final IProperty[] getAllColumnProperties() {
    // Delegates so the column list has a single source. The order returned is type, then
    // responsejson.
    return MyUserInfoForSelfProperties.getAllColumnProperties();
  }

  @Override
  public final Class<MyUserInfoForSelfModel> getModelClass() {
    return MyUserInfoForSelfModel.class;
  }

  /**
   * Returns true if a row with the model's primary key is in the table.
   */
  @Override
  public final boolean exists(MyUserInfoForSelfModel model, DatabaseWrapper wrapper) {
    // Runs SELECT COUNT over rows whose type equals the model's type, so the result is true once
    // any such row is found.
    return new Select(Method.count()).from(MyUserInfoForSelfModel.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  /**
   * Matches the row by its primary key, the type column.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(MyUserInfoForSelfModel model) {
    // Only type forms the key, and responsejson plays no part in matching. Two models with the
    // same type therefore address the same row.
    return ConditionGroup.clause().and(MyUserInfoForSelfProperties
        .type.eq(model.type));
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run on every open without error once the table exists.
    return "CREATE TABLE IF NOT EXISTS `MyUserInfoForSelfModel`(`type` TEXT,`responsejson` TEXT, PRIMARY KEY(`type`));";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return MyUserInfoForSelfProperties.getProperty(columnName);
  }

  /**
   * Reads the columns from the {@link Cursor} into the model; missing or null columns become null.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, MyUserInfoForSelfModel model) {
    // getColumnIndex returns -1 when a column is absent from the cursor, for example in a query
    // that selects only type. The field then becomes null rather than keeping an earlier value.
    int index_TYPE = cursor.getColumnIndex("type");
    if(index_TYPE != -1 && !cursor.isNull(index_TYPE)) {
      model.type = cursor.getString(index_TYPE);
    } else {
      model.type = null;
    }
    int index_RESPONSEJSON = cursor.getColumnIndex("responsejson");
    if(index_RESPONSEJSON != -1 && !cursor.isNull(index_RESPONSEJSON)) {
      model.responsejson = cursor.getString(index_RESPONSEJSON);
    } else {
      model.responsejson = null;
    }
  }

  @Override
  public final MyUserInfoForSelfModel newInstance() {
    return new MyUserInfoForSelfModel();
  }

  /**
   * Binds the column values, starting after the given index.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MyUserInfoForSelfModel
      model, int start) {
    // Statement indexes are 1-based and offset by start. With start 0, type binds at 1 and
    // responsejson at 2; with start 2, they bind at 3 and 4. These positions must follow the
    // column order in getInsertStatementQuery. Null fields are bound as SQL NULL instead of being
    // skipped, so every placeholder gets a value.
    if (model.type != null) {
      statement.bindString(1 + start, model.type);
    } else {
      statement.bindNull(1 + start);
    }
    if (model.responsejson != null) {
      statement.bindString(2 + start, model.responsejson);
    } else {
      statement.bindNull(2 + start);
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, MyUserInfoForSelfModel model) {
    // Keys come from each property's cursor key, so they stay in step with the column names
    // declared in MyUserInfoForSelfProperties.
    if (model.type != null) {
      contentValues.put(MyUserInfoForSelfProperties.type.getCursorKey(), model.type);
    } else {
      contentValues.putNull(MyUserInfoForSelfProperties.type.getCursorKey());
    }
    if (model.responsejson != null) {
      contentValues.put(MyUserInfoForSelfProperties.responseJson.getCursorKey(), model.responsejson);
    } else {
      contentValues.putNull(MyUserInfoForSelfProperties.responseJson.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, MyUserInfoForSelfModel model) {
    // Content values for any use are the same two columns as for an insert, including type.
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, MyUserInfoForSelfModel model) {
    // A start of 0 binds to placeholders 1 and 2 of the compiled statement.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getTableName() {
    return "`MyUserInfoForSelfModel`";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `MyUserInfoForSelfModel`(`type`,`responsejson`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as the insert query. Because type is the primary key, this plain INSERT with a
    // type already in the table breaks the key constraint, and exists() lets a caller check for
    // that first.
    return "INSERT INTO `MyUserInfoForSelfModel`(`type`,`responsejson`) VALUES (?,?)";
  }
}
