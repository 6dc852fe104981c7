/*
 * Shows a dialog listing every stored playlist so that a track passed in the arguments can be
 * added to one. onCreate unwraps the track and loads the playlists, keeping the entity list and a
 * parallel list of names in the same order. onCreateDialog turns the names into the dialog's
 * items. A tapped row, the create button and cancel are all forwarded to the hosting activity,
 * which onAttach captures as the listener.
 */
package org.sylalin.suaraburung.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import org.sylalin.suaraburung.R;
import org.sylalin.suaraburung.data.local.database.tables.Music;
import org.sylalin.suaraburung.data.local.database.tables.Playlist;
import org.sylalin.suaraburung.utils.Constants;
import org.sylalin.suaraburung.utils.DatabaseHelper;
import org.parceler.Parcels;

public class PlaylistDialog extends DialogFragment{
    /**
     * Names kept in the same order as playlists, so a dialog item index maps straight back to its
     * entity.
     */
    ArrayList<String> playlist = new ArrayList<>();
    PlaylistDialogListener listener;
    private List<Playlist> playlists;
    private Music music;
    private InterstitialAd interstitialAd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments holding a parcel under Constants.MUSIC; if no arguments were set,
        // getArguments() returns null and this line throws.
        music = Parcels.unwrap(getArguments().getParcelable(Constants.MUSIC));
        playlists = DatabaseHelper.getPlaylist();
        for (Playlist current: playlists){
            playlist.add(current.getName());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] items = new String[playlist.size()];
        items = playlist.toArray(items);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.add_to_playlist);
        // With no playlists the dialog shows a message instead of an item list, leaving create as
        // the only way forward.
        if (playlist.isEmpty()){
            builder.setMessage(R.string.empty_playlist);
        } else {
            builder.setItems(items,new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // which is the tapped row's index, so the second row (1) maps to
                    // playlists.get(1).
                    listener.onPlaylistSelected(playlists.get(which), music);
                }
            });
        }
        builder.setPositiveButton(R.string.create_playlist, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                listener.onCreatePlaylist();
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement PlaylistDialogListener, otherwise this cast throws
        // ClassCastException.
        listener = (PlaylistDialogListener) getActivity();
    }
}
