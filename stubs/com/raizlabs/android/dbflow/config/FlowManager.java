// Stand-in for DBFlow 3 (com.raizlabs.android.dbflow), which no registry serves. init() loads the
// app's generated com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder, which builds each
// DatabaseDefinition; tables and adapters are looked up here for the query and model classes.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class FlowManager {

    private static final String GENERATED_HOLDER = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static FlowConfig config;
    private static DatabaseHolder holder;
    private static final TypeConverter BOOLEAN_CONVERTER = new BooleanConverter();

    private FlowManager() {
    }

    public static synchronized void init(FlowConfig flowConfig) {
        config = flowConfig;
        if (holder == null) {
            try {
                holder = (DatabaseHolder) Class.forName(GENERATED_HOLDER).newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("No generated database holder " + GENERATED_HOLDER, e);
            }
        }
    }

    public static synchronized void destroy() {
        if (holder != null) {
            for (DatabaseDefinition definition : holder.getDatabaseDefinitions()) {
                definition.close();
            }
        }
        holder = null;
        config = null;
    }

    public static Context getContext() {
        if (config == null) {
            throw new IllegalStateException("FlowManager.init(FlowConfig) was not called");
        }
        return config.getContext();
    }

    private static DatabaseHolder holder() {
        if (holder == null) {
            throw new IllegalStateException("FlowManager.init(FlowConfig) was not called");
        }
        return holder;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        for (Class<?> c = table; c != null && c != Object.class; c = c.getSuperclass()) {
            DatabaseDefinition definition = holder().getDatabaseForTable(c);
            if (definition != null) {
                return definition;
            }
        }
        throw new IllegalArgumentException("Model " + table.getName() + " is not registered with a database");
    }

    /**
     * The adapter of the model class, or of its nearest registered superclass.
     */
    public static ModelAdapter getModelAdapter(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != null && c != Object.class; c = c.getSuperclass()) {
            DatabaseDefinition definition = holder().getDatabaseForTable(c);
            if (definition != null) {
                ModelAdapter adapter = definition.getModelAdapterForTable(c);
                if (adapter != null) {
                    return adapter;
                }
            }
        }
        throw new IllegalArgumentException("No model adapter for " + modelClass.getName());
    }

    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }

    public static TypeConverter getTypeConverterForClass(Class<?> clazz) {
        TypeConverter converter = holder == null ? null : holder.getTypeConverterForClass(clazz);
        if (converter == null && (clazz == Boolean.class || clazz == boolean.class)) {
            converter = BOOLEAN_CONVERTER;
        }
        return converter;
    }
}
