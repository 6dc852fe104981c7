package org.sylalin.suaraburung.data.local.database.tables;

import com.raizlabs.android.dbflow.structure.BaseModel;

import org.parceler.Parcel;

/**
 * A bundled track; it crosses intents and broadcasts wrapped with Parcels.
 */
@Parcel
public class Music extends BaseModel {
    /**
     * Package-private so the generated Music_Table in this package can reach the fields. The id
     * has no setter here.
     */
    int id;

    String title;

    String artist;

    /**
     * Path of the sound inside the app's assets.
     */
    String fileLocation;

    public int getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return this.artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getFileLocation() {
        return this.fileLocation;
    }

    public void setFileLocation(String fileLocation) {
        this.fileLocation = fileLocation;
    }

}
