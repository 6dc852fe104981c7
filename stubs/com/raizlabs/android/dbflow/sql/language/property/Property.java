// Stand-in for DBFlow 4 (not served here): only what this app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

/** A column holding values of type T. */
public class Property<T> implements IProperty {

    private final String name;

    /** The table is not kept: a condition names just the column; FROM names the table. */
    public Property(Class<?> table, String name) {
        this.name = QueryBuilder.quoteIfNeeded(name);
    }

    public Operator eq(T value) {
        return new Operator(name, value);
    }
}
