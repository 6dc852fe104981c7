/*
 * Result callback for loading tracks: the loaded list or an error.
 */
package org.sylalin.suaraburung.ui.main;

import java.util.List;

import org.sylalin.suaraburung.data.local.database.tables.Music;

public interface MainCallback {

    void onLoaded(List<Music> list);

    void onError();
}
