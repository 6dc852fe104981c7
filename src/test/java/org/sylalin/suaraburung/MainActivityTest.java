/*
 * Drives the main activity on the shared fixture: the seeded catalogue with its ad rows, adding a
 * song to a playlist through the chooser dialog, creating a playlist when none exists, the
 * drawer's fixed and playlist items, and deleting the playlist that is playing. Each test reads
 * its results from the database, the adapter rows, the drawer menu, the service and the latest
 * toast.
 */
package org.sylalin.suaraburung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.NativeExpressAdView;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.sylalin.suaraburung.data.local.database.tables.Music;
import org.sylalin.suaraburung.data.local.database.tables.Music_Table;
import org.sylalin.suaraburung.data.local.database.tables.Playlist;
import org.sylalin.suaraburung.ui.main.MainActivity;
import org.sylalin.suaraburung.utils.DatabaseHelper;

public class MainActivityTest extends AppTestCase {

    @Test
    public void startShowsTheCatalogueWithAdRowsAndSeedsOnce() {
        MainActivity activity = startMain();
        assertEquals("Suara Burung", activity.getTitle());
        List<Object> rows = rows(activity);
        assertEquals(8, rows.size());
        assertTrue(rows.get(0) instanceof NativeExpressAdView);
        assertTrue(rows.get(5) instanceof NativeExpressAdView);
        assertEquals("Murai Batu", title(rows.get(1)));
        assertEquals("Kacer", title(rows.get(6)));

        // Removing one seeded song and starting again gives seven rows, not eight, so the seed is
        // not rerun: ad, four songs, ad, then Pleci at 6.
        SQLite.delete().from(Music.class).where(Music_Table.title.eq("Kacer")).execute();
        rows = rows(startMain());
        assertEquals(7, rows.size());
        assertEquals("Pleci", title(rows.get(6)));
    }

    @Test
    public void addToPlaylistSavesOneLinkAndSaysSo() {
        MainActivity activity = startMain();
        Playlist morning = playlist("Pagi");
        // Adds the same song, Kenari at row 2, twice; the count of one below shows the second
        // attempt saves no second link.
        for (int i = 0; i < 2; i++) {
            more(activity, 2, R.id.action_add_to_playlist);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Pagi", dialog.getListView().getItemAtPosition(0));
            // Picks the first list entry, the only playlist.
            dialog.getListView().performItemClick(null, 0, 0);
            idle(0);
        }
        assertEquals(1, DatabaseHelper.getPlaylistById(morning.getId()).size());
        assertEquals("Kenari", DatabaseHelper.getPlaylistById(morning.getId()).get(0).getMusic().getTitle());
        assertEquals("Added to Pagi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createPlaylistFromTheEmptyDialogShowsItInTheDrawer() {
        MainActivity activity = startMain();
        more(activity, 1, R.id.action_add_to_playlist);
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // With no playlist stored, the chooser shows a message, and its positive button leads to
        // the create dialog.
        assertEquals("No playlist yet", ((TextView) choose.findViewById(android.R.id.message)).getText().toString());
        choose.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);

        AlertDialog create = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(choose.isShowing());
        EditText name = find(create.getWindow().getDecorView(), EditText.class);
        name.setText("Sore");
        create.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);

        assertEquals("Sore", DatabaseHelper.getPlaylist().get(0).getName());
        Menu menu = openDrawer(activity);
        // Drawer items use the playlist's id as their menu id.
        assertEquals("Sore", menu.findItem(DatabaseHelper.getPlaylist().get(0).getId()).getTitle().toString());
    }

    @Test
    public void drawerShowsAllMusicsPlaylistsAndMoreApps() {
        MainActivity activity = startMain();
        Playlist birds = playlist("Kicau", music(3), music(0));
        Menu menu = openDrawer(activity);
        // The fixed items use ids 0 for all musics and 1000 for more apps; the playlists sit under
        // their own ids.
        assertEquals("All musics", menu.findItem(0).getTitle().toString());
        assertEquals("More apps", menu.findItem(1000).getTitle().toString());

        menu.performIdentifierAction(birds.getId(), 0);
        idle(0);
        assertEquals("Kicau", activity.getTitle());
        List<Object> rows = rows(activity);
        // A playlist view also opens with an ad row, so two songs give three rows, in link order.
        assertEquals(3, rows.size());
        assertEquals("Cucak Ijo", title(rows.get(1)));
        assertEquals("Murai Batu", title(rows.get(2)));

        menu.performIdentifierAction(0, 0);
        idle(0);
        assertEquals("Suara Burung", activity.getTitle());
        assertEquals(8, rows(activity).size());

        menu.performIdentifierAction(1000, 0);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("play.google.com", store.getData().getHost());
        // checkActivities(true) makes startActivity throw when nothing resolves the intent, which
        // sends the second click down the toast path.
        shadowOf(app).checkActivities(true);
        menu.performIdentifierAction(1000, 0);
        assertEquals("Playstore tidak ditemukan", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingThePlayingPlaylistStopsItAndGoesBackToAllMusics() {
        MainActivity activity = startMain();
        Playlist birds = playlist("Kicau", music(1));
        Menu menu = openDrawer(activity);
        menu.performIdentifierAction(birds.getId(), 0);
        idle(0);
        tap(activity, 1);
        assertTrue(service.isPlaying());

        // The drawer is opened again to get its rebuilt menu, whose playlist item has an action
        // view that opens the popup used below.
        menu = openDrawer(activity);
        menu.findItem(birds.getId()).getActionView().performClick();
        choose(R.id.action_delete);

        assertEquals("Kicau deleted", ShadowToast.getTextOfLatestToast());
        // Deleting the playlist that feeds the queue stops playback, removes its links too,
        // returns to all musics and drops its drawer item.
        assertFalse(service.isPlaying());
        assertTrue(DatabaseHelper.getPlaylist().isEmpty());
        assertTrue(DatabaseHelper.getPlaylistById(birds.getId()).isEmpty());
        assertEquals("Suara Burung", activity.getTitle());
        assertNull(menu.findItem(birds.getId()));
    }
}
