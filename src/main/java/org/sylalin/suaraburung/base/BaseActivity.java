/*
 * Every activity extending this class binds the playback service on create and unbinds it on
 * destroy, through MusicPlayer.
 */
package org.sylalin.suaraburung.base;

import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import org.sylalin.suaraburung.services.MusicPlayer;

/**
 * Keeps the playback service bound while the activity lives.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The connection returned by MusicPlayer.bind; onDestroy must hand this same object back to
     * unbind.
     */
    private ServiceConnection connection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        connection = MusicPlayer.bind(this);
    }

    @Override
    protected void onDestroy() {
        MusicPlayer.unbind(this, connection);
        super.onDestroy();
    }

}
