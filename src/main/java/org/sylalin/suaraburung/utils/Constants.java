/*
 * Holds shared string keys as constants, so code that stores a value and code that reads it back
 * use the same key.
 */
package org.sylalin.suaraburung.utils;

public class Constants {

    public static final String FIRST_TIME = "first_time";

    public static final String MUSIC = "music";

    public static final String MUSIC_EMPTY = "music_empty";

    public static final String PLAYLIST_ID = "playlist_id";

    public static final String PLAYLIST_NAME = "playlist_name";

    public static final String PROGRESS = "progress";

}
