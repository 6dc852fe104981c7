/*
 * Each test gets a real MusicService, wired so any bindService for it returns its binder; the
 * app's MusicPlayer and the tests then share that one instance. The static helpers drive the
 * screens by hand: start the main screen, read or tap its rows, pick items from popup menus,
 * follow a started detail screen, open the drawer and seed playlists. The helpers that act on
 * screens advance the main looper clock themselves, so posted work has run when they return.
 */
package org.sylalin.suaraburung;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.sylalin.suaraburung.data.local.database.tables.Music;
import org.sylalin.suaraburung.data.local.database.tables.Playlist;
import org.sylalin.suaraburung.data.local.database.tables.PlaylistMusic;
import org.sylalin.suaraburung.services.MusicService;
import org.sylalin.suaraburung.ui.detail.DetailActivity;
import org.sylalin.suaraburung.ui.main.MainActivity;
import org.sylalin.suaraburung.ui.main.MainAdapter;
import org.sylalin.suaraburung.utils.DatabaseHelper;

/**
 * The host's part for every test: the bound MusicService and the sounds' duration; then what a
 * user does on the screens. Rows of all musics: ads at 0 and 5, songs at 1-4 and 6-7.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected Application app;
    /**
     * The one service instance the activities bind to; tests read playback state straight from it.
     */
    protected MusicService service;

    @Before
    public void bindService() {
        app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1500, 0));
        service = Robolectric.setupService(MusicService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicService.class), service.onBind(null));
    }

    protected static void idle(long millis) {
        // Advances the paused main looper's clock by the given time, running each task due within
        // it; 0 runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        return activity;
    }

    protected static List<Object> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.main_recycler_view);
        return ((MainAdapter) list.getAdapter()).getPlaylist();
    }

    protected static String title(Object row) {
        // Casts, so only song positions may be passed; an ad row throws ClassCastException.
        return ((Music) row).getTitle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static View row(Activity activity, int position, int child) {
        RecyclerView list = activity.findViewById(R.id.main_recycler_view);
        // Scrolling and then idling lets the list lay out and bind that position; otherwise an
        // off-screen row has no view holder and this throws.
        list.scrollToPosition(position);
        idle(0);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(child);
    }

    /** Taps a song row; the fragment opens the detail screen 300 ms later. */
    protected static void tap(Activity activity, int position) {
        row(activity, position, R.id.music_container).performClick();
        idle(300);
    }

    protected static ActivityController<DetailActivity> openStarted(Activity activity) {
        // Removes the started intent from the shadow's record, so a later call does not see it
        // again.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityController<DetailActivity> detail =
                Robolectric.buildActivity(DetailActivity.class, intent).setup();
        idle(300);
        return detail;
    }

    /** Clicks a song row's more button, then the given item of its popup menu. */
    protected void more(Activity activity, int position, int itemId) {
        row(activity, position, R.id.music_more_btn).performClick();
        choose(itemId);
    }

    /** Clicks an item of the popup menu that is showing. */
    protected void choose(int itemId) {
        idle(0);
        // Searches the content of the most recent popup window for its ListView of menu items.
        ListView list = find(shadowOf(app).getLatestPopupWindow().getContentView(), ListView.class);
        // Every item with that id is clicked; if none matches, nothing happens and the test goes
        // on.
        for (int i = 0; i < list.getCount(); i++) {
            if (((MenuItem) list.getItemAtPosition(i)).getItemId() == itemId) {
                list.performItemClick(null, i, i);
            }
        }
        idle(0);
    }

    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        // The loop rechecks for ViewGroup, so a plain view that does not match returns null; the
        // search is depth first and returns the first match.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Opens the drawer as its toggle does, which rebuilds the drawer's menu. */
    protected static Menu openDrawer(Activity activity) {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        // Advances 500 ms so work posted while opening has run before the menu is read.
        idle(500);
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
    }

    protected static Playlist playlist(String name, Music... musics) {
        Playlist playlist = new Playlist();
        playlist.setName(name);
        playlist.save();
        // One PlaylistMusic link per argument, in argument order; with no arguments the playlist
        // stays empty.
        for (Music music : musics) {
            PlaylistMusic link = new PlaylistMusic();
            link.setPlaylist(playlist);
            link.setMusic(music);
            link.save();
        }
        return playlist;
    }

    protected static Music music(int index) {
        // Indexes songs only, without ad rows: music(0) is row 1 and music(3) is row 4, while
        // music(4) is row 6 because the ad at 5 sits between.
        return DatabaseHelper.getMusics().get(index);
    }
}
