/*
 * Wraps one shared MusicService reference in static methods, so any screen can drive playback
 * without holding the binder. bind creates a connection whose callbacks set or clear that
 * reference, and counts clients; unbind undoes one count and drops the reference at zero. The
 * platform connects asynchronously, so calls made right after bind, before onServiceConnected has
 * run, still find no service.
 */
package org.sylalin.suaraburung.services;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import org.sylalin.suaraburung.data.local.database.tables.Music;

/**
 * Static entry to the bound MusicService; while no service is connected the calls do nothing and
 * the queries answer false, 0 or null.
 */
public class MusicPlayer {

    /**
     * Set only by onServiceConnected, and cleared on disconnect or when the last client unbinds;
     * every activity shares it.
     */
    private static MusicService service;
    /**
     * Number of bind calls not yet matched by unbind: with two screens bound it is 2, and the
     * reference survives until both have unbound.
     */
    private static int connections = 0;

    /**
     * Binds the service for the given activity; pass the returned connection to unbind.
     */
    public static ServiceConnection bind(Context context) {
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // The cast assumes the binder comes from MusicService; any other binder would
                // throw ClassCastException here.
                service = ((MusicService.MusicBinder) binder).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }
        };
        // Counted before binding, whether or not the platform later connects.
        connections++;
        context.bindService(new Intent(context, MusicService.class), connection, Context.BIND_AUTO_CREATE);
        return connection;
    }

    /**
     * The service is destroyed once its last client unbinds, so it is forgotten then.
     */
    public static void unbind(Context context, ServiceConnection connection) {
        context.unbindService(connection);
        // The count is lowered first, so the reference is cleared exactly when this call releases
        // the last client.
        if (--connections == 0)
            service = null;
    }

    public static MusicService getService() {
        return service;
    }

    public static boolean isPlaybackServiceConnected() {
        return service != null;
    }

    /**
     * Queues only the Music items of a list that may also hold ad views.
     */
    public static void addPlaylist(List<Object> list) {
        if (service != null) {
            // Rows are filtered in order, so a list of ad, four songs, ad, two songs queues six
            // tracks.
            List<Music> musics = new ArrayList<>();
            for (Object item : list) {
                if (item instanceof Music)
                    musics.add((Music) item);
            }
            service.addPlaylist(musics);
        }
    }

    public static void removeAll() {
        if (service != null) service.removePlaylist();
    }

    public static void addPlaylistId(int id) {
        if (service != null) service.addPlaylistId(id);
    }

    public static int getPlaylistId() {
        return service != null ? service.getPlaylistId() : 0;
    }

    public static void musicPosition(int position) {
        if (service != null) service.musicPosition(position);
    }

    public static void prepare() {
        if (service != null) service.prepare();
    }

    public static Music getMusic() {
        return service != null ? service.getMusic() : null;
    }

    public static void remove(Music music, int position) {
        if (service != null) service.remove(music, position);
    }

    public static void playOrPause() {
        // Toggles from the service's current state: a playing track is paused, and any other state
        // starts playback.
        if (service != null) {
            if (service.isPlaying())
                service.pause();
            else
                service.play();
        }
    }

    public static void next() {
        if (service != null) service.next();
    }

    public static void prev() {
        if (service != null) service.prev();
    }

    public static void repeat() {
        if (service != null) service.toggleRepeat();
    }

    public static void shuffle() {
        if (service != null) service.toggleShuffle();
    }

    public static boolean isPlaying() {
        return service != null && service.isPlaying();
    }

    public static boolean isRepeat() {
        return service != null && service.isRepeat();
    }

    public static boolean isShuffle() {
        return service != null && service.isShuffle();
    }

    public static void seekTo(int position) {
        if (service != null) service.seekTo(position);
    }

    public static void stop() {
        if (service != null) service.stop();
    }

}
