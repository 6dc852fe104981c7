/*
 * Connects DetailActivity's layout to its fields and click handlers. The constructor looks up each
 * view by id, casts it to the field's type and attaches click listeners that call the matching
 * activity method. Every lookup is required, so a missing or wrongly typed view fails when binding
 * with a message naming the field or method. The clickable views are kept in fields so unbind()
 * can detach their listeners and clear the activity's view fields, after which this binding cannot
 * be used again.
 */
package org.sylalin.suaraburung.ui.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.NativeExpressAdView;

import org.sylalin.suaraburung.R;

public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null once unbind() has run.
   */
  private DetailActivity target;

  /**
   * Held only so unbind() can remove the click listener.
   */
  private View playPauseView;

  private View repeatView;

  private View shuffleView;

  private View previousView;

  private View nextView;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    // Reused for each view that gets a click listener.
    View view;
    target.musicTitle = Utils.findRequiredViewAsType(source, R.id.music_title, "field 'musicTitle'", TextView.class);
    target.musicArtist = Utils.findRequiredViewAsType(source, R.id.music_artist, "field 'musicArtist'", TextView.class);
    target.musicCurrentTime = Utils.findRequiredViewAsType(source, R.id.music_current_time, "field 'musicCurrentTime'", TextView.class);
    target.musicTotalTime = Utils.findRequiredViewAsType(source, R.id.music_total_time, "field 'musicTotalTime'", TextView.class);
    target.musicProgress = Utils.findRequiredViewAsType(source, R.id.music_progress, "field 'musicProgress'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.detail_controller_play_pause, "field 'playPause' and method 'onDetailControllerPlayPauseClick'");
    target.playPause = Utils.castView(view, R.id.detail_controller_play_pause, "field 'playPause'", ImageButton.class);
    playPauseView = view;
    // A debouncing listener, so rapid taps lead to a single call of the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailControllerPlayPauseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_controller_repeat, "field 'repeat' and method 'onDetailControllerRepeatClick'");
    target.repeat = Utils.castView(view, R.id.detail_controller_repeat, "field 'repeat'", ImageButton.class);
    repeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailControllerRepeatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_controller_shuffle, "field 'shuffle' and method 'onDetailControllerShuffleClick'");
    target.shuffle = Utils.castView(view, R.id.detail_controller_shuffle, "field 'shuffle'", ImageButton.class);
    shuffleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailControllerShuffleClick();
      }
    });
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", NativeExpressAdView.class);
    // Previous and next have no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.detail_controller_previous, "method 'onDetailControllerPreviousClick'");
    previousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailControllerPreviousClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_controller_next, "method 'onDetailControllerNextClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailControllerNextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    // A second unbind() fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field so the activity holds no views after unbinding.
    target.musicTitle = null;
    target.musicArtist = null;
    target.musicCurrentTime = null;
    target.musicTotalTime = null;
    target.musicProgress = null;
    target.playPause = null;
    target.repeat = null;
    target.shuffle = null;
    target.adView = null;

    // Removing the listeners drops the views' references to the activity.
    playPauseView.setOnClickListener(null);
    playPauseView = null;
    repeatView.setOnClickListener(null);
    repeatView = null;
    shuffleView.setOnClickListener(null);
    shuffleView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
