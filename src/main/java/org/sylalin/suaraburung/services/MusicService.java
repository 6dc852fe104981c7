/*
 * Plays a playlist of tracks stored as app assets in a background service and reports each track
 * change to the UI through local broadcasts. Clients bind, take the service from MusicBinder and
 * call it directly: they fill the playlist, set the index and call prepare(), which loads the
 * track at that index and starts it once onPrepared fires. onCompletion then moves on through
 * next() or, while the player loops, starts the same track again, and an empty list ends in
 * musicEmpty(). The playlist, the current index and the current track are shared state, and many
 * public methods lock on the service itself.
 */
package org.sylalin.suaraburung.services;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.sylalin.suaraburung.data.local.database.tables.Music;
import org.sylalin.suaraburung.utils.Constants;
import org.parceler.Parcels;

public class MusicService extends Service
        implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    /**
     * Upper-cased simple class name, e.g. "MUSICSERVICE", used as the log tag.
     */
    private final String TAG = getClass().getSimpleName().toUpperCase();
    private final IBinder musicBind = new MusicBinder();
    /**
     * Tracks in play order; position indexes into it and must lie within 0..size-1 whenever
     * prepare() runs.
     */
    private List<Music> musicPlaylist = new ArrayList<>();
    private int position = 0;
    /**
     * Id of the playlist the tracks came from; the service only stores and returns it.
     */
    private int playlistId = 0;
    private MediaPlayer player;
    /**
     * When true, next() picks a random index instead of the following one; prev() ignores it.
     */
    private boolean shuffle;
    private Random random;
    /**
     * Track last loaded by prepare() or passed to setMusic; it is null until then, so getTitle and
     * getArtist need one of those to have run.
     */
    private Music music;

    @Override
    public void onCreate() {
        super.onCreate();

        player = new MediaPlayer();
        position = 0;

        random = new Random();

        // A partial wake lock keeps the CPU running during playback with the screen off, which
        // needs the WAKE_LOCK permission.
        player.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);

        // The service handles preparation, completion and errors itself, so playback moves on
        // through onPrepared and onCompletion below.
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
    }

    /**
     * Drops the item at the index only; unlike the two-argument form it neither moves position nor
     * changes playback.
     */
    public void remove(int position) {
        synchronized (this) {
            musicPlaylist.remove(position);
        }
    }

    /**
     * The current track changes only when the removed index equals the playing position; the list
     * is first emptied of the item, so next() then plays the track that followed it. Removing an
     * earlier track moves the playing position down by one.
     */
    public void remove(Music music, int position) {
        synchronized (this) {
            musicPlaylist.remove(music);

            if (this.position == position) {
                if (musicPlaylist.size() != 0) {
                    // The following track has shifted into the removed slot; one step back makes
                    // next() land on it, or wrap to the first track after the last.
                    this.position = (position + musicPlaylist.size() - 1) % musicPlaylist.size();
                    // Example with four tracks: removing playing index 2 leaves three, position
                    // becomes (2+3-1)%3 = 1 and next() advances to 2, the former index 3; removing
                    // index 3 gives (3+2)%3 = 2 and next() wraps to 0. In shuffle mode next()
                    // picks at random instead.
                    next();
                } else {
                    // Nothing is left to play, so playback stops and the UI is told the list is
                    // empty.
                    musicEmpty();
                }
            } else if (position < this.position) {
                this.position--;
            }
        }
    }

    /**
     * Empties the list but keeps position and playlistId, so a later addPlaylist and prepare()
     * start at the old index unless musicPosition() sets a new one.
     */
    public void removePlaylist() {
        synchronized (this) {
            if (!musicPlaylist.isEmpty())
                musicPlaylist.clear();
        }
    }

    public void addPlaylistId(int id) {
        synchronized (this) {
            this.playlistId = id;
        }
    }

    public int getPlaylistId() {
        synchronized (this) {
            return playlistId;
        }
    }

    public Music getMusic(){
        return this.music;
    }

    public void setMusic(Music music){
        this.music = music;
    }

    /**
     * Returns the live list, so changes made by the caller change the service's playlist.
     */
    public List<Music> getPlaylists() {
        synchronized (this) {
            return this.musicPlaylist;
        }
    }

    /**
     * Appends to the existing tracks; removePlaylist() must run first to replace them.
     */
    public void addPlaylist(List<Music> playlist) {
        synchronized (this) {
            musicPlaylist.addAll(playlist);
        }
    }

    /**
     * Sets the index prepare() will load; it is not range-checked here.
     */
    public void musicPosition(int position) {
        synchronized (this) {
            this.position = position;
        }
    }

    public String getTitle() {
        synchronized (this) {
            return music.getTitle();
        }
    }

    public String getArtist() {
        synchronized (this) {
            return music.getArtist();
        }
    }

    public void prepare() {
        // Reset returns the player to idle, the state setDataSource needs before a new track can
        // be loaded.
        player.reset();

        int size = this.musicPlaylist.size();
        Log.d(TAG, "prepare: " + this.position + " of " + size);

        if (!this.musicPlaylist.isEmpty()) {
            // Throws if position is outside the list, so callers must keep it in range.
            music = this.musicPlaylist.get(this.position);

            // The broadcast goes out before loading, so listeners learn of the new track even if
            // opening it fails.
            musicChanged(music);

            try {
                // Opens the asset by its path inside the assets folder; the offset and length pick
                // the track out of the packaged file.
                AssetFileDescriptor afd = getResources().getAssets().openFd(music.getFileLocation());
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // setDataSource keeps its own reference, so the descriptor may be closed right
                // after it.
                afd.close();
                // Loads in the background; playback begins in onPrepared.
                player.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                // A track that cannot be opened stops the whole service.
                stopSelf();
            }
        } else {
            musicEmpty();
        }
    }

    /**
     * Sends the track, wrapped by Parceler, under the MUSIC action, which DetailActivity's
     * receiver unwraps to refresh its title and artist.
     */
    public void musicChanged(Music music) {
        Intent intent = new Intent(Constants.MUSIC);
        intent.putExtra(Constants.MUSIC, Parcels.wrap(music));
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    public void musicEmpty() {
        stop();
        Intent intent = new Intent(Constants.MUSIC_EMPTY);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return musicBind;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning false asks for no onRebind call when clients bind again.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Repeat is read from the player's looping flag; when it is set the same track is started
        // again, otherwise the list advances or, if empty, playback ends.
        if (!isRepeat()){
            if (this.musicPlaylist.size() > 0) {
                next();
            } else {
                musicEmpty();
            }
        } else {
            play();
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Returning false after the reset lets MediaPlayer go on to call onCompletion.
        mediaPlayer.reset();
        return false;
    }

    public boolean isPlaying() {
        synchronized (this) {
            return player.isPlaying();
        }
    }

    /**
     * Repeat state lives in the player's looping flag rather than in a field.
     */
    public boolean isRepeat() {
        synchronized (this) {
            return player.isLooping();
        }
    }

    public boolean isShuffle() {
        synchronized (this) {
            return this.shuffle;
        }
    }

    public void start() {
        player.start();
    }

    public void seekTo(int position) {
        synchronized (this) {
            this.player.seekTo(position);
        }

    }
    /**
     * Length of the loaded track in milliseconds, as MediaPlayer reports it.
     */
    public int totalDuration() {
        synchronized (this) {
            return player.getDuration();
        }
    }

    public int currentDuration() {
        synchronized (this) {
            return player.getCurrentPosition();
        }
    }

    public void pause() {
        synchronized (this) {
            player.pause();
        }
    }

    public void stop() {
        synchronized (this) {
            player.stop();
        }
    }

    public void release() {
        synchronized (this) {
            player.release();
        }
    }

    public void next() {

        if (!this.musicPlaylist.isEmpty()) {
            if (isShuffle()) {
                // pick a random song other than the current one
                int newSong = position;
                // With one track the loop is skipped and the same index plays again; with more it
                // draws until the index differs.
                while (newSong == position && musicPlaylist.size() > 1) {
                    newSong = random.nextInt(musicPlaylist.size());
                }
                position = newSong;
            } else {
                // Example: three tracks at index 2 step to 3, which wraps to 0.
                position++;

                if (position >= musicPlaylist.size())
                    position = 0;
            }
            prepare();
        } else {
            musicEmpty();
        }
    }

    public void prev() {

        if (!this.musicPlaylist.isEmpty()) {
            position--;

            // Going back from the first track wraps to the last, e.g. index 0 of 3 becomes 2.
            if (position < 0)
                position = musicPlaylist.size() - 1;

            prepare();
        } else {
            musicEmpty();
        }
    }

    public void play() {
        synchronized (this) {
            player.start();
        }
    }

    /**
     * Flips the player's looping flag; while playing, it pauses around the change and resumes with
     * play().
     */
    public void toggleRepeat() {
        if (isPlaying()) {
            pause();
            if (isRepeat())
                player.setLooping(false);
            else
                player.setLooping(true);
            play();
        } else {
            if (isRepeat())
                player.setLooping(false);
            else
                player.setLooping(true);
        }
    }

    /**
     * The flag only affects later calls to next(); the current track keeps playing from where it
     * was.
     */
    public void toggleShuffle() {
        if (isPlaying()) {
            pause();
            this.shuffle = !this.shuffle;
            play();
        } else {
            this.shuffle = !this.shuffle;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After release the player cannot be used again, so no other method of this service may
        // run afterwards.
        release();
        stopSelf();
    }

    /**
     * Handed out by onBind so clients in the same process reach this service instance directly.
     */
    public class MusicBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }
}
