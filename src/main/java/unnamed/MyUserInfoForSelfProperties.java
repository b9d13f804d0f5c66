/*
 * Defines the DBFlow column properties of the MyUserInfoForSelfModel table. It also resolves a
 * column name string back to its property, both for the adapter and for lookups through
 * PROPERTY_CONVERTER.
 */
package unnamed;

import com.mm.michat.personal.model.MyUserInfoForSelfModel;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class MyUserInfoForSelfProperties {
  /**
   * Routes name lookups to getProperty, so an unknown name throws rather than returning null.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String propertyName) {
      return getProperty(propertyName);
    }
  };

  /**
   * Returns all column properties of the table.
   */
  public static final IProperty[] getAllColumnProperties() {
    // Returns a new array on each call, in the same column order the insert statements use.
    return new IProperty[]{
    type,
    responseJson};}

  public static final Property<String> type = new Property<String>(MyUserInfoForSelfModel.class, "type");

  /**
   * The Java name and the column name differ in case, and lookups must use the column name
   * responsejson.
   */
  public static final Property<String> responseJson = new Property<String>(MyUserInfoForSelfModel.class, "responsejson");

  /**
   * Returns the property for the column name, quoted if needed.
   */
  public static BaseProperty getProperty(String columnName) {
    // Quoting first means both type and `type` reach the same case. Matching is case-sensitive, so
    // TYPE falls to the default branch and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`type`":  {
        return type;
      }
      case "`responsejson`":  {
        return responseJson;
      }
      default:  {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
}    }
  }
}
