package org.sylalin.suaraburung.data.local.model;

/**
 * One entry of the mapper.json asset, as Gson reads it.
 */
public class MusicModel {

    /**
     * Field names must match the JSON keys, since Gson maps them by name.
     */
    private String title;

    private String artist;

    private String file;

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getFile() {
        return file;
    }

}
