/*
 * Fills MainFragment's bound view fields from an inflated layout and wires its four click
 * handlers. Each required view is looked up by id and cast to the field's type, and the container,
 * play/pause, previous and next views get debouncing listeners that call onControllerClick,
 * onPlayPauseClick, onPrevClick and onNextClick. The clickable views are kept in fields so unbind
 * can detach their listeners. unbind clears the fragment's fields and may run only once.
 */
package org.sylalin.suaraburung.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sylalin.suaraburung.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MainFragment target;

  /**
   * Held only so that unbind can remove the listener set in the constructor.
   */
  private View mainControllerView;

  private View playPauseView;

  private View previousView;

  private View nextView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, with the quoted field name in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.main_recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    // One lookup serves both the mainController field and the click binding; castView then checks
    // that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.controller_container, "field 'mainController' and method 'onControllerClick'");
    target.mainController = Utils.castView(view, R.id.controller_container, "field 'mainController'", LinearLayout.class);
    mainControllerView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before calling
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onControllerClick();
      }
    });
    target.musicProgress = Utils.findRequiredViewAsType(source, R.id.controller_progress, "field 'musicProgress'", SeekBar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.controller_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.controller_play_pause, "field 'playPause' and method 'onPlayPauseClick'");
    target.playPause = Utils.castView(view, R.id.controller_play_pause, "field 'playPause'", ImageButton.class);
    playPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayPauseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.controller_previous, "field 'previous' and method 'onPrevClick'");
    target.previous = Utils.castView(view, R.id.controller_previous, "field 'previous'", ImageButton.class);
    previousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrevClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.controller_next, "field 'next' and method 'onNextClick'");
    target.next = Utils.castView(view, R.id.controller_next, "field 'next'", ImageButton.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second call throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so it no longer holds the old layout's views.
    target.recyclerView = null;
    target.mainController = null;
    target.musicProgress = null;
    target.title = null;
    target.playPause = null;
    target.previous = null;
    target.next = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    mainControllerView.setOnClickListener(null);
    mainControllerView = null;
    playPauseView.setOnClickListener(null);
    playPauseView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
