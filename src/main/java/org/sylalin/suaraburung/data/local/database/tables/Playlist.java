package org.sylalin.suaraburung.data.local.database.tables;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A named playlist; its tracks are linked through PlaylistMusic.
 */
public class Playlist extends BaseModel {
    /**
     * Drawer menu items use this id, next to the fixed ids 0 and 1000.
     */
    int id;

    String name;

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
