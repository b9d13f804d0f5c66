// Stand-in for DBFlow 3 (com.raizlabs.android.dbflow), which no registry serves: the WHERE, ORDER BY
// and LIMIT parts of a query, and running it. Values are bound as arguments, never written into
// the SQL text.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class Where<TModel> {

    private final From<TModel> from;
    private final ConditionGroup conditions = new ConditionGroup();
    private final List<String> orderBy = new ArrayList<>();
    private int limit = -1;

    Where(From<TModel> from) {
        this.from = from;
    }

    public Where<TModel> and(SQLCondition condition) {
        conditions.and(condition);
        return this;
    }

    public Where<TModel> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public Where<TModel> limit(int count) {
        this.limit = count;
        return this;
    }

    private String buildQuery(String start, int limitCount, List<Object> args) {
        StringBuilder sql = new StringBuilder(start);
        sql.append("FROM ").append(FlowManager.getTableName(from.table));
        if (conditions.size() > 0) {
            sql.append(" WHERE ");
            conditions.appendConditionToQuery(sql, args);
        }
        if (!orderBy.isEmpty()) {
            sql.append(" ORDER BY ");
            for (int i = 0; i < orderBy.size(); i++) {
                if (i > 0) {
                    sql.append(',');
                }
                sql.append(orderBy.get(i));
            }
        }
        if (limitCount >= 0) {
            sql.append(" LIMIT ").append(limitCount);
        }
        return sql.toString();
    }

    private static String[] toStringArgs(List<Object> args) {
        String[] result = new String[args.size()];
        for (int i = 0; i < result.length; i++) {
            Object value = args.get(i);
            if (value instanceof Boolean) {
                result[i] = ((Boolean) value) ? "1" : "0";
            } else {
                result[i] = String.valueOf(value);
            }
        }
        return result;
    }

    private static Object[] toBindArgs(List<Object> args) {
        Object[] result = args.toArray();
        for (int i = 0; i < result.length; i++) {
            if (result[i] instanceof Boolean) {
                result[i] = ((Boolean) result[i]) ? 1L : 0L;
            }
        }
        return result;
    }

    private DatabaseWrapper database() {
        return FlowManager.getWritableDatabaseForTable(from.table);
    }

    public Cursor query() {
        return query(database());
    }

    public Cursor query(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String sql = buildQuery(from.query.getQuery(), limit, args);
        return wrapper.rawQuery(sql, toStringArgs(args));
    }

    @SuppressWarnings("unchecked")
    public List<TModel> queryList() {
        List<TModel> result = new ArrayList<>();
        ModelAdapter adapter = FlowManager.getModelAdapter(from.table);
        Cursor cursor = query();
        try {
            while (cursor.moveToNext()) {
                Object model = adapter.newInstance();
                adapter.loadFromCursor(cursor, (com.raizlabs.android.dbflow.structure.Model) model);
                result.add((TModel) model);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public TModel querySingle() {
        ModelAdapter adapter = FlowManager.getModelAdapter(from.table);
        List<Object> args = new ArrayList<>();
        String sql = buildQuery(from.query.getQuery(), 1, args);
        Cursor cursor = database().rawQuery(sql, toStringArgs(args));
        try {
            if (cursor.moveToFirst()) {
                Object model = adapter.newInstance();
                adapter.loadFromCursor(cursor, (com.raizlabs.android.dbflow.structure.Model) model);
                return (TModel) model;
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /** The number of rows the query matches. */
    public long count(DatabaseWrapper wrapper) {
        boolean countSelect = from.query instanceof Select && ((Select) from.query).selectsCount();
        List<Object> args = new ArrayList<>();
        String sql = countSelect ? buildQuery(from.query.getQuery(), limit, args)
                : "SELECT COUNT(*) FROM (" + buildQuery("SELECT * ", limit, args) + ")";
        Cursor cursor = wrapper.rawQuery(sql, toStringArgs(args));
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** Runs the statement (a DELETE) without reading rows back. */
    public void execute() {
        List<Object> args = new ArrayList<>();
        String sql = buildQuery(from.query.getQuery(), limit, args);
        database().execSQL(sql, toBindArgs(args));
    }
}
