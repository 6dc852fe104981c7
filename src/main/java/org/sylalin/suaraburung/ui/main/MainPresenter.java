/*
 * Passes load requests from the view to the repository and, as the repository's callback, sends a
 * non-empty list to displayData and an empty list or an error to displayError; sharing goes
 * straight to the repository.
 */
package org.sylalin.suaraburung.ui.main;

import java.util.List;

import org.sylalin.suaraburung.data.local.database.tables.Music;

public class MainPresenter implements MainCallback {

    MainView view;
    MainRepo repo;

    public MainPresenter(MainView view, MainRepo repo) {
        this.view = view;
        this.repo = repo;
    }

    public void loadMusic() {
        repo.loadMusic(this);
    }

    @Override
    public void onLoaded(List<Music> musicList) {
        if (!musicList.isEmpty())
            view.displayData(musicList);
        else
            view.displayError();
    }

    @Override
    public void onError() {
        view.displayError();
    }

    public void loadPlaylist(int id) {
        repo.loadPlaylist(id, this);
    }

    public void onShare(Music music) {
        repo.shareFile(music);
    }
}
