/*
 * Maps ImageCacheModel objects to and from the `ImageCacheModel` SQLite table for DBFlow; its five
 * columns are url, type, timestamp, version and savePath, with url as primary key. The overridden
 * hooks delegate to public helpers: insert and update binding go through bindStatementAt and
 * fillContentValues, reads go through readFromCursor, and existence checks and primary-key clauses
 * build on primaryKeyCondition. Column keys come from ImageCacheModelProperties and must stay in
 * step with the SQL strings here.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.mm.michat.common.model.ImageCacheModel;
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

public final class ImageCacheModelAdapter extends ModelAdapter<ImageCacheModel> {
  /**
   * Creates an instance of adapter for {@link ImageCacheModel}
   */
  public ImageCacheModelAdapter(DatabaseHolder moduleHolder, DatabaseDefinition databaseDefinition) {
    // The DatabaseHolder argument is not used; only the database definition reaches ModelAdapter.
    super(databaseDefinition);
  }

  @Override
  public final Class<ImageCacheModel> getModelClass() {
    return ImageCacheModel.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ImageCacheModelProperties.getAllColumnProperties();
  }

  @Override
  public void bindToInsertStatement(DatabaseStatement statement,
                                          ImageCacheModel iImageCacheModel, int start) {
    bindStatementAt(statement, iImageCacheModel, start);
  }

  @Override
  public void bindToInsertValues(ContentValues contentValues,
                                       ImageCacheModel iImageCacheModel) {
    fillContentValues(contentValues, iImageCacheModel);
  }

  @Override
  public void bindToContentValues(ContentValues contentValues,
                                        ImageCacheModel iImageCacheModel) {
    bindContentValues(contentValues, iImageCacheModel);
  }

  @Override
  public void bindToStatement(DatabaseStatement statement, ImageCacheModel model) {
    bindStatement(statement, model);
  }

  @Override
  public void loadFromCursor(Cursor cursor, ImageCacheModel iImageCacheModel) {
    readFromCursor(cursor, iImageCacheModel);
  }

  @Override
  public boolean exists(ImageCacheModel iImageCacheModel, DatabaseWrapper wrapper) {
    return existsInDatabase(iImageCacheModel, wrapper);
  }

  @Override
  public ConditionGroup getPrimaryConditionClause(ImageCacheModel iImageCacheModel) {
    return primaryKeyCondition(iImageCacheModel);
  }

  @Override
  public final String getInsertStatementQuery() {
    // The ? parameters follow the order url, type, timestamp, version, savePath, matching start +
    // 1 to start + 5 in bindStatementAt.
    return "INSERT INTO `ImageCacheModel`(`url`,`type`,`timestamp`,`version`,`savePath`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Identical to the insert query, so bindStatementAt serves both statements.
    return "INSERT INTO `ImageCacheModel`(`url`,`type`,`timestamp`,`version`,`savePath`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`ImageCacheModel`";
  }

  /**
   * Writes all five columns; null strings become explicit SQL NULL through putNull, while the
   * numeric fields are put as they are.
   */
  public final void fillContentValues(ContentValues contentValues, ImageCacheModel iImageCacheModel) {
    if (iImageCacheModel.url != null) {
      contentValues.put(ImageCacheModelProperties.urlProperty.getCursorKey(), iImageCacheModel.url);
    } else {
      contentValues.putNull(ImageCacheModelProperties.urlProperty.getCursorKey());
    }
    contentValues.put(ImageCacheModelProperties.typeProperty.getCursorKey(), iImageCacheModel.type);
    contentValues.put(ImageCacheModelProperties.timestamp.getCursorKey(), iImageCacheModel.timestamp);
    contentValues.put(ImageCacheModelProperties.versionProperty.getCursorKey(), iImageCacheModel.version);
    if (iImageCacheModel.savePath != null) {
      contentValues.put(ImageCacheModelProperties.savePathProperty.getCursorKey(), iImageCacheModel.savePath);
    } else {
      contentValues.putNull(ImageCacheModelProperties.savePathProperty.getCursorKey());
    }
  }

  public final void bindContentValues(ContentValues contentValues, ImageCacheModel iImageCacheModel) {
    fillContentValues(contentValues, iImageCacheModel);
  }

  /**
   * start is the number of parameters ahead of this model's; statement parameters are 1-based,
   * hence start + 1 for url. Null strings go to bindNull, and the int fields are widened to long
   * by bindLong.
   */
  public final void bindStatementAt(DatabaseStatement statement, ImageCacheModel iImageCacheModel, int start) {
    if (iImageCacheModel.url != null) {
      statement.bindString(start + 1, iImageCacheModel.url);
    } else {
      statement.bindNull(start + 1);
    }
    statement.bindLong(start + 2, iImageCacheModel.type);
    statement.bindLong(start + 3, iImageCacheModel.timestamp);
    statement.bindLong(start + 4, iImageCacheModel.version);
    if (iImageCacheModel.savePath != null) {
      statement.bindString(start + 5, iImageCacheModel.savePath);
    } else {
      statement.bindNull(start + 5);
    }
  }

  public final void bindStatement(DatabaseStatement statement, ImageCacheModel iImageCacheModel) {
    // Start 0 binds the model to parameters 1 to 5.
    bindStatementAt(statement, iImageCacheModel, 0);
  }

  /**
   * Looks each column up by name, so the cursor may hold the columns in any order or lack some. A
   * missing or NULL column resets the field to null or 0, so a reused model never keeps a value
   * from an earlier row.
   */
  public final void readFromCursor(Cursor cursor, ImageCacheModel iImageCacheModel) {
    int index;
    index = cursor.getColumnIndex("url");
    if(index != -1 && !cursor.isNull(index)) {
      iImageCacheModel.url = cursor.getString(index);
    } else  {
      iImageCacheModel.url = null;
    }

    index = cursor.getColumnIndex("type");
    if(index != -1 && !cursor.isNull(index)) {
      iImageCacheModel.type = cursor.getInt(index);
    } else  {
      iImageCacheModel.type = 0;
    }

    index = cursor.getColumnIndex("timestamp");
    if(index != -1 && !cursor.isNull(index)) {
      iImageCacheModel.timestamp = cursor.getLong(index);
    } else  {
      iImageCacheModel.timestamp = 0L;
    }

    index = cursor.getColumnIndex("version");
    if(index != -1 && !cursor.isNull(index)) {
      iImageCacheModel.version = cursor.getInt(index);
    } else  {
      iImageCacheModel.version = 0;
    }

    index = cursor.getColumnIndex("savePath");
    if(index != -1 && !cursor.isNull(index)) {
      iImageCacheModel.savePath = cursor.getString(index);
    } else  {
      iImageCacheModel.savePath = null;
    }

  }

  public final boolean existsInDatabase(ImageCacheModel iImageCacheModel,
                                        DatabaseWrapper wrapper) {
    // Runs SELECT COUNT(*) with the url clause; any count above 0 means the row exists.
    return new Select(Method.count()).from(ImageCacheModel.class).where(primaryKeyCondition(iImageCacheModel)).count(wrapper) > 0;
  }

  /**
   * Matches on url alone, the table's single primary key column.
   */
  public final ConditionGroup primaryKeyCondition(ImageCacheModel iImageCacheModel) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(ImageCacheModelProperties.urlProperty.eq(iImageCacheModel.url));
    return clause;
  }

  public final ImageCacheModel createInstance() {
    return new ImageCacheModel();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return ImageCacheModelProperties.getProperty(columnName);
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated runs leave an existing table and its rows as they are; the key
    // declared here is the url that primaryKeyCondition matches on.
    return "CREATE TABLE IF NOT EXISTS `ImageCacheModel`(`url` TEXT,`type` INTEGER,`timestamp` INTEGER,`version` INTEGER,`savePath` TEXT, PRIMARY KEY(`url`));";
  }

  @Override
  public ImageCacheModel newInstance() {
    // Delegates to createInstance, so each call gets a fresh model.
    return createInstance();
  }
}
