/*
 * Callbacks from the add-to-playlist dialog: a chosen playlist with its track, or a request to
 * create one.
 */
package org.sylalin.suaraburung.ui.dialogs;

import org.sylalin.suaraburung.data.local.database.tables.Music;
import org.sylalin.suaraburung.data.local.database.tables.Playlist;

public interface PlaylistDialogListener {
    void onPlaylistSelected(Playlist playlist, Music music);

    void onCreatePlaylist();
}
