// Stand-in for DBFlow 4 (not served here): only what this app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** Superclass of the app's models; it has no instance fields, so Parceler sees only the model's. */
public class BaseModel {

    /** Updates the row if the adapter finds it, else inserts it and writes the new row id back. */
    public boolean save() {
        ModelAdapter<BaseModel> adapter = FlowManager.getModelAdapter(getClass());
        DatabaseWrapper wrapper = adapter.getDatabaseDefinition().getWritableDatabase();
        if (adapter.exists(this, wrapper)) {
            DatabaseStatement update = wrapper.compileStatement(adapter.getUpdateStatementQuery());
            try {
                adapter.bindToUpdateStatement(update, this);
                return update.executeUpdateDelete() > 0;
            } finally {
                update.close();
            }
        }
        DatabaseStatement insert = wrapper.compileStatement(adapter.getInsertStatementQuery());
        try {
            adapter.bindToInsertStatement(insert, this, 0);
            long id = insert.executeInsert();
            if (id > 0) {
                adapter.updateAutoIncrement(this, id);
            }
            return id > 0;
        } finally {
            insert.close();
        }
    }
}
