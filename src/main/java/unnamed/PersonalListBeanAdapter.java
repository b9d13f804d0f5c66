/*
 * Converts PersonalListBean objects to and from rows of the PersonalListBean SQLite table, filling
 * in DBFlow's ModelAdapter contract. Writes take one of two paths. One fills ContentValues
 * (bindValues, bindWithId); the other binds positional placeholders on a DatabaseStatement
 * (bindStatementFrom, bindIdToStatement). Both walk the nineteen text columns in the same fixed
 * order as the SQL strings at the end of the class. Reads go through readFromCursor, which finds
 * each column by name. The id column is the autoincrement key: insert paths leave it out,
 * updateAutoIncrement stores the assigned value back into the model, and existence checks and
 * where-clauses match on id alone.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.mm.michat.personal.model.PersonalListBean;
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

public final class PersonalListBeanAdapter extends ModelAdapter<PersonalListBean> {
  /**
   * Creates the adapter for the given {@link DatabaseDefinition}.
   *
   * @param holder
   * @param databaseDefinition
   */
  public PersonalListBeanAdapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PersonalListBean> getModelClass() {
    return PersonalListBean.class;
  }

  @Override
  public final String getTableName() {
    // The name is returned already wrapped in backticks, the same form used in the creation and
    // insert SQL strings below.
    return "`PersonalListBean`";
  }

  /**
   * longValue narrows any Number to a long, so an Integer 7 becomes 7L and a Double 7.9 becomes 7.
   * A null id throws NullPointerException.
   */
  public final void setBeanId(PersonalListBean model, Number id) {
    model.id = id.longValue();
  }

  @Override
  public void updateAutoIncrement(PersonalListBean model, Number id) {
    // The id stored here is what hasSavedRow and getPrimaryConditions later match on. Without it,
    // a freshly inserted bean keeps id 0 and is treated as unsaved.
    setBeanId(model, id);
  }

  public final Number getBeanId(PersonalListBean model) {
    // model.id is a primitive long (readFromCursor assigns it 0), so the value is autoboxed to a
    // Long and is never null. A bean that was never saved or loaded reports 0.
    return model.id;
  }

  @Override
  public Number getAutoIncrementingId(PersonalListBean model) {
    return getBeanId(model);
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Must name the column that getCreationQuery declares AUTOINCREMENT and that
    // getInsertStatementQuery leaves out of its column list.
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return PersonalListBeanTable.getAllColumnProperties();
  }

  @Override
  public void bindToInsertStatement(DatabaseStatement statement, PersonalListBean model, int start) {
    // The id is not bound here. With start 0, usernum lands on placeholder 1 and linemenujson on
    // placeholder 19, which fills exactly the 19 placeholders of getInsertStatementQuery.
    bindStatementFrom(statement, model, start);
  }

  /**
   * Every one of the 19 text columns gets a key, and a null field is written as an explicit SQL
   * NULL instead of being left out. An update built from these values therefore clears that column
   * rather than keeping its old contents. The id is not written here, so insert values let SQLite
   * assign one.
   */
  public final void bindValues(ContentValues values, PersonalListBean model) {
    if (model.usernum != null) {
      values.put(PersonalListBeanTable.USERNUM.getCursorKey(), model.usernum);
    } else {
      values.putNull(PersonalListBeanTable.USERNUM.getCursorKey());
    }
    if (model.nickname != null) {
      values.put(PersonalListBeanTable.NICKNAME.getCursorKey(), model.nickname);
    } else {
      values.putNull(PersonalListBeanTable.NICKNAME.getCursorKey());
    }
    if (model.headpho != null) {
      values.put(PersonalListBeanTable.HEADPHO.getCursorKey(), model.headpho);
    } else {
      values.putNull(PersonalListBeanTable.HEADPHO.getCursorKey());
    }
    if (model.videourl != null) {
      values.put(PersonalListBeanTable.VIDEOURL.getCursorKey(), model.videourl);
    } else {
      values.putNull(PersonalListBeanTable.VIDEOURL.getCursorKey());
    }
    if (model.verify != null) {
      values.put(PersonalListBeanTable.VERIFY.getCursorKey(), model.verify);
    } else {
      values.putNull(PersonalListBeanTable.VERIFY.getCursorKey());
    }
    if (model.soundprice != null) {
      values.put(PersonalListBeanTable.SOUNDPRICE.getCursorKey(), model.soundprice);
    } else {
      values.putNull(PersonalListBeanTable.SOUNDPRICE.getCursorKey());
    }
    if (model.videoprice != null) {
      values.put(PersonalListBeanTable.VIDEOPRICE.getCursorKey(), model.videoprice);
    } else {
      values.putNull(PersonalListBeanTable.VIDEOPRICE.getCursorKey());
    }
    if (model.hint != null) {
      values.put(PersonalListBeanTable.HINT.getCursorKey(), model.hint);
    } else {
      values.putNull(PersonalListBeanTable.HINT.getCursorKey());
    }
    if (model.rechargemoney != null) {
      values.put(PersonalListBeanTable.RECHARGEMONEY.getCursorKey(), model.rechargemoney);
    } else {
      values.putNull(PersonalListBeanTable.RECHARGEMONEY.getCursorKey());
    }
    if (model.rechargemoneydesc != null) {
      values.put(PersonalListBeanTable.RECHARGEMONEYDESC.getCursorKey(), model.rechargemoneydesc);
    } else {
      values.putNull(PersonalListBeanTable.RECHARGEMONEYDESC.getCursorKey());
    }
    if (model.gopay != null) {
      values.put(PersonalListBeanTable.GOPAY.getCursorKey(), model.gopay);
    } else {
      values.putNull(PersonalListBeanTable.GOPAY.getCursorKey());
    }
    if (model.goexchange != null) {
      values.put(PersonalListBeanTable.GOEXCHANGE.getCursorKey(), model.goexchange);
    } else {
      values.putNull(PersonalListBeanTable.GOEXCHANGE.getCursorKey());
    }
    if (model.earnedmoney != null) {
      values.put(PersonalListBeanTable.EARNEDMONEY.getCursorKey(), model.earnedmoney);
    } else {
      values.putNull(PersonalListBeanTable.EARNEDMONEY.getCursorKey());
    }
    if (model.earnedmoneydesc != null) {
      values.put(PersonalListBeanTable.EARNEDMONEYDESC.getCursorKey(), model.earnedmoneydesc);
    } else {
      values.putNull(PersonalListBeanTable.EARNEDMONEYDESC.getCursorKey());
    }
    if (model.helps_url != null) {
      values.put(PersonalListBeanTable.HELPS_URL.getCursorKey(), model.helps_url);
    } else {
      values.putNull(PersonalListBeanTable.HELPS_URL.getCursorKey());
    }
    if (model.pay_or_exchange != null) {
      values.put(PersonalListBeanTable.PAY_OR_EXCHANGE.getCursorKey(), model.pay_or_exchange);
    } else {
      values.putNull(PersonalListBeanTable.PAY_OR_EXCHANGE.getCursorKey());
    }
    if (model.show_char_set != null) {
      values.put(PersonalListBeanTable.SHOW_CHAR_SET.getCursorKey(), model.show_char_set);
    } else {
      values.putNull(PersonalListBeanTable.SHOW_CHAR_SET.getCursorKey());
    }
    if (model.boxmenujson != null) {
      values.put(PersonalListBeanTable.BOXMENUJSON.getCursorKey(), model.boxmenujson);
    } else {
      values.putNull(PersonalListBeanTable.BOXMENUJSON.getCursorKey());
    }
    if (model.linemenujson != null) {
      values.put(PersonalListBeanTable.LINEMENUJSON.getCursorKey(), model.linemenujson);
    } else {
      values.putNull(PersonalListBeanTable.LINEMENUJSON.getCursorKey());
    }
  }

  public final void bindWithId(ContentValues values, PersonalListBean model) {
    // The id goes in first, even when it is still 0, and then the other 19 columns are added. This
    // is the full-row form used by bindToContentValues.
    values.put(PersonalListBeanTable.ID.getCursorKey(), model.id);
    bindValues(values, model);
  }

  /**
   * Placeholder index is the field's position (1 to 19) plus start. With start 0, usernum binds at
   * 1 and linemenujson at 19. With start 1, they bind at 2 and 20, leaving 1 for the id. The field
   * order here must match the column lists in getInsertStatementQuery and
   * getCompiledStatementQuery; reordering one but not the other stores values in the wrong columns
   * without any error.
   */
  public final void bindStatementFrom(DatabaseStatement statement, PersonalListBean model,
      int start) {
    if (model.usernum != null) {
      statement.bindString(1 + start, model.usernum);
    } else {
      statement.bindNull(1 + start);
    }
    if (model.nickname != null) {
      statement.bindString(2 + start, model.nickname);
    } else {
      statement.bindNull(2 + start);
    }
    if (model.headpho != null) {
      statement.bindString(3 + start, model.headpho);
    } else {
      statement.bindNull(3 + start);
    }
    if (model.videourl != null) {
      statement.bindString(4 + start, model.videourl);
    } else {
      statement.bindNull(4 + start);
    }
    if (model.verify != null) {
      statement.bindString(5 + start, model.verify);
    } else {
      statement.bindNull(5 + start);
    }
    if (model.soundprice != null) {
      statement.bindString(6 + start, model.soundprice);
    } else {
      statement.bindNull(6 + start);
    }
    if (model.videoprice != null) {
      statement.bindString(7 + start, model.videoprice);
    } else {
      statement.bindNull(7 + start);
    }
    if (model.hint != null) {
      statement.bindString(8 + start, model.hint);
    } else {
      statement.bindNull(8 + start);
    }
    if (model.rechargemoney != null) {
      statement.bindString(9 + start, model.rechargemoney);
    } else {
      statement.bindNull(9 + start);
    }
    if (model.rechargemoneydesc != null) {
      statement.bindString(10 + start, model.rechargemoneydesc);
    } else {
      statement.bindNull(10 + start);
    }
    if (model.gopay != null) {
      statement.bindString(11 + start, model.gopay);
    } else {
      statement.bindNull(11 + start);
    }
    if (model.goexchange != null) {
      statement.bindString(12 + start, model.goexchange);
    } else {
      statement.bindNull(12 + start);
    }
    if (model.earnedmoney != null) {
      statement.bindString(13 + start, model.earnedmoney);
    } else {
      statement.bindNull(13 + start);
    }
    if (model.earnedmoneydesc != null) {
      statement.bindString(14 + start, model.earnedmoneydesc);
    } else {
      statement.bindNull(14 + start);
    }
    if (model.helps_url != null) {
      statement.bindString(15 + start, model.helps_url);
    } else {
      statement.bindNull(15 + start);
    }
    if (model.pay_or_exchange != null) {
      statement.bindString(16 + start, model.pay_or_exchange);
    } else {
      statement.bindNull(16 + start);
    }
    if (model.show_char_set != null) {
      statement.bindString(17 + start, model.show_char_set);
    } else {
      statement.bindNull(17 + start);
    }
    if (model.boxmenujson != null) {
      statement.bindString(18 + start, model.boxmenujson);
    } else {
      statement.bindNull(18 + start);
    }
    if (model.linemenujson != null) {
      statement.bindString(19 + start, model.linemenujson);
    } else {
      statement.bindNull(19 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, PersonalListBean model) {
    // Binds the full row, id included, against the 20 placeholders of getCompiledStatementQuery.
    bindIdToStatement(statement, model);
  }

  public final void bindIdToStatement(DatabaseStatement statement, PersonalListBean model) {
    // The id takes placeholder 1, so the remaining fields are shifted by passing start 1.
    statement.bindLong(1, model.id);
    bindStatementFrom(statement, model, 1);
  }

  @Override
  public final void bindToContentValues(ContentValues values, PersonalListBean model) {
    // Full-row values including the id, in contrast with bindToInsertValues, which omits it.
    bindWithId(values, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, PersonalListBean model) {
    // The id is left out, so the autoincrement column gets a new value on insert.
    bindValues(values, model);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, PersonalListBean model) {
    readFromCursor(cursor, model);
  }

  /**
   * Every column is looked up by name, so a cursor over any subset of columns, in any order, can
   * be read. When a column is absent (index -1) or holds NULL, the field is reset to 0 for id or
   * to null for a string, overwriting whatever the model held before. For example, a cursor with
   * only id and nickname leaves the other 18 string fields null.
   */
  public final void readFromCursor(Cursor cursor, PersonalListBean model) {
    int index_id = cursor.getColumnIndex("id");
    // Resetting the id to 0 makes the model look unsaved to hasSavedRow, because that check
    // requires an id above 0.
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0;
    }
    int index_usernum = cursor.getColumnIndex("usernum");
    if (index_usernum != -1 && !cursor.isNull(index_usernum)) {
      model.usernum = cursor.getString(index_usernum);
    } else {
      model.usernum = null;
    }
    int index_nickname = cursor.getColumnIndex("nickname");
    if (index_nickname != -1 && !cursor.isNull(index_nickname)) {
      model.nickname = cursor.getString(index_nickname);
    } else {
      model.nickname = null;
    }
    int index_headpho = cursor.getColumnIndex("headpho");
    if (index_headpho != -1 && !cursor.isNull(index_headpho)) {
      model.headpho = cursor.getString(index_headpho);
    } else {
      model.headpho = null;
    }
    int index_videourl = cursor.getColumnIndex("videourl");
    if (index_videourl != -1 && !cursor.isNull(index_videourl)) {
      model.videourl = cursor.getString(index_videourl);
    } else {
      model.videourl = null;
    }
    int index_verify = cursor.getColumnIndex("verify");
    if (index_verify != -1 && !cursor.isNull(index_verify)) {
      model.verify = cursor.getString(index_verify);
    } else {
      model.verify = null;
    }
    int index_soundprice = cursor.getColumnIndex("soundprice");
    if (index_soundprice != -1 && !cursor.isNull(index_soundprice)) {
      model.soundprice = cursor.getString(index_soundprice);
    } else {
      model.soundprice = null;
    }
    int index_videoprice = cursor.getColumnIndex("videoprice");
    if (index_videoprice != -1 && !cursor.isNull(index_videoprice)) {
      model.videoprice = cursor.getString(index_videoprice);
    } else {
      model.videoprice = null;
    }
    int index_hint = cursor.getColumnIndex("hint");
    if (index_hint != -1 && !cursor.isNull(index_hint)) {
      model.hint = cursor.getString(index_hint);
    } else {
      model.hint = null;
    }
    int index_rechargemoney = cursor.getColumnIndex("rechargemoney");
    if (index_rechargemoney != -1 && !cursor.isNull(index_rechargemoney)) {
      model.rechargemoney = cursor.getString(index_rechargemoney);
    } else {
      model.rechargemoney = null;
    }
    int index_rechargemoneydesc = cursor.getColumnIndex("rechargemoneydesc");
    if (index_rechargemoneydesc != -1 && !cursor.isNull(index_rechargemoneydesc)) {
      model.rechargemoneydesc = cursor.getString(index_rechargemoneydesc);
    } else {
      model.rechargemoneydesc = null;
    }
    int index_gopay = cursor.getColumnIndex("gopay");
    if (index_gopay != -1 && !cursor.isNull(index_gopay)) {
      model.gopay = cursor.getString(index_gopay);
    } else {
      model.gopay = null;
    }
    int index_goexchange = cursor.getColumnIndex("goexchange");
    if (index_goexchange != -1 && !cursor.isNull(index_goexchange)) {
      model.goexchange = cursor.getString(index_goexchange);
    } else {
      model.goexchange = null;
    }
    int index_earnedmoney = cursor.getColumnIndex("earnedmoney");
    if (index_earnedmoney != -1 && !cursor.isNull(index_earnedmoney)) {
      model.earnedmoney = cursor.getString(index_earnedmoney);
    } else {
      model.earnedmoney = null;
    }
    int index_earnedmoneydesc = cursor.getColumnIndex("earnedmoneydesc");
    if (index_earnedmoneydesc != -1 && !cursor.isNull(index_earnedmoneydesc)) {
      model.earnedmoneydesc = cursor.getString(index_earnedmoneydesc);
    } else {
      model.earnedmoneydesc = null;
    }
    int index_helps_url = cursor.getColumnIndex("helps_url");
    if (index_helps_url != -1 && !cursor.isNull(index_helps_url)) {
      model.helps_url = cursor.getString(index_helps_url);
    } else {
      model.helps_url = null;
    }
    int index_pay_or_exchange = cursor.getColumnIndex("pay_or_exchange");
    if (index_pay_or_exchange != -1 && !cursor.isNull(index_pay_or_exchange)) {
      model.pay_or_exchange = cursor.getString(index_pay_or_exchange);
    } else {
      model.pay_or_exchange = null;
    }
    int index_show_char_set = cursor.getColumnIndex("show_char_set");
    if (index_show_char_set != -1 && !cursor.isNull(index_show_char_set)) {
      model.show_char_set = cursor.getString(index_show_char_set);
    } else {
      model.show_char_set = null;
    }
    int index_boxmenujson = cursor.getColumnIndex("boxmenujson");
    if (index_boxmenujson != -1 && !cursor.isNull(index_boxmenujson)) {
      model.boxmenujson = cursor.getString(index_boxmenujson);
    } else {
      model.boxmenujson = null;
    }
    int index_linemenujson = cursor.getColumnIndex("linemenujson");
    if (index_linemenujson != -1 && !cursor.isNull(index_linemenujson)) {
      model.linemenujson = cursor.getString(index_linemenujson);
    } else {
      model.linemenujson = null;
    }
  }

  @Override
  public final boolean exists(PersonalListBean model, DatabaseWrapper wrapper) {
    return hasSavedRow(model, wrapper);
  }

  public final boolean hasSavedRow(PersonalListBean model, DatabaseWrapper wrapper) {
    // The id check short-circuits, so an id of 0 or below returns false without touching the
    // database. Otherwise it counts rows matching the id. For example, id 5 runs a COUNT query
    // with id = 5 and returns true when the count is above 0.
    return model.id > 0 && new Select(Method.count()).from(PersonalListBean.class).where(getPrimaryConditions(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(PersonalListBean model) {
    return getPrimaryConditions(model);
  }

  public final ConditionGroup getPrimaryConditions(PersonalListBean model) {
    // Only the id is matched. The usernum column is also unique in the table definition, but it
    // plays no part in these conditions.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(PersonalListBeanTable.ID.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Lists id first with 20 placeholders, so it pairs with bindToStatement and bindIdToStatement,
    // not with bindStatementFrom at start 0.
    return "INSERT INTO `PersonalListBean`(`id`,`usernum`,`nickname`,`headpho`,`videourl`,`verify`,`soundprice`,`videoprice`,`hint`,`rechargemoney`,`rechargemoneydesc`,`gopay`,`goexchange`,`earnedmoney`,`earnedmoneydesc`,`helps_url`,`pay_or_exchange`,`show_char_set`,`boxmenujson`,`linemenujson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  public final PersonalListBean createBean() {
    // Uses the no-argument constructor; the model's fields keep whatever defaults its class gives
    // them until loadFromCursor fills them.
    return new PersonalListBean();
  }

  @Override
  public PersonalListBean newInstance() {
    return createBean();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // An unknown column name ends in the IllegalArgumentException thrown by
    // PersonalListBeanTable.getProperty.
    return PersonalListBeanTable.getProperty(columnName);
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes a repeated call harmless. usernum is UNIQUE ON CONFLICT FAIL, so
    // inserting a second row with the same non-null usernum fails that statement. SQLite still
    // allows several rows whose usernum is NULL.
    return "CREATE TABLE IF NOT EXISTS `PersonalListBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`usernum` TEXT UNIQUE ON CONFLICT FAIL,`nickname` TEXT,`headpho` TEXT,`videourl` TEXT,`verify` TEXT,`soundprice` TEXT,`videoprice` TEXT,`hint` TEXT,`rechargemoney` TEXT,`rechargemoneydesc` TEXT,`gopay` TEXT,`goexchange` TEXT,`earnedmoney` TEXT,`earnedmoneydesc` TEXT,`helps_url` TEXT,`pay_or_exchange` TEXT,`show_char_set` TEXT,`boxmenujson` TEXT,`linemenujson` TEXT);";
  }

  @Override
  public final String getInsertStatementQuery() {
    // The same 19 columns in the same order as bindStatementFrom binds them, with no id, so SQLite
    // assigns the key.
    return "INSERT INTO `PersonalListBean`(`usernum`,`nickname`,`headpho`,`videourl`,`verify`,`soundprice`,`videoprice`,`hint`,`rechargemoney`,`rechargemoneydesc`,`gopay`,`goexchange`,`earnedmoney`,`earnedmoneydesc`,`helps_url`,`pay_or_exchange`,`show_char_set`,`boxmenujson`,`linemenujson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }
}
