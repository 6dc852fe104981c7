/*
 * Maps Music objects to and from the `Music` SQLite table through DBFlow's ModelAdapter. The
 * static Property objects name each column for query building. The bind methods copy a model's
 * fields into ContentValues or into SQL statement parameters, and loadFromCursor copies a result
 * row back into a model. SQLite assigns the auto-incremented id, which exists, the update
 * statement and the delete statement all use to find a row. The parameter positions in each bind
 * method must match the column order in the matching query string.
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

public final class Music_Table extends ModelAdapter<Music> {
    public static final Property<Integer> id = new Property<>(Music.class, "id");

    public static final Property<String> title = new Property<>(Music.class, "title");

    public static final Property<String> artist = new Property<>(Music.class, "artist");

    public static final Property<String> fileLocation = new Property<>(Music.class, "fileLocation");

    /**
     * Lists the columns in the same order as the CREATE TABLE statement: id, title, artist,
     * fileLocation.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, title, artist, fileLocation};

    public Music_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Music> getModelClass() {
        return Music.class;
    }

    @Override
    public final String getTableName() {
        return "`Music`";
    }

    @Override
    public final Music newInstance() {
        return new Music();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Property getProperty(String name) {
        // Names are backtick-quoted if they are not already, so both "title" and "`title`" reach
        // the same case below.
        String __nameToCheck = QueryBuilder.quoteIfNeeded(name);
        switch (__nameToCheck) {
            case "`id`": {
                return id;
            }
            case "`title`": {
                return title;
            }
            case "`artist`": {
                return artist;
            }
            case "`fileLocation`": {
                return fileLocation;
            }
            default: {
                // An unknown column name fails at once instead of returning null.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final void updateAutoIncrement(Music model, Number id) {
        // The generated key arrives as a Number and is narrowed to the int id field.
        model.id = id.intValue();
    }

    @Override
    public final Number getAutoIncrementingId(Music model) {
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
    public final void bindToInsertValues(ContentValues values, Music model) {
        // A null field is stored as SQL NULL.
        values.put("`title`", model.title);
        values.put("`artist`", model.artist);
        values.put("`fileLocation`", model.fileLocation);
    }

    @Override
    public final void bindToContentValues(ContentValues values, Music model) {
        values.put("`id`", model.id);
        // The id is added first, and the three data columns come from bindToInsertValues, so those
        // columns are listed in only one place.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Music model, int start) {
        // Positions are offset by start. The insert query passes 0, so title, artist and
        // fileLocation go to 1, 2 and 3. bindToStatement passes 1, so they go to 2, 3 and 4, after
        // the explicit id.
        statement.bindStringOrNull(1 + start, model.title);
        statement.bindStringOrNull(2 + start, model.artist);
        statement.bindStringOrNull(3 + start, model.fileLocation);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, Music model) {
        // The compiled insert lists id first, so it takes position 1.
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Music model) {
        // The id is bound twice, at position 1 for SET `id`=? and at position 5 for WHERE `id`=?.
        // For id 7, the row with id 7 is rewritten and keeps id 7.
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.title);
        statement.bindStringOrNull(3, model.artist);
        statement.bindStringOrNull(4, model.fileLocation);
        statement.bindLong(5, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Music model) {
        statement.bindLong(1, model.id);
    }

    @Override
    public final String getInsertStatementQuery() {
        // id is left out so SQLite generates it.
        return "INSERT INTO `Music`(`title`,`artist`,`fileLocation`) VALUES (?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // This variant writes an explicit id, matching bindToStatement.
        return "INSERT INTO `Music`(`id`,`title`,`artist`,`fileLocation`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `Music` SET `id`=?,`title`=?,`artist`=?,`fileLocation`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Music` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets creation run again without error, and AUTOINCREMENT has SQLite
        // generate the id.
        return "CREATE TABLE IF NOT EXISTS `Music`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `artist` TEXT, `fileLocation` TEXT)";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Music model) {
        // A missing or NULL column gives the cursor's default instead of throwing.
        model.id = cursor.getIntOrDefault("id");
        model.title = cursor.getStringOrDefault("title");
        model.artist = cursor.getStringOrDefault("artist");
        model.fileLocation = cursor.getStringOrDefault("fileLocation");
    }

    @Override
    public final boolean exists(Music model, DatabaseWrapper wrapper) {
        // An id of 0 or less counts as absent without running a query. Otherwise the row counts as
        // present when a row with the same id exists.
        return model.id > 0 && SQLite.selectCountOf().from(Music.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Music model) {
        // A row is identified by id alone.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }
}
