/*
 * Shows the track being played, with title, artist, elapsed and total time, a seek bar and
 * playback buttons, and passes each button press to MusicPlayer's static calls. The track comes
 * first from the MUSIC extra of the launching intent and later from local broadcasts with the
 * MUSIC action, each carrying a Parceler-wrapped Music. Two runnables, each created once, refresh
 * the screen: one sets the play/pause icon and the repeat and shuffle opacities, the other redraws
 * the seek bar every second and posts itself again. onPause removes both and onResume posts them
 * again.
 */
package org.sylalin.suaraburung.ui.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import org.sylalin.suaraburung.R;
import org.sylalin.suaraburung.base.BaseActivity;
import org.sylalin.suaraburung.data.local.database.tables.Music;
import org.sylalin.suaraburung.services.MusicPlayer;
import org.sylalin.suaraburung.utils.Constants;
import org.sylalin.suaraburung.utils.TimeUtils;
import org.parceler.Parcels;

public class DetailActivity extends BaseActivity {

    /**
     * Milliseconds between seek bar refreshes.
     */
    private static final long UPDATE_INTERVAL = 1000;
    private final String TAG = getClass().getSimpleName().toUpperCase();
    @BindView(R.id.music_title)
    TextView musicTitle;
    @BindView(R.id.music_artist)
    TextView musicArtist;
    @BindView(R.id.music_current_time)
    TextView musicCurrentTime;
    @BindView(R.id.music_total_time)
    TextView musicTotalTime;
    @BindView(R.id.music_progress)
    SeekBar musicProgress;
    @BindView(R.id.detail_controller_play_pause)
    ImageButton playPause;
    @BindView(R.id.detail_controller_repeat)
    ImageButton repeat;
    @BindView(R.id.detail_controller_shuffle)
    ImageButton shuffle;
    @BindView(R.id.adView)
    NativeExpressAdView adView;

    private Music music;
    // One instance each, so that removeCallbacks finds what was posted.
    private Runnable controllerView;
    private Runnable progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy, so track changes arrive for as long as
        // the activity exists, even while paused.
        IntentFilter intentFilter = new IntentFilter(Constants.MUSIC);
        intentFilter.addAction(Constants.PROGRESS);
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);

        if (getIntent().hasExtra(Constants.MUSIC)){
            // The extra is optional; without it the title and artist stay empty until a MUSIC
            // broadcast arrives.
            music = Parcels.unwrap(getIntent().getParcelableExtra(Constants.MUSIC));
            if (music != null){
                updateMusicView(music);
                // Controller icons are read from MusicPlayer 300 ms later.
                playPause.postDelayed(updateControllerView(), 300);
            }
        }

        //Show Ads
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Starts again what onPause removed; the removal first keeps a single progress loop.
        playPause.postDelayed(updateControllerView(), 300);
        musicProgress.removeCallbacks(updateProgressView());
        musicProgress.postDelayed(updateProgressView(), UPDATE_INTERVAL);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the controller and progress refreshes while paused.
        playPause.removeCallbacks(updateControllerView());
        musicProgress.removeCallbacks(updateProgressView());
    }

    @OnClick(R.id.detail_controller_repeat)
    void onDetailControllerRepeatClick() {
        // The refresh runs no sooner than 300 ms later, after repeat() has been called, so posting
        // it first still reads the state that follows the call.
        playPause.postDelayed(updateControllerView(), 300);
        MusicPlayer.repeat();
    }

    @OnClick(R.id.detail_controller_previous)
    void onDetailControllerPreviousClick() {
        // No refresh is posted here; the title and controls update when a MUSIC broadcast arrives.
        MusicPlayer.prev();
    }

    @OnClick(R.id.detail_controller_play_pause)
    void onDetailControllerPlayPauseClick() {
        MusicPlayer.playOrPause();
        playPause.postDelayed(updateControllerView(), 300);
    }

    @OnClick(R.id.detail_controller_next)
    void onDetailControllerNextClick() {
        MusicPlayer.next();
    }

    @OnClick(R.id.detail_controller_shuffle)
    void onDetailControllerShuffleClick() {
        playPause.postDelayed(updateControllerView(), 300);
        MusicPlayer.shuffle();
    }


    private Runnable updateControllerView(){
        // Built once and reused; an alpha of 1 marks repeat or shuffle as on and 0.3 as off.
        if (controllerView == null) controllerView = new Runnable() {
            @Override
            public void run() {
                if (MusicPlayer.isPlaying())
                    playPause.setImageResource(R.drawable.ic_pause_black_24dp);
                else
                    playPause.setImageResource(R.drawable.ic_play_arrow_black_24dp);

                if (MusicPlayer.isRepeat()){
                    repeat.setAlpha(1f);
                } else {
                    repeat.setAlpha(0.3f);
                }

                if (MusicPlayer.isShuffle()){
                    shuffle.setAlpha(1f);
                } else {
                    shuffle.setAlpha(0.3f);
                }

            }
        };
        return controllerView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the ad view and stops broadcasts from reaching this instance.
        adView.destroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }


    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the MUSIC action is handled here.
            if (intent.getAction().equals(Constants.MUSIC)) {
                music = Parcels.unwrap(intent.getParcelableExtra(Constants.MUSIC));
                updateMusicView(music);
                playPause.postDelayed(updateControllerView(), 300);
            }
        }
    };


    private void updateSeekBar(){
        // Skips the update while no service is bound or either duration is zero, e.g. before a
        // track is prepared.
        if (MusicPlayer.getService() != null && MusicPlayer.getService().currentDuration() != 0 && MusicPlayer.getService().totalDuration() != 0){
            int totalDuration = MusicPlayer.getService().totalDuration();
            int currentDuration = MusicPlayer.getService().currentDuration();

            musicCurrentTime.setText(TimeUtils.toMinSec(currentDuration));
            musicTotalTime.setText(TimeUtils.toMinSec(totalDuration));

            // Max and progress use the player's milliseconds, so a 3:30 track gives a max of
            // 210000 and a drag position can go straight to seekTo.
            musicProgress.setMax(totalDuration);
            musicProgress.setProgress(currentDuration);
        }
    }

    private void updateMusicView(Music music) {
        musicTitle.setText(music.getTitle());
        musicArtist.setText(music.getArtist());

        // Replaces any earlier listener on each call.
        musicProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar sb) {
            }

            public void onStopTrackingTouch(SeekBar sb) {}

            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                // Only user drags seek; setProgress from updateSeekBar reports fromUser false, so
                // refreshes do not move the player.
                if (fromUser){
                    MusicPlayer.seekTo(progress);
                }
            }
        });

        musicProgress.postDelayed(updateProgressView(), UPDATE_INTERVAL);
    }

    @NonNull
    private Runnable updateProgressView() {
        // Posts itself again every UPDATE_INTERVAL until removeCallbacks receives this same
        // instance.
        if (progressView == null) progressView = new Runnable() {
            public void run() {
                updateSeekBar();
                musicProgress.postDelayed(this, UPDATE_INTERVAL);
            }
        };
        return progressView;
    }
}
