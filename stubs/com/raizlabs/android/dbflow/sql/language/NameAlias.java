// Stand-in for DBFlow 3 (com.raizlabs.android.dbflow), which no registry serves: the name of a column.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public class NameAlias {

    private final String name;

    public NameAlias(String name) {
        this.name = QueryBuilder.stripQuotes(name);
    }

    /** The name without quotes. */
    public String name() {
        return name;
    }

    /** The name as it goes into SQL. */
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(name);
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
