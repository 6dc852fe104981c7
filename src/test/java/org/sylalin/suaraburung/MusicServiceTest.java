/*
 * Opens the main screen, picks tracks through the shared helpers and drives playback with the
 * static MusicPlayer calls. Each test then reads the result back from the service's current track,
 * playing flag and playlists. The three tests cover what follows the end of a track, shuffle mode,
 * and deleting tracks while one is playing.
 */
package org.sylalin.suaraburung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.sylalin.suaraburung.services.MusicPlayer;
import org.sylalin.suaraburung.ui.main.MainActivity;

public class MusicServiceTest extends AppTestCase {

    @Test
    public void endOfTrackMovesOnRepeatsOrReportsTheEmptyQueue() {
        MainActivity activity = startMain();
        tap(activity, 7);
        idle(1600);
        assertEquals("Murai Batu", service.getMusic().getTitle());
        assertTrue(service.isPlaying());

        MusicPlayer.repeat();
        idle(1600);
        assertEquals("Murai Batu", service.getMusic().getTitle());
        assertTrue(service.isPlaying());
        MusicPlayer.repeat();

        // The list is final so the anonymous receiver can add to it, and the receiver is
        // registered before removeAll, so the music_empty action it sends is recorded.
        final List<String> sent = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent.getAction());
            }
        }, new IntentFilter("music_empty"));
        MusicPlayer.removeAll();
        idle(1600);
        // Exactly one music_empty broadcast is expected, and playback must have stopped.
        assertEquals(1, sent.size());
        assertFalse(service.isPlaying());
    }

    @Test
    public void shuffleNeverPicksThePlayingTrack() {
        MainActivity activity = startMain();
        tap(activity, 1);
        MusicPlayer.shuffle();
        // Thirty next() calls in shuffle mode, each comparing the title before and after, so any
        // pick that repeats the playing track fails at once.
        for (int i = 0; i < 30; i++) {
            String playing = service.getMusic().getTitle();
            MusicPlayer.next();
            idle(0);
            assertNotEquals(playing, service.getMusic().getTitle());
        }
    }

    @Test
    public void removingTracksKeepsThePlayingOrder() {
        MainActivity activity = startMain();
        tap(activity, 3);
        more(activity, 3, R.id.action_delete);
        idle(0);
        // Deleting the row at position 3 leaves five playlists, while the track that was playing
        // is still current and still playing.
        assertEquals(5, service.getPlaylists().size());
        assertEquals("Cucak Ijo", service.getMusic().getTitle());
        assertTrue(service.isPlaying());

        // After a second deletion, next() is expected to move on to Kacer.
        more(activity, 1, R.id.action_delete);
        MusicPlayer.next();
        assertEquals("Kacer", service.getMusic().getTitle());
    }
}
