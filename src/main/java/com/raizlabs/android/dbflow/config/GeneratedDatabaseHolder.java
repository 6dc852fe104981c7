// Stands for DBFlow's generated holder: what its annotation processor would emit for this app.
package com.raizlabs.android.dbflow.config;

import org.sylalin.suaraburung.data.local.database.AppDatabase;
import org.sylalin.suaraburung.data.local.database.tables.Music_Table;
import org.sylalin.suaraburung.data.local.database.tables.PlaylistMusic_Table;
import org.sylalin.suaraburung.data.local.database.tables.Playlist_Table;

/**
 * Loaded by FlowManager.init through reflection. The adapters register themselves with the
 * definition; tables are created in this order, so PlaylistMusic's foreign keys come last.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

    public GeneratedDatabaseHolder() {
        // The name and version come from AppDatabase constants, so the database file and its
        // schema version follow those values.
        DatabaseDefinition appDatabase =
                new DatabaseDefinition(AppDatabase.class, AppDatabase.NAME, AppDatabase.VERSION);
        new Music_Table(appDatabase);
        new Playlist_Table(appDatabase);
        new PlaylistMusic_Table(appDatabase);
        // Registered only after all three table adapters are attached, so the definition is
        // complete when FlowManager sees it.
        putDatabase(appDatabase);
    }
}
