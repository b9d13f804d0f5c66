/*
 * Column metadata for the ModelUserInputState table: one property per column, the list of all
 * columns in bind order, and lookup of a property from a column name. PROPERTY_CONVERTER exposes
 * that lookup through DBFlow's content-provider converter interface.
 */
package unnamed;

import com.mm.michat.common.model.ModelUserInputState;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class ModelUserInputStateProperties {
    /**
     * Resolves names by delegating to getProperty, so an unknown name throws there.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        public IProperty fromName(String columnName) {
            return ModelUserInputStateProperties.getProperty(columnName);
        }
    };
    public static final Property<String> userid = new Property<>(ModelUserInputState.class, "userid");
    /**
     * Maps to the column "state"; the Java name differs from the column name.
     */
    public static final IntProperty stateColumn = new IntProperty(ModelUserInputState.class, "state");

    public static final IProperty[] getAllColumnProperties() {
        // The order userid then state matches the bind order used by the adapter.
        return new IProperty[]{userid, stateColumn};
    }

    public static BaseProperty getProperty(String columnName) {
        char c;
        // The name is compared in its backquoted form, as in the case labels below.
        String quotedName = QueryBuilder.quoteIfNeeded(columnName);
        // Switches on the hash first, and each case still checks equals, so a different name with
        // the same hash falls through to the error path.
        switch (quotedName.hashCode()) {
            case -1591474609:
                if (quotedName.equals("`state`")) {
                    c = 1;
                    break;
                }
                c = '\uffff';
                break;
            case -341055846:
                if (quotedName.equals("`userid`")) {
                    c = 0;
                    break;
                }
                c = '\uffff';
                break;
            default:
                c = '\uffff';
                break;
        }
        switch (c) {
            case 0:
                return userid;
            case 1:
                return stateColumn;
            default:
                // Any name other than userid or state ends here.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
