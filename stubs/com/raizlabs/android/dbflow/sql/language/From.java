// Stand-in for DBFlow 3 (com.raizlabs.android.dbflow), which no registry serves: the FROM part of a
// query; everything a Where does can be started here.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class From<TModel> {

    final Query query;
    final Class<TModel> table;

    From(Query query, Class<TModel> table) {
        this.query = query;
        this.table = table;
    }

    public Where<TModel> where(SQLCondition... conditions) {
        Where<TModel> where = new Where<>(this);
        if (conditions != null) {
            for (SQLCondition condition : conditions) {
                where.and(condition);
            }
        }
        return where;
    }

    public Where<TModel> limit(int count) {
        return where().limit(count);
    }

    public TModel querySingle() {
        return where().querySingle();
    }

    public List<TModel> queryList() {
        return where().queryList();
    }

    public void execute() {
        where().execute();
    }
}
