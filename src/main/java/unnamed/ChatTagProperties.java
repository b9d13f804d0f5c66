package unnamed;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Column properties of the `SearchLabelBean` table that stores ChatTag rows; sortKey is the time
 * column.
 */
public final class ChatTagProperties {

    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String columnName) {
            return ChatTagProperties.getProperty(columnName);
        }
    };

    public static final LongProperty id = new LongProperty(ChatTag.class, "id");

    public static final Property<String> key = new Property<String>(ChatTag.class, "key");

    public static final Property<String> name = new Property<String>(ChatTag.class, "name");

    public static final Property<String> value = new Property<String>(ChatTag.class, "value");

    public static final LongProperty sortKey = new LongProperty(ChatTag.class, "time");

    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{id, key, name, value, sortKey};
    }

    public static BaseProperty getProperty(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return id;
            case "`key`":
                return key;
            case "`name`":
                return name;
            case "`value`":
                return value;
            case "`time`":
                return sortKey;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
