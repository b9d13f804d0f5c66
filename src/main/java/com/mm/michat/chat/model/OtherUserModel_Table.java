package com.mm.michat.chat.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Column properties of the `OtherUserModel` table.
 */
public final class OtherUserModel_Table {

  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return OtherUserModel_Table.getProperty(columnName);
    }
  };

  public static final Property<String> userid = new Property<String>(OtherUserModel.class, "userid");

  public static final Property<String> json = new Property<String>(OtherUserModel.class, "json");

  public static final LongProperty timestamp = new LongProperty(OtherUserModel.class, "timestamp");

  public static final IntProperty isbanned = new IntProperty(OtherUserModel.class, "isbanned");

  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{userid, json, timestamp, isbanned};
  }

  public static BaseProperty getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`userid`":
        return userid;
      case "`json`":
        return json;
      case "`timestamp`":
        return timestamp;
      case "`isbanned`":
        return isbanned;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
