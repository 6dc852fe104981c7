// Stand-in for DBFlow 4 (not served here): only what this app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class From<T> {

    private final String statement;
    private final Class<T> table;

    From(String statement, Class<T> table) {
        this.statement = statement;
        this.table = table;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(statement, table, OperatorGroup.clause().and(conditions));
    }

    public List<T> queryList() {
        return where().queryList();
    }
}
