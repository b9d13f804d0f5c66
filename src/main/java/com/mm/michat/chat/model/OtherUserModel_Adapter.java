package com.mm.michat.chat.model;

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
 * Maps OtherUserModel to the `OtherUserModel` table, keyed by userid. The columns timestamp and
 * isbanned are also added to older databases by DatabaseConfig.OtherUserMigration (version 7).
 */
public final class OtherUserModel_Adapter extends ModelAdapter<OtherUserModel> {

  public OtherUserModel_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<OtherUserModel> getModelClass() {
    return OtherUserModel.class;
  }

  @Override
  public final String getTableName() {
    return "`OtherUserModel`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return OtherUserModel_Table.getAllColumnProperties();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return OtherUserModel_Table.getProperty(columnName);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, OtherUserModel model) {
    if (model.userid != null) {
      values.put(OtherUserModel_Table.userid.getCursorKey(), model.userid);
    } else {
      values.putNull(OtherUserModel_Table.userid.getCursorKey());
    }
    if (model.json != null) {
      values.put(OtherUserModel_Table.json.getCursorKey(), model.json);
    } else {
      values.putNull(OtherUserModel_Table.json.getCursorKey());
    }
    values.put(OtherUserModel_Table.timestamp.getCursorKey(), model.timestamp);
    values.put(OtherUserModel_Table.isbanned.getCursorKey(), model.isbanned);
  }

  @Override
  public final void bindToContentValues(ContentValues values, OtherUserModel model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OtherUserModel model, int start) {
    if (model.userid != null) {
      statement.bindString(start + 1, model.userid);
    } else {
      statement.bindNull(start + 1);
    }
    if (model.json != null) {
      statement.bindString(start + 2, model.json);
    } else {
      statement.bindNull(start + 2);
    }
    statement.bindLong(start + 3, model.timestamp);
    statement.bindLong(start + 4, model.isbanned);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, OtherUserModel model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, OtherUserModel model) {
    int index = cursor.getColumnIndex("userid");
    if (index != -1 && !cursor.isNull(index)) {
      model.userid = cursor.getString(index);
    } else {
      model.userid = null;
    }
    index = cursor.getColumnIndex("json");
    if (index != -1 && !cursor.isNull(index)) {
      model.json = cursor.getString(index);
    } else {
      model.json = null;
    }
    index = cursor.getColumnIndex("timestamp");
    if (index != -1 && !cursor.isNull(index)) {
      model.timestamp = cursor.getLong(index);
    } else {
      model.timestamp = 0L;
    }
    index = cursor.getColumnIndex("isbanned");
    if (index != -1 && !cursor.isNull(index)) {
      model.isbanned = cursor.getInt(index);
    } else {
      model.isbanned = 0;
    }
  }

  @Override
  public final boolean exists(OtherUserModel model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(OtherUserModel.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(OtherUserModel model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(OtherUserModel_Table.userid.eq(model.userid));
    return clause;
  }

  @Override
  public final OtherUserModel newInstance() {
    return new OtherUserModel();
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `OtherUserModel`(`userid`,`json`,`timestamp`,`isbanned`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `OtherUserModel`(`userid`,`json`,`timestamp`,`isbanned`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `OtherUserModel`(`userid` TEXT,`json` TEXT,`timestamp` INTEGER,`isbanned` INTEGER, PRIMARY KEY(`userid`));";
  }
}
