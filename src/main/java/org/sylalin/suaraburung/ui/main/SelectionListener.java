/*
 * Row callbacks from the list: a tap on a row, or a request for its options menu anchored to the
 * given view.
 */
package org.sylalin.suaraburung.ui.main;

import android.view.View;

public interface SelectionListener {
    void onSelected(int position);

    void onMoreSelected(int position, View view);
}
