package org.sylalin.suaraburung.data.local.database.tables;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Links a music entry to a playlist.
 */
public final class PlaylistMusic extends BaseModel {
    /**
     * Holds 0 until the row is inserted and the generated key is written back.
     */
    long _id;

    /**
     * Stored as the playlist's id only; the object is reloaded by id when read.
     */
    Playlist playlist;

    Music music;

    public final long getId() {
        return this._id;
    }

    public final Playlist getPlaylist() {
        return this.playlist;
    }

    public final void setPlaylist(Playlist playlist) {
        this.playlist = playlist;
    }

    public final Music getMusic() {
        return this.music;
    }

    public final void setMusic(Music music) {
        this.music = music;
    }

}
