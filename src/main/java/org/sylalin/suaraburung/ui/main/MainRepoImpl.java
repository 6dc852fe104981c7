/*
 * Supplies songs to the presenter from the local database and shares a song's file with other
 * apps. On the first run, marked by a preference flag that defaults to true, it reads a JSON
 * asset, maps it to Music rows and saves them in one async transaction, and only then clears the
 * flag and reports the stored list; later runs read the database directly. Playlists are read
 * through DatabaseHelper. Sharing builds a content Uri for an asset path and sends it through an
 * ACTION_SEND chooser.
 */
package org.sylalin.suaraburung.ui.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.webkit.MimeTypeMap;

import com.commonsware.cwac.provider.StreamProvider;
import com.google.gson.Gson;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.sylalin.suaraburung.data.local.database.AppDatabase;
import org.sylalin.suaraburung.data.local.database.tables.Music;
import org.sylalin.suaraburung.data.local.database.tables.PlaylistMusic;
import org.sylalin.suaraburung.data.local.model.MusicModel;
import org.sylalin.suaraburung.utils.Constants;
import org.sylalin.suaraburung.utils.DatabaseHelper;
import org.sylalin.suaraburung.utils.PreferenceHelper;

public class MainRepoImpl implements MainRepo {

    private final PreferenceHelper instance;
    private Context context;

    public MainRepoImpl(Context context) {
        this.context = context;
        // The preference helper is obtained with the application context.
        instance = PreferenceHelper.getInstance(context.getApplicationContext());
    }

    @Override
    public void loadMusic(MainCallback callback) {
        // The flag stays true until a save succeeds, so a failed import is tried again on the next
        // load.
        if (instance.getBoolean(Constants.FIRST_TIME, true)) {
            String data = loadData("mapper.json");
            // A missing or unreadable asset reports onError.
            if (data != null) {
                Gson gson = new Gson();
                MusicModel[] musicModels = gson.fromJson(data, MusicModel[].class);
                saveMusic(transformMusic(musicModels), callback);
            } else {
                callback.onError();
            }
        } else {
            callback.onLoaded(DatabaseHelper.getMusics());
        }


    }

    @Override
    public void loadPlaylist(int id, MainCallback callback) {
        List<Music> musicList= new ArrayList<>();
        List<PlaylistMusic> playlist = DatabaseHelper.getPlaylistById(id);
        // An empty playlist calls neither callback, so the view keeps the rows it already has.
        if (!playlist.isEmpty()) {
            for (PlaylistMusic music: playlist) {
                musicList.add(music.getMusic());
            }
            callback.onLoaded(musicList);
        }
    }

    @Override
    public void shareFile(Music music) {
        String path = music.getFileLocation();
        Intent share = new Intent(Intent.ACTION_SEND);

        String extension = null;

        int lastDot = path.lastIndexOf('.');

        // Takes the text after the last dot as the extension; a path with no dot, or whose only
        // dot is its first character, gets none, and the intent is then sent with no MIME type.
        if (lastDot > 0) {
            extension = path.substring(lastDot + 1);
        }

        if (extension != null) {
            MimeTypeMap mtm = MimeTypeMap.getSingleton();

            share.setType(mtm.getMimeTypeFromExtension(extension));
        }

        share.putExtra(Intent.EXTRA_STREAM, getUri(path));
        // Lets the receiving app read the content Uri.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(share, "Share Asset"));
    }

    private Uri getUri(String path) {
        String assetPath = "assets/" + path;
        String AUTHORITY = context.getPackageName();
        Uri PROVIDER = Uri.parse("content://" + AUTHORITY);
        return PROVIDER.buildUpon().appendPath(StreamProvider.getUriPrefix(AUTHORITY)).appendPath(assetPath).build();
    }

    private List<Music> transformMusic(MusicModel[] musicModels) {
        List<Music> musicList = new ArrayList<>();
        for (MusicModel musicModel : musicModels) {
            Music music = new Music();
            music.setArtist(musicModel.getArtist());
            music.setTitle(musicModel.getTitle());
            music.setFileLocation(musicModel.getFile());
            musicList.add(music);
        }
        return musicList;

    }

    private void saveMusic(List<Music> musicModels, final MainCallback callback) {
        DatabaseDefinition database = FlowManager.getDatabase(AppDatabase.class);
        ProcessModelTransaction<Music> processModelTransaction =
                new ProcessModelTransaction.Builder<>(
                        new ProcessModelTransaction.ProcessModel<Music>() {
                            @Override
                            public void processModel(Music model, DatabaseWrapper wrapper) {
                                // Each model is saved on its own inside the one transaction.
                                model.save();
                            }
                        }).addAll(musicModels).build();
        Transaction transaction = database.beginTransactionAsync(processModelTransaction)
                .success(new Transaction.Success() {
                    @Override
                    public void onSuccess(@NonNull Transaction transaction) {
                        // The flag is cleared only after every model is saved, then the list is
                        // read back from the database.
                        instance.putBoolean(Constants.FIRST_TIME, false);
                        callback.onLoaded(DatabaseHelper.getMusics());
                    }
                }).error(new Transaction.Error() {
                    @Override
                    public void onError(@NonNull Transaction transaction, @NonNull Throwable error) {
                        callback.onError();
                    }
                })
                .build();
        transaction.execute();
    }

    /**
     * Reads a whole asset as UTF-8 text, sizing the buffer from available() and doing a single
     * read; returns null on any IOException.
     */
    private String loadData(String fileName) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(fileName);

            int size = is.available();

            byte[] buffer = new byte[size];

            //noinspection ResultOfMethodCallIgnored
            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

}
