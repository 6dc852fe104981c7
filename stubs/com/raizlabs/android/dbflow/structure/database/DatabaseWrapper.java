// Stand-in for DBFlow 4 (not served here): only what this app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.structure.database;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowLog;

/**
 * The open database. Every statement goes through here, so each one is logged; arguments are bound
 * by type to the statement's ? placeholders.
 */
public class DatabaseWrapper {

    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String query) {
        FlowLog.log(FlowLog.Level.V, query);
        database.execSQL(query);
    }

    public DatabaseStatement compileStatement(String query, Object... args) {
        FlowLog.log(FlowLog.Level.V, query);
        SQLiteStatement statement = database.compileStatement(query);
        bind(statement, args);
        return new DatabaseStatement(statement);
    }

    /**
     * Arguments bind with their own types here; DBFlow's rawQuery takes them as a String array.
     */
    public FlowCursor rawQuery(String query, Object... args) {
        FlowLog.log(FlowLog.Level.V, query);
        return new FlowCursor(database.rawQueryWithFactory((db, driver, editTable, program) -> {
            bind(program, args);
            return new SQLiteCursor(driver, editTable, program);
        }, query, null, null));
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    private static void bind(SQLiteProgram program, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            // Integers and longs bind as INTEGER, strings as TEXT, null as NULL.
            DatabaseUtils.bindObjectToProgram(program, i + 1, args[i]);
        }
    }
}
