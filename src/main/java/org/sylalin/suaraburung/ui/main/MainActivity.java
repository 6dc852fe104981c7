/*
 * Hosts the main screen: a navigation drawer whose menu is rebuilt from the stored playlists, and
 * a container whose fragment is swapped to show either all tracks or one playlist. Drawer item ids
 * double as routing keys, with 0 for all tracks, 1000 for the store link and each playlist's own
 * id for that playlist. selectedId remembers the last choice so it can be checked again after each
 * rebuild. The activity also receives the dialog callbacks, saving playlist links and new
 * playlists, and shows an interstitial ad after a playlist is created if one has loaded.
 */
package org.sylalin.suaraburung.ui.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import org.sylalin.suaraburung.R;
import org.sylalin.suaraburung.base.BaseActivity;
import org.sylalin.suaraburung.data.local.database.tables.Music;
import org.sylalin.suaraburung.data.local.database.tables.Playlist;
import org.sylalin.suaraburung.data.local.database.tables.PlaylistMusic;
import org.sylalin.suaraburung.services.MusicPlayer;
import org.sylalin.suaraburung.ui.dialogs.CreatePlaylistDialog;
import org.sylalin.suaraburung.ui.dialogs.CreatePlaylistListener;
import org.sylalin.suaraburung.ui.dialogs.PlaylistDialogListener;
import org.sylalin.suaraburung.utils.DatabaseHelper;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener,
        PlaylistDialogListener, CreatePlaylistListener, DrawerLayout.DrawerListener {
    private final String TAG = getClass().getSimpleName().toUpperCase();
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Menu menu;
    /**
     * Result of the last database read, refilled by updateDrawerItems before each menu rebuild.
     */
    private List<Playlist> playlists = new ArrayList<>();
    private InterstitialAd interstitialAd;
    /**
     * Id of the drawer item last chosen, in the same id scheme as moveToPlaylist; 0 means all
     * tracks.
     */
    private int selectedId = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The ad is requested once here; onCreated only shows it if loading has finished by then.
        interstitialAd = new InterstitialAd(this);
        // Init Ads and calling listener
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // The listener only logs load results; nothing else waits on them.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("Ads-interstitial","onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int error) {
                Log.i("Ads-interstitial","onAdFailedToLoad");
            }
        });
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle keeps the toolbar icon in step with the drawer, and the activity is added as
        // a second listener so drawer state changes can refresh the menu.
        drawer.setDrawerListener(toggle);
        drawer.addDrawerListener(this);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Initialize Fragment
        moveTo(0, null);
        // The menu reference is kept for addPlaylist and updateSelectedItem; playlist entries are
        // added only later, when updateDrawerItems runs.
        menu = navigationView.getMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Replaces the fragment in main_container with a new MainFragment for the given id and title;
     * title is null for the all-tracks view.
     */
    private void moveTo(int id, String title) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, new MainFragment().newInstance(id, title))
                .commit();
    }


    /**
     * Appends drawer entries in a fixed order: the all-tracks item (id 0), one checkable item per
     * cached playlist, then the store link (id 1000). It expects the menu to have just been
     * cleared; called on its own it would add duplicate entries.
     */
    private void addPlaylist() {
        menu.add(R.id.nav_id, 0, 1,
                R.string.all_musics).setIcon(R.drawable.ic_queue_music_black_24dp)
                .setCheckable(true);
      if (!playlists.isEmpty()){
          for (final Playlist current: playlists){
              // Each playlist row gets its own overflow button as its action view, and the final
              // loop variable lets the click handler open the popup for that exact playlist.
              AppCompatImageButton more = new AppCompatImageButton(MainActivity.this);
              more.setImageResource(R.drawable.ic_more_vert_black_24dp);
              more.setBackground(null);
              more.setAlpha(0.6f);
              more.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      displayPopUp(view, current);
                  }
              });
              // Menu item id is the playlist id
              menu.add(R.id.nav_id, current.getId(),
                      1, current.getName())
                      .setIcon(R.drawable.ic_playlist_play_black_24dp)
                      .setCheckable(true)
                      .setActionView(more);
          }
      }
      menu.add(R.id.nav_app, 1000, 1, R.string.more_app)
        .setIcon(R.drawable.ic_queue_music_black_24dp)
        .setCheckable(true);
    }

    /**
     * Shows the per-playlist overflow menu anchored to the tapped button; its one handled action
     * deletes the playlist.
     */
    private void displayPopUp(View anchor, final Playlist current) {
        PopupMenu popupMenu = new PopupMenu(MainActivity.this,
                anchor);
        popupMenu.setGravity(Gravity.END);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.drawer_more, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch(item.getItemId()){
                    case R.id.action_delete:
                        DatabaseHelper.deletePlaylist(current);
                        Toast.makeText(MainActivity.this,
                                current.getName() + " " + getString(R.string.deleted),
                                Toast.LENGTH_SHORT).show();
                        // After deletion the selection falls back to all tracks, because the
                        // deleted playlist's drawer item will no longer exist.
                        selectedId = 0;
                        // Stop the player if the removed playlist is the one playing
                        if (MusicPlayer.getPlaylistId() == current.getId()){
                            MusicPlayer.stop();
                        }
                        moveToPlaylist(selectedId);
                        // Update the drawer items and highlight the selectedId item
                        updateDrawerItems();
                        updateSelectedItem();
                        break;
                }
                return false;
            }
        });
        popupMenu.show();
    }

    /**
     * Routes a drawer id: 0 shows all tracks, 1000 opens the store page in an external app, and
     * any other id is taken as a playlist id whose name is looked up for the fragment title. For
     * example, choosing a playlist with id 7 calls moveTo(7, name of playlist 7).
     */
    private void moveToPlaylist(int selectedId) {
        if (selectedId == 0) {
            moveTo(selectedId, null);
        } else if(selectedId == 1000){
            // Open the developer page on the Play Store
            try{
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                startActivity(intent);
            }catch(ActivityNotFoundException e){
                // If no installed app can handle the view intent, a long toast is shown instead of
                // the activity crashing.
                Toast.makeText(this, "Playstore tidak ditemukan", Toast.LENGTH_LONG).show();
            }
        } else {
            moveTo(selectedId, DatabaseHelper.getPlaylistName(selectedId));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does the activity
        // handle back normally.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Stored before routing so that the next drawer rebuild can check this item again.
        selectedId = item.getItemId();
        moveToPlaylist(selectedId);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onPlaylistSelected(Playlist playlist, Music music) {
        // Add music object to db
        PlaylistMusic musicPlaylist = new PlaylistMusic();
        musicPlaylist.setMusic(music);
        musicPlaylist.setPlaylist(playlist);
        // Save if no same entity existed previously
        if (DatabaseHelper.isEmpty(playlist, music)) {
            musicPlaylist.save();
        }
        Toast.makeText(this, getString(R.string.added_to) + " " + playlist.getName(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreatePlaylist() {
        DialogFragment dialog = new CreatePlaylistDialog();
        dialog.show(getSupportFragmentManager(), "CreatePlaylistDialog");
    }

    @Override
    public void onCreated(String title) {
        // The new playlist is saved here, but it appears in the drawer only after the next drawer
        // state change rebuilds the menu.
        Playlist playlist = new Playlist();
        playlist.setName(title);
        playlist.save();
        Toast.makeText(this, "Playlist created", Toast.LENGTH_SHORT).show();
        // The ad is shown only if it has finished loading; otherwise creation completes without an
        // ad.
        if(interstitialAd.isLoaded()){
            Log.i("Ads-interstitial","showing");
            interstitialAd.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    /**
     * Every drag, settle or idle transition reloads the playlists and rebuilds the menu, so
     * changes made elsewhere appear when the drawer is used.
     */
    @Override
    public void onDrawerStateChanged(int newState) {
        // Refresh the drawer menu items on every state change
        updateDrawerItems();
        updateSelectedItem();
    }

    private void updateSelectedItem(){
        // findItem returns null when selectedId no longer matches any item, and in that case
        // nothing is checked.
        MenuItem item = menu.findItem(selectedId);
        if (item != null) item.setChecked(true);
    }

    private void updateDrawerItems() {
        // The old list is emptied and then replaced by a fresh query result; the menu is cleared
        // before addPlaylist so its entries are not duplicated.
        if (!playlists.isEmpty()){ playlists.clear();}
        playlists = DatabaseHelper.getPlaylist();
        menu.clear();
        addPlaylist();
    }
}
