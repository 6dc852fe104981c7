/*
 * Shows a list of songs, either the whole library or one playlist, with an ad row at each multiple
 * of ITEMS_PER_AD, plus a mini player bar for the current track. onViewCreated picks the source
 * from the playlist id argument and asks the presenter, which calls back displayData or
 * displayError. Row taps and the options menu arrive through SelectionListener and drive
 * MusicPlayer or the database. The bar is kept current by two reused Runnables, one for the
 * controller state and one that redraws the seek bar each second, and by local broadcasts for the
 * MUSIC and MUSIC_EMPTY actions.
 */
package org.sylalin.suaraburung.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.sylalin.suaraburung.R;
import org.sylalin.suaraburung.data.local.database.tables.Music;
import org.sylalin.suaraburung.data.local.database.tables.Music_Table;
import org.sylalin.suaraburung.data.local.database.tables.PlaylistMusic;
import org.sylalin.suaraburung.data.local.database.tables.PlaylistMusic_Table;
import org.sylalin.suaraburung.services.MusicPlayer;
import org.sylalin.suaraburung.ui.detail.DetailActivity;
import org.sylalin.suaraburung.ui.dialogs.PlaylistDialog;
import org.sylalin.suaraburung.utils.Constants;
import org.parceler.Parcels;

public class MainFragment extends Fragment implements SelectionListener,MainView {

    private final String TAG = getClass().getSimpleName().toUpperCase();
    private MainAdapter adapter;
    /**
     * Row list handed to MainAdapter, holding both Music and NativeExpressAdView items; the ad
     * code reads back from this list what it added through the adapter, so both must be the same
     * list.
     */
    private List<Object> mainList = new ArrayList<>();
    private MainRepo repo;
    private MainPresenter presenter;
    /**
     * Ad height in dp passed to AdSize; the width is always full width.
     */
    private static final int NATIVE_EXPRESS_AD_HEIGHT = 80;
    /**
     * Spacing of ad rows: ads sit at indices 0, 5, 10 and so on, leaving four songs between each
     * pair.
     */
    private static final int ITEMS_PER_AD = 5;
    /**
     * Track shown in the controller bar and passed to DetailActivity; set from MusicPlayer or from
     * a MUSIC broadcast.
     */
    private Music music;
    /**
     * Playlist id from the arguments; 0 means the full library, which also changes what a delete
     * removes.
     */
    private int id;
    /**
     * Delay in milliseconds between seek bar redraws.
     */
    private static final long UPDATE_INTERVAL = 1000;
    // One instance each, so that removeCallbacks finds what was posted.
    private Runnable controllerView;
    private Runnable seekBarUpdate;

    @BindView(R.id.main_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.controller_container)
    LinearLayout mainController;
    @BindView(R.id.controller_progress)
    SeekBar musicProgress;
    @BindView(R.id.controller_title)
    TextView title;
    @BindView(R.id.controller_play_pause)
    ImageButton playPause;
    @BindView(R.id.controller_previous)
    ImageButton previous;
    @BindView(R.id.controller_next)
    ImageButton next;

    public MainFragment() {
    }

