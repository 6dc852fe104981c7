/*
 * Builds an alert holding one text field. onAttach, which the fragment runs before onCreateDialog,
 * casts the host activity to the listener that the positive button later calls.
 */
package org.sylalin.suaraburung.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import org.sylalin.suaraburung.R;

/**
 * Asks for the title of a new playlist and hands it to the host's CreatePlaylistListener.
 */
public class CreatePlaylistDialog extends DialogFragment {
    CreatePlaylistListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Declared final so the click listener below can read the typed text when the button is
        // pressed.
        final EditText title = new EditText(getActivity());
        title.setHint(R.string.playlist_title);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.create_playlist);
        builder.setView(title);
        builder.setPositiveButton(R.string.create, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The text is passed on as typed; an empty field gives an empty string.
                listener.onCreated(title.getText().toString());
                getDialog().dismiss();
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                getDialog().dismiss();
            }
        });
        return builder.create();
    }

    /**
     * A host that does not implement the listener makes the cast below throw ClassCastException as
     * soon as the dialog attaches.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement CreatePlaylistListener.
        listener = (CreatePlaylistListener) getActivity();
    }
}
