// Stand-in for DBFlow 4 (not served here): only what this app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.config;

import java.util.LinkedHashMap;
import java.util.Map;

/** Base of the generated holder: the app's database definitions, keyed by database class. */
public abstract class DatabaseHolder {

    final Map<Class<?>, DatabaseDefinition> databases = new LinkedHashMap<>();

    protected void putDatabase(DatabaseDefinition definition) {
        databases.put(definition.getAssociatedDatabaseClass(), definition);
    }
}
