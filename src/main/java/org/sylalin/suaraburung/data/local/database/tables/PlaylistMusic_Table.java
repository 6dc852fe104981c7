/*
 * Maps PlaylistMusic objects to the `PlaylistMusic` link table, which stores each link as a
 * playlist_id and a music_id that refer to the id columns of the Playlist and Music tables.
 * Writing a model stores only the referenced objects' current ids, and binds NULL when a reference
 * is null. Reading a row runs one extra single-row query for each non-NULL key to rebuild the
 * Playlist and Music objects. The auto-incremented _id identifies rows for exists, update and
 * delete.
 */
package org.sylalin.suaraburung.data.local.database.tables;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class PlaylistMusic_Table extends ModelAdapter<PlaylistMusic> {
    public static final Property<Long> _id = new Property<>(PlaylistMusic.class, "_id");

    /**
     * Holds the referenced Playlist's id, not the object, and the same applies to music_id below.
     */
    public static final Property<Integer> playlist_id = new Property<>(PlaylistMusic.class, "playlist_id");

    public static final Property<Integer> music_id = new Property<>(PlaylistMusic.class, "music_id");

    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id, playlist_id, music_id};

    public PlaylistMusic_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<PlaylistMusic> getModelClass() {
        return PlaylistMusic.class;
    }

    @Override
    public final String getTableName() {
        return "`PlaylistMusic`";
    }

    @Override
    public final PlaylistMusic newInstance() {
        return new PlaylistMusic();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Property getProperty(String name) {
        // Names are backtick-quoted if needed, so "_id" and "`_id`" both match.
        String __nameToCheck = QueryBuilder.quoteIfNeeded(name);
        switch (__nameToCheck) {
            case "`_id`": {
                return _id;
            }
            case "`playlist_id`": {
                return playlist_id;
            }
            case "`music_id`": {
                return music_id;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final void updateAutoIncrement(PlaylistMusic model, Number id) {
        // The key is kept as a long, so it is not narrowed as in the int-keyed tables.
        model._id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(PlaylistMusic model) {
        return model._id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "_id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, PlaylistMusic model) {
        // Only the referenced Playlist's current id is written and the Playlist itself is not
        // saved here. A Playlist whose id is still 0 stores 0, and a null reference stores NULL.
        if (model.playlist != null) {
            values.put("`playlist_id`", model.playlist.id);
        } else {
            values.putNull("`playlist_id`");
        }
        if (model.music != null) {
            values.put("`music_id`", model.music.id);
        } else {
            values.putNull("`music_id`");
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, PlaylistMusic model) {
        // _id comes first, and both link columns come from bindToInsertValues.
        values.put("`_id`", model._id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, PlaylistMusic model, int start) {
        // Offset by start: 0 puts the ids at positions 1 and 2 for the plain insert, and 1 puts
        // them at 2 and 3 after the explicit _id.
        if (model.playlist != null) {
            statement.bindLong(1 + start, model.playlist.id);
        } else {
            statement.bindNull(1 + start);
        }
        if (model.music != null) {
            statement.bindLong(2 + start, model.music.id);
        } else {
            statement.bindNull(2 + start);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, PlaylistMusic model) {
        statement.bindLong(1, model._id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, PlaylistMusic model) {
        // _id fills SET `_id`=? here, and again at position 4 for the WHERE clause.
        statement.bindLong(1, model._id);
        if (model.playlist != null) {
            statement.bindLong(2, model.playlist.id);
        } else {
            statement.bindNull(2);
        }
        if (model.music != null) {
            statement.bindLong(3, model.music.id);
        } else {
            statement.bindNull(3);
        }
        statement.bindLong(4, model._id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, PlaylistMusic model) {
        statement.bindLong(1, model._id);
    }

    @Override
    public final String getInsertStatementQuery() {
        // _id is omitted so SQLite generates it.
        return "INSERT INTO `PlaylistMusic`(`playlist_id`,`music_id`) VALUES (?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `PlaylistMusic`(`_id`,`playlist_id`,`music_id`) VALUES (?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `PlaylistMusic` SET `_id`=?,`playlist_id`=?,`music_id`=? WHERE `_id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `PlaylistMusic` WHERE `_id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // The referenced table names are looked up through FlowManager when this runs. With NO
        // ACTION, deleting a playlist or music row does not remove its links, and SQLite checks
        // these keys only when foreign key enforcement is on.
        return "CREATE TABLE IF NOT EXISTS `PlaylistMusic`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `playlist_id` INTEGER, `music_id` INTEGER, FOREIGN KEY(`playlist_id`) REFERENCES " + FlowManager.getTableName(Playlist.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`music_id`) REFERENCES " + FlowManager.getTableName(Music.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, PlaylistMusic model) {
        model._id = cursor.getLongOrDefault("_id");
        // Resetting to null first means a reused model cannot keep a Playlist from an earlier row
        // when this row's column is absent or NULL.
        model.playlist = null;
        // getColumnIndex returns -1 when the result set does not include the column, and the
        // reference is then left null.
        int index_playlist_id_Playlist_Table = cursor.getColumnIndex("playlist_id");
        if (index_playlist_id_Playlist_Table != -1 && !cursor.isNull(index_playlist_id_Playlist_Table)) {
            // Each row triggers its own query. querySingle gives null when no Playlist has that
            // id, so a key that points to nothing leaves playlist null.
            model.playlist = SQLite.select().from(Playlist.class).where().and(Playlist_Table.id.eq(cursor.getInt(index_playlist_id_Playlist_Table))).querySingle();
        }
        model.music = null;
        int index_music_id_Music_Table = cursor.getColumnIndex("music_id");
        if (index_music_id_Music_Table != -1 && !cursor.isNull(index_music_id_Music_Table)) {
            // Same lookup for Music: one query per row, and null when the referenced id is not
            // found.
            model.music = SQLite.select().from(Music.class).where().and(Music_Table.id.eq(cursor.getInt(index_music_id_Music_Table))).querySingle();
        }
    }

    @Override
    public final boolean exists(PlaylistMusic model, DatabaseWrapper wrapper) {
        // An _id of 0 or less is treated as not stored without querying. Otherwise the row counts
        // as present when a row with the same _id exists.
        return model._id > 0L && SQLite.selectCountOf().from(PlaylistMusic.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(PlaylistMusic model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(_id.eq(model._id));
        return clause;
    }
}
