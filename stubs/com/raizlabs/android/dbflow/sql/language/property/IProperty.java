// Stand-in for DBFlow 4 (not served here): only what this app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language.property;

/** A table column; the generated tables list theirs as IProperty[]. */
public interface IProperty {
}
