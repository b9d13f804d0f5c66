// Stand-in for DBFlow 3 (com.raizlabs.android.dbflow), which no registry serves: a column holding
// values of type T.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

public class Property<T> extends BaseProperty {

    public Property(Class<?> table, String columnName) {
        super(table, columnName);
    }

    public Condition eq(T value) {
        return condition().eq(value);
    }
}
