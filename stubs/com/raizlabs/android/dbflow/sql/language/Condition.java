// Stand-in for DBFlow 3 (com.raizlabs.android.dbflow), which no registry serves: one comparison of a
// column with a value; the value is always a bound argument.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Condition implements SQLCondition {

    private final NameAlias column;
    private String operation = "=";
    private Object value;

    Condition(NameAlias column) {
        this.column = column;
    }

    public static Condition column(NameAlias column) {
        return new Condition(column);
    }

    public Condition eq(Object value) {
        return operation("=", value);
    }

    Condition operation(String operation, Object value) {
        this.operation = operation;
        this.value = value;
        return this;
    }

    @Override
    public void appendConditionToQuery(StringBuilder sql, List<Object> args) {
        sql.append(column.getQuery()).append(operation);
        if (value == null) {
            // A comparison with NULL, which matches no row, as SQL has it.
            sql.append("NULL");
        } else {
            sql.append('?');
            args.add(value);
        }
    }
}
