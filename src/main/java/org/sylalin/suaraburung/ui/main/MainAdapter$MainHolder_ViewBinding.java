/*
 * Binds a MainHolder's four views. The constructor looks up each one by id in the row view and
 * casts it to the expected type, and unbind clears them again.
 */
package org.sylalin.suaraburung.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sylalin.suaraburung.R;

public class MainAdapter$MainHolder_ViewBinding implements Unbinder {
  private MainAdapter.MainHolder target;

  @UiThread
  public MainAdapter$MainHolder_ViewBinding(MainAdapter.MainHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or the view has
    // another type; the quoted text names the field in that error.
    target.container = Utils.findRequiredViewAsType(source, R.id.music_container, "field 'container'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.music_title, "field 'title'", TextView.class);
    target.artist = Utils.findRequiredViewAsType(source, R.id.music_artist, "field 'artist'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.music_more_btn, "field 'more'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainAdapter.MainHolder target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.title = null;
    target.artist = null;
    target.more = null;
  }
}