    /**
     * Builds a new fragment with the playlist id and name in its arguments, which onViewCreated
     * reads back; the fragment this is called on is left unchanged.
     */
    public MainFragment newInstance(int id, String name) {
        MainFragment fragment = new MainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.PLAYLIST_ID, id);
        bundle.putString(Constants.PLAYLIST_NAME, name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, view);
        // Listens for MUSIC (a track changed) and MUSIC_EMPTY (nothing to play); registered here
        // and unregistered in onDestroyView, so the registration follows the view's life.
        IntentFilter filter = new IntentFilter(Constants.MUSIC);
        filter.addAction(Constants.MUSIC_EMPTY);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(broadcastReceiver, filter);
        return view;

    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must have been set, as newInstance does, or getArguments returns null here.
        id = getArguments().getInt(Constants.PLAYLIST_ID);
        String name = getArguments().getString(Constants.PLAYLIST_NAME);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MainAdapter(mainList, this);
        recyclerView.setAdapter(adapter);
        repo = new MainRepoImpl(getContext());
        presenter = new MainPresenter(this, repo);
        // A nonzero id loads that playlist and titles the screen with its name; zero loads every
        // song under the app name.
        if (id != 0) {
            presenter.loadPlaylist(id);
            getActivity().setTitle(name);
        } else {
            presenter.loadMusic();
            getActivity().setTitle(R.string.app_name);
        }
    }

    @Override
    public void displayData(List<Music> musics) {
        // Songs go in first so that loadAds spaces its ads over the real row count.
        adapter.addAll(musics);
        loadAds();
    }

    private void loadAds() {
        // The bound grows as ads are inserted: with 8 songs an ad goes in at 0 (size 9), then at 5
        // (size 10), then 10 is checked against size 10 and inserted at the end, leaving ads at 0,
        // 5 and 10.
        for (int i = 0; i <= mainList.size(); i += ITEMS_PER_AD) {
            NativeExpressAdView adView = new NativeExpressAdView(getContext());
            adapter.add(i, adView);
        }
        // Posted rather than run directly, so size and unit id are set on a later pass of the UI
        // thread, after the inserts.
        recyclerView.post(getAdsView());
    }

    @NonNull
    private Runnable getAdsView() {
        return new Runnable() {
            @Override
            public void run() {
                // Visits the same indices loadAds used and gives each ad a full-width size and the
                // unit id, which must happen before any load.
                for (int i = 0; i <= mainList.size(); i += ITEMS_PER_AD) {
                    final NativeExpressAdView adView = (NativeExpressAdView) mainList.get(i);
                    AdSize adSize = new AdSize(AdSize.FULL_WIDTH, NATIVE_EXPRESS_AD_HEIGHT);
                    adView.setAdSize(adSize);
                    adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                }
                // Starts the chain at the first ad; each later ad is loaded from the listener of
                // the one before it.
                loadNativeExpressAd(0);
            }
        };
    }

    /**
     * The chain ends once i passes the end of mainList, after the last ad row.
     */
    private void loadNativeExpressAd(final int i) {
        // Loads the ads one after another, starting at the given index.
        if (i < mainList.size()) {
            Object item = mainList.get(i);
            // A non-ad at a multiple of ITEMS_PER_AD means the spacing is broken, and this stops
            // with an exception instead of skipping the row.
            if (!(item instanceof NativeExpressAdView)) {
                throw new ClassCastException("Expected item at index " + i + " to be a Native"
                        + " Express ad.");
            }
            final NativeExpressAdView adView = (NativeExpressAdView) item;

            // Set an AdListener on the NativeExpressAdView to wait for the previous Native Express ad
            // to finish loading before loading the next ad in the items listItem.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    loadNativeExpressAd(i + ITEMS_PER_AD);
                    Log.i("AdsList", "onAdLoaded");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // The previous Native Express ad failed to load. Call
                    // loadNativeExpressAd() again to attempt to
                    // load the next Native Express ad in the items listItem.
                    Log.e(TAG, "The previous Native Express ad failed to load. Attempting to"
                            + " load the next Native Express ad in the items listItem.");
                    loadNativeExpressAd(i + ITEMS_PER_AD);
                    // A failed ad row is hidden so it leaves no blank space, and the chain still
                    // moves on to the next ad.
                    adView.setVisibility(View.GONE);
                }
            });

            // Load the Native Express ad.
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void displayError() {
        // An empty or failed load leaves the list with no rows.
        adapter.clear();
    }

    @Override
    public void onSelected(int position) {
        // Does nothing while the playback service is not connected.
        if (MusicPlayer.isPlaybackServiceConnected()) {
            MusicPlayer.removeAll();
            // The queue is replaced with the adapter's songs and the playlist id, then the tapped
            // row is turned into a song index, since the queue holds no ads.
            MusicPlayer.addPlaylist(adapter.getPlaylist());
            MusicPlayer.addPlaylistId(id);
            MusicPlayer.musicPosition(calculatePosition(position));
            MusicPlayer.prepare();
            goToDetail();
        }
    }

    /**
     * Turns a row position into a song index by subtracting the ad rows at or before it: row 7 has
     * ads at 0 and 5, so 7 / 5 = 1 and 7 - (1 + 1) = 5; row 1 gives 1 - (0 + 1) = 0.
     */
    private int calculatePosition(int position) {
        int index = position / ITEMS_PER_AD;
        return position - (index + 1);
    }

    @Override
    public void onMoreSelected(int position, View view) {
        // If the adapter is empty, do nothing.
        if (adapter.getItemCount() != 0) {
            // The position must point at a song row; an ad row here would fail the cast.
            final Music music = (Music) mainList.get(position);
            PopupMenu popupMenu = new PopupMenu(getContext(), view);
            MenuInflater inflater = popupMenu.getMenuInflater();
            inflater.inflate(R.menu.more, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.action_delete:
                            // In the library view the song row itself is deleted; in both views
                            // every playlist link to it is deleted too, so it drops out of all
                            // playlists.
                            if (id == 0)
                                SQLite.delete().from(Music.class)
                                        .where(Music_Table.id.eq(music.getId()))
                                        .execute();
                            SQLite.delete().from(PlaylistMusic.class)
                                    .where(PlaylistMusic_Table.music_id.eq(music.getId()))
                                    .execute();
                            // Removing the song shifts each later row back by one; deleting row 2
                            // with ads at 0, 5 and 10 leaves ads at 0, 4 and 9, which the loop
                            // below swaps back to 5 and 10.
                            adapter.remove(music);
                            // The ad rows after it move back onto the multiples of ITEMS_PER_AD.
                            for (int i = ITEMS_PER_AD; i < mainList.size(); i += ITEMS_PER_AD)
                                if (mainList.get(i - 1) instanceof NativeExpressAdView)
                                    Collections.swap(mainList, i - 1, i);
                            // Uses the position from before the removal, which still maps to the
                            // song's index in the player queue.
                            MusicPlayer.remove(music, calculatePosition(position));
                            break;
                        case R.id.action_add_to_playlist:
                            DialogFragment dialog = new PlaylistDialog();
                            Bundle bundle = new Bundle();
                            // The dialog receives the song wrapped with Parceler under
                            // Constants.MUSIC.
                            bundle.putParcelable(Constants.MUSIC, Parcels.wrap(music));
                            dialog.setArguments(bundle);
                            dialog.show(getFragmentManager(), "PlaylistDialog");
                            break;
                        case R.id.action_share:
                            presenter.onShare(music);
                            break;
                    }
                    return false;
                }
            });
            popupMenu.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the controller refresh that onPause stopped.
        updatePlayPauseView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the progress and controller refreshes while paused; onResume starts them again.
        // The ad setup Runnable is a new one, so the queued setup still runs.
        recyclerView.removeCallbacks(getAdsView());
        musicProgress.removeCallbacks(updateSeekBar());
        playPause.removeCallbacks(updateControllerView());
    }

    private void setMusicTitle(String musicTitle) {
        title.setText(musicTitle);
    }

    private void updatePlayPauseView() {
        // Waits 300 ms before the controller reads MusicPlayer state; onPlayPauseClick calls this
        // before playOrPause, so the state is read after the toggle.
        playPause.postDelayed(updateControllerView(), 300);
    }

    /**
     * Creates the controller Runnable once and returns that same one on every call. When playing
     * it shows the bar, sets the title (empty when there is no track), shows the pause icon, wires
     * the seek bar and starts the seek bar loop; otherwise it only shows the play icon.
     */
    private Runnable updateControllerView() {
        if (controllerView == null) controllerView = new Runnable() {
            @Override
            public void run() {
                if (MusicPlayer.isPlaying()) {
                    mainController.setVisibility(View.VISIBLE);
                    music = MusicPlayer.getMusic();
                    setMusicTitle(music != null ? music.getTitle() : "");
                    playPause.setImageResource(R.drawable.ic_pause_black_24dp);
                    musicProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Only user drags seek the player; setProgress calls from
                            // updateProgressView also report here and are ignored.
                            if (fromUser) MusicPlayer.seekTo(progress);
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });
                    musicProgress.postDelayed(updateSeekBar(), UPDATE_INTERVAL);
                } else {
                    playPause.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                }
            }

        };
        return controllerView;
    }

    @NonNull
    private Runnable updateSeekBar() {
        // The single Runnable reposts itself every UPDATE_INTERVAL, so the loop runs until
        // removeCallbacks in onPause or on a MUSIC_EMPTY broadcast.
        if (seekBarUpdate == null) seekBarUpdate = new Runnable() {
            @Override
            public void run() {
                updateProgressView();
                musicProgress.postDelayed(this, UPDATE_INTERVAL);
            }

        };
        return seekBarUpdate;
    }

    private void updateProgressView() {
        // Skips the redraw while there is no service or either duration is 0, so the bar keeps its
        // last max and progress.
        if (MusicPlayer.getService() != null && MusicPlayer.getService().currentDuration() != 0) {
            if (MusicPlayer.getService().totalDuration() != 0) {
                int total = MusicPlayer.getService().totalDuration();
                int current = MusicPlayer.getService().currentDuration();
                // Max is set before progress so that the new progress is not clamped to an older,
                // smaller max.
                musicProgress.setMax(total);
                musicProgress.setProgress(current);
            }
        }
    }

    @OnClick(R.id.controller_container)
    public void onControllerClick() {
        goToDetail();
    }

    private void goToDetail() {
        // Opens DetailActivity after 300 ms with whatever the music field holds then; a Handler
        // created here posts to this thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getContext(), DetailActivity.class);
                intent.putExtra(Constants.MUSIC, Parcels.wrap(music));
                startActivity(intent);
            }
        }, 300);
    }

    @OnClick(R.id.controller_play_pause)
    public void onPlayPauseClick() {
        updatePlayPauseView();
        MusicPlayer.playOrPause();
    }

    @OnClick(R.id.controller_previous)
    public void onPrevClick() {
        MusicPlayer.prev();
    }

    @OnClick(R.id.controller_next)
    public void onNextClick() {
        MusicPlayer.next();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver);
    }

    /**
     * Created with the fragment, before onCreateView registers it. MUSIC carries the new track and
     * refreshes the bar; MUSIC_EMPTY stops both Runnables and hides the bar.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Constants.MUSIC)) {
                music = Parcels.unwrap(intent.getParcelableExtra(Constants.MUSIC));
                setMusicTitle(music.getTitle());
                updatePlayPauseView();
            } else if (intent.getAction().equals(Constants.MUSIC_EMPTY)) {
                playPause.removeCallbacks(updateControllerView());
                musicProgress.removeCallbacks(updateSeekBar());
                mainController.setVisibility(View.GONE);
            }
        }
    };

}
