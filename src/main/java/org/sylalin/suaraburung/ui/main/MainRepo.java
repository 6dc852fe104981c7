/*
 * Data source behind the presenter: loads songs or one playlist and shares a song's file.
 */
package org.sylalin.suaraburung.ui.main;

import org.sylalin.suaraburung.data.local.database.tables.Music;

public interface MainRepo {

    void loadMusic(MainCallback callback);

    void loadPlaylist(int id, MainCallback callback);

    void shareFile(Music music);
}
