/*
 * Callback that receives the title entered for a new playlist.
 */
package org.sylalin.suaraburung.ui.dialogs;

public interface CreatePlaylistListener {
    void onCreated(String title);
}
