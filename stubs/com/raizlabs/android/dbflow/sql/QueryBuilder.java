// Stand-in for DBFlow 4 (not served here): only what this app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.sql;

public final class QueryBuilder {

    /** Wraps a table or column name in backticks unless it already is. */
    public static String quoteIfNeeded(String name) {
        if (name.length() > 1 && name.startsWith("`") && name.endsWith("`")) {
            return name;
        }
        return "`" + name + "`";
    }
}
