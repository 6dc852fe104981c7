// Stand-in for DBFlow 4 (not served here): only what this app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/** A statement on one table with its conditions; the query* and execute methods run it. */
public class Where<T> {

    private final String statement;
    private final Class<T> table;
    private final OperatorGroup conditions;

    Where(String statement, Class<T> table, OperatorGroup conditions) {
        this.statement = statement;
        this.table = table;
        this.conditions = conditions;
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public List<T> queryList() {
        return load("");
    }

    /** The first matching row, or null when none matches. */
    public T querySingle() {
        List<T> models = load(" LIMIT 1");
        return models.isEmpty() ? null : models.get(0);
    }

    /** Whether any row matches the conditions; counts them whatever the statement selects. */
    public boolean hasData(DatabaseWrapper wrapper) {
        DatabaseStatement query = compile(wrapper, "SELECT COUNT(*)");
        try {
            return query.simpleQueryForLong() > 0;
        } finally {
            query.close();
        }
    }

    public void execute() {
        DatabaseStatement query = compile(database(), statement);
        try {
            query.executeUpdateDelete();
        } finally {
            query.close();
        }
    }

    private List<T> load(String limit) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<Object> args = new ArrayList<>();
        String query = build(statement, args) + limit;
        List<T> models = new ArrayList<>();
        FlowCursor cursor = database().rawQuery(query, args.toArray());
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    private DatabaseStatement compile(DatabaseWrapper wrapper, String statement) {
        List<Object> args = new ArrayList<>();
        String query = build(statement, args);
        return wrapper.compileStatement(query, args.toArray());
    }

    private DatabaseWrapper database() {
        return FlowManager.getModelAdapter(table).getDatabaseDefinition().getWritableDatabase();
    }

    /** Appends the conditions' values to args in the order of their ? placeholders. */
    private String build(String statement, List<Object> args) {
        StringBuilder query = new StringBuilder(statement).append(" FROM ");
        query.append(FlowManager.getTableName(table));
        if (!conditions.conditions.isEmpty()) {
            query.append(" WHERE ");
            conditions.appendConditionToQuery(query, args);
        }
        return query.toString();
    }
}
