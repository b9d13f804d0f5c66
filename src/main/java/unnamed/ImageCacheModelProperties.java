/*
 * Holds the typed column properties of the ImageCacheModel table and resolves them by name.
 * getProperty accepts quoted or unquoted names and serves both PROPERTY_CONVERTER and the
 * adapter's getProperty. getAllColumnProperties lists the columns in the same order as the
 * adapter's insert SQL.
 */
package unnamed;

import com.mm.michat.common.model.ImageCacheModel;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class ImageCacheModelProperties {

  /**
   * Lets DBFlow's content-provider code turn a column name into its property by delegating to
   * getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER
              = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return ImageCacheModelProperties.getProperty(name);
    }
  };

  public static final Property<String> urlProperty =
          new Property<>(ImageCacheModel.class, "url");

  public static final IntProperty typeProperty =
          new IntProperty(ImageCacheModel.class, "type");

  public static final LongProperty timestamp =
          new LongProperty(ImageCacheModel.class, "timestamp");

  public static final IntProperty versionProperty =
          new IntProperty(ImageCacheModel.class, "version");

  public static final Property<String> savePathProperty =
          new Property<>(ImageCacheModel.class, "savePath");

  public static final IProperty[] getAllColumnProperties() {
    // Builds a new array on each call, so callers cannot alter a shared one.
    return new IProperty[]{urlProperty, typeProperty, timestamp, versionProperty, savePathProperty};
  }

  public static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded wraps a plain name in backticks, so "url" and "`url`" both match; any other
    // name throws IllegalArgumentException.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`url`": {
        return urlProperty;
      }
      case "`type`": {
        return typeProperty;
      }
      case "`timestamp`": {
        return timestamp;
      }
      case "`version`": {
        return versionProperty;
      }
      case "`savePath`": {
        return savePathProperty;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
