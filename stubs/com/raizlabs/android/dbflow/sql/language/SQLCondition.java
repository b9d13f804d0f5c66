// Stand-in for DBFlow 3 (com.raizlabs.android.dbflow), which no registry serves: a part of a
// WHERE clause that writes its SQL with '?' placeholders and hands its values on as bound arguments.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLCondition {

    void appendConditionToQuery(StringBuilder sql, List<Object> args);
}
