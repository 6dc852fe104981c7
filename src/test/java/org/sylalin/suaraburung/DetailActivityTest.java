/*
 * Plays the second catalogue row, opens the detail screen and drives its controls, checking the
 * service state and what the screen shows after each step.
 */
package org.sylalin.suaraburung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.sylalin.suaraburung.services.MusicPlayer;
import org.sylalin.suaraburung.ui.detail.DetailActivity;
import org.sylalin.suaraburung.ui.main.MainActivity;

public class DetailActivityTest extends AppTestCase {

    private DetailActivity detail;

    private void click(int id) {
        detail.findViewById(id).performClick();
        idle(300);
    }

    private int icon() {
        ImageView playPause = (ImageView) detail.findViewById(R.id.detail_controller_play_pause);
        // Compares by the drawable resource the image was created from, so the test can tell the
        // play and pause icons apart.
        return shadowOf(playPause.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void detailPlayerControlsThePlayback() {
        MainActivity activity = startMain();
        tap(activity, 1);
        ActivityController<DetailActivity> screen = openStarted(activity);
        detail = screen.get();
        assertEquals(R.drawable.ic_pause_black_24dp, icon());

        click(R.id.detail_controller_play_pause);
        assertFalse(service.isPlaying());
        assertEquals(R.drawable.ic_play_arrow_black_24dp, icon());
        click(R.id.detail_controller_play_pause);
        assertTrue(service.isPlaying());

        // Murai Batu is first in the queue, so previous wraps to the last song, Pleci; two nexts
        // then give Murai Batu and Kenari.
        click(R.id.detail_controller_previous);
        assertEquals("Pleci", text(detail, R.id.music_title));
        click(R.id.detail_controller_next);
        assertEquals("Murai Batu", text(detail, R.id.music_title));
        click(R.id.detail_controller_next);
        assertEquals("Kenari", text(detail, R.id.music_title));

        // Alpha marks the toggles, 0.3 for off and 1 for on; shuffle is clicked twice to see it
        // return to 0.3.
        assertEquals(0.3f, detail.findViewById(R.id.detail_controller_repeat).getAlpha(), 0f);
        click(R.id.detail_controller_repeat);
        assertTrue(service.isRepeat());
        assertEquals(1f, detail.findViewById(R.id.detail_controller_repeat).getAlpha(), 0f);
        click(R.id.detail_controller_shuffle);
        assertTrue(service.isShuffle());
        assertEquals(1f, detail.findViewById(R.id.detail_controller_shuffle).getAlpha(), 0f);
        click(R.id.detail_controller_shuffle);
        assertEquals(0.3f, detail.findViewById(R.id.detail_controller_shuffle).getAlpha(), 0f);

        // Pauses first, so the position stays at the seek target instead of advancing during the
        // idle.
        click(R.id.detail_controller_play_pause);
        SeekBar progress = (SeekBar) detail.findViewById(R.id.music_progress);
        // Calls the listener as a user drag would, with fromUser true, to seek to 900 ms.
        shadowOf(progress).getOnSeekBarChangeListener().onProgressChanged(progress, 900, true);
        idle(1000);
        assertEquals(900, service.currentDuration());
        // 900 ms shows as 00:00 and 1500 ms as 00:01, so only whole seconds are shown and the rest
        // is dropped.
        assertEquals("00:00", text(detail, R.id.music_current_time));
        assertEquals("00:01", text(detail, R.id.music_total_time));
        assertEquals(1500, progress.getMax());
        assertEquals(900, progress.getProgress());

        // While the screen is paused it stops refreshing: a seek to 100 leaves the bar at 900
        // until resume.
        screen.pause();
        MusicPlayer.seekTo(100);
        idle(2000);
        assertEquals(900, progress.getProgress());
        screen.resume();
        idle(1000);
        assertEquals(100, progress.getProgress());
    }
}
