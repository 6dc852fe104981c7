/*
 * What the presenter calls on its screen: a list of songs to show, or an error.
 */
package org.sylalin.suaraburung.ui.main;

import java.util.List;

import org.sylalin.suaraburung.data.local.database.tables.Music;

public interface MainView {
    void displayData(List<Music> musicList);

    void displayError();
}
