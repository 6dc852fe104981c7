// Stand-in for DBFlow 4 (not served here): only what this app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/** Applies one ProcessModel to each model in a list. */
public final class ProcessModelTransaction<T> {

    public interface ProcessModel<T> {
        void processModel(T model, DatabaseWrapper wrapper);
    }

    private final ProcessModel<T> processModel;
    private final List<T> models = new ArrayList<>();

    private ProcessModelTransaction(ProcessModel<T> processModel) {
        this.processModel = processModel;
    }

    /**
     * DBFlow's version can also report each processed model to a progress listener; this stub has
     * no such listener.
     */
    void execute(DatabaseWrapper wrapper) {
        for (T model : models) {
            processModel.processModel(model, wrapper);
        }
    }

    public static final class Builder<T> {

        private final ProcessModelTransaction<T> transaction;

        public Builder(ProcessModel<T> processModel) {
            transaction = new ProcessModelTransaction<>(processModel);
        }

        public Builder<T> addAll(List<T> models) {
            transaction.models.addAll(models);
            return this;
        }

        public ProcessModelTransaction<T> build() {
            return transaction;
        }
    }
}
