// Stand-in for DBFlow 3 (com.raizlabs.android.dbflow), which no registry serves: a column of a
// table.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;
import com.raizlabs.android.dbflow.sql.language.NameAlias;

public abstract class BaseProperty implements IProperty {

    protected final Class<?> table;
    protected final NameAlias nameAlias;

    protected BaseProperty(Class<?> table, String columnName) {
        this.table = table;
        this.nameAlias = new NameAlias(columnName);
    }

    @Override
    public NameAlias getNameAlias() {
        return nameAlias;
    }

    @Override
    public String getQuery() {
        return nameAlias.getQuery();
    }

    /** The column's key in a ContentValues or a Cursor: its name without quotes. */
    public String getCursorKey() {
        return nameAlias.name();
    }

    protected Condition condition() {
        return Condition.column(nameAlias);
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
