// Stand-in for DBFlow 3 (com.raizlabs.android.dbflow), which no registry serves: an integer column.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

public class IntProperty extends BaseProperty {

    public IntProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }

    public Condition eq(int value) {
        return condition().eq(value);
    }
}
