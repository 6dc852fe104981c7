// Stand-in for DBFlow 4 (not served here): only what this app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.structure.database.transaction;

import android.support.annotation.NonNull;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** Runs a ProcessModelTransaction in one SQLite transaction on the calling thread. */
public final class Transaction {

    public interface Success {
        void onSuccess(@NonNull Transaction transaction);
    }

    public interface Error {
        void onError(@NonNull Transaction transaction, @NonNull Throwable error);
    }

    private final Builder builder;

    private Transaction(Builder builder) {
        this.builder = builder;
    }

    /** A failure rolls everything back and goes to the error callback, or is rethrown if none. */
    public void execute() {
        // DBFlow's execute() instead queues the transaction on a background thread and posts
        // callbacks to the main thread by default.
        try {
            DatabaseWrapper wrapper = builder.databaseDefinition.getWritableDatabase();
            wrapper.beginTransaction();
            try {
                builder.transaction.execute(wrapper);
                wrapper.setTransactionSuccessful();
            } finally {
                wrapper.endTransaction();
            }
        } catch (RuntimeException e) {
            if (builder.error == null) {
                // This stub rethrows the exception unchanged, while DBFlow wraps it in a new
                // RuntimeException.
                throw e;
            }
            builder.error.onError(this, e);
            return;
        }
        if (builder.success != null) {
            builder.success.onSuccess(this);
        }
    }

    public static final class Builder {

        private final ProcessModelTransaction<?> transaction;
        private final DatabaseDefinition databaseDefinition;
        private Success success;
        private Error error;

        public Builder(ProcessModelTransaction<?> transaction, DatabaseDefinition definition) {
            this.transaction = transaction;
            this.databaseDefinition = definition;
        }

        public Builder success(Success success) {
            this.success = success;
            return this;
        }

        public Builder error(Error error) {
            this.error = error;
            return this;
        }

        public Transaction build() {
            return new Transaction(this);
        }
    }
}
