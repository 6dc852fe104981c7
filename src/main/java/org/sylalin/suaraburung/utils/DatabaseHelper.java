/*
 * Wraps DBFlow SQLite queries over the Music, Playlist and PlaylistMusic tables in static methods.
 * PlaylistMusic rows link a playlist id to a music id, so membership checks, listing and deletion
 * of a playlist's tracks all go through that link table.
 */
package org.sylalin.suaraburung.utils;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import org.sylalin.suaraburung.data.local.database.tables.Music;
import org.sylalin.suaraburung.data.local.database.tables.Playlist;
import org.sylalin.suaraburung.data.local.database.tables.PlaylistMusic;
import org.sylalin.suaraburung.data.local.database.tables.PlaylistMusic_Table;
import org.sylalin.suaraburung.data.local.database.tables.Playlist_Table;

public class DatabaseHelper {

    /**
     * Returns true when no PlaylistMusic row links this playlist to this track, meaning the track
     * is not in the playlist; both arguments must be non-null because getId is called on each.
     */
    public static boolean isEmpty(Playlist playlist, Music current) {
        List<PlaylistMusic> list =
                SQLite.select()
                        .from(PlaylistMusic.class)
                        .where(PlaylistMusic_Table.playlist_id.eq(playlist.getId()))
                        .and(PlaylistMusic_Table.music_id.eq(current.getId()))
                        .queryList();

        return list.isEmpty();
    }

    /**
     * The result of querySingle is dereferenced directly, so the id must match an existing
     * Playlist row.
     */
    public static String getPlaylistName(int playlistId) {
        return SQLite.select()
                .from(Playlist.class)
                .where(Playlist_Table.id.eq(playlistId))
                .querySingle()
                .getName();
    }

    public static List<Playlist> getPlaylist() {
        return SQLite.select()
                .from(Playlist.class)
                .queryList();
    }

    /**
     * Link rows are deleted before the playlist row so that no PlaylistMusic row is left pointing
     * at the removed playlist id.
     */
    public static void deletePlaylist(Playlist currentPlaylist) {
        SQLite.delete()
                .from(PlaylistMusic.class)
                .where(PlaylistMusic_Table.playlist_id.eq(currentPlaylist.getId()))
                .execute();

        SQLite.delete()
                .from(Playlist.class)
                .where(Playlist_Table.id.eq(currentPlaylist.getId()))
                .execute();
    }

    /**
     * Returns the playlist's link rows rather than the Playlist itself; a playlist with no tracks
     * yields an empty list.
     */
    public static List<PlaylistMusic> getPlaylistById(int playlistId) {
        return SQLite.select()
                .from(PlaylistMusic.class)
                .where(PlaylistMusic_Table.playlist_id.eq(playlistId))
                .queryList();
    }

    /**
     * Returns every Music row, with no filter or ordering.
     */
    public static List<Music> getMusics() {
        return SQLite.select()
                .from(Music.class)
                .queryList();
    }

}
