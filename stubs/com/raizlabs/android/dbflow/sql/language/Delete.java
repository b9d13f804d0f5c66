// Stand-in for DBFlow 3 (com.raizlabs.android.dbflow), which no registry serves: the DELETE part of a
// statement.
package com.raizlabs.android.dbflow.sql.language;

public class Delete implements Query {

    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>(this, table);
    }

    /** Deletes the rows of the table that match all the conditions. */
    public static <TModel> void table(Class<TModel> table, SQLCondition... conditions) {
        new Delete().from(table).where(conditions).execute();
    }

    @Override
    public String getQuery() {
        return "DELETE ";
    }
}
