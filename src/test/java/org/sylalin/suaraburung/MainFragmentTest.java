/*
 * Exercises the song list. Tapping rows queues and plays songs, and rows after each ad still point
 * at the right song. The mini controller tracks the player. Deleting removes a song or only its
 * playlist link, an empty playlist lists nothing, and sharing streams the asset through a content
 * URI.
 */
package org.sylalin.suaraburung;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.sylalin.suaraburung.data.local.database.tables.Music;
import org.sylalin.suaraburung.data.local.database.tables.Playlist;
import org.sylalin.suaraburung.services.MusicPlayer;
import org.sylalin.suaraburung.ui.detail.DetailActivity;
import org.sylalin.suaraburung.ui.main.MainActivity;
import org.sylalin.suaraburung.utils.DatabaseHelper;

public class MainFragmentTest extends AppTestCase {

    @Test
    public void tappingASongQueuesTheSongsPlaysItAndOpensTheDetail() {
        MainActivity activity = startMain();
        tap(activity, 2);
        // Six songs are queued from eight rows, since the two ad rows are filtered out.
        assertEquals(6, service.getPlaylists().size());
        assertTrue(service.isPlaying());
        assertEquals("Kenari", service.getMusic().getTitle());
        DetailActivity detail = openStarted(activity).get();
        assertEquals("Kenari", text(detail, R.id.music_title));
        assertEquals("Suara Burung", text(detail, R.id.music_artist));
    }

    @Test
    public void rowsAfterEachAdMapToTheirSongs() {
        MainActivity activity = startMain();
        // Row 4 is the fourth song and row 7 the sixth, since one ad comes before row 4 and two
        // come before row 7.
        tap(activity, 4);
        assertEquals("Cucak Ijo", service.getMusic().getTitle());
        tap(activity, 7);
        assertEquals("Pleci", service.getMusic().getTitle());

        // The first delete removes Murai Batu, so row 1 then holds Kenari for the second; the last
        // tap checks that the mapping still holds with fewer songs.
        more(activity, 1, R.id.action_delete);
        more(activity, 1, R.id.action_delete);
        tap(activity, 4);
        assertEquals(title(rows(activity).get(4)), service.getMusic().getTitle());
    }

    @Test
    public void miniControllerFollowsThePlayerAndHidesWhenTheQueueEmpties() {
        // Built through a controller, not startMain, so the test can pause and resume the
        // activity.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        Playlist birds = playlist("Kicau", music(4));
        View controller = activity.findViewById(R.id.controller_container);
        tap(activity, 1);
        assertEquals(View.VISIBLE, controller.getVisibility());
        assertEquals("Murai Batu", text(activity, R.id.controller_title));

        activity.findViewById(R.id.controller_play_pause).performClick();
        idle(300);
        assertFalse(service.isPlaying());
        SeekBar progress = (SeekBar) activity.findViewById(R.id.controller_progress);
        int shown = progress.getProgress();
        // While the activity is paused the bar keeps its last value, even after a seek to 500 and
        // a second of clock.
        main.pause();
        MusicPlayer.seekTo(500);
        idle(1000);
        assertEquals(shown, progress.getProgress());
        main.resume();
        activity.findViewById(R.id.controller_previous).performClick();
        idle(300);
        // From Murai Batu, the first queued song, previous wraps to Pleci and next comes back.
        assertEquals("Pleci", text(activity, R.id.controller_title));
        activity.findViewById(R.id.controller_next).performClick();
        idle(300);
        assertEquals("Murai Batu", text(activity, R.id.controller_title));
        // Removes the intent the earlier tap started, so the next read sees what the controller
        // click started.
        shadowOf(activity).getNextStartedActivity();
        controller.performClick();
        idle(300);
        assertEquals(DetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        openDrawer(activity).performIdentifierAction(birds.getId(), 0);
        idle(0);
        tap(activity, 1);
        controller = activity.findViewById(R.id.controller_container);
        assertEquals(View.VISIBLE, controller.getVisibility());
        more(activity, 1, R.id.action_delete);
        // Deleting the last song of the playing queue hides the controller and stops playback.
        assertEquals(View.GONE, controller.getVisibility());
        assertFalse(service.isPlaying());
    }

    @Test
    public void deletingASongRemovesItsRowLinksAndQueueEntry() {
        MainActivity activity = startMain();
        Music kenari = music(1);
        Playlist birds = playlist("Kicau", kenari, music(2));
        tap(activity, 1);
        // Row 2 is Kenari, music(1): deleting it from all musics removes the song, its link and
        // its queue entry, leaving 5 songs, 1 link, 7 rows and 5 queued.
        more(activity, 2, R.id.action_delete);
        assertEquals(5, DatabaseHelper.getMusics().size());
        assertEquals(1, DatabaseHelper.getPlaylistById(birds.getId()).size());
        assertEquals(7, rows(activity).size());
        assertEquals(5, service.getPlaylists().size());
        assertEquals("Murai Batu", service.getMusic().getTitle());

        openDrawer(activity).performIdentifierAction(birds.getId(), 0);
        idle(0);
        // In a playlist view, delete removes only the link: the playlist empties but the song
        // count stays 5.
        more(activity, 1, R.id.action_delete);
        assertTrue(DatabaseHelper.getPlaylistById(birds.getId()).isEmpty());
        assertEquals(5, DatabaseHelper.getMusics().size());
    }

    @Test
    public void emptyPlaylistShowsAnEmptyList() {
        MainActivity activity = startMain();
        Playlist empty = playlist("Kosong");
        openDrawer(activity).performIdentifierAction(empty.getId(), 0);
        idle(0);
        assertEquals("Kosong", activity.getTitle());
        // An empty playlist gives no rows at all, not even an ad row.
        assertTrue(rows(activity).isEmpty());
    }

    @Test
    public void shareSendsTheSoundThroughTheStreamProvider() throws IOException {
        MainActivity activity = startMain();
        more(activity, 3, R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/mpeg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The resolver asks the app's provider for the type, so this checks the provider as well
        // as the intent.
        assertEquals("audio/mpeg", app.getContentResolver().getType(uri));
        InputStream shared = app.getContentResolver().openInputStream(uri);
        assertNotNull(shared);
        assertArrayEquals(read(app.getAssets().open("lovebird.mp3")), read(shared));
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies until read reports end of stream with -1; the loop stops on 0 as well.
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }
}
