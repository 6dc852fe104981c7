/*
 * Maps Playlist objects to and from the `Playlist` SQLite table through DBFlow's ModelAdapter.
 * Static Property objects name the id and name columns for queries, the bind methods copy a model
 * into ContentValues or statement parameters, and loadFromCursor fills a model from a row. SQLite
 * generates the id, and exists, the update statement and the delete statement all find a row by
 * it. Parameter positions in each bind method must follow the column order of the matching query
 * string.
 */
package org.sylalin.suaraburung.data.local.database.tables;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class Playlist_Table extends ModelAdapter<Playlist> {
    public static final Property<Integer> id = new Property<>(Playlist.class, "id");

    public static final Property<String> name = new Property<>(Playlist.class, "name");

    /**
     * The column order here matches the CREATE TABLE statement: id, then name.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, name};

    public Playlist_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Playlist> getModelClass() {
        return Playlist.class;
    }

    @Override
    public final String getTableName() {
        return "`Playlist`";
    }

    @Override
    public final Playlist newInstance() {
        return new Playlist();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Property getProperty(String name) {
        // Quoting makes "name" and "`name`" equivalent.
        String __nameToCheck = QueryBuilder.quoteIfNeeded(name);
        switch (__nameToCheck) {
            case "`id`": {
                return id;
            }
            case "`name`": {
                // The class name is needed because the parameter `name` hides the static field,
                // and a bare `name` here would return the String argument.
                return Playlist_Table.name;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final void updateAutoIncrement(Playlist model, Number id) {
        // The generated key is narrowed from Number to the int id.
        model.id = id.intValue();
    }

    @Override
    public final Number getAutoIncrementingId(Playlist model) {
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Playlist model) {
        values.put("`name`", model.name);
    }

    @Override
    public final void bindToContentValues(ContentValues values, Playlist model) {
        values.put("`id`", model.id);
        // The id is added before the name, which comes from bindToInsertValues.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Playlist model, int start) {
        // Offset by start: 0 binds the name at 1 for the plain insert, and 1 binds it at 2 after
        // the explicit id.
        statement.bindStringOrNull(1 + start, model.name);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, Playlist model) {
        // The compiled insert lists id first, at position 1.
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Playlist model) {
        // The id fills SET `id`=? at position 1 and the WHERE clause at position 3, so a Playlist
        // with id 4 rewrites row 4 in place.
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.name);
        statement.bindLong(3, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Playlist model) {
        statement.bindLong(1, model.id);
    }

    @Override
    public final String getInsertStatementQuery() {
        // The id is left out so SQLite assigns one.
        return "INSERT INTO `Playlist`(`name`) VALUES (?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Playlist`(`id`,`name`) VALUES (?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `Playlist` SET `id`=?,`name`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Playlist` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes creation repeatable, and AUTOINCREMENT generates the id.
        return "CREATE TABLE IF NOT EXISTS `Playlist`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT)";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Playlist model) {
        // A missing or NULL column gives the cursor's default value.
        model.id = cursor.getIntOrDefault("id");
        model.name = cursor.getStringOrDefault("name");
    }

    @Override
    public final boolean exists(Playlist model, DatabaseWrapper wrapper) {
        // An id of 0 or less counts as absent with no query. Otherwise the row counts as present
        // when a row with the same id exists.
        return model.id > 0 && SQLite.selectCountOf().from(Playlist.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Playlist model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Rows are matched on id alone.
        clause.and(id.eq(model.id));
        return clause;
    }
}
