// Stand-in for DBFlow 3 (com.raizlabs.android.dbflow), which no registry serves: conditions joined
// with AND.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class ConditionGroup implements SQLCondition {

    private final List<SQLCondition> conditions = new ArrayList<>();
    private final List<String> operators = new ArrayList<>();

    public static ConditionGroup clause() {
        return new ConditionGroup();
    }

    public ConditionGroup and(SQLCondition condition) {
        return add("AND", condition);
    }

    ConditionGroup add(String operator, SQLCondition condition) {
        if (condition != null) {
            conditions.add(condition);
            operators.add(operator);
        }
        return this;
    }

    public int size() {
        return conditions.size();
    }

    @Override
    public void appendConditionToQuery(StringBuilder sql, List<Object> args) {
        boolean nested = conditions.size() > 1;
        if (nested) {
            sql.append('(');
        }
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                sql.append(' ').append(operators.get(i)).append(' ');
            }
            conditions.get(i).appendConditionToQuery(sql, args);
        }
        if (nested) {
            sql.append(')');
        }
    }
}
