/*
 * Defines the three column properties of the PersonalHintTime table and looks them up by column
 * name for queries and content-provider access. getProperty runs the name through
 * QueryBuilder.quoteIfNeeded and matches the result against the backtick-quoted names. The result
 * must come out exactly as `type`, `time` or `isClick`; any other name throws
 * IllegalArgumentException.
 */
package unnamed;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class PersonalHintTimeProperties {

    /**
     * Lets content-provider code turn a column name into its property through the same lookup,
     * exception included.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String property) {
            return getProperty(property);
        }
    };

    public static final Property<String> typeProperty = new Property<String>(
            PersonalHintTime.class, "type");

    public static final Property<Integer> timeProperty = new Property<Integer>(
            PersonalHintTime.class, "time");

    public static final Property<Boolean> isClickProperty = new Property<Boolean>(
            PersonalHintTime.class, "isClick");

    public static final IProperty[] getAllColumnProperties() {
        // Builds a new array on each call, in the column order type, time, isClick that the insert
        // queries use.
        return new IProperty[] {
                typeProperty, timeProperty, isClickProperty
        };
    }

    public static BaseProperty getProperty(String columnName) {
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`type`":
                return typeProperty;
            case "`time`":
                return timeProperty;
            case "`isClick`":
                return isClickProperty;
            default:
                throw new IllegalArgumentException(
                        "Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
