// Stand-in for DBFlow 4 (not served here): only what this app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

/** Entry point: loads the generated holder and finds databases and model adapters. */
public final class FlowManager {

    private static DatabaseHolder holder;

    /** Starts afresh on every call: closes what an earlier call opened, then loads and opens. */
    public static void init(Context context) {
        if (holder != null) {
            for (DatabaseDefinition definition : holder.databases.values()) {
                definition.close();
            }
            holder = null;
        }
        try {
            Class<?> generated =
                    Class.forName("com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder");
            holder = (DatabaseHolder) generated.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load GeneratedDatabaseHolder", e);
        }
        // The holder is set before opening, since creation queries may look up table names.
        for (DatabaseDefinition definition : holder.databases.values()) {
            definition.open(context.getApplicationContext());
        }
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        // An unknown class gives null here; DBFlow throws InvalidDBConfiguration instead.
        return holder.databases.get(databaseClass);
    }

    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<?> table) {
        for (DatabaseDefinition definition : holder.databases.values()) {
            ModelAdapter<?> adapter = definition.getModelAdapterForTable(table);
            if (adapter != null) {
                return (ModelAdapter<T>) adapter;
            }
        }
        throw new IllegalArgumentException("No model adapter registered for " + table.getName());
    }
}
